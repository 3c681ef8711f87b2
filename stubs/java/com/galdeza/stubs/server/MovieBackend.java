/*
 * Replacement of the app's own backends (the CMS "/front/..." and "/unicom/..." API of NewCmsAPI,
 * the app shop, live EPG, SMS and MLinks services, the usage beacons, and the Retrofit 1 and
 * xUtils endpoints of the screens). Every answer is computed from the request and from MovieData.
 */
package com.galdeza.stubs.server;

import com.galdeza.stubs.server.MovieData.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

public class MovieBackend {
    static final String IMG = "http://img.video-service.example/pic/";
    static final String MEDIA = "http://media.video-service.example/vod/";
    static final String TICKETS = "http://m.ticket-site.example/ticket/";
    /** seconds of a paid film that play before the pay panel stops it */
    static final int FREE_LENGTH = 360;
    static final String CATALOG = "http://api.catalog.example/front/columns/getVideoList.do";
    static final int PAGE_SIZE = 10;
    static MovieData data;

    static void register() throws IOException {
        data = new MovieData(new File(ReplacementServer.dataDir(), "movie.json"));
        on("/front/homePageApi/homePage.do", ex -> homePage());
        on("/front/hotSearchApi/hotSearch.do", ex -> hotSearch());
        on("/front/searchKeyWordApi/getVideoListByKeyWord.do", MovieBackend::search);
        on("/front/searchHomeApi/searchHome.do", MovieBackend::allFilms);
        on("/front/columns/getVideoList.do", MovieBackend::catalog);
        on("/front/nav/getNav.do", ex -> nav());
        on("/front/live/tvLiveList.do", MovieBackend::tvLiveList);
        on("/front/common/getCommon.do", MovieBackend::common);
        on("/front/common/getVersion.do", MovieBackend::version);
        on("/front/popUpApi/popUpMsg.do", MovieBackend::popup);
        on("/unicom/flow/package/ip/get.do", MovieBackend::ip);
        on("/unicom/flow/package/getUniComUserMsg.do", MovieBackend::unicomStatus);
        on("/front/videoDetailApi/videoDetail.do", MovieBackend::detail);
        on("/front/live/livePageData.do", ex -> livePage());
        on("/epg/", MovieBackend::epg);
        on("/front/member/", MovieBackend::member);
        on("/open/api2/SMS2/sendSms", MovieBackend::sms);
        on("/front/collectManageApi/", MovieBackend::favourites);
        on("/front/playRecordApi/", MovieBackend::history);
        on("/front/buyRecordApi/getBuyRecord.do", MovieBackend::purchases);
        on("/front/vipApi/vip.do", ex -> vip());
        on("/front/movieTicketGoods/getMovieTicketGoods.do", ex -> ticketGoods());
        on("/front/aliPay/getPayInfo.do", MovieBackend::aliPay);
        on("/front/wechatPay/getPayInfo.do", MovieBackend::wechatPay);
        on("/front/viewingCouponApi/viewingCoupon.do", MovieBackend::coupons);
        on("/front/redeemApi/redemptionCode.do", MovieBackend::redeem);
        on("/front/ticketApi/useTicket.do", MovieBackend::useTicket);
        on("/TVPLive/readRechargePage.action", MovieBackend::recharge);
        on("/token/v2", MovieBackend::mlinkToken);
        on("/v2/contents/list2", MovieBackend::mlinkContents);
        on("/so/programlist", MovieBackend::searchResultList);
        on("/api", MovieBackend::cms);
        on("/apiv1/microfilm/list.json", MovieBackend::microFilms);
        ReplacementServer.route("/pic/", MovieBackend::picture);
        ReplacementServer.route("/hd/gift/", MovieBackend::picture);
        ReplacementServer.route("/TVPLive/readHDUserAvatarByNick.action", MovieBackend::picture);
        ReplacementServer.route("/vod/", MovieBackend::media);
        ReplacementServer.route("/ticket/", MovieBackend::ticketPage);
        ContentBackend.register();
        OpenApiBackend.register();
        ClientJsonBackend.register();
        for (String beacon : new String[]{"/app.js", "/play.js", "/step.js", "/exception.js"}) {
            ReplacementServer.route(beacon, ex -> ex.reply(200, "application/javascript", ""));
        }
    }

    interface Answer {
        JsonObject answer(ReplacementServer.Exchange exchange);
    }

    static void on(String prefix, Answer answer) {
        ReplacementServer.route(prefix, ex -> ex.json(answer.answer(ex).toString()));
    }

    // ---- answers ----

