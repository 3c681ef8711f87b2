// Stand-in for the OneAPM/Blueware APM agent's SQLite wrapper: it runs the plain Android call.
package com.blueware.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
