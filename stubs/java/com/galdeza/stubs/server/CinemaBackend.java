/*
 * Replacement of the cinema-ticket platform: the CinemaPlatWsThri.ashx endpoint of
 * movieticket.model.ob.Constants.SERVER_URL and of TicketAPI. Each GET carries in "param" the
 * JSON {"head":{tradeId, timestamp, validCode, appKey}, "body":{...}} that the
 * movieticket.model.request classes build. The head's validCode must be MD5(timestamp + sign key),
 * as BaseRequest makes it. Areas, films, cinemas (with their halls), showtimes (days from today),
 * exchange tickets and vouchers come from stubs/data/cinema.json; the orders it creates are kept
 * per user in memory. Nothing here takes a payment, so every order stays unpaid.
 */
package com.galdeza.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class CinemaBackend {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** An unpaid seat order holds its seats this long. */
    static final long SEAT_HOLD_MILLIS = 15 * 60 * 1000;

    private static final Gson GSON = new Gson();
    private static JsonObject data;
    private static final Map<String, List<JsonObject>> orders = new HashMap<>();
    private static final Map<String, JsonArray> vouchers = new HashMap<>();
    private static int orderCount;

    static void register() {
        ReplacementServer.route("/External/Mobile/CinemaPlatWsThri.ashx", exchange -> {
            JsonObject reply;
            try {
                JsonObject request = GSON.fromJson(exchange.param("param", ""), JsonObject.class);
                reply = answer(request.getAsJsonObject("head"), request.getAsJsonObject("body"));
            } catch (RuntimeException e) {
                reply = error(-1, "请求格式错误");
            }
            exchange.json(reply.toString());
        });
        // A voucher's barcodeUrl: the code's bits as bars (a wide bar for 1, a narrow one for 0).
        ReplacementServer.route("/External/Mobile/Barcode.ashx", exchange -> {
            byte[] code = exchange.param("code", "").getBytes(StandardCharsets.UTF_8);
            BufferedImage image = new BufferedImage(20 + code.length * 8 * 5, 80, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.BLACK);
            for (int i = 0; i < code.length * 8; i++) {
                g.fillRect(10 + i * 5, 10, (code[i / 8] >> (7 - i % 8) & 1) == 1 ? 3 : 1, 60);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.reply(200, "image/png", png.toByteArray());
        });
        // The cinema map's coordinate conversion (api.map.baidu.com ag/coord/convert, from=2 to=4):
        // a GCJ-02 point x=lng, y=lat to BD-09, each answered in Base64.
        ReplacementServer.route("/ag/coord/convert", exchange -> {
            double x = Double.parseDouble(exchange.param("x", "0"));
            double y = Double.parseDouble(exchange.param("y", "0"));
            double xPi = Math.PI * 3000.0 / 180.0;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
            JsonObject reply = new JsonObject();
            reply.addProperty("error", 0);
            reply.addProperty("x", base64(String.valueOf(z * Math.cos(theta) + 0.0065)));
            reply.addProperty("y", base64(String.valueOf(z * Math.sin(theta) + 0.006)));
            exchange.json(reply.toString());
        });
        // The ticket screens' phone binding (mobile.app.example): bindMobile "texts" the code the
        // app made to the number (kept here), updateUserById binds the number to the user.
        ReplacementServer.route("/AppMobile/json/bindMobile.action", exchange -> {
            String mobile = exchange.param("mobile", "");
            if (exchange.param("uid", "").isEmpty() || !mobile.matches("1\\d{10}")) {
                exchange.json(mobileError("手机号格式不正确"));
            } else {
                sentCodes.put(mobile, exchange.param("token", ""));
                exchange.json("{\"errorCode\":\"0\"}");
            }
        });
        ReplacementServer.route("/AppMobile/json/updateUserById.action", exchange -> {
            String mobile = exchange.param("mobile", "");
            if (exchange.param("uid", "").isEmpty() || !sentCodes.containsKey(mobile)) {
                exchange.json(mobileError("请先获取验证码"));
            } else {
                exchange.json("{\"errorCode\":\"0\"}");
            }
        });
    }

    private static final Map<String, String> sentCodes = new java.util.concurrent.ConcurrentHashMap<>();

    private static String mobileError(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", "1");
        reply.addProperty("errorMessage", message);
        return reply.toString();
    }

    private static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static synchronized JsonObject answer(JsonObject head, JsonObject body) throws IOException {
        if (!md5(str(head, "timestamp") + SIGN_KEY).equalsIgnoreCase(str(head, "validCode"))) {
            return error(-9001, "validCode校验失败");
        }
        if (data == null) {
            data = GSON.fromJson(new String(Files.readAllBytes(
                    new File(ReplacementServer.dataDir(), "cinema.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        }
        String user = str(body, "userId");
        switch (str(head, "tradeId")) {
            case "getAreaList":
                return ok(with(new JsonObject(), "areas", data.get("areas")));
            case "getCityByLatlong":
                return ok(nearestCity(body.get("lat").getAsDouble(), body.get("lon").getAsDouble()));
            case "getHotFilms":
            case "getComingFilms":
                return ok(with(new JsonObject(), "films", films(str(body, "areaNo"), str(body, "cinemaNo"),
                        str(head, "tradeId").equals("getHotFilms"))));
            case "getCinemas":
                return ok(with(new JsonObject(), "cinemas", cinemas(str(body, "areaNo"), str(body, "filmNo"))));
            case "getCinemaInfo": {
                JsonObject cinema = find(data.getAsJsonArray("cinemas"), "cinemaNo", str(body, "cinemaNo"));
                if (cinema == null) {
                    return error(-1, "影院不存在");
                }
                cinema = cinema.deepCopy();
                cinema.remove("halls");
                return ok(cinema);
            }
            case "getShowTime":
                return ok(with(new JsonObject(), "shows", shows(str(body, "cinemaNo"), str(body, "filmNo"))));
            case "getSeat":
                return seats(str(body, "cinemaNo"), str(body, "hallNo"), str(body, "showNo"));
            case "getCommTickets":
                return ok(with(new JsonObject(), "tickets", select(data.getAsJsonArray("commTickets"), "cinemaNo", str(body, "cinemaNo"))));
            case "createSeatTicketOrder":
                return createSeatOrder(user, body);
            case "createCommTicketOrder":
                return createCommOrder(user, body);
            case "qryOrders":
                return queryOrders(user, body.get("numPerPage").getAsInt(), body.get("pageIdx").getAsInt());
            case "qryOrderDetail":
            case "checkOrderStatus": {
                JsonObject order = order(user, str(body, "orderNo"));
                return order == null ? error(-1, "订单不存在") : ok(order);
            }
            case "cancelOfOrder": {
                JsonObject order = order(user, str(body, "orderNo"));
                if (order == null || order.get("status").getAsInt() != 1) {
                    return error(-1, order == null ? "订单不存在" : "订单不能取消");
                }
                orders.get(user).remove(order);
                return ok(with(new JsonObject(), "orderNo", order.get("orderNo")));
            }
            case "createPayOrder": {
                JsonObject order = order(user, str(body, "orderNo"));
                if (order == null || !samePrice(order.get("orderPrice").getAsDouble(), body.get("orderPrice"))) {
                    return error(-1, order == null ? "订单不存在" : "订单金额不符");
                }
                return ok(with(with(new JsonObject(), "orderNo", order.get("orderNo")), "payment", order.get("orderPrice")));
            }
            case "confirmOrder":
                // No payment is ever made here, so no order can be confirmed.
                return order(user, str(body, "orderNo")) == null ? error(-1, "订单不存在") : error(-8002, "订单未支付");
            case "syncVouchers":
                return ok(with(new JsonObject(), "vouchers", vouchers(user)));
            case "getVoucherDetails": {
                JsonArray found = str(body, "voucherNo").isEmpty() ? vouchers(user) : select(vouchers(user), "voucherNo", str(body, "voucherNo"));
                return ok(with(new JsonObject(), "vouchers", found));
            }
            case "removeVoucher": {
                JsonObject voucher = find(vouchers(user), "voucherNo", str(body, "voucherNo"));
                if (voucher == null) {
                    return error(-1, "电子券不存在");
                }
                vouchers(user).remove(voucher);
                return ok(voucher);
            }
            case "getActivityList":
                return ok(with(new JsonObject(), "activities", data.get("activities")));
            case "getActivityDetail":
            case "getActivityCinema":
            case "getActivityFilm": {
                JsonObject activity = find(data.getAsJsonArray("activities"), "actNo", str(body, "actNo"));
                return activity == null ? error(-1, "活动不存在") : ok(activity);
            }
            default:
                return error(-1, "不支持的交易：" + str(head, "tradeId"));
        }
    }

    private static JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (area.has("lat")) {
                double d = Math.pow(area.get("lat").getAsDouble() - lat, 2) + Math.pow(area.get("lng").getAsDouble() - lng, 2);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = area;
                }
            }
        }
        return best;
    }

    /** A cinema is in an area when the area is its city or the city's province, or when none is given. */
    private static boolean inArea(JsonObject cinema, String areaNo) {
        String city = str(cinema, "cityNo");
        JsonObject area = find(data.getAsJsonArray("areas"), "areaNo", city);
        return areaNo.isEmpty() || city.equals(areaNo) || (area != null && str(area, "pAreaNo").equals(areaNo));
    }

    /** Hot films have showtimes in the area (or cinema), coming films have none. */
    private static JsonArray films(String areaNo, String cinemaNo, boolean hot) {
        JsonArray films = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("films")) {
            JsonObject film = e.getAsJsonObject().deepCopy();
            Set<String> cinemas = new HashSet<>();
            int count = 0;
            for (JsonElement s : data.getAsJsonArray("shows")) {
                JsonObject show = s.getAsJsonObject();
                JsonObject cinema = find(data.getAsJsonArray("cinemas"), "cinemaNo", str(show, "cinemaNo"));
                if (str(show, "filmNo").equals(str(film, "filmNo")) && inArea(cinema, areaNo)
                        && (cinemaNo.isEmpty() || cinemaNo.equals(str(show, "cinemaNo")))) {
                    cinemas.add(str(show, "cinemaNo"));
                    count++;
                }
            }
            if ((count > 0) == hot) {
                film.addProperty("numOfCinemas", cinemas.size());
                film.addProperty("numOfShows", count);
                films.add(film);
            }
        }
        return films;
    }

    /**
     * The area's cinemas that show the film (all when no film is given), and those that sell only
     * exchange tickets (sellFlag 2); remainCount and lowestPrice come from their showtimes, or
     * from their exchange tickets when they have none.
     */
    private static JsonArray cinemas(String areaNo, String filmNo) {
        JsonArray cinemas = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cinemas")) {
            JsonObject cinema = e.getAsJsonObject();
            JsonArray shows = shows(str(cinema, "cinemaNo"), filmNo);
            if (!inArea(cinema, areaNo) || (shows.size() == 0 && !filmNo.isEmpty() && cinema.get("sellFlag").getAsInt() != 2)) {
                continue;
            }
            double lowest = 0;
            for (JsonElement p : shows.size() > 0 ? shows : select(data.getAsJsonArray("commTickets"), "cinemaNo", str(cinema, "cinemaNo"))) {
                double price = p.getAsJsonObject().get("price").getAsDouble();
                lowest = lowest == 0 ? price : Math.min(lowest, price);
            }
            JsonObject copy = cinema.deepCopy();
            copy.remove("halls");
            copy.addProperty("remainCount", shows.size());
            copy.addProperty("lowestPrice", lowest);
            cinemas.add(copy);
        }
        return cinemas;
    }

    /** The cinema's showtimes (of the film, when one is given) by date and time, dated from today. */
    private static JsonArray shows(String cinemaNo, String filmNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject show = e.getAsJsonObject();
            if (str(show, "cinemaNo").equals(cinemaNo) && (filmNo.isEmpty() || str(show, "filmNo").equals(filmNo))) {
                list.add(show(show));
            }
        }
        list.sort((a, b) -> (str(a, "date") + str(a, "time")).compareTo(str(b, "date") + str(b, "time")));
        JsonArray shows = new JsonArray();
        list.forEach(shows::add);
        return shows;
    }

    private static JsonObject show(JsonObject show) {
        JsonObject copy = show.deepCopy();
        copy.remove("day");
        copy.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                new Date(System.currentTimeMillis() + show.get("day").getAsInt() * 86400000L)));
        copy.add("filmName", find(data.getAsJsonArray("films"), "filmNo", str(show, "filmNo")).get("cName"));
        copy.add("hallName", hall(show).get("hallName"));
        return copy;
    }

    private static JsonObject hall(JsonObject show) {
        JsonObject cinema = find(data.getAsJsonArray("cinemas"), "cinemaNo", str(show, "cinemaNo"));
        return find(cinema.getAsJsonArray("halls"), "hallNo", str(show, "hallNo"));
    }

    private static JsonObject findShow(String cinemaNo, String hallNo, String showNo) {
        JsonObject show = find(data.getAsJsonArray("shows"), "showNo", showNo);
        return show != null && str(show, "cinemaNo").equals(cinemaNo) && str(show, "hallNo").equals(hallNo) ? show : null;
    }

    /**
     * The hall's seat map for the showtime: "_" in a data row is no seat (type 0), "X" a seat not
     * for sale (status 2), and seats held by an order of this showtime are sold (status 1).
     * Seats are numbered along each row, so colNo skips the gaps.
     */
    private static JsonObject seats(String cinemaNo, String hallNo, String showNo) {
        JsonObject show = findShow(cinemaNo, hallNo, showNo);
        if (show == null) {
            return error(-1, "场次不存在");
        }
        JsonObject hall = hall(show);
        Set<String> sold = sold(showNo);
        JsonArray rows = new JsonArray();
        JsonArray layout = hall.getAsJsonArray("rows");
        for (int r = 0; r < layout.size(); r++) {
            String rowNo = String.valueOf(r + 1);
            JsonArray columns = new JsonArray();
            int seat = 0;
            for (char c : layout.get(r).getAsString().toCharArray()) {
                String colNo = c == '_' ? "" : String.valueOf(++seat);
                JsonObject column = with(with(new JsonObject(), "colNo", colNo), "colName", colNo);
                column.addProperty("type", c == '_' ? 0 : 1);
                column.addProperty("status", c == 'X' ? 2 : sold.contains(str(hall, "sectionNo") + "|" + rowNo + "|" + colNo) ? 1 : 0);
                columns.add(column);
            }
            rows.add(with(with(with(new JsonObject(), "rowNo", rowNo), "rowName", rowNo), "columns", columns));
        }
        JsonObject section = with(with(new JsonObject(), "sectionNo", hall.get("sectionNo")), "rows", rows);
        JsonArray sections = new JsonArray();
        sections.add(section);
        return ok(with(new JsonObject(), "sections", sections));
    }

    /** Seats ("sectionNo|rowNo|colNo") of the showtime's orders, unpaid ones only while they hold. */
    private static Set<String> sold(String showNo) {
        Set<String> sold = new HashSet<>();
        for (List<JsonObject> list : orders.values()) {
            for (JsonObject order : list) {
                if (showNo.equals(str(order, "showNo")) && (order.get("status").getAsInt() != 1
                        || System.currentTimeMillis() - order.get("created").getAsLong() < SEAT_HOLD_MILLIS)) {
                    order.getAsJsonArray("seats").forEach(s -> sold.add(s.getAsString()));
                }
            }
        }
        return sold;
    }

    private static JsonObject createSeatOrder(String user, JsonObject body) {
        JsonObject show = findShow(str(body, "cinemaNo"), str(body, "hallNo"), str(body, "showNo"));
        JsonArray seats = body.getAsJsonArray("seats");
        if (user.isEmpty() || str(body, "mobile").isEmpty()) {
            return error(-1, "请先绑定手机号");
        } else if (show == null || !str(show, "filmNo").equals(str(body, "filmNo"))) {
            return error(-1, "场次不存在");
        } else if (seats == null || seats.size() < 1 || seats.size() > 4) {
            return error(-1, "每单可选1至4个座位");
        } else if (!samePrice(show.get("price").getAsDouble(), body.get("price"))) {
            return error(-1, "票价不符");
        }
        JsonObject map = seats(str(body, "cinemaNo"), str(body, "hallNo"), str(body, "showNo")).getAsJsonObject("body");
        Set<String> free = new HashSet<>();
        JsonObject section = map.getAsJsonArray("sections").get(0).getAsJsonObject();
        for (JsonElement row : section.getAsJsonArray("rows")) {
            for (JsonElement column : row.getAsJsonObject().getAsJsonArray("columns")) {
                if (column.getAsJsonObject().get("type").getAsInt() != 0 && column.getAsJsonObject().get("status").getAsInt() == 0) {
                    free.add(str(section, "sectionNo") + "|" + str(row.getAsJsonObject(), "rowNo") + "|" + str(column.getAsJsonObject(), "colNo"));
                }
            }
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement seat : seats) {
            if (!free.remove(seat.getAsString())) {
                return error(-2, "座位已售或不存在：" + seat.getAsString());
            }
            String[] parts = seat.getAsString().split("\\|");
            names.append(' ').append(parts[1]).append("排").append(parts[2]).append("号");
        }
        JsonObject dated = show(show);
        JsonObject order = newOrder(user, show.get("price").getAsDouble() * seats.size(),
                str(dated, "filmName") + " " + str(dated, "date") + " " + str(dated, "time") + " " + str(dated, "hallName") + names);
        order.add("showNo", show.get("showNo"));
        order.add("seats", seats);
        return ok(order);
    }

    private static JsonObject createCommOrder(String user, JsonObject body) {
        JsonObject ticket = find(select(data.getAsJsonArray("commTickets"), "cinemaNo", str(body, "cinemaNo")), "ticketNo", str(body, "ticketNo"));
        int count = body.get("count").getAsInt();
        if (user.isEmpty() || str(body, "mobile").isEmpty()) {
            return error(-1, "请先绑定手机号");
        } else if (ticket == null) {
            return error(-1, "通兑票不存在");
        } else if (count < 1 || count > 10) {
            return error(-1, "每单可购1至10张");
        } else if (!samePrice(ticket.get("price").getAsDouble(), body.get("price"))) {
            return error(-1, "票价不符");
        }
        return ok(newOrder(user, ticket.get("price").getAsDouble() * count, str(ticket, "ticketName") + " " + count + "张"));
    }

    private static JsonObject newOrder(String user, double price, String goodsName) {
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(now) + String.format("%04d", ++orderCount));
        order.addProperty("orderTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(now));
        order.addProperty("orderPrice", Math.round(price * 100) / 100.0);
        order.addProperty("status", 1);
        order.addProperty("created", now.getTime());
        JsonArray detail = new JsonArray();
        detail.add(with(new JsonObject(), "goodsName", goodsName));
        order.add("detail", detail);
        orders.computeIfAbsent(user, k -> new ArrayList<>()).add(0, order);
        return order;
    }

    /** The user's orders, newest first, page pageIdx (from 1) of numPerPage. */
    private static JsonObject queryOrders(String user, int numPerPage, int pageIdx) {
        List<JsonObject> list = orders.getOrDefault(user, new ArrayList<>());
        if (list.isEmpty()) {
            return error(-7011, "没有订单");
        }
        JsonArray page = new JsonArray();
        for (int i = (pageIdx - 1) * numPerPage; i >= 0 && i < Math.min(list.size(), pageIdx * numPerPage); i++) {
            page.add(list.get(i));
        }
        return ok(with(new JsonObject(), "orders", page));
    }

    private static JsonObject order(String user, String orderNo) {
        for (JsonObject order : orders.getOrDefault(user, new ArrayList<>())) {
            if (str(order, "orderNo").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** The user's vouchers: first those of the data file for this mobile, then as removed. */
    private static JsonArray vouchers(String user) {
        return vouchers.computeIfAbsent(user, k -> select(data.getAsJsonArray("vouchers"), "mobile", user));
    }

    private static boolean samePrice(double price, JsonElement given) {
        return given != null && Math.abs(price - Double.parseDouble(given.getAsString())) < 0.005;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        JsonArray found = select(array, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonArray select(JsonArray array, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static JsonObject with(JsonObject object, String key, Object value) {
        object.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return object;
    }

    private static JsonObject ok(JsonObject body) {
        return with(error(0, "成功"), "body", body);
    }

    private static JsonObject error(int code, String message) {
        JsonObject head = new JsonObject();
        head.addProperty("errCode", code);
        head.addProperty("errMsg", message);
        return with(new JsonObject(), "head", head);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
