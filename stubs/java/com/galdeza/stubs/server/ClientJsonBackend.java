/*
 * Replacement of the first-generation client server ("/json/*.html" pages read by Volley): home,
 * events, channels, paged film lists with sort orders, film details, live channels and ratings.
 * Answers come from MovieData.
 */
package com.galdeza.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.galdeza.stubs.server.MovieBackend.IMG;
import static com.galdeza.stubs.server.MovieBackend.MEDIA;
import static com.galdeza.stubs.server.MovieBackend.data;
import static com.galdeza.stubs.server.MovieBackend.obj;
import static com.galdeza.stubs.server.MovieBackend.s;

class ClientJsonBackend {
    /** ratings (1 to 5) given per film id */
    static final Map<String, List<Integer>> ratings = new LinkedHashMap<>();

    static void register() {
        MovieBackend.on("/json/home.html", ex -> home());
        MovieBackend.on("/json/activities.html", ex -> events());
        MovieBackend.on("/json/activitiesDetail.html", ClientJsonBackend::eventDetail);
        MovieBackend.on("/json/videolive.html", ClientJsonBackend::live);
        MovieBackend.on("/json/movielist.html", ClientJsonBackend::movies);
        MovieBackend.on("/json/detailpage.html", ClientJsonBackend::detail);
        MovieBackend.on("/json/comment.html", ClientJsonBackend::rate);
        // the channel list is a JSON array
        ReplacementServer.route("/json/channel.html", ex -> ex.json(channels().toString()));
    }

    static JsonObject recommend(JsonObject film) {
        String id = s(film, "id");
        JsonArray category = new JsonArray();
        category.add(s(film, "videoType"));
        return obj("id", id, "name", s(film, "title"), "title", s(film, "title"), "categorys", s(film, "videoType"),
                "category", category, "score", s(film, "score"), "rate", rating(film), "desc", s(film, "description"),
                "imgUrl", IMG + id + ".png", "image", IMG + id + ".png", "iphone_id", id,
                "length", String.valueOf(film.get("minutes").getAsInt()), "pubDate", s(film, "year"),
                "channel", channelsOf(id));
    }

