package com.zendarel.voiceads.utils.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * One SQLite database of the app; subclasses turn their records into rows and back.
 */
public abstract class DatabaseHelper {
	protected Context context;
	private final String name;
	protected SQLiteDatabase database;

	public DatabaseHelper(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	/** Opens the database unless it is open. */
	public synchronized void openDatabase(Context context) {
		if (database == null || !database.isOpen()) {
			database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
		}
	}

	public void execSql(String sql) {
		database.execSQL(sql);
	}

	public long insert(Object record, String table) {
		return database.insert(table, null, toContentValues(record));
	}

	public ArrayList queryAll(String table) {
		return query(table, null, null);
	}

	protected ArrayList<Object> query(String table, String where, String[] args) {
		ArrayList<Object> records = new ArrayList<Object>();
		Cursor cursor = database.query(table, null, where, args, null, null, null);
		try {
			while (cursor.moveToNext()) {
				records.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return records;
	}

	public int count(String table) {
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + table, null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public synchronized void close() {
		if (database != null) {
			database.close();
		}
	}

	protected abstract ContentValues toContentValues(Object record);

	protected abstract Object fromCursor(Cursor cursor);
}
