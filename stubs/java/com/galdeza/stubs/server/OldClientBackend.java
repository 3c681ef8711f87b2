package com.galdeza.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galdeza.stubs.server.MovieBackend.IMG;
import static com.galdeza.stubs.server.MovieBackend.data;
import static com.galdeza.stubs.server.MovieBackend.obj;
import static com.galdeza.stubs.server.MovieBackend.s;

/**
 * Replacement of the first-generation client server (JSON pages of movie.client / movie.api and
 * the channel lists of the fixed addresses), built from the films of stubs/data/movie.json.
 */
class OldClientBackend {
    /** The ratings the detail pages sent per film (10 scale), kept as long as the server. */
    static final Map<String, List<Double>> RATINGS = new HashMap<>();

    static void register() {
        MovieBackend.on("/json/activities.html", ex -> campaigns());
        MovieBackend.on("/json/activitiesDetail.html", ex -> campaignDetail(ex.param("id", "")));
        ReplacementServer.route("/json/channel.html", ex -> ex.json(channels().toString()));
        MovieBackend.on("/json/movielist.html", ex -> movies(ex.param("cid", ""), ex.param("page", "1"), ex.param("pagesize", "10"), false, ex.param("sort", "")));
        ReplacementServer.route("/vod/", OldClientBackend::film);
        MovieBackend.on("/json/detailpage.html", ex -> detail(ex.param("id", "")));
        MovieBackend.on("/cmvsdk/contentDetail", ex -> contentDetail(ex.param("contentId", "")));
        MovieBackend.on("/json/comment.html", OldClientBackend::rate);
        // The China Mobile SDK key (OrderDailog): the replacement holds none.
        MovieBackend.on("/zxc", ex -> obj("retCode", "-1", "retMsg", "没有查询到数据"));
        MovieBackend.on("/GaldezaMobile/json/readUserByMobile.action", ex -> userByMobile(ex.param("uname", "")));
        MovieBackend.on("/mobile-movie/client/", ex -> movies(ex.param("cid", ""), ex.param("page", "1"), ex.param("pagesize", "9"), true, ex.param("sort", "")));
    }


    /** The old sign-in's user of a mobile number (LoginFragment), from the users the replacement holds. */
    static JsonObject userByMobile(String mobile) {
        synchronized (data) {
            MovieData.User user = data.users.get(mobile);
            return user == null ? obj("errorMessage", "用户不存在")
                    : obj("uid", user.id, "uname", user.phone, "nickname", user.name, "mobile", user.phone, "gender", user.sex);
        }
    }

