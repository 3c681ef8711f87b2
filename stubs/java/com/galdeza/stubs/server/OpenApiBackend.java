/*
 * Replacement of the app's older open API ("/open/api/..." of UserAPI and PayAPI, Retrofit 1):
 * accounts with SMS verification codes, profile changes, favourites, VIP packages and orders.
 * It shares the users and films of MovieData with MovieBackend; nothing is paid here.
 */
package com.galdeza.stubs.server;

import com.galdeza.stubs.server.MovieData.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.galdeza.stubs.server.MovieBackend.IMG;
import static com.galdeza.stubs.server.MovieBackend.data;
import static com.galdeza.stubs.server.MovieBackend.obj;
import static com.galdeza.stubs.server.MovieBackend.on;
import static com.galdeza.stubs.server.MovieBackend.s;

class OpenApiBackend {
    /** the node of the VIP packages themselves, which the VIP page orders */
    static final String VIP_NODE = "1001361";

    static void register() {
        on("/open/api/", OpenApiBackend::answer);
    }

    static JsonObject error(String code, String message) {
        return obj("errorCode", code, "errorMessage", message);
    }

    static JsonObject user(User user) {
        return obj("errorCode", "0", "errorMessage", "", "uid", user.id, "uname", user.phone, "mobile", user.phone,
                "nickname", user.name, "avatar", user.pic);
    }

    static JsonObject answer(ReplacementServer.Exchange ex) {
        String path = ex.path();
        String action = path.substring(path.indexOf('/', "/open/api/".length()) + 1);
        synchronized (data) {
            User user = data.userById(ex.param("uid", ex.param("sid", "")));
            switch (action) {
                case "json/login": {
                    User found = data.users.get(ex.param("uname", ""));
                    if (found == null) {
                        return error("1", "用户不存在");
                    }
                    return found.password.equals(ex.param("pwd", "")) ? user(found) : error("2", "密码错误");
                }
                case "json/registUser": {
                    String name = ex.param("uname", "");
                    if (name.isEmpty() || ex.param("pwd", "").isEmpty()) {
                        return error("1", "用户名或密码为空");
                    }
                    if (data.users.containsKey(name)) {
                        return error("3", "该用户已注册");
                    }
                    return user(data.register(name, ex.param("pwd", "")));
                }
                case "json/thirdPartyLoginIn": {
                    String key = ex.param("weibo", "") + ":" + ex.param("uid", "");
                    if (ex.param("uid", "").isEmpty()) {
                        return error("1", "授权失败");
                    }
                    User found = data.users.get(key);
                    if (found == null) {
                        found = data.register(key, "");
                        found.name = ex.param("nickname", key);
                    }
                    return user(found);
                }
                case "json/sendVerifyCode":
                case "sendSms": {
                    String mobile = ex.param("mobile", "");
                    if (!mobile.matches("1\\d{10}")) {
                        return error("1", "手机号码有误");
                    }
                    data.smsCodes.put(mobile, ex.param("token", ex.param("content", "")));
                    return error("0", "验证码已发送");
                }
                case "json/resetPasswd": {
                    String mobile = ex.param("mobile", "");
                    User found = data.users.get(mobile);
                    if (found == null) {
                        return error("1", "用户不存在");
                    }
                    if (!ex.param("token", "").equals(data.smsCodes.get(mobile))) {
                        return error("2", "验证码错误");
                    }
                    data.smsCodes.remove(mobile);
                    found.password = ex.param("passwd", "");
                    return error("0", "密码已重置");
                }
                case "json/readUserById":
                    return user == null ? error("1", "用户不存在") : user(user);
                case "json/updateUserInfo":
                    if (user == null) {
                        return error("1", "用户不存在");
                    }
                    if ("nick".equals(ex.param("type", ""))) {
                        user.name = ex.param("value", user.name);
                    } else if ("gender".equals(ex.param("type", ""))) {
                        user.sex = ex.param("value", user.sex);
                    }
                    return error("0", "修改成功");
                case "my/updateMyCollection": {
                    String id = ex.param("mediaID", "");
                    if (user == null || !data.films.containsKey(id)) {
                        return error("1", "参数有误");
                    }
                    boolean added = !user.favourites.remove(id);
                    if (added) {
                        user.favourites.add(0, id);
                    }
                    return error("0", added ? "收藏成功" : "已取消收藏");
                }
                case "my/readMyCollection":
                    return favourites(user, ex);
                case "vip/readVipPackageByUser":
                    return user == null ? error("1", "用户不存在")
                            : obj("errorCode", "0", "errorMessage", "", "result", obj("member", "0", "expireDate", "",
                            "freeVideoCoupon", String.valueOf(user.tickets), "vipPackage", vipPackage(
                                    data.array("vipGoods").get(0).getAsJsonObject())));
                case "user/updatePushId":
                    return error("0", "");
                case "product/getProductByPID":
                    return product(ex.param("productId", ""));
                case "product/getVipPackagesByVideo": {
                    JsonArray packages = new JsonArray();
                    String node = ex.param("mamNodeId", "");
                    if (VIP_NODE.equals(node) || "1".equals(s(data.films.getOrDefault(node, new JsonObject()), "vipFlag"))) {
                        for (JsonElement goods : data.array("vipGoods")) {
                            packages.add(vipPackage(goods.getAsJsonObject()));
                        }
                    }
                    return obj("errorCode", "0", "errorMessage", "", "result", packages);
                }
                case "order/useVideoFreeCoupon":
                    if (user == null) {
                        return error("1", "请先登录");
                    }
                    if (user.tickets <= 0) {
                        return error("2", "观影券不足");
                    }
                    user.tickets--;
                    return error("0", "已使用观影券");
                case "order/orderForPromCode":
                    // a promotion code pays nothing here: only codes of the data file are known, and they are coupons
                    return error("3", "优惠码无效");
                default:
                    return error("404", "未知接口");
            }
        }
    }

