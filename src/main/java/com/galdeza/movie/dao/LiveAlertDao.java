package com.galdeza.movie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_ALERT".
 */
public class LiveAlertDao extends AbstractDao<LiveAlert, Long> {

    public static final String TABLENAME = "LIVE_ALERT";

    /**
     * Properties of entity LiveAlert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DataId = new Property(1, String.class, "dataId", false, "DATA_ID");
        public final static Property MediaId = new Property(2, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Alert_time = new Property(6, Long.class, "alert_time", false, "ALERT_TIME");
    }


    public LiveAlertDao(DaoConfig config) {
        super(config);
    }

    public LiveAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_ALERT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DATA_ID' TEXT ," + // 1: dataId
                "'MEDIA_ID' TEXT ," + // 2: mediaId
                "'TIME' TEXT ," + // 3: time
                "'TITLE' TEXT ," + // 4: title
                "'NAME' TEXT ," + // 5: name
                "'ALERT_TIME' INTEGER);"); // 6: alert_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_ALERT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LiveAlert entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
 
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(3, mediaId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        Long alert_time = entity.getAlert_time();
        if (alert_time != null) {
            stmt.bindLong(7, alert_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiveAlert readEntity(Cursor cursor, int offset) {
        LiveAlert entity = new LiveAlert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mediaId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // alert_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveAlert entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlert_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LiveAlert entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LiveAlert entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
