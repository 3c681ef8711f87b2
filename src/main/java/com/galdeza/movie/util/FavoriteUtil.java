package com.galdeza.movie.util;

import android.content.Context;

import com.galdeza.movie.dao.Favorite;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地收藏：按存入顺序保存在 preferences "local_store" 的 "favorites"（JSON）。
 */
public class FavoriteUtil {
    static final String STORE = "local_store";

    public static List<Favorite> getFavorites(Context context) {
        String json = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("favorites", null);
        List<Favorite> list = json == null ? null : new Gson().<List<Favorite>>fromJson(json, new TypeToken<List<Favorite>>() {
        }.getType());
        return list == null ? new ArrayList<Favorite>() : list;
    }

    public static void delToFavorite(Context context, String mediaId) {
        List<Favorite> list = getFavorites(context);
        for (Iterator<Favorite> it = list.iterator(); it.hasNext(); ) {
            if (mediaId.equals(it.next().getMediaId())) {
                it.remove();
            }
        }
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString("favorites", new Gson().toJson(list)).commit();
    }
}
