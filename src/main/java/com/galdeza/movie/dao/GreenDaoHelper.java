package com.galdeza.movie.dao;

import android.content.Context;

/**
 * One greenDAO session for the app's local tables (search history, ratings, downloads, live alerts).
 */
public class GreenDaoHelper {
    private static final String DB_NAME = "galdeza-movie-db";
    private static GreenDaoHelper instance;

    private final Context context;
    private final DaoSession daoSession;

    private GreenDaoHelper(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static synchronized GreenDaoHelper getInstance(Context context) {
        // One session per application object (a new one only when the application is new).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GreenDaoHelper(context.getApplicationContext());
        }
        return instance;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return daoSession.getSearchHistoryDao();
    }

    public RatingDao getRatingDao() {
        return daoSession.getRatingDao();
    }

    public DownloadDao getDownloadDao() {
        return daoSession.getDownloadDao();
    }

    public LiveAlertDao getLiveAlertDao() {
        return daoSession.getLiveAlertDao();
    }
}