    static JsonObject favourites(User user, ReplacementServer.Exchange ex) {
        if (user == null) {
            return obj("data", new JsonArray());
        }
        int size = Math.max(1, Integer.parseInt(ex.param("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(ex.param("page", "1")));
        JsonArray list = new JsonArray();
        for (String id : user.favourites.subList(Math.min(user.favourites.size(), (page - 1) * size),
                Math.min(user.favourites.size(), page * size))) {
            JsonObject film = data.films.get(id);
            list.add(obj("mediaId", id, "title", s(film, "title"), "imageURL", IMG + id + ".png",
                    "publishTime", s(film, "year"), "duration", film.get("minutes").getAsInt() * 60L));
        }
        return obj("data", list);
    }

    static JsonObject vipPackage(JsonObject goods) {
        JsonArray prices = new JsonArray();
        prices.add(obj("days", goods.get("months").getAsInt() * 30,
                "price", Math.round(Float.parseFloat(s(goods, "price")) * 100)));
        return obj("prdId", s(goods, "id"), "title", s(goods, "title"), "vipPackageSpId", "003_002", "monthPrice", prices);
    }

    static JsonObject product(String id) {
        JsonObject goods = data.find("vipGoods", id);
        if (goods == null) {
            return error("1", "产品不存在");
        }
        int fen = Math.round(Float.parseFloat(s(goods, "price")) * 100);
        return obj("errorCode", "0", "errorMessage", "", "prdId", id, "title", s(goods, "title"),
                "descript", s(goods, "title"), "bigPoster", IMG + id + ".png", "smallPoster", IMG + id + ".png",
                "originalRmb", fen, "rmb", fen, "vipRmb", fen, "days", goods.get("months").getAsInt() * 30,
                "type", "vip", "renewal", "0", "currency", "RMB");
    }
}
