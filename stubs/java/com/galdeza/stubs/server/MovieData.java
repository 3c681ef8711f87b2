/*
 * The state of the replacement of the app's backends: the catalogue read from stubs/data/movie.json
 * (films, channels, home blocks, live channels with their EPG, news, topics, posters, popups,
 * versions, goods, coupons, cinemas, users) and what the requests change: registered users, the
 * SMS codes sent, favourites, play history, purchases and coupons per user.
 */
package com.galdeza.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MovieData {
    final JsonObject root;
    final Map<String, JsonObject> films = new LinkedHashMap<>();
    /** users by phone number */
    final Map<String, User> users = new LinkedHashMap<>();
    /** the last SMS code sent to each phone number */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    private int nextUserId = 10001;

    static class User {
        final String id;
        String phone;
        String password;
        String name;
        String sex = "0";
        String pic = "";
        String backPic = "";
        int tickets;
        String lastTime = "";
        final List<String> favourites = new ArrayList<>();
        /** mediaId to the playing position in milliseconds, latest first */
        final Map<String, Long> history = new LinkedHashMap<>();
        /** mediaId to the time it was last played */
        final Map<String, Long> playedAt = new LinkedHashMap<>();
        final List<JsonObject> purchases = new ArrayList<>();
        final List<JsonObject> redeemed = new ArrayList<>();

        User(String id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.name = phone;
        }
    }

    MovieData(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement film : root.getAsJsonArray("films")) {
            films.put(film.getAsJsonObject().get("id").getAsString(), film.getAsJsonObject());
        }
        for (JsonElement element : root.getAsJsonArray("users")) {
            JsonObject u = element.getAsJsonObject();
            User user = register(u.get("phone").getAsString(), u.get("password").getAsString());
            user.name = u.get("name").getAsString();
            user.sex = u.get("sex").getAsString();
        }
    }

    synchronized User register(String phone, String password) {
        User user = new User(String.valueOf(nextUserId++), phone, password);
        users.put(phone, user);
        return user;
    }

    synchronized User userById(String id) {
        for (User user : users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    JsonArray array(String name) {
        return root.getAsJsonArray(name);
    }

    /** The element of the named array whose "id" is id, or null. */
    JsonObject find(String name, String id) {
        for (JsonElement element : array(name)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The films of a list of ids, in that order, skipping unknown ids. */
    List<JsonObject> films(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject film = films.get(id.getAsString());
            if (film != null) {
                list.add(film);
            }
        }
        return list;
    }
}
