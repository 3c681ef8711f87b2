/*
 * Replacement of the app's content backends beside the catalogue (MovieBackend): recommendations
 * and the discovery page, news and picture sets, topics and activities, film people and stills,
 * comments and scores, play counts, goods lists and partner codes. Answers come from MovieData.
 */
package com.galdeza.stubs.server;

import com.galdeza.stubs.server.MovieData.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.galdeza.stubs.server.MovieBackend.IMG;
import static com.galdeza.stubs.server.MovieBackend.data;
import static com.galdeza.stubs.server.MovieBackend.fail;
import static com.galdeza.stubs.server.MovieBackend.items;
import static com.galdeza.stubs.server.MovieBackend.obj;
import static com.galdeza.stubs.server.MovieBackend.ok;
import static com.galdeza.stubs.server.MovieBackend.on;
import static com.galdeza.stubs.server.MovieBackend.page;
import static com.galdeza.stubs.server.MovieBackend.pages;
import static com.galdeza.stubs.server.MovieBackend.pnum;
import static com.galdeza.stubs.server.MovieBackend.s;

class ContentBackend {
    static final String FRONT = "http://api.video-service.example/front/";
    /** comments per media id, oldest first */
    static final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    /** scores given per media id, by user id */
    static final Map<String, Map<String, Integer>> scores = new LinkedHashMap<>();
    static final Map<String, Integer> playCounts = new LinkedHashMap<>();
    private static int nextCommentId = 1;

    static void register() {
        on("/front/find/newFindMoviePage.do", ContentBackend::discovery);
        on("/front/find/findPageInfoMsg.do", ContentBackend::findInfos);
        on("/front/find/findInfoList.do", ContentBackend::findInfos);
        on("/front/activity/list.do", ex -> activities());
        on("/front/informationApi/getInfoDetails.do", ContentBackend::newsDetail);
        on("/front/informationApi/getInfos.do", ContentBackend::newsByIds);
        on("/front/informationApi/getRelevantVideo.do", ContentBackend::filmsByIds);
        on("/front/informationApi/getInfoList.do", ContentBackend::newsList);
        on("/front/topicApi/getTopicList.do", ex -> topics());
        on("/front/relateSpecialApi/getRelateList.do", ContentBackend::topic);
        on("/front/indivdualityApi/indivduality.do", ex -> individuality());
        on("/front/homePage/channelList.do", ex -> columns());
        on("/front/filmRelevantApi/getFilmDetails.do", ContentBackend::filmDetails);
        on("/front/filmRelevantApi/getFilmMember.do", ContentBackend::person);
        on("/front/filmRelevantApi/getFilmAtlas.do", ContentBackend::stills);
        on("/front/Commentary/getCommentList.do", ContentBackend::commentList);
        on("/front/Commentary/addComment.do", ContentBackend::addFrontComment);
        on("/front/Commentary/likeComment.do", ContentBackend::likeComment);
        on("/open/api/commentServices/", ContentBackend::commentService);
        on("/front/recentScoreApi/getRecentScore.do", ContentBackend::score);
        on("/front/statistics/countData.do", ContentBackend::countPlay);
        on("/front/homePageApi/hotSearchList.do", ex -> ok(MovieBackend.hotWords()));
        on("/front/goodsListController/getGoodsList.do", ex -> goods());
        on("/front/wechatPay/sign.do", ContentBackend::wechatSign);
        on("/front/vipApi/vipMore.do", ContentBackend::vipMore);
        on("/front/wenHuiCodeApi/", ContentBackend::partnerCodes);
        on("/front/videoDetailApi/getFlowMsg.do", ex -> ok(obj("flow", "0", "isFree", "false")));
    }

    // ---- discovery ----

    static JsonObject recommendItem(JsonObject film) {
        String id = s(film, "id");
        return obj("dataId", id, "title", s(film, "title"), "des", s(film, "description"), "pic", IMG + id + ".png",
                "loadType", "video", "loadURL", "", "shareURL", "http://www.movieapp.example/share?id=" + id,
                "angleIcon", "", "chatRoomId", "", "duration", film.get("minutes").getAsInt() * 60);
    }

