package com.galdeza.movie.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JSONHelper {

    /** The objects of a JSON array; an empty list when the text is no array. */
    public static <T> List<T> jsonToList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, type));
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE("jsonToList " + e);
        }
        return list;
    }

    public static String listToJson(List<?> list) {
        return new Gson().toJson(list);
    }
}
