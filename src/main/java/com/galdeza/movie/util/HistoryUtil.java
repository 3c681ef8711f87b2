package com.galdeza.movie.util;

import android.content.Context;

import com.galdeza.movie.dao.History;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地播放记录：按存入顺序保存在 preferences "local_store" 的 "histories"（JSON）。
 */
public class HistoryUtil {

    public static List<History> getHistories(Context context) {
        String json = context.getSharedPreferences(FavoriteUtil.STORE, Context.MODE_PRIVATE).getString("histories", null);
        List<History> list = json == null ? null : new Gson().<List<History>>fromJson(json, new TypeToken<List<History>>() {
        }.getType());
        return list == null ? new ArrayList<History>() : list;
    }

    public static void delHistory(Context context, String mediaId) {
        List<History> list = getHistories(context);
        for (Iterator<History> it = list.iterator(); it.hasNext(); ) {
            if (mediaId.equals(it.next().getMediaId())) {
                it.remove();
            }
        }
        context.getSharedPreferences(FavoriteUtil.STORE, Context.MODE_PRIVATE).edit().putString("histories", new Gson().toJson(list)).commit();
    }
}
