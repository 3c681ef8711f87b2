/*
 * Maps Area objects to the AREA SQLite table through greenDAO's AbstractDao, keyed by the string
 * id. createTable and dropTable run the DDL. bindValues writes an entity into an insert or update
 * statement. readKey and the two readEntity methods turn a cursor row, starting at a given column
 * offset, back into an entity. The column order in Properties (0 to 5), the CREATE TABLE
 * statement, the bind indices (1 to 6) and the cursor offsets must all agree, or values land in
 * the wrong fields. The key is supplied by the caller, so after an insert the entity's id is kept
 * rather than the SQLite row id.
 */
package com.galdeza.movie.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "AREA".
 */
public class AreaDao extends AbstractDao<Area, String> {

    /**
     * Table name used by greenDAO; it must match the name quoted in the DDL strings below.
     */
    public static final String TABLENAME = "AREA";

    /**
     * Properties of entity Area.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true; each ordinal is the cursor offset that
         * the readEntity methods add to offset.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AreaNo = new Property(1, String.class, "areaNo", false, "AREA_NO");
        public final static Property AreaName = new Property(2, String.class, "areaName", false, "AREA_NAME");
        public final static Property PAreaNo = new Property(3, String.class, "pAreaNo", false, "P_AREA_NO");
        public final static Property AreaLevel = new Property(4, Integer.class, "areaLevel", false, "AREA_LEVEL");
        public final static Property IsSellTicket = new Property(5, Boolean.class, "isSellTicket", false, "IS_SELL_TICKET");
    }


    public AreaDao(DaoConfig config) {
        super(config);
    }
    
    public AreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when AREA already exists, so running
        // it again does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'AREA' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'AREA_NO' TEXT," + // 1: areaNo
                "'AREA_NAME' TEXT," + // 2: areaName
                "'P_AREA_NO' TEXT," + // 3: pAreaNo
                "'AREA_LEVEL' INTEGER," + // 4: areaLevel
                "'IS_SELL_TICKET' INTEGER);"; // 5: isSellTicket
        // For any non-null db the instanceof test is true, so the statement runs through
        // SQLiteInstrumentation.execSQL instead of db.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AREA'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Area entity) {
        // Clears the values bound on the statement's previous use, so a null field stays unbound
        // and is written as NULL rather than as a stale value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the Properties ordinal: id has ordinal 0 and
            // binds at index 1.
            stmt.bindString(1, id);
        }
 
        String areaNo = entity.getAreaNo();
        if (areaNo != null) {
            stmt.bindString(2, areaNo);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }
 
        String pAreaNo = entity.getPAreaNo();
        if (pAreaNo != null) {
            stmt.bindString(4, pAreaNo);
        }
 
        Integer areaLevel = entity.getAreaLevel();
        if (areaLevel != null) {
            stmt.bindLong(5, areaLevel);
        }
 
        Boolean isSellTicket = entity.getIsSellTicket();
        if (isSellTicket != null) {
            // Booleans are stored as integers; for example true binds 1L at index 6 and false
            // binds 0L.
            stmt.bindLong(6, isSellTicket ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; offset shifts every read, so with offset 3
        // the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Area readEntity(Cursor cursor, int offset) {
        // Builds a new Area from the six consecutive columns starting at offset, turning each SQL
        // NULL into a Java null.
        Area entity = new Area( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // areaNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pAreaNo
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // areaLevel
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isSellTicket
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the readEntity
        // overload that builds a new Area.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAreaNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPAreaNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaLevel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Any non-zero stored value reads back as true, and 0 reads back as false.
        entity.setIsSellTicket(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Area entity, long rowId) {
        // The primary key is the entity's own text id, so the SQLite rowId passed in is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Area entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type may be updated in place.
        return true;
    }
    
}