    /** A film's file: 1000 bytes a minute of its length, each byte a digit of its id. */
    static void film(ReplacementServer.Exchange ex) throws java.io.IOException {
        String id = ex.path().replaceAll(".*/|\\..*", "");
        JsonObject film = data.films.get(id);
        if (film == null) {
            ex.reply(404, "text/plain", "no film " + id);
            return;
        }
        byte[] bytes = new byte[film.get("minutes").getAsInt() * 1000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) id.charAt(i % id.length());
        }
        ex.reply(200, "video/mp4", bytes);
    }

    /** The events: one page per topic, then the channels as web pages. */
    static JsonObject campaigns() {
        JsonArray events = new JsonArray();
        for (JsonElement topic : data.root.getAsJsonArray("topics")) {
            JsonObject t = topic.getAsJsonObject();
            events.add(obj("title", s(t, "title"), "image", IMG + s(t, "id") + ".png", "type", "page", "link", s(t, "id")));
        }
        for (JsonElement channel : data.root.getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            events.add(obj("title", s(c, "title"), "image", IMG + "c" + s(c, "id") + ".png", "type", "web",
                    "link", "http://www.movieapp.example/channel?id=" + s(c, "id")));
        }
        return obj("event", events);
    }

    /** An event page: its films as web blocks, the rest blank, the live block a room. */
    static JsonObject campaignDetail(String id) {
        String[] names = {"bigImagBanner", "exclusiveBanner", "exclusiveInterviewBanner", "firstRunBanner", "inviteBanner",
                "liveBanner", "movieDescBanner", "postBanner", "stagePropertyBuyBanner"};
        JsonObject topic = data.find("topics", id);
        List<JsonObject> films = topic == null ? new ArrayList<JsonObject>() : data.films(topic.getAsJsonArray("films"));
        JsonObject page = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            JsonObject film = i < films.size() ? films.get(i) : null;
            String type = names[i].equals("liveBanner") ? "room" : film != null ? "web" : "blank";
            page.add(names[i], obj("title", film == null ? names[i] : s(film, "title"), "type", type,
                    "image", IMG + (film == null ? names[i] : s(film, "id")) + ".png",
                    "link", film == null ? "" : "http://www.movieapp.example/film?id=" + s(film, "id")));
        }
        return page;
    }

    static JsonArray channels() {
        JsonArray list = new JsonArray();
        for (JsonElement channel : data.root.getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            list.add(obj("cid", s(c, "id"), "title", s(c, "title"), "image", IMG + "c" + s(c, "id") + ".png"));
        }
        return list;
    }

    /**
     * One page of a channel's films (all films for an unknown channel), as Movies; the rows of the
     * China Mobile channel lists (nodes) carry the node id in length, the client page's the minutes;
     * sort 1 (最新) puts the latest year first, 3 (好评) the best score, others keep the channel's order.
     */
    static JsonObject movies(String cid, String page, String size, boolean nodes, String sort) {
        JsonObject channel = data.find("channels", cid);
        List<JsonObject> films = channel == null ? new ArrayList<>(data.films.values()) : data.films(channel.getAsJsonArray("films"));
        if (sort.equals("1") || sort.equals("3")) {
            films.sort(java.util.Comparator.comparingDouble((JsonObject f) -> -Double.parseDouble(s(f, sort.equals("1") ? "year" : "score"))));
        }
        int n = Math.max(1, Integer.parseInt(size)), p = Math.max(1, Integer.parseInt(page));
        JsonArray movies = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(films.size(), p * n); i++) {
            JsonObject movie = recommend(films.get(i), channel);
            if (!nodes) {
                movie.addProperty("length", films.get(i).get("minutes").getAsInt());
            }
            movies.add(movie);
        }
        return obj("pageCount", (films.size() + n - 1) / n, "movies", movies);
    }

    /** A film's detail page (Detailed), its file under /vod/, its channels as in movies. */
    static JsonObject detail(String id) {
        JsonObject film = data.films.get(id);
        if (film == null) {
            return new JsonObject();
        }
        JsonObject detail = recommend(film, null);
        JsonArray channels = new JsonArray();
        for (JsonElement channel : data.root.getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            if (c.getAsJsonArray("films").toString().contains("\"" + id + "\"")) {
                channels.add(obj("id", s(c, "id"), "name", s(c, "title")));
            }
        }
        JsonArray banner = new JsonArray();
        banner.add(obj("title", s(film, "title"), "image", IMG + id + ".png", "type", "web", "link", "http://www.movieapp.example/film?id=" + id));
        detail.add("channel", channels);
        detail.add("banner", banner);
        detail.addProperty("length", film.get("minutes").getAsInt());
        detail.addProperty("m3u8", "http://media.video-service.example/vod/" + id + ".mp4");
        detail.addProperty("price", "0");
        detail.addProperty("director", s(film, "director"));
        detail.addProperty("actor", s(film, "actor"));
        detail.addProperty("region", s(film, "area"));
        detail.addProperty("summary", s(film, "subTitle"));
        return detail;
    }

    /** The China Mobile SDK's content detail: a list's content id (cont + film id) gives the film's detail page. */
    static JsonObject contentDetail(String contentId) {
        JsonObject detail = detail(contentId.replaceFirst("^cont", ""));
        detail.addProperty("contentId", contentId);
        return detail;
    }

    /** A detail page's rating of a film or its content (cont + film id): kept, and the film's rate is then the average with its score. */
    static JsonObject rate(ReplacementServer.Exchange ex) {
        String pid = ex.param("pid", "").replaceFirst("^cont", "");
        if (!data.films.containsKey(pid) || !ex.param("rate", "").matches("\\d+(\\.\\d+)?")) {
            return obj("pid", pid, "result", "error");
        }
        synchronized (RATINGS) {
            RATINGS.computeIfAbsent(pid, k -> new ArrayList<>()).add(Double.parseDouble(ex.param("rate", "")));
        }
        return obj("pid", pid, "rate", rate(data.films.get(pid)), "result", "ok");
    }

    static String rate(JsonObject film) {
        double sum = Double.parseDouble(s(film, "score"));
        int count = 1;
        synchronized (RATINGS) {
            for (double r : RATINGS.getOrDefault(s(film, "id"), new ArrayList<Double>())) {
                sum += r;
                count++;
            }
        }
        return String.format(java.util.Locale.ROOT, "%.1f", sum / count);
    }

    static JsonObject recommend(JsonObject film, JsonObject channel) {
        String id = s(film, "id");
        JsonArray channels = new JsonArray();
        channels.add(channel == null ? obj("id", "0", "name", "全部") : obj("id", s(channel, "id"), "name", s(channel, "title")));
        JsonArray category = new JsonArray();
        category.add(s(film, "videoType"));
        return obj("id", id, "name", s(film, "title"), "title", s(film, "title"), "categorys", s(film, "videoType"),
                "category", category, "score", s(film, "score"), "rate", rate(film), "desc", s(film, "description"),
                "image", IMG + id + ".png", "imgUrl", IMG + id + ".png", "pubDate", s(film, "year"),
                "length", "node" + id, "m3u8", "cont" + id, "channel", channels);
    }
}
