/*
 * Stores boot-screen ads in a local SQLite table through the DatabaseHelper base. The constructor
 * opens the database and creates table AdCache1, and each public method reopens it before
 * inserting, reading or counting. The base class calls toContentValues and fromCursor, which
 * delegate to adToValues and cursorToAd to map CachedAd fields to columns and back. The public
 * methods are synchronized on this instance, so two threads sharing one cache can't run them at
 * the same time.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zendarel.voiceads.utils.download.database.DatabaseHelper;

import java.util.ArrayList;

public class BootScreenAdCache extends DatabaseHelper {

	public BootScreenAdCache(Context ctx) {
		super(ctx, "BootScreenAdCache.db");
		openDatabase(ctx);
		// Column names must match those read in cursorToAd and written in adToValues. id is
		// autoincremented, and ad_id is NOT NULL, so inserting a CachedAd without adId fails in
		// the database.
		execSql("CREATE TABLE IF NOT EXISTS AdCache1 ( id INTEGER DEFAULT "
				+ "'1' PRIMARY KEY AUTOINCREMENT, ad_id TEXT NOT NULL, title TEXT,"
				+ " sub_title TEXT, image TEXT, image_path TEXT,  icon TEXT,  icon_path TEXT,"
				+ " impr_url TEXT, click_url TEXT, landing_url TEXT, update_time TEXT,"
				+ " ad_mark_flag TEXT,ad_mark TEXT,ad_mark_path TEXT,ad_owner_flag TEXT,"
				+ "ad_owner TEXT,ad_owner_path TEXT )");
	}

	public synchronized long insertAd(CachedAd ad) {
		// context here is the field inherited from DatabaseHelper, not a constructor argument.
		openDatabase(context);
		long result = insert(ad, "AdCache1");
		return result;
	}

	@Override
	protected ContentValues toContentValues(Object obj) {
		return adToValues((CachedAd) obj);
	}

	@Override
	protected Object fromCursor(Cursor cursor) {
		return cursorToAd(cursor);
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must already have moved onto a
	 * row. getColumnIndexOrThrow throws IllegalArgumentException if any listed column is missing;
	 * null is returned only for a null cursor.
	 */
	protected CachedAd cursorToAd(Cursor c) {

		CachedAd ad = null;
		if (c != null) {
			ad = new CachedAd(c.getInt(c.getColumnIndexOrThrow("id")),

			c.getString(c.getColumnIndexOrThrow("ad_id")),
					c.getString(c.getColumnIndexOrThrow("title")),
					c.getString(c.getColumnIndexOrThrow("sub_title")),
					c.getString(c.getColumnIndexOrThrow("image")),
					c.getString(c.getColumnIndexOrThrow("image_path")),
					c.getString(c.getColumnIndexOrThrow("icon")),
					c.getString(c.getColumnIndexOrThrow("icon_path")),
					c.getString(c.getColumnIndexOrThrow("impr_url")),
					c.getString(c.getColumnIndexOrThrow("click_url")),
					c.getString(c.getColumnIndexOrThrow("landing_url")),
					c.getString(c.getColumnIndexOrThrow("update_time")),
					c.getString(c.getColumnIndexOrThrow("ad_mark_flag")),
					c.getString(c.getColumnIndexOrThrow("ad_mark")),
					c.getString(c.getColumnIndexOrThrow("ad_mark_path")),
					c.getString(c.getColumnIndexOrThrow("ad_owner_flag")),
					c.getString(c.getColumnIndexOrThrow("ad_owner")),
					c.getString(c.getColumnIndexOrThrow("ad_owner_path")));
			Log.e("", "");
		}
		return ad;
	}

	public synchronized ArrayList<CachedAd> queryAllAds() {
		openDatabase(context);
		// The cast assumes queryAll builds an ArrayList whose elements come from fromCursor, that
		// is, CachedAd instances.
		return (ArrayList<CachedAd>) (queryAll("AdCache1"));
	}

	public synchronized int countAds() {
		openDatabase(context);
		return count("AdCache1");
	}

	/**
	 * Returns null for a null ad. id is never put, so the database assigns it on insert.
	 */
	protected ContentValues adToValues(CachedAd ad) {
		ContentValues values = null;
		if (ad != null) {
			values = new ContentValues();
			values.put("ad_id", ad.adId);
			values.put("title", ad.title);
			values.put("sub_title", ad.subTitle);
			values.put("image", ad.imageUrl);
			values.put("image_path", ad.imagePath);
			values.put("icon", ad.iconUrl);
			values.put("icon_path", ad.iconPath);
			values.put("impr_url", ad.imprUrl);
			values.put("click_url", ad.clickUrl);
			values.put("landing_url", ad.landingUrl);
			values.put("update_time", ad.updateTime);
			values.put("ad_mark_flag", ad.adMarkFlag);
			values.put("ad_mark", ad.adMark);
			values.put("ad_mark_path", ad.adMarkPath);
			values.put("ad_owner_flag", ad.adOwnerFlag);
			values.put("ad_owner", ad.adOwner);
			values.put("ad_owner_path", ad.adOwnerPath);
		}

		return values;
	}
}