    static JsonArray channelsOf(String id) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("channels")) {
            JsonObject channel = element.getAsJsonObject();
            for (JsonElement film : channel.getAsJsonArray("films")) {
                if (film.getAsString().equals(id)) {
                    list.add(obj("id", s(channel, "id"), "name", s(channel, "title")));
                }
            }
        }
        return list;
    }

    /** The users' average rating of a film (1 to 5), from its score when nobody rated it. */
    static String rating(JsonObject film) {
        synchronized (ratings) {
            List<Integer> given = ratings.get(s(film, "id"));
            if (given == null || given.isEmpty()) {
                return String.valueOf(Math.round(Float.parseFloat(s(film, "score")) / 2));
            }
            int sum = 0;
            for (int r : given) {
                sum += r;
            }
            return String.valueOf(Math.round((float) sum / given.size()));
        }
    }

    static JsonObject home() {
        JsonArray banner = new JsonArray();
        JsonArray keywords = new JsonArray();
        for (JsonObject film : data.films(data.root.getAsJsonObject("home").getAsJsonArray("blocks").get(0)
                .getAsJsonObject().getAsJsonArray("films"))) {
            banner.add(obj("image", IMG + s(film, "id") + ".png", "link", s(film, "id"), "type", "movie"));
            keywords.add(s(film, "title"));
        }
        JsonArray trends = new JsonArray();
        for (JsonElement news : data.array("news")) {
            trends.add(obj("name", s(news.getAsJsonObject(), "title"), "imgurl", IMG + s(news.getAsJsonObject(), "id") + ".png"));
        }
        JsonArray channels = new JsonArray();
        for (JsonElement element : data.array("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            int cid = Integer.parseInt(s(channel, "id"));
            for (JsonObject film : data.films(channel.getAsJsonArray("films"))) {
                items.add(obj("cid", cid, "title", s(film, "title"), "image", IMG + s(film, "id") + ".png",
                        "iphone_id", s(film, "id"), "length", s(film, "toll")));
            }
            channels.add(obj("cid", cid, "cname", s(channel, "title"), "title", s(channel, "title"), "item", items));
        }
        return obj("banner", banner, "keyword", keywords, "newTrends", trends, "channels", channels, "ticket", 1, "cibn", 1);
    }

    static JsonObject events() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("topics")) {
            JsonObject topic = element.getAsJsonObject();
            list.add(obj("title", s(topic, "title"), "image", IMG + s(topic, "id") + ".png", "type", "blank",
                    "link", s(topic, "id")));
        }
        return obj("event", list);
    }

    static JsonObject eventDetail(ReplacementServer.Exchange ex) {
        JsonObject topic = data.find("topics", ex.param("id", ""));
        if (topic == null) {
            return new JsonObject();
        }
        List<JsonObject> films = data.films(topic.getAsJsonArray("films"));
        JsonObject answer = new JsonObject();
        String[] blocks = {"bigImagBanner", "movieDescBanner", "firstRunBanner", "liveBanner", "exclusiveBanner",
                "exclusiveInterviewBanner", "postBanner", "inviteBanner", "stagePropertyBuyBanner"};
        for (int i = 0; i < blocks.length; i++) {
            JsonObject film = films.get(i % films.size());
            answer.add(blocks[i], obj("title", s(film, "title"), "image", IMG + s(film, "id") + ".png",
                    "type", i == 3 ? "room" : "web", "link", "http://www.movieapp.example/share?id=" + s(film, "id")));
        }
        return answer;
    }

    static JsonObject live(ReplacementServer.Exchange ex) {
        JsonObject live = data.find("live", ex.param("cid", ""));
        if (live == null) {
            return new JsonObject();
        }
        String id = s(live, "id");
        String url = MEDIA + "live/" + id + ".m3u8";
        return obj("mediaId", id, "docID", id, "title", s(live, "title"), "docDescription", s(live, "description"),
                "type", "live", "MAM_VideoUrl_a", url, "MAM_VideoLUrl_a", url, "MAM_VideoHUrl_a", url,
                "MAM_SmallPosterUrl", IMG + id + ".png", "MAM_PosterUrl", IMG + id + ".png");
    }

    static JsonArray channels() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("channels")) {
            JsonObject channel = element.getAsJsonObject();
            list.add(obj("cid", s(channel, "id"), "title", s(channel, "title"), "image", IMG + "c" + s(channel, "id") + ".png"));
        }
        return list;
    }

    /** A channel's films, sort 1 newest (year), 2 hottest (score) or 3 best rated; pages of pagesize (default 9). */
    static JsonObject movies(ReplacementServer.Exchange ex) {
        JsonObject channel = data.find("channels", ex.param("cid", ""));
        List<JsonObject> films = channel == null ? new ArrayList<JsonObject>() : data.films(channel.getAsJsonArray("films"));
        String sort = ex.param("sort", "");
        if (sort.equals("1")) {
            films.sort(Comparator.comparing((JsonObject f) -> s(f, "year")).reversed());
        } else if (sort.equals("2")) {
            films.sort(Comparator.comparing((JsonObject f) -> Float.parseFloat(s(f, "score"))).reversed());
        } else if (sort.equals("3")) {
            films.sort(Comparator.comparing((JsonObject f) -> Integer.parseInt(rating(f))).reversed());
        }
        int size = Math.max(1, Integer.parseInt(ex.param("pagesize", "9")));
        int page = Math.max(1, Integer.parseInt(ex.param("page", "1")));
        JsonArray list = new JsonArray();
        for (JsonObject film : films.subList(Math.min(films.size(), (page - 1) * size), Math.min(films.size(), page * size))) {
            list.add(recommend(film));
        }
        return obj("movies", list, "pageCount", (films.size() + size - 1) / size);
    }

    static JsonObject detail(ReplacementServer.Exchange ex) {
        JsonObject film = data.films.get(ex.param("id", ""));
        if (film == null) {
            return new JsonObject();
        }
        JsonObject answer = recommend(film);
        String id = s(film, "id");
        JsonArray banner = new JsonArray();
        banner.add(obj("image", IMG + id + "_h.png", "link", id, "type", "movie"));
        answer.add("banner", banner);
        answer.addProperty("actor", s(film, "actor"));
        answer.addProperty("director", s(film, "director"));
        answer.addProperty("region", s(film, "area"));
        answer.addProperty("summary", s(film, "description"));
        answer.addProperty("contentId", id);
        answer.addProperty("price", s(film, "toll").equals("1") ? "5" : "0");
        answer.addProperty("m3u8", s(film, "toll").equals("1") ? "" : MEDIA + id + "/SDURL.m3u8");
        return answer;
    }

    /** Records a rating of 1 to 5 for film pid and answers the new average. */
    static JsonObject rate(ReplacementServer.Exchange ex) {
        JsonObject film = data.films.get(ex.param("pid", ""));
        String rate = ex.param("rate", "");
        if (film == null || !rate.matches("[1-5]")) {
            return obj("result", "0");
        }
        synchronized (ratings) {
            ratings.computeIfAbsent(s(film, "id"), k -> new ArrayList<>()).add(Integer.parseInt(rate));
        }
        return obj("result", "1", "rate", rating(film));
    }
}