    static JsonObject ok(JsonElement ret) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "成功");
        answer.add("ret", ret);
        return answer;
    }

    /** An answer without ret: an error, or a plain confirmation with code 200. */
    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A film as the list items of the beans show it. */
    static JsonObject item(JsonObject film) {
        String id = s(film, "id");
        return obj("dataId", id, "mediaId", id, "title", s(film, "title"), "subTitle", s(film, "subTitle"),
                "pic", IMG + id + ".png", "img", IMG + id + ".png", "description", s(film, "description"),
                "loadType", "video", "loadtype", "video", "loadURL", "", "shareURL", "http://www.movieapp.example/share?id=" + id,
                "angleIcon", "1".equals(s(film, "vipFlag")) ? IMG + "vip.png" : "", "vipFlag", s(film, "vipFlag"),
                "duration", film.get("minutes").getAsInt() + "分钟", "airTime", Integer.parseInt(s(film, "year")),
                "actor", s(film, "actor"), "actors", s(film, "actor"), "director", s(film, "director"), "score", s(film, "score"),
                "videoType", s(film, "videoType"), "area", s(film, "area"), "region", s(film, "area"), "year", s(film, "year"), "toll", s(film, "toll"));
    }

    static JsonArray items(List<JsonObject> films) {
        JsonArray array = new JsonArray();
        for (JsonObject film : films) {
            array.add(item(film));
        }
        return array;
    }

    static int pnum(ReplacementServer.Exchange ex) {
        try {
            return Math.max(1, Integer.parseInt(ex.param("pnum", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int pnum) {
        int from = Math.min(list.size(), (pnum - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    static int pages(List<?> list) {
        return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    static User user(ReplacementServer.Exchange ex) {
        return data.userById(ex.param("userId", ""));
    }

    // ---- home, search, catalogues ----

    static JsonObject homePage() {
        JsonArray blocks = new JsonArray();
        for (JsonElement element : data.root.getAsJsonObject("home").getAsJsonArray("blocks")) {
            JsonObject block = element.getAsJsonObject();
            JsonArray children = new JsonArray();
            if (block.has("films")) {
                children = items(data.films(block.getAsJsonArray("films")));
            } else {
                for (JsonElement id : block.getAsJsonArray("news")) {
                    // a home news card: its kind as the news list gives it, its date where the card shows it
                    JsonObject news = data.find("news", id.getAsString());
                    JsonObject child = newsItem(news);
                    child.addProperty("loadType", news.getAsJsonArray("pics").size() > 1 ? "info_pic" : "info_web");
                    child.addProperty("loadURL", s(news, "time"));
                    children.add(child);
                }
            }
            String channel = s(block, "channel");
            String more = !channel.isEmpty() ? CATALOG + "?catalogId=" + channel
                    : block.has("news") ? ContentBackend.FRONT + "informationApi/getInfoList.do" : "";
            blocks.add(obj("title", s(block, "title"), "showType", s(block, "showType"), "showStyle", s(block, "showStyle"),
                    "bigPicShowFlag", s(block, "bigPicShowFlag"), "line", s(block, "line"), "changeOpenFlag", "false",
                    "loadType", s(block, "showType"), "moreURL", more, "childList", children));
        }
        return ok(obj("list", blocks, "hotSearchList", hotWords()));
    }

    static JsonObject newsItem(JsonObject news) {
        String id = s(news, "id");
        return obj("dataId", id, "title", s(news, "title"), "description", s(news, "digest"), "pic", IMG + id + ".png",
                "loadType", "information", "loadtype", "information", "loadURL", "http://www.movieapp.example/news?id=" + id,
                "shareURL", "http://www.movieapp.example/news?id=" + id, "angleIcon", "", "time", s(news, "time"));
    }

    static JsonArray hotWords() {
        JsonArray tags = new JsonArray();
        for (JsonObject film : data.films(data.root.getAsJsonObject("home").getAsJsonArray("hotSearch"))) {
            tags.add(obj("tagName", s(film, "title")));
        }
        return tags;
    }

    /** The search page: the hot films and the search banner. */
    static JsonObject hotSearch() {
        JsonArray list = items(data.films(data.root.getAsJsonObject("home").getAsJsonArray("hotSearch")));
        JsonObject first = list.get(0).getAsJsonObject();
        return ok(obj("list", list, "searchAdv", obj("title", s(first, "title"), "imgURL", s(first, "pic"), "htmlURL", "")));
    }

    static boolean matches(JsonObject film, String word) {
        return word.isEmpty() || s(film, "title").contains(word) || s(film, "actor").contains(word)
                || s(film, "director").contains(word);
    }

    /** Films and news whose title, actors or director hold the word; type narrows to one kind. */
    static JsonObject search(ReplacementServer.Exchange ex) {
        String word = ex.param("keyword", "").trim();
        String type = ex.param("type", "");
        int movies = 0, trailers = 0, others = 0, informations = 0;
        JsonArray list = new JsonArray();
        for (JsonObject film : data.films.values()) {
            if (!matches(film, word)) {
                continue;
            }
            String kind = s(film, "kind");
            movies += kind.equals("movie") ? 1 : 0;
            trailers += kind.equals("trailer") ? 1 : 0;
            others += kind.equals("other") ? 1 : 0;
            if (type.isEmpty() || type.equals(kind)) {
                list.add(item(film));
            }
        }
        for (JsonElement element : data.array("news")) {
            if (s(element.getAsJsonObject(), "title").contains(word)) {
                informations++;
                if (type.isEmpty() || type.equals("information")) {
                    // a result row of the search page: opened as a web page, no film facts
                    JsonObject news = newsItem(element.getAsJsonObject());
                    news.addProperty("loadtype", "html");
                    news.add("airTime", new com.google.gson.JsonPrimitive(0));
                    news.addProperty("region", "");
                    news.addProperty("videoType", "");
                    list.add(news);
                }
            }
        }
        return ok(obj("all", String.valueOf(movies + trailers + others + informations), "movieNum", String.valueOf(movies),
                "trailerNum", String.valueOf(trailers), "informationNum", String.valueOf(informations),
                "otherNum", String.valueOf(others), "list", list));
    }

    /** Retrofit 1 search (SearchAPI.getSearchResultData): keyword, page, pagesize; next_cursor is the next page. */
    static JsonObject searchResultList(ReplacementServer.Exchange ex) {
        String word = ex.param("keyword", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject film : data.films.values()) {
            if (matches(film, word)) {
                found.add(film);
            }
        }
        int size = Math.max(1, Integer.parseInt(ex.param("pagesize", "15")));
        int page = Math.max(1, Integer.parseInt(ex.param("page", "1")));
        JsonArray programs = new JsonArray();
        for (JsonObject film : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            String id = s(film, "id");
            programs.add(obj("docID", id, "mediaId", id, "title", s(film, "title"), "subTitle", s(film, "subTitle"),
                    "img", IMG + id + ".png", "desc", s(film, "description"), "vipFlag", s(film, "vipFlag"),
                    "movieForm", s(film, "videoType"), "marks", s(film, "score"), "mamAirTime", s(film, "year"),
                    "duration", film.get("minutes").getAsInt() + "分钟"));
        }
        JsonObject answer = obj("programs", programs);
        if (page * size < found.size()) {
            answer.addProperty("next_cursor", page + 1);
        }
        return answer;
    }

    /** All films, narrowed by type, paid/free, year and area ("" or "全部" for any), one page. */
    static JsonObject allFilms(ReplacementServer.Exchange ex) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject film : data.films.values()) {
            if (fits(film, "videoType", ex.param("videoType", "")) && fits(film, "toll", ex.param("toll", ""))
                    && fits(film, "year", ex.param("year", "")) && fits(film, "area", ex.param("area", ""))) {
                found.add(film);
            }
        }
        return ok(obj("list", items(page(found, pnum(ex))), "totalPnum", pages(found)));
    }

    static boolean fits(JsonObject film, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals("全部") || wanted.equals(s(film, key));
    }

    /** A catalogue (channel) page, as the xUtils screens post it: catalogId, pnum; its banners and ad block. */
    static JsonObject catalog(ReplacementServer.Exchange ex) {
        JsonObject channel = data.find("channels", ex.param("catalogId", ""));
        if (channel == null) {
            return fail(404, "栏目不存在");
        }
        List<JsonObject> films = data.films(channel.getAsJsonArray("films"));
        // page 1's banners from the channel's data, and its ad block (this catalogue has none)
        return ok(obj("title", s(channel, "title"), "bannerList", items(data.films(channel.getAsJsonArray("banner"))),
                "adv", obj("title", "", "imgURL", "", "htmlURL", ""), "list", items(page(films, pnum(ex))), "totalPnum", pages(films)));
    }

    /** The channel page: the catalogues and the whole-library, live and promotion entries; partners; more. */
    static JsonObject nav() {
        JsonArray channels = new JsonArray();
        JsonArray more = new JsonArray();
        for (JsonElement element : data.array("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject entry = obj("dataId", s(channel, "id"), "title", s(channel, "title"), "loadType", "channel",
                    "pic", IMG + "c" + s(channel, "id") + ".png", "loadURL", CATALOG + "?catalogId=" + s(channel, "id"));
            channels.add(entry);
            more.add(entry);
        }
        channels.add(obj("dataId", "all", "title", "全部影片", "loadType", "all", "pic", IMG + "all.png", "loadURL", ""));
        channels.add(obj("dataId", "live", "title", "电视直播", "loadType", "zhibo", "pic", IMG + "live.png",
                "loadURL", "/front/live/tvLiveList.do"));
        channels.add(obj("dataId", "active", "title", "活动", "loadType", "active", "pic", IMG + "active.png",
                "loadURL", "/front/activity/list.do"));
        JsonArray partners = new JsonArray();
        partners.add(obj("dataId", "shop", "title", "应用商城", "loadType", "shop", "pic", IMG + "shop.png", "loadURL", ""));
        JsonArray list = new JsonArray();
        list.add(obj("title", "频道", "childList", channels));
        list.add(obj("title", "合作伙伴", "childList", partners));
        list.add(obj("title", "更多", "childList", more));
        return ok(obj("list", list));
    }

    /** The live channels, a page at a time (TVLiveMoreFragment's "more" list). */
    static JsonObject tvLiveList(ReplacementServer.Exchange ex) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement element : data.array("live")) {
            JsonObject live = element.getAsJsonObject();
            String id = s(live, "id");
            lives.add(obj("dataId", id, "title", s(live, "title"), "pic", IMG + id + ".png", "description", id,
                    "loadtype", "tvLive", "loadURL", MEDIA + "live/" + id + ".m3u8", "angleIcon", "",
                    "shareURL", "http://www.movieapp.example/live?id=" + id));
        }
        JsonArray list = new JsonArray();
        for (JsonObject live : page(lives, pnum(ex))) {
            list.add(live);
        }
        return ok(obj("list", list, "totalPnum", String.valueOf(pages(lives))));
    }

    // ---- the older CMS protocol: /api?functionId=...&params={json} ----

    static JsonObject program(JsonObject film) {
        String id = s(film, "id");
        return obj("docID", id, "mediaId", id, "title", s(film, "title"), "subTitle", s(film, "subTitle"),
                "img", IMG + id + ".png", "mamPosterUrl", IMG + id + ".png", "mamSmallPosterUrl", IMG + id + ".png",
                "desc", s(film, "description"), "docDescription", s(film, "description"), "vipFlag", s(film, "vipFlag"),
                "type", "video", "picType", "1", "url", "", "pageUUID", id);
    }

    static JsonArray programs(List<JsonObject> films) {
        JsonArray array = new JsonArray();
        for (JsonObject film : films) {
            array.add(program(film));
        }
        return array;
    }

    static JsonObject channelItem(String id, String title, List<JsonObject> films) {
        return obj("categoryId", id, "cid", id, "title", title, "cname", title, "changeProgram", "false",
                "programs", programs(films));
    }

    /** The app shop's page: a banner and blocks of apps, each shown as a CMS programme. */
    static JsonObject appShopPage(JsonObject answer, JsonObject shop) {
        JsonArray banner = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray("banner")) {
            banner.add(app(data.find("apps", id.getAsString())));
        }
        JsonArray blockList = new JsonArray();
        for (JsonElement element : shop.getAsJsonArray("blocks")) {
            JsonObject block = element.getAsJsonObject();
            JsonArray apps = new JsonArray();
            for (JsonElement id : block.getAsJsonArray("apps")) {
                apps.add(app(data.find("apps", id.getAsString())));
            }
            blockList.add(obj("categoryId", s(block, "id"), "title", s(block, "title"), "blockPicType", "template",
                    "changeProgram", apps.size() >= 12 ? "1" : "0", "programs", apps));
        }
        answer.add("banner", banner);
        answer.add("blockList", blockList);
        return answer;
    }

    static JsonObject app(JsonObject app) {
        String id = s(app, "id");
        return obj("docID", id, "mediaId", id, "title", s(app, "title"), "subTitle", s(app, "size"), "img", IMG + id + ".png",
                "desc", s(app, "description"), "vipFlag", "0", "type", "shop");
    }

    static JsonObject cms(ReplacementServer.Exchange ex) {
        String function = ex.param("functionId", "");
        JsonObject params;
        try {
            params = new JsonParser().parse(ex.param("params", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            params = new JsonObject();
        }
        JsonObject answer = obj("errorCode", "0", "errorMessage", "");
        JsonArray blocks = data.root.getAsJsonObject("home").getAsJsonArray("blocks");
        switch (function) {
            case "pageData": {
                JsonObject shop = data.root.getAsJsonObject("appShop");
                if (s(params, "pageUUID").equals(s(shop, "pageUUID"))) {
                    return appShopPage(answer, shop);
                }
                JsonArray blockList = new JsonArray();
                for (JsonElement element : data.array("channels")) {
                    JsonObject channel = element.getAsJsonObject();
                    blockList.add(channelItem(s(channel, "id"), s(channel, "title"), data.films(channel.getAsJsonArray("films"))));
                }
                List<JsonObject> banner = data.films(blocks.get(0).getAsJsonObject().getAsJsonArray("films"));
                List<JsonObject> vip = new ArrayList<>();
                for (JsonObject film : data.films.values()) {
                    if ("1".equals(s(film, "vipFlag"))) {
                        vip.add(film);
                    }
                }
                answer.add("marquee", programs(banner.subList(0, 1)));
                answer.add("banner", programs(banner));
                answer.add("blockList", blockList);
                answer.add("jinrituijian", blockList.get(0));
                answer.add("gexinghua", blockList.get(blockList.size() - 1));
                answer.add("otherChannels", blockList.get(1));
                answer.add("partner", blockList.get(blockList.size() - 1));
                answer.add("vipRights", channelItem("11", "会员专享", vip));
                // the VIP page's product row: the year package, its price as title
                JsonObject year = data.array("vipGoods").get(data.array("vipGoods").size() - 1).getAsJsonObject();
                JsonObject product = channelItem("12", "会员套餐", new ArrayList<JsonObject>());
                product.getAsJsonArray("programs").add(obj("docID", s(year, "id"), "title", s(year, "price"),
                        "img", IMG + s(year, "id") + ".png", "type", "vip"));
                answer.add("productPackage", product);
                return answer;
            }
            case "blockData": {
                JsonArray list = new JsonArray();
                JsonObject spread = data.find("spreads", s(params, "blockUUID"));
                if (spread != null) {
                    // the business system's promotion block (LiveDetailActivity): the score in docID, "3D" in mediaId for a 3D film
                    for (JsonObject film : data.films(spread.getAsJsonArray("films"))) {
                        list.add(obj("docID", s(film, "score"), "mediaId", "2D", "title", s(film, "title"), "subTitle", s(film, "subTitle"),
                                "img", IMG + s(film, "id") + ".png", "type", "video"));
                    }
                } else {
                    for (JsonElement element : data.array("live")) {
                        JsonObject live = element.getAsJsonObject();
                        // type: the channel's doc id, which the live list hands on as docID
                        list.add(obj("docID", s(live, "id"), "mediaId", s(live, "id"), "pageUUID", s(live, "id"),
                                "title", s(live, "title"), "img", IMG + s(live, "id") + ".png", "type", s(live, "id")));
                    }
                }
                answer.addProperty("title", spread != null ? s(spread, "title") : "电视直播");
                answer.addProperty("categoryId", s(params, "blockUUID"));
                answer.addProperty("changeProgram", "false");
                answer.add("programs", list);
                return answer;
            }
            case "free": {
                for (JsonObject film : data.films.values()) {
                    if ("0".equals(s(film, "toll")) && "movie".equals(s(film, "kind"))) {
                        JsonObject program = program(film);
                        program.addProperty("errorCode", "0");
                        return program;
                    }
                }
                return obj("errorCode", "1", "errorMessage", "无免费影片");
            }
            case "personal": {
                List<JsonObject> films = new ArrayList<>();
                for (JsonElement poster : data.array("posters")) {
                    films.add(data.films.get(s(poster.getAsJsonObject(), "mediaId")));
                }
                JsonObject item = channelItem("0", "海报", films);
                item.addProperty("errorCode", "0");
                return item;
            }
            default: {
                List<JsonObject> films = new ArrayList<>();
                // ChannelListActivity's topic and news catalogues: the films of the topics, of the news
                String latest = s(params, "categoryId").equals("zhuanticehua/") ? "topics"
                        : s(params, "categoryId").equals("zixunguanli/") ? "news" : "";
                if (function.equals("catalogLatestData") && !latest.isEmpty()) {
                    for (JsonElement element : data.array(latest)) {
                        for (JsonObject film : data.films(element.getAsJsonObject().getAsJsonArray("films"))) {
                            if (!films.contains(film)) {
                                films.add(film);
                            }
                        }
                    }
                } else if (function.equals("programlist")) {
                    for (JsonObject film : data.films.values()) {
                        if (matches(film, s(params, "keyword"))) {
                            films.add(film);
                        }
                    }
                } else if (function.equals("programrelative")) {
                    JsonObject film = data.films.get(s(params, "id"));
                    for (JsonObject other : data.films.values()) {
                        if (film != null && other != film && s(other, "videoType").equals(s(film, "videoType"))) {
                            films.add(other);
                        }
                    }
                } else {
                    JsonObject channel = data.find("channels", s(params, "categoryId"));
                    if (channel == null) {
                        return obj("errorCode", "1", "errorMessage", "栏目不存在");
                    }
                    films = data.films(channel.getAsJsonArray("films"));
                }
                int page = params.has("page") ? Math.max(1, params.get("page").getAsInt()) : 1;
                answer.add("programs", programs(page(films, page)));
                if (page < pages(films)) {
                    answer.addProperty("nextCursor", page + 1);
                }
                return answer;
            }
        }
    }

    // ---- start, versions, popups, operator ----

    static JsonObject common(ReplacementServer.Exchange ex) {
        JsonObject startAdv = obj("time", 3, "startName", "启动图", "startPic", IMG + "start.png", "htmlURL", "", "shareUrl", "");
        JsonObject pics = obj("channelBackgroundPic", IMG + "channel_bg.png", "signIconPic", IMG + "sign.png",
                "producPackagePic", IMG + "vip_package.png");
        JsonArray groups = new JsonArray();
        // in the order of the all-films filter rows: area, type, year, paid
        for (String key : new String[]{"area", "videoType", "year", "toll"}) {
            JsonArray values = new JsonArray();
            values.add(obj("dataId", "", "title", "全部"));
            java.util.Set<String> seen = new java.util.TreeSet<>();
            for (JsonObject film : data.films.values()) {
                if (seen.add(s(film, key))) {
                    values.add(obj("dataId", s(film, key), "title", key.equals("toll") ? (s(film, key).equals("1") ? "付费" : "免费") : s(film, key)));
                }
            }
            groups.add(obj("type", key, "childList", values));
        }
        return ok(obj("advType", "", "applicationFlag", "true", "locationId", 320100, "startAdv", startAdv, "picList", pics,
                "list", groups));
    }

    /** The newest version for the device type, with a message when the app's version is older. */
    static JsonObject version(ReplacementServer.Exchange ex) {
        String type = ex.param("deviceSysType", "ANDROID");
        for (JsonElement element : data.array("versions")) {
            JsonObject v = element.getAsJsonObject();
            if (s(v, "deviceSysType").equalsIgnoreCase(type)) {
                boolean newer = compareVersions(s(v, "version"), ex.param("appVersion", "0")) > 0;
                return ok(obj("version", s(v, "version"), "versionmessage", newer ? s(v, "message") : "",
                        "isUpdate", newer ? "1" : "0", "forceUpdate", s(v, "forceUpdate"),
                        "url", "http://www.movieapp.example/download/movie-" + s(v, "version") + ".apk"));
            }
        }
        return fail(404, "无版本信息");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static JsonObject popup(ReplacementServer.Exchange ex) {
        JsonArray popups = data.array("popups");
        if (popups.size() == 0) {
            return ok(obj("isShow", "false"));
        }
        JsonObject p = popups.get(0).getAsJsonObject();
        return ok(obj("isShow", "true", "type", s(p, "type"), "title", s(p, "title"), "pic", IMG + s(p, "id") + ".png",
                "contentId", s(p, "contentId"), "roomId", s(p, "roomId"), "url", s(p, "url"),
                "shareUrl", "http://www.movieapp.example/share?id=" + s(p, "contentId")));
    }

    static JsonObject ip(ReplacementServer.Exchange ex) {
        String ip = ex.http.getRemoteAddress().getAddress().getHostAddress();
        return obj("code", 200, "msg", "成功", "data", obj("ip", ip));
    }

    /** Flow packages of the operator are never ordered here. */
    static JsonObject unicomStatus(ReplacementServer.Exchange ex) {
        return ok(obj("userIp", ex.param("userIp", ""), "pseudoKey", ex.param("pseudoKey", ""), "orderStatus", "0",
                "isOpen", false, "phoneNum", ex.param("phoneNum", ""), "primaryKey", ex.param("primaryKey", "")));
    }

    // ---- details, live ----

    static JsonObject detail(ReplacementServer.Exchange ex) {
        JsonObject film = data.films.get(ex.param("mediaId", ""));
        if (film == null) {
            return fail(404, "影片不存在");
        }
        String id = s(film, "id");
        User user = user(ex);
        boolean bought = "0".equals(s(film, "toll")) || (user != null && owns(user, id));
        JsonObject ret = item(film);
        ret.addProperty("isPay", bought ? "1" : "0");
        ret.addProperty("lastPlayTime", user != null && user.history.containsKey(id) ? user.history.get(id) : 0);
        ret.addProperty("isCollect", user != null && user.favourites.contains(id) ? "1" : "0");
        // a film not bought plays only its free length, served as the preview
        for (String quality : new String[]{"smoothURL", "SDURL", "HDURL", "ultraClearURL"}) {
            ret.addProperty(quality, MEDIA + id + "/" + (bought ? quality : "preview") + ".mp4");
        }
        List<JsonObject> related = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : data.films.values()) {
            if (other != film) {
                (s(other, "videoType").equals(s(film, "videoType")) ? related : others).add(other);
            }
        }
        JsonArray list = new JsonArray();
        list.add(obj("showType", "horizontal", "title", "相关电影", "childList", items(related)));
        list.add(obj("showType", "vertical", "title", "猜你喜欢", "childList", items(others)));
        ret.add("list", list);
        if ("movie".equals(s(film, "kind"))) {
            ret.add("ticketContent", obj("name", s(film, "title"), "poster_url", IMG + id + ".png", "score", s(film, "score") + "分",
                    "url", TICKETS + "film?mediaId=" + id, "version", "2D"));
        }
        // the API has no call that saves a play record: opening a playable film is what puts it in the history
        if (user != null && bought) {
            user.history.remove(id);
            user.history.put(id, 0L);
            user.playedAt.put(id, System.currentTimeMillis());
        }
        return ok(ret);
    }

    static boolean owns(User user, String mediaId) {
        for (JsonObject p : user.purchases) {
            if (s(p, "mediaId").equals(mediaId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject livePage() {
        JsonArray children = new JsonArray();
        for (JsonElement element : data.array("live")) {
            JsonObject live = element.getAsJsonObject();
            String id = s(live, "id");
            children.add(obj("dataId", id, "title", s(live, "title"), "pic", IMG + id + ".png", "description",
                    s(live, "description"), "loadType", "live", "loadURL", MEDIA + "live/" + id + ".m3u8", "angleIcon", "",
                    "shareURL", "http://www.movieapp.example/live?id=" + id));
        }
        JsonArray sections = new JsonArray();
        sections.add(obj("loadType", "live", "title", "电视直播", "moreURL", "", "childList", children));
        JsonArray top = new JsonArray();
        JsonObject first = children.get(0).getAsJsonObject();
        top.add(obj("dataId", s(first, "dataId"), "title", s(first, "title"), "bigPicURL", s(first, "pic"), "loadType", "live",
                "loadURL", s(first, "loadURL"), "shareUrl", s(first, "shareURL")));
        return ok(obj("sectionList", sections, "topList", top, "ugcList", new JsonArray()));
    }

    /** /epg/live/{id}/{yyyyMMdd}.json: the channel's programmes of that day, and the app-shop page form. */
    static JsonObject epg(ReplacementServer.Exchange ex) {
        String[] parts = ex.path().replace(".json", "").split("/");
        if (parts.length == 5 && parts[2].equals("live")) {
            JsonObject live = data.find("live", parts[3]);
            String date = parts[4];
            if (live == null || !date.matches("\\d{8}")) {
                return obj("errorCode", "404", "errorMessage", "无节目单");
            }
            JsonObject epg = live.getAsJsonObject("epg");
            JsonArray programmes = epg.has(date) ? epg.getAsJsonArray(date) : epg.getAsJsonArray("daily");
            JsonArray details = new JsonArray();
            for (JsonElement element : programmes) {
                JsonObject p = element.getAsJsonObject();
                details.add(obj("name", s(p, "title"), "time", s(p, "startTime") + ":00", "mediaId", s(p, "mediaId")));
            }
            return obj("errorCode", "0", "errorMessage", "", "channelId", parts[3], "date", date, "details", details);
        }
        if (parts.length == 4 && parts[2].equals("live")) {
            return liveInfo(parts[3]);
        }
        // the app shop's page of one title: /epg/{start}/{end}/{mediaId}.json
        JsonObject app = parts.length == 5 ? data.find("apps", parts[4]) : null;
        if (app != null && parts[2].equals(parts[4].substring(0, 2)) && parts[3].equals(parts[4].substring(parts[4].length() - 2))) {
            String id = s(app, "id");
            return obj("docID", id, "mediaId", id, "title", s(app, "title"), "docDescription", s(app, "description"),
                    "img", IMG + id + ".png", "type", "shop", "fileSize", s(app, "size"), "clickCount", s(app, "downloads"),
                    "apkUrl", MEDIA + "apk/" + id + ".apk", "status", "1");
        }
        JsonObject film = parts.length == 5 ? data.films.get(parts[4]) : null;
        if (film == null) {
            return obj("errorCode", "404", "errorMessage", "无数据");
        }
        String id = s(film, "id");
        return obj("docID", id, "mediaId", id, "title", s(film, "title"), "docSubTitle", s(film, "subTitle"),
                "docDescription", s(film, "description"), "img", IMG + id + ".png", "type", "video", "vipFlag", s(film, "vipFlag"),
                "CMSChannelName", s(film, "videoType"), "CMSColumnName", s(film, "videoType"), "publishDate", s(film, "year"),
                "pageUrl", "http://www.movieapp.example/share?id=" + id, "status", "1", "clickCount", "0", "weight", "0",
                "apkUrl", "", "marketUrl", "", "appCopyright", "", "fileSize", "", "onePomID", "", "packagePomID", "");
    }

    /** A live channel as the player reads it (CmsAPI.getLiveJsonPageOld, /epg/live/{id}.json). */
    static JsonObject liveInfo(String id) {
        JsonObject live = data.find("live", id);
        if (live == null) {
            return obj("errorCode", "404", "errorMessage", "频道不存在", "status", "0");
        }
        String url = MEDIA + "live/" + id + ".m3u8";
        return obj("errorCode", "0", "docID", id, "mediaId", id, "CMCCID", "", "status", "1", "type", "live",
                "title", s(live, "title"), "docDescription", s(live, "description"), "mamSmallPosterUrl", IMG + id + ".png",
                "MAM_SmallPosterUrl", IMG + id + ".png", "mamVideoUrl", url, "MAM_VideoUrl_a", url, "vipFlag", "0");
    }

    /** Short films (under 20 minutes), one page of 10 (CmsAPI.getMicroFilmList). */
    static JsonObject microFilms(ReplacementServer.Exchange ex) {
        List<JsonObject> films = new ArrayList<>();
        for (JsonObject film : data.films.values()) {
            if (film.get("minutes").getAsInt() < 20) {
                films.add(film);
            }
        }
        int page = Math.max(1, Integer.parseInt(ex.param("page", "1")));
        JsonObject answer = obj("errorCode", "0", "errorMessage", "", "programs", programs(page(films, page)));
        if (page < pages(films)) {
            answer.addProperty("nextCursor", page + 1);
        }
        return answer;
    }

    // ---- members ----

    static JsonObject userRet(User user) {
        return obj("dataId", user.id, "username", user.phone, "name", user.name, "phoneNumber", user.phone,
                "sex", user.sex, "userPic", user.pic, "backPic", user.backPic, "lastTime", user.lastTime,
                "userIdEncode", UUID.nameUUIDFromBytes(user.id.getBytes(StandardCharsets.UTF_8)).toString(),
                "ticketNum", String.valueOf(user.tickets));
    }

    static JsonObject member(ReplacementServer.Exchange ex) {
        String action = ex.path().substring("/front/member/".length());
        String phone = ex.param("phoneNumber", "");
        synchronized (data) {
            User user = data.users.get(phone);
            switch (action) {
                case "register.do":
                    if (!phone.matches("1\\d{10}")) {
                        return fail(400, "手机号码有误");
                    }
                    if (user != null) {
                        return fail(201, "该手机号已注册");
                    }
                    user = data.register(phone, ex.param("password", ""));
                    return login(user, "注册成功");
                case "phoneLogin.do":
                    if (user == null) {
                        return fail(203, "用户不存在");
                    }
                    if (!user.password.equals(ex.param("password", ""))) {
                        return fail(202, "密码错误");
                    }
                    return login(user, "登录成功");
                case "sendMessage.do":
                    if (!phone.matches("1\\d{10}")) {
                        return fail(400, "手机号码有误");
                    }
                    data.smsCodes.put(phone, ex.param("code", ""));
                    JsonObject sent = ok(obj("phoneNumber", phone));
                    sent.addProperty("msg", "验证码已发送");
                    return sent;
                case "logByMessage.do":
                    if (!data.smsCodes.containsKey(phone)) {
                        return fail(204, "请先获取验证码");
                    }
                    data.smsCodes.remove(phone);
                    if (user == null) {
                        user = data.register(phone, "");
                    }
                    JsonObject answer = login(user, "登录成功");
                    answer.addProperty("code", "200");
                    return answer;
                case "resetPassword.do":
                    if (user == null) {
                        return fail(203, "用户不存在");
                    }
                    user.password = ex.param("newPassword", "");
                    return fail(200, "密码已重置");
                case "infoEnrich.do": {
                    // a signed-out app asks with an empty userId: a guest, with empty fields and lists
                    user = ex.param("userId", "").isEmpty() ? new User("", "", "") : user(ex);
                    if (user == null) {
                        return fail(203, "用户不存在");
                    }
                    JsonObject ret = userRet(user);
                    JsonArray favourites = new JsonArray();
                    for (String id : user.favourites) {
                        favourites.add(obj("mediaId", id, "title", s(data.films.get(id), "title"), "pic", IMG + id + ".png"));
                    }
                    JsonArray played = new JsonArray();
                    for (String id : user.history.keySet()) {
                        played.add(obj("mediaId", id, "title", s(data.films.get(id), "title"), "pic", IMG + id + ".png"));
                    }
                    ret.add("collectionList", favourites);
                    ret.add("list", played);
                    ret.addProperty("isActiveShow", "false");
                    ret.addProperty("activeUrl", "");
                    return ok(ret);
                }
                case "info.do":
                    user = user(ex);
                    return user == null ? fail(203, "用户不存在") : ok(userRet(user));
                case "thirdLogin.do": {
                    String phoneKey = ex.param("loginType", "") + ":" + ex.param("openid", "");
                    if (ex.param("openid", "").isEmpty()) {
                        return fail(400, "授权失败");
                    }
                    user = data.users.get(phoneKey);
                    if (user == null) {
                        user = data.register(phoneKey, "");
                        user.name = ex.param("username", user.name);
                        user.pic = ex.param("faceImg", "");
                    }
                    JsonObject third = login(user, "登录成功");
                    third.getAsJsonObject("ret").addProperty("phoneNumber", "");
                    return third;
                }
                case "modifyUserPic.do": {
                    // a Retrofit body or a multipart form (userId, pic, isBackPic "true"/"false")
                    byte[] picture = LibsBackend.multipart(ex);
                    int size = picture.length > 0 ? picture.length : ex.body.length;
                    user = user(ex);
                    if (user == null) {
                        return fail(203, "用户不存在");
                    }
                    if (size == 0) {
                        return fail(400, "没有图片");
                    }
                    String pic = IMG + "u" + user.id + "_" + size + ".png";
                    if ("1".equals(ex.param("isBackPic", "")) || "true".equals(ex.param("isBackPic", ""))) {
                        user.backPic = pic;
                    } else {
                        user.pic = pic;
                    }
                    return ok(obj("pic", pic));
                }
                case "auth.do": {
                    user = user(ex);
                    JsonObject film = data.films.get(ex.param("mediaId", ""));
                    boolean allowed = film != null && ("0".equals(s(film, "toll")) || (user != null && owns(user, s(film, "id"))));
                    if (allowed) {
                        return ok(obj("auth", "1", "mediaId", s(film, "id")));
                    }
                    JsonObject refused = fail(403, "未订购该影片");
                    refused.add("ret", obj("auth", "0", "freeLength", film == null ? 0 : FREE_LENGTH));
                    return refused;
                }
                case "modifyNickName.do":
                case "modifySex.do":
                case "modifyPhone.do":
                case "setThirdPassword.do":
                    return modify(action, user(ex), ex);
                default:
                    return fail(404, "未知操作");
            }
        }
    }

    /** lastTime is the end of the user's VIP membership, which only a confirmed payment extends. */
    static JsonObject login(User user, String msg) {
        JsonObject answer = ok(userRet(user));
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject modify(String action, User user, ReplacementServer.Exchange ex) {
        if (user == null) {
            return fail(203, "用户不存在");
        }
        switch (action) {
            case "modifyNickName.do":
                user.name = ex.param("newName", user.name);
                break;
            case "modifySex.do":
                user.sex = ex.param("sex", user.sex);
                break;
            case "modifyPhone.do":
                String phone = ex.param("newPhoneNumber", "");
                if (data.users.containsKey(phone)) {
                    return fail(201, "该手机号已注册");
                }
                if (!phone.matches("1\\d{10}")) {
                    return fail(400, "手机号码有误");
                }
                data.users.remove(user.phone);
                user.phone = phone;
                data.users.put(phone, user);
                break;
            default:
                user.password = ex.param("password", user.password);
        }
        return ok(userRet(user));
    }

    /** A test's own grant: the VIP membership of a user ends then (no payment of the replacement extends it otherwise). */
    public static void vipUntil(String phone, String lastTime) {
        synchronized (data) {
            data.users.get(phone).lastTime = lastTime;
        }
    }

    /** The message last sent to a phone number, through the SMS gateway or the member API (the user's SMS inbox). */
    public static String smsTo(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    /** The SMS gateway: records the code (the message content) sent to the number. */
    static JsonObject sms(ReplacementServer.Exchange ex) {
        String mobile = ex.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return obj("errorCode", "1", "errorMessage", "手机号码有误");
        }
        synchronized (data) {
            data.smsCodes.put(mobile, ex.param("content", ""));
        }
        return obj("errorCode", "0", "errorMessage", "");
    }

    // ---- favourites, history, purchases ----

    static JsonObject favourites(ReplacementServer.Exchange ex) {
        User user = user(ex);
        if (user == null) {
            return fail(203, "请先登录");
        }
        String action = ex.path().substring("/front/collectManageApi/".length());
        synchronized (data) {
            switch (action) {
                case "saveOrCancel.do": {
                    String id = ex.param("mediaId", "");
                    if (!data.films.containsKey(id)) {
                        return fail(404, "影片不存在");
                    }
                    boolean saved = !user.favourites.remove(id);
                    if (saved) {
                        user.favourites.add(0, id);
                    }
                    return ok(obj("isCollect", saved ? "1" : "0"));
                }
                case "delete.do":
                    for (String id : ex.param("ids", "").split(",")) {
                        user.favourites.remove(id.trim());
                    }
                    break;
                case "deleteAll.do":
                    user.favourites.clear();
                    break;
                default:
                    break;
            }
            List<JsonObject> films = new ArrayList<>();
            for (String id : user.favourites) {
                films.add(data.films.get(id));
            }
            return ok(obj("list", items(page(films, pnum(ex))), "totalPnum", pages(films)));
        }
    }

    static JsonObject history(ReplacementServer.Exchange ex) {
        User user = user(ex);
        if (user == null) {
            return fail(203, "请先登录");
        }
        String action = ex.path().substring("/front/playRecordApi/".length());
        synchronized (data) {
            if (action.equals("delete.do")) {
                for (String id : ex.param("ids", "").split(",")) {
                    user.history.remove(id.trim());
                }
            } else if (action.equals("deleteAll.do")) {
                user.history.clear();
            }
            List<JsonObject> list = new ArrayList<>();
            List<String> ids = new ArrayList<>(user.history.keySet());
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject item = item(data.films.get(ids.get(i)));
                item.addProperty("historyRemainTime", String.valueOf(user.history.get(ids.get(i))));
                // the history screen shows the records of today apart from the earlier ones
                String played = day.format(new Date(user.playedAt.getOrDefault(ids.get(i), 0L)));
                item.addProperty("createTime", played.equals(day.format(new Date())) ? "今天" : played);
                list.add(item);
            }
            JsonArray shown = new JsonArray();
            for (JsonObject item : page(list, pnum(ex))) {
                shown.add(item);
            }
            return ok(obj("list", shown, "totalPnum", pages(list)));
        }
    }

    static JsonObject purchases(ReplacementServer.Exchange ex) {
        User user = user(ex);
        if (user == null) {
            return fail(203, "请先登录");
        }
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (JsonObject p : user.purchases) {
                list.add(p);
            }
        }
        return ok(obj("list", list));
    }

    // ---- VIP, goods, payments, coupons ----

    static JsonObject vip() {
        JsonArray children = new JsonArray();
        for (JsonObject film : data.films.values()) {
            if ("1".equals(s(film, "vipFlag"))) {
                children.add(item(film));
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonElement g : data.array("vipGoods")) {
            goods.add(g);
        }
        JsonArray list = new JsonArray();
        list.add(obj("title", "会员专享", "moreURL", ContentBackend.FRONT + "vipApi/vipMore.do", "line", 2, "childList", children));
        // the member page's looping banner: entry 1
        list.add(obj("title", "会员推荐", "moreURL", "", "line", 1, "childList", children));
        return ok(obj("list", list, "goods", goods, "memberGift", obj("name", "会员礼包", "explain", "开通会员即送观影券一张",
                "url", "http://www.movieapp.example/vip/gift")));
    }

    static JsonObject ticketGoods() {
        JsonObject goods = data.array("ticketGoods").get(0).getAsJsonObject();
        return ok(obj("id", s(goods, "id"), "title", s(goods, "title"), "price", s(goods, "price"),
                "pic", IMG + s(goods, "id") + ".png"));
    }

    static JsonObject goods(String id) {
        JsonObject goods = data.find("vipGoods", id);
        return goods != null ? goods : data.find("ticketGoods", id);
    }

    /** An order to pay; nothing is bought until a payment is confirmed, which never happens here. */
    static JsonObject aliPay(ReplacementServer.Exchange ex) {
        JsonObject goods = goods(ex.param("goodsId", ""));
        if (goods == null || user(ex) == null) {
            return fail(400, "订单信息有误");
        }
        String order = "GDZ" + System.nanoTime();
        return ok(obj("payInfo", "out_trade_no=\"" + order + "\"&subject=\"" + s(goods, "title") + "\"&total_fee=\""
                + s(goods, "price") + "\"&notify_url=\"http://www.movieapp.example/alipay/notify\""));
    }

    static JsonObject wechatPay(ReplacementServer.Exchange ex) {
        JsonObject goods = goods(ex.param("goodsId", ""));
        if (goods == null || user(ex) == null) {
            return fail(400, "订单信息有误");
        }
        return ok(obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_WECHAT_PARTNER_ID",
                "prepayid", "wx" + System.nanoTime(), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "extension", "Sign=WXPay", "sign", ""));
    }

    /** The old coin top-up page: the user's coins, which only a paid top-up would raise, and the packages. */
    static JsonObject recharge(ReplacementServer.Exchange ex) {
        User user = data.userById(ex.param("uid", ""));
        if (user == null) {
            return obj("errorMessage", "用户不存在");
        }
        return obj("errorMessage", "", "uname", user.phone, "account", "0", "avatar", user.pic,
                "topups", data.array("coinGoods"));
    }

    static JsonObject coupons(ReplacementServer.Exchange ex) {
        User user = user(ex);
        if (user == null) {
            return fail(203, "请先登录");
        }
        // the films recommended beside the coupons: every film (the page shows six or none)
        JsonArray paid = new JsonArray();
        for (JsonObject film : data.films.values()) {
            if ("movie".equals(s(film, "kind"))) {
                paid.add(obj("dataId", s(film, "id"), "title", s(film, "title"), "pic", IMG + s(film, "id") + ".png",
                        "angleIcon", ""));
            }
        }
        return ok(obj("couponNum", String.valueOf(user.tickets), "couponUrl", "http://www.movieapp.example/coupon/rules",
                "moreUrl", CATALOG + "?catalogId=11", "list", paid));
    }

    /**
     * With a code: redeems a code of the data file (each as often as its count) for one coupon of
     * the user. With or without: answers the codes the user has redeemed.
     */
    static JsonObject redeem(ReplacementServer.Exchange ex) {
        User user = user(ex);
        if (user == null) {
            return fail(203, "请先登录");
        }
        String code = ex.param("code", "");
        String msg = "成功";
        synchronized (data) {
            if (!code.isEmpty()) {
                msg = "兑换码无效";
                for (JsonElement element : data.array("coupons")) {
                    JsonObject coupon = element.getAsJsonObject();
                    if (s(coupon, "code").equalsIgnoreCase(code) && coupon.get("count").getAsInt() > 0) {
                        coupon.addProperty("count", coupon.get("count").getAsInt() - 1);
                        user.tickets++;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        user.redeemed.add(obj("code", s(coupon, "code"), "title", s(coupon, "title"), "type", "ticket",
                                "exchangeTime", format.format(new Date()),
                                "endTime", format.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000))));
                        msg = "兑换成功";
                    }
                }
                if (msg.equals("兑换码无效")) {
                    return fail(201, msg);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject redeemed : user.redeemed) {
                list.add(redeemed);
            }
            JsonObject answer = ok(list);
            answer.addProperty("msg", msg);
            return answer;
        }
    }

    /** Every film and its preview play the one small clip of stubs/data/media (made by make-clip.sh). */
    static void media(ReplacementServer.Exchange ex) throws IOException {
        String[] parts = ex.path().split("/");
        if (parts.length < 4 || !data.films.containsKey(parts[2])) {
            ex.reply(404, "text/plain", "");
            return;
        }
        ex.reply(200, "video/mp4", java.nio.file.Files.readAllBytes(new File(ReplacementServer.dataDir(), "media/clip.mp4").toPath()));
    }

    /** The ticket page of a film, as the ticket site shows it in the app's web view. */
    static void ticketPage(ReplacementServer.Exchange ex) throws IOException {
        JsonObject film = data.films.get(ex.param("mediaId", ""));
        StringBuilder films = new StringBuilder();
        for (JsonObject f : data.films.values()) {
            if ("movie".equals(s(f, "kind"))) {
                films.append("<p><a href=\"film?mediaId=").append(s(f, "id")).append("\">").append(s(f, "title")).append("</a></p>");
            }
        }
        String body = film == null ? films.toString() : "<h1>" + s(film, "title") + "</h1><p>评分 " + s(film, "score") + "</p><a href=\"seats\">选座购票</a>";
        ex.reply(200, "text/html; charset=utf-8", "<html><head><title>娱票儿</title></head><body>" + body + "</body></html>");
    }

    /** Watching a paid film with a coupon: one coupon less, the film bought. */
    static JsonObject useTicket(ReplacementServer.Exchange ex) {
        User user = user(ex);
        JsonObject film = data.films.get(ex.param("mediaId", ""));
        if (user == null || film == null) {
            return fail(400, "参数有误");
        }
        synchronized (data) {
            if (owns(user, s(film, "id"))) {
                return ok(obj("mediaId", s(film, "id")));
            }
            if (user.tickets <= 0) {
                return fail(201, "观影券不足");
            }
            user.tickets--;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long now = System.currentTimeMillis();
            user.purchases.add(obj("mediaId", s(film, "id"), "title", s(film, "title"), "startTime", format.format(new Date(now)),
                    "endTime", format.format(new Date(now + 48L * 3600 * 1000)), "price", "1张观影券", "status", "1",
                    "type", "ticket"));
        }
        return ok(obj("mediaId", s(film, "id")));
    }

    // ---- MLinks content service ----

    static JsonObject mlinkToken(ReplacementServer.Exchange ex) {
        JsonObject body = new JsonParser().parse(new String(ex.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (s(body, "account_key").isEmpty() || s(body, "identify_id").isEmpty()) {
            return obj("code", 401, "msg", "invalid account");
        }
        String token = "mw" + UUID.nameUUIDFromBytes((s(body, "account_key") + s(body, "identify_id"))
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return obj("access_token", token, "expires_in", 7200);
    }

    static JsonObject mlinkContents(ReplacementServer.Exchange ex) {
        String token = ex.http.getRequestHeaders().getFirst("mw-token");
        if (token == null || !token.startsWith("mw")) {
            return obj("code", 401, "data", new JsonArray());
        }
        JsonObject body = new JsonParser().parse(new String(ex.body, StandardCharsets.UTF_8)).getAsJsonObject();
        int pi = body.has("pi") ? body.get("pi").getAsInt() : 1;
        int ps = body.has("ps") ? body.get("ps").getAsInt() : PAGE_SIZE;
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement element : data.array("news")) {
            news.add(element.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : news.subList(Math.min(news.size(), (pi - 1) * ps), Math.min(news.size(), pi * ps))) {
            String id = s(n, "id");
            JsonArray images = new JsonArray();
            for (JsonElement pic : n.getAsJsonArray("pics")) {
                images.add(obj("url", IMG + pic.getAsString() + ".png"));
            }
            list.add(obj("title", s(n, "title"), "url", "http://www.movieapp.example/news?id=" + id, "content_url",
                    "http://www.movieapp.example/news?id=" + id, "ad", false, "images", images,
                    "small_image", obj("url", IMG + id + ".png"), "large_image", obj("url", IMG + id + ".png")));
        }
        return obj("code", 0, "data", list);
    }

    // ---- pictures ----

    /** A solid PNG whose colour follows the picture's name. */
    static void picture(ReplacementServer.Exchange ex) throws IOException {
        String name = ex.path() + ex.param("uid", "");
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        ex.reply(200, "image/png", out.toByteArray());
    }
}
