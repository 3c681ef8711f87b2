package com.galdeza.movie.download.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdeza.movie.model.Download;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list, kept in order of insertion in the app's preferences ("downloads").
 */
public class DBToolsDownload {
    private static final String KEY = "items";
    private static final Object lock = new Object();
    private final SharedPreferences preferences;

    public DBToolsDownload(Context context) {
        preferences = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    public List<Download> getDownloadItems() {
        synchronized (lock) {
            List<Download> list = new Gson().fromJson(preferences.getString(KEY, "[]"), new TypeToken<List<Download>>() {
            }.getType());
            return list == null ? new ArrayList<Download>() : list;
        }
    }

    public Download getDownloadItem(int id) {
        for (Download item : getDownloadItems()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /** The first waiting item, or null. */
    public Download getNextItem() {
        for (Download item : getDownloadItems()) {
            if (item.getState() == Download.FileState.WAITING) {
                return item;
            }
        }
        return null;
    }

    public void insertOrUpdateItem(Download download) {
        synchronized (lock) {
            List<Download> list = getDownloadItems();
            int at = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == download.getId()) {
                    list.remove(i);
                    at = i;
                    break;
                }
            }
            list.add(at, download);
            save(list);
        }
    }

    /** Saves a listed item; an item not in the list stays out. */
    public void updateItem(Download download) {
        synchronized (lock) {
            if (getDownloadItem(download.getId()) != null) {
                insertOrUpdateItem(download);
            }
        }
    }

    /** Marks every started or waiting item as stopped. */
    public void stopAll() {
        synchronized (lock) {
            List<Download> list = getDownloadItems();
            for (Download item : list) {
                if (item.getState() == Download.FileState.STARTED || item.getState() == Download.FileState.WAITING) {
                    item.setState(Download.FileState.STOPED);
                }
            }
            save(list);
        }
    }

    private void save(List<Download> list) {
        preferences.edit().putString(KEY, new Gson().toJson(list)).commit();
    }
}
