/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's SQLite wrapper: passes each call
 * through to SQLiteDatabase.
 */
package com.blueware.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
