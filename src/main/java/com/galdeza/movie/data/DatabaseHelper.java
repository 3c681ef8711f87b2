package com.galdeza.movie.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdeza.movie.model.Rating;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.model.UserProfile;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The ORMLite database of the old screens: favourites and history (Recommend rows), ratings and
 * the user's profile.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "galdeza_movie.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Recommend.class);
            TableUtils.createTable(connectionSource, Rating.class);
            TableUtils.createTable(connectionSource, UserProfile.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Recommend.class, true);
            TableUtils.dropTable(connectionSource, Rating.class, true);
            TableUtils.dropTable(connectionSource, UserProfile.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    public Dao<Recommend, Integer> getMovieData() throws SQLException {
        return getDao(Recommend.class);
    }

    public Dao<Rating, Integer> getRatingData() throws SQLException {
        return getDao(Rating.class);
    }

    public Dao<UserProfile, Integer> getUserProfileData() throws SQLException {
        return getDao(UserProfile.class);
    }
}