    static JsonObject newsRecommendItem(JsonObject news) {
        String id = s(news, "id");
        return obj("dataId", id, "title", s(news, "title"), "des", s(news, "digest"), "pic", IMG + id + ".png",
                "loadType", news.getAsJsonArray("pics").size() > 1 ? "info_pic" : "info_web", "loadURL", "http://www.movieapp.example/news?id=" + id,
                "shareURL", "http://www.movieapp.example/news?id=" + id, "angleIcon", "", "chatRoomId", "", "duration", 0);
    }

    /** Recommended films and news of one kind (type "video" or "information"; any other: both), one page. */
    static List<JsonObject> recommended(String type) {
        List<JsonObject> list = new ArrayList<>();
        if (!type.equals("information")) {
            for (JsonObject film : data.films.values()) {
                if ("movie".equals(s(film, "kind"))) {
                    list.add(recommendItem(film));
                }
            }
        }
        if (!type.equals("video")) {
            for (JsonElement news : data.array("news")) {
                list.add(newsRecommendItem(news.getAsJsonObject()));
            }
        }
        return list;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** Without type: the discovery page (banner, first page of recommendations, tabs); with type: one page of that tab. */
    static JsonObject discovery(ReplacementServer.Exchange ex) {
        String type = ex.param("type", "");
        if (!type.isEmpty()) {
            return ok(array(page(recommended(type), pnum(ex))));
        }
        JsonArray banner = new JsonArray();
        for (JsonObject film : data.films(data.root.getAsJsonObject("home").getAsJsonArray("blocks").get(0)
                .getAsJsonObject().getAsJsonArray("films"))) {
            String id = s(film, "id");
            banner.add(obj("dataId", id, "title", s(film, "title"), "description", s(film, "description"),
                    "pic", IMG + id + ".png", "loadType", "video", "loadURL", "", "shareURL", "http://www.movieapp.example/share?id=" + id,
                    "roomId", "", "angleIcon", "", "airTime", Integer.parseInt(s(film, "year")),
                    "duration", film.get("minutes").getAsInt() + "分钟", "score", Math.round(Float.parseFloat(s(film, "score")))));
        }
        JsonArray tabs = new JsonArray();
        tabs.add(obj("title", "推荐", "type", "home"));
        tabs.add(obj("title", "影片", "type", "video"));
        tabs.add(obj("title", "资讯", "type", "info"));
        tabs.add(obj("title", "头条", "type", "mc"));
        return ok(obj("bannerList", banner, "findList", array(page(recommended(""), pnum(ex))), "pageList", tabs));
    }

    /** News as a found list (type "pic": picture sets only), paged by pnum. */
    static JsonObject findInfos(ReplacementServer.Exchange ex) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.array("news")) {
            JsonObject news = element.getAsJsonObject();
            if (!"pic".equals(ex.param("type", "")) || news.getAsJsonArray("pics").size() > 1) {
                list.add(obj("dataId", s(news, "id"), "title", s(news, "title"), "des", s(news, "digest"),
                        "pic", IMG + s(news, "id") + ".png", "loadType", "information"));
            }
        }
        return ok(obj("count", list.size(), "findList", array(page(list, pnum(ex)))));
    }

    static JsonObject activities() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("topics")) {
            JsonObject topic = element.getAsJsonObject();
            String id = s(topic, "id");
            list.add(obj("title", s(topic, "title"), "icon", IMG + id + "_icon.png", "pic", IMG + id + ".png",
                    "num", String.valueOf(topic.getAsJsonArray("films").size()),
                    "loadUrl", FRONT + "relateSpecialApi/getRelateList.do?specialId=" + id,
                    "shareUrl", "http://www.movieapp.example/topic?id=" + id));
        }
        return ok(list);
    }

    // ---- news, topics ----

    static JsonObject newsDetail(ReplacementServer.Exchange ex) {
        JsonObject news = data.find("news", ex.param("infoId", ""));
        if (news == null) {
            return fail(404, "资讯不存在");
        }
        String id = s(news, "id");
        JsonArray pics = new JsonArray();
        for (JsonElement pic : news.getAsJsonArray("pics")) {
            pics.add(obj("pic", IMG + pic.getAsString() + ".png", "msg", s(news, "title")));
        }
        JsonArray labels = new JsonArray();
        labels.add(obj("labelName", "资讯"));
        return ok(obj("title", s(news, "title"), "digest", s(news, "digest"), "synopsis", s(news, "digest"),
                "author", "影讯编辑部", "publisher", "影讯", "columnName", "资讯", "time", s(news, "time"),
                "picList", pics, "labels", labels, "sharePic", IMG + id + ".png",
                "shareUrl", "http://www.movieapp.example/news?id=" + id, "url", "http://www.movieapp.example/news?id=" + id,
                "contentIds", joined(news.getAsJsonArray("films")), "informationIds", otherNews(id)));
    }

    static String joined(JsonArray ids) {
        List<String> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.add(id.getAsString());
        }
        return String.join(",", list);
    }

    static String otherNews(String id) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : data.array("news")) {
            if (!s(element.getAsJsonObject(), "id").equals(id)) {
                ids.add(s(element.getAsJsonObject(), "id"));
            }
        }
        return String.join(",", ids);
    }

    static JsonObject newsByIds(ReplacementServer.Exchange ex) {
        JsonArray list = new JsonArray();
        for (String id : ex.param("informationIds", "").split(",")) {
            JsonObject news = data.find("news", id.trim());
            if (news != null) {
                list.add(obj("infoId", s(news, "id"), "infoTitle", s(news, "title"), "type", "information"));
            }
        }
        return ok(list);
    }

    static JsonObject filmsByIds(ReplacementServer.Exchange ex) {
        JsonArray list = new JsonArray();
        for (String id : ex.param("contentIds", "").split(",")) {
            JsonObject film = data.films.get(id.trim());
            if (film != null) {
                list.add(obj("videoId", s(film, "id"), "videoName", s(film, "title"), "videoPic", IMG + s(film, "id") + ".png",
                        "actor", s(film, "actor"), "director", s(film, "director"), "videoArea", s(film, "area"),
                        "videoType", s(film, "videoType"), "videoYear", s(film, "year")));
            }
        }
        return ok(list);
    }

    static JsonObject newsList(ReplacementServer.Exchange ex) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.array("news")) {
            JsonObject news = element.getAsJsonObject();
            list.add(obj("infoId", s(news, "id"), "title", s(news, "title"), "synopsis", s(news, "digest"),
                    "pic", IMG + s(news, "id") + ".png", "author", "影讯编辑部", "time", s(news, "time"),
                    "type", news.getAsJsonArray("pics").size() > 1 ? "info_pic" : "info_web"));
        }
        // the news list screens page by pageNo, the others by pnum
        int page = ex.param("pageNo", "").matches("\\d+") ? Math.max(1, Integer.parseInt(ex.param("pageNo", ""))) : pnum(ex);
        return ok(obj("count", list.size(), "list", array(page(list, page))));
    }

    static JsonObject topics() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("topics")) {
            JsonObject topic = element.getAsJsonObject();
            list.add(obj("title", s(topic, "title"), "pic", IMG + s(topic, "id") + ".png",
                    "loadURL", FRONT + "relateSpecialApi/getRelateList.do?specialId=" + s(topic, "id")));
        }
        return ok(obj("list", list));
    }

    static JsonObject topic(ReplacementServer.Exchange ex) {
        JsonObject topic = data.find("topics", ex.param("specialId", s(data.array("topics").get(0).getAsJsonObject(), "id")));
        if (topic == null) {
            return fail(404, "专题不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject film : data.films(topic.getAsJsonArray("films"))) {
            list.add(obj("dataId", s(film, "id"), "title", s(film, "title"), "description", s(film, "description"),
                    "pic", IMG + s(film, "id") + ".png", "angleIcon", ""));
        }
        return ok(obj("description", s(topic, "description"), "pic", IMG + s(topic, "id") + ".png",
                "html5URL", "http://www.movieapp.example/topic?id=" + s(topic, "id"), "list", list));
    }

    /** The personalised page: one entry per topic with its films and its news and pictures. */
    static JsonObject individuality() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("topics")) {
            JsonObject topic = element.getAsJsonObject();
            String id = s(topic, "id");
            JsonArray videos = new JsonArray();
            JsonArray pics = new JsonArray();
            for (JsonObject film : data.films(topic.getAsJsonArray("films"))) {
                videos.add(obj("dataId", s(film, "id"), "title", s(film, "title"), "description", s(film, "description"),
                        "pic", IMG + s(film, "id") + ".png", "loadType", "video", "loadURL", "", "shareURL", "",
                        "angleIcon", "", "roomId", "", "airTime", Integer.parseInt(s(film, "year")),
                        "duration", film.get("minutes").getAsInt() + "分钟", "score", Math.round(Float.parseFloat(s(film, "score")))));
                pics.add(IMG + s(film, "id") + ".png");
            }
            // the card's recommendations open as films (the sign page starts the film page for them)
            JsonArray infos = new JsonArray();
            for (JsonObject film : data.films(topic.getAsJsonArray("films"))) {
                infos.add(recommendItem(film));
            }
            list.add(obj("dataId", id, "type", "special", "title", s(topic, "title"), "description", s(topic, "description"),
                    "article", obj("title", s(topic, "title"), "article", s(topic, "description")), "bigPic", IMG + id + ".png", "originalPic", IMG + id + ".png",
                    "sharePic", IMG + id + ".png", "htmlURL", "http://www.movieapp.example/topic?id=" + id,
                    "loadURL", FRONT + "relateSpecialApi/getRelateList.do?specialId=" + id, "roomId", "",
                    "backgroundMusicName", "", "getBackgroundMusicUrl", "",
                    "videos", obj("title", "相关影片", "videoList", videos), "pics", obj("title", "剧照", "picArray", pics),
                    "infos", obj("title", "推荐资讯", "infoList", infos)));
        }
        return ok(obj("list", list));
    }

    static JsonObject columns() {
        // type 0: the client routes the cell by its loadType (catalog, page, nav); type 1: a web page
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("channels")) {
            JsonObject channel = element.getAsJsonObject();
            list.add(obj("dataId", s(channel, "id"), "title", s(channel, "title"), "type", 0, "loadType", "catalog",
                    "loadUrl", MovieBackend.CATALOG + "?catalogId=" + s(channel, "id"), "htmlUrl", "",
                    "scriptPic", IMG + "c" + s(channel, "id") + ".png"));
        }
        list.add(obj("dataId", "vip", "title", "会员", "type", 0, "loadType", "page", "loadUrl", "", "htmlUrl", "",
                "scriptPic", IMG + "cvip.png"));
        list.add(obj("dataId", "shop", "title", "全球优品", "type", 1, "loadType", "", "loadUrl", "",
                "htmlUrl", "http://www.movieapp.example/shop", "scriptPic", IMG + "cshop.png"));
        list.add(obj("dataId", "all", "title", "全部频道", "type", 0, "loadType", "nav", "loadUrl", "", "htmlUrl", "",
                "scriptPic", IMG + "call.png"));
        return ok(obj("columnList", list));
    }

    // ---- film people and stills ----

    /** A film's people: its actors, then its director. */
    static String[] people(JsonObject film) {
        return (s(film, "actor") + "," + s(film, "director")).split(",");
    }

    static JsonObject filmDetails(ReplacementServer.Exchange ex) {
        JsonObject film = data.films.get(ex.param("filmId", ""));
        if (film == null) {
            return fail(404, "影片不存在");
        }
        String id = s(film, "id");
        JsonArray people = new JsonArray();
        String[] names = people(film);
        for (int i = 0; i < names.length; i++) {
            people.add(obj("dataId", id + "_" + i, "name", names[i], "title", i < names.length - 1 ? "演员" : "导演",
                    "pic", IMG + "p" + id + "_" + i + ".png"));
        }
        JsonArray about = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject other : data.films.values()) {
            if (other != film && s(other, "videoType").equals(s(film, "videoType"))) {
                about.add(obj("dataId", s(other, "id"), "title", s(other, "title"), "pic", IMG + s(other, "id") + ".png"));
                others.add(obj("dataId", s(other, "id"), "title", s(other, "title"), "pic", IMG + s(other, "id") + ".png",
                        "loadType", "video"));
            }
        }
        JsonArray playUrls = new JsonArray();
        playUrls.add(MovieBackend.MEDIA + id + "/trailer.m3u8");
        return ok(obj("movieTitle", s(film, "title"), "des", s(film, "description"), "country", s(film, "area"),
                "releaseTime", s(film, "year"), "score", s(film, "score"), "moviePicHor", IMG + id + "_h.png",
                "moviePicVer", IMG + id + ".png", "playUrlList", playUrls,
                // the cast's "more" (the cast page) shows when moreURL is set: the film's details hold its cast
                "authorList", obj("moreURL", FRONT + "filmRelevantApi/getFilmDetails.do?filmId=" + id, "childList", people),
                "movieAboutList", obj("moreURL", "", "childList", about),
                "movieList", obj("title", "同类影片", "moreURL", "", "childList", others),
                "picList", obj("title", "剧照", "moreURL", "", "childList", stillList(id))));
    }

    /** A person: "filmId_index" names an actor (or, last, the director) of a film; their other films come with them. */
    static JsonObject person(ReplacementServer.Exchange ex) {
        String[] key = ex.param("filmId", "").split("_");
        JsonObject film = key.length == 2 ? data.films.get(key[0]) : null;
        if (film == null || !key[1].matches("\\d+") || Integer.parseInt(key[1]) >= people(film).length) {
            return fail(404, "影人不存在");
        }
        String name = people(film)[Integer.parseInt(key[1])];
        boolean director = Integer.parseInt(key[1]) == people(film).length - 1;
        JsonArray films = new JsonArray();
        for (JsonObject other : data.films.values()) {
            if (s(other, "actor").contains(name) || s(other, "director").equals(name)) {
                films.add(obj("dataId", s(other, "id"), "title", s(other, "title"), "pic", IMG + s(other, "id") + ".png"));
            }
        }
        return ok(obj("authorName", name, "authorPic", IMG + "p" + ex.param("filmId", "") + ".png", "authorTime", "",
                "region", s(film, "area"), "des", name + (director ? "，执导《" : "，参演《") + s(film, "title") + "》。",
                "movieAboutList", obj("title", director ? "执导影片" : "参演影片", "moreURL", "", "childList", films),
                "socialContactList", obj("title", "合作影人", "moreURL", "", "childList", new JsonArray())));
    }

    static JsonArray stillList(String id) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            list.add(obj("dataId", id + "_s" + i, "title", "剧照" + i, "pic", IMG + id + "_s" + i + ".png",
                    "picWidth", "160", "picHeight", "90"));
        }
        return list;
    }

    static JsonObject stills(ReplacementServer.Exchange ex) {
        String id = ex.param("type", "");
        return data.films.containsKey(id) ? ok(obj("list", stillList(id))) : fail(404, "影片不存在");
    }

    // ---- comments, scores, counts ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static JsonObject addComment(String mediaId, User user, String text) {
        JsonObject comment = obj("dataId", String.valueOf(nextCommentId++), "msg", text,
                "phoneNumber", user == null ? "" : user.phone, "userPic", user == null ? "" : user.pic,
                "nick", user == null ? "游客" : user.name, "time", now(), "likeNum", "0");
        comments.computeIfAbsent(mediaId, k -> new ArrayList<>()).add(comment);
        return comment;
    }

    /** The film's comments, newest first, 10 a page. */
    static List<JsonObject> newestComments(String mediaId) {
        List<JsonObject> list = new ArrayList<>(comments.getOrDefault(mediaId, new ArrayList<JsonObject>()));
        java.util.Collections.reverse(list);
        return list;
    }

    static JsonObject commentList(ReplacementServer.Exchange ex) {
        synchronized (comments) {
            List<JsonObject> list = newestComments(ex.param("mediaId", ""));
            return ok(obj("list", array(page(list, pnum(ex))), "totalPnum", pages(list), "totalRecords", list.size()));
        }
    }

    /** A logged-in user's comment on a film or a live channel (ApiInsertComment). */
    static JsonObject addFrontComment(ReplacementServer.Exchange ex) {
        User user = MovieBackend.user(ex);
        String text = ex.param("msg", "").trim();
        if (user == null) {
            return fail(203, "请先登录");
        }
        if (!data.films.containsKey(ex.param("mediaId", "")) && data.find("live", ex.param("mediaId", "")) == null) {
            return fail(404, "影片不存在");
        }
        if (text.isEmpty()) {
            return fail(400, "评论内容不能为空");
        }
        synchronized (comments) {
            return ok(addComment(ex.param("mediaId", ""), user, text));
        }
    }

    /** One more like of a comment (ApiPraiseComment). */
    static JsonObject likeComment(ReplacementServer.Exchange ex) {
        synchronized (comments) {
            for (List<JsonObject> list : comments.values()) {
                for (JsonObject comment : list) {
                    if (s(comment, "dataId").equals(ex.param("dataId", ""))) {
                        comment.addProperty("likeNum", String.valueOf(Integer.parseInt(s(comment, "likeNum")) + 1));
                        return ok(comment);
                    }
                }
            }
        }
        return fail(404, "评论不存在");
    }

    /** The Retrofit 1 comment service (MovieAPI): insert, praise and read the comments of a film. */
    static JsonObject commentService(ReplacementServer.Exchange ex) {
        String action = ex.path().substring("/open/api/commentServices/".length());
        String mediaId = ex.param("id", "");
        synchronized (comments) {
            switch (action) {
                case "comment/insertComment":
                case "commentForHd/insertComment": {
                    String text = ex.param("comment", "").trim();
                    if (mediaId.isEmpty() || text.isEmpty()) {
                        return obj("errorCode", "1", "errorMessage", "评论内容不能为空");
                    }
                    User user = data.userById(ex.param("uid", ex.param("sid", "")));
                    addComment(mediaId, user, text);
                    return obj("errorCode", "0", "errorMessage", "评论成功");
                }
                case "commentForHd/praiseComment":
                    for (JsonObject comment : comments.getOrDefault(mediaId, new ArrayList<JsonObject>())) {
                        if (s(comment, "dataId").equals(ex.param("commentId", ""))) {
                            comment.addProperty("likeNum", String.valueOf(Integer.parseInt(s(comment, "likeNum")) + 1));
                            return obj("errorCode", "0", "errorMessage", "点赞成功");
                        }
                    }
                    return obj("errorCode", "1", "errorMessage", "评论不存在");
                case "commentForHd/readAllComment": {
                    List<JsonObject> list = newestComments(mediaId);
                    int size = Math.max(1, Integer.parseInt(ex.param("pageSize", "15")));
                    int page = Math.max(1, Integer.parseInt(ex.param("page", "1")));
                    JsonArray shown = new JsonArray();
                    for (JsonObject c : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
                        shown.add(obj("id", s(c, "dataId"), "pid", mediaId, "content", s(c, "msg"), "nick", s(c, "nick"),
                                "facepath", s(c, "userPic"), "created_at", s(c, "time"), "praise", s(c, "likeNum")));
                    }
                    JsonObject answer = obj("errorCode", "0", "errorMessage", "", "comments", shown);
                    if (page * size < list.size()) {
                        answer.addProperty("next_cursor", String.valueOf(page + 1));
                    }
                    return answer;
                }
                default:
                    return obj("errorCode", "404", "errorMessage", "未知操作");
            }
        }
    }

    /** Records the user's score (1 to 10) of a film and answers the film's average. */
    static JsonObject score(ReplacementServer.Exchange ex) {
        String mediaId = ex.param("mediaId", "");
        if (!data.films.containsKey(mediaId)) {
            return fail(404, "影片不存在");
        }
        synchronized (scores) {
            Map<String, Integer> given = scores.computeIfAbsent(mediaId, k -> new LinkedHashMap<>());
            String score = ex.param("score", "");
            if (score.matches("\\d+") && Integer.parseInt(score) >= 1 && Integer.parseInt(score) <= 10) {
                given.put(ex.param("userId", ""), Integer.parseInt(score));
            } else if (!score.isEmpty()) {
                return fail(400, "评分应为1到10");
            }
            double sum = 0;
            for (int g : given.values()) {
                sum += g;
            }
            String average = given.isEmpty() ? s(data.films.get(mediaId), "score") : String.format(Locale.US, "%.1f", sum / given.size());
            return ok(obj("score", average, "count", given.size()));
        }
    }

    static JsonObject countPlay(ReplacementServer.Exchange ex) {
        synchronized (playCounts) {
            String key = ex.param("type", "") + ":" + ex.param("dataId", "");
            playCounts.merge(key, 1, Integer::sum);
            return obj("errorCode", "0", "errorMessage", "", "count", playCounts.get(key));
        }
    }

    // ---- goods and partner codes ----

    static JsonObject goods() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.array("vipGoods")) {
            JsonObject g = element.getAsJsonObject();
            list.add(obj("id", s(g, "id"), "name", s(g, "title"), "price", s(g, "price"),
                    "subTitle", g.get("months").getAsInt() + "个月", "validitys", g.get("months").getAsInt()));
        }
        return ok(obj("list", list));
    }

    /** The page where the user signs automatic renewal; nothing is paid here. */
    static JsonObject wechatSign(ReplacementServer.Exchange ex) {
        if (MovieBackend.user(ex) == null || MovieBackend.goods(ex.param("goodsId", "")) == null) {
            return fail(400, "订单信息有误");
        }
        return ok(obj("signURL", "http://www.movieapp.example/wechat/sign?goodsId=" + ex.param("goodsId", "")));
    }

    static JsonObject vipMore(ReplacementServer.Exchange ex) {
        List<JsonObject> vip = new ArrayList<>();
        for (JsonObject film : data.films.values()) {
            if ("1".equals(s(film, "vipFlag"))) {
                vip.add(film);
            }
        }
        return ok(obj("list", items(page(vip, pnum(ex))), "totalPnum", String.valueOf(pages(vip))));
    }

    /** Partner (文汇) codes: getEntity redeems a code of the data file, getList and getUseList show the user's. */
    static JsonObject partnerCodes(ReplacementServer.Exchange ex) {
        User user = MovieBackend.user(ex);
        if (user == null) {
            return fail(203, "请先登录");
        }
        String action = ex.path().substring("/front/wenHuiCodeApi/".length());
        if (action.equals("getEntity.do")) {
            JsonObject answer = MovieBackend.redeem(ex);
            return fail(answer.get("code").getAsInt(), s(answer, "msg"));
        }
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (JsonObject r : user.redeemed) {
                list.add(action.equals("getUseList.do") ? obj("id", s(r, "code"), "price", "0")
                        : obj("title", s(r, "title"), "price", "0", "startTime", s(r, "exchangeTime"), "endTime", s(r, "endTime")));
            }
        }
        // the VIP page reads the first usable coupon of a 200 answer
        return list.size() == 0 && action.equals("getUseList.do") ? fail(201, "没有可用的文惠券") : ok(list);
    }
}
