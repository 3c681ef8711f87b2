/*
 * Client calls for a remote user service: registration, password and verification-code login,
 * third-party login and binding, profile reads and updates, reporting, and token fetching. Each
 * method copies its arguments into a fresh string map, mostly headed by the app id from Config,
 * and passes it to HttpUtils_2.doPostAsyn. On a worker thread, doPostAsyn turns null values into
 * empty strings and adds platform_id, a timestamp and a sign. It then posts the form to a fixed
 * endpoint, and the typed GenericsCallback receives the parsed reply. The face upload is the one
 * exception: it sends a multipart form straight through OkHttpUtils.
 */
package com.galdeza.libs.user.network;

import com.galdeza.libs.user.model.ErrorMessage;
import com.galdeza.libs.user.model.TokenEntity;
import com.galdeza.libs.user.model.UserData;
import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils_2;
import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state, and every method builds a new map per call. The worker thread that rewrites that
 * map while signing therefore never shares it with another request.
 */
public class UserApi {


    /**
     * thirdPartyPlat is sent as its decimal text, so 2 becomes "2". Profile fields left null are
     * sent as empty strings, and because they are empty they are left out of the text the sign is
     * computed from.
     */
    public static void loginThirdParty(int thirdPartyPlat, String thirdPartyId, String nickName, String gender, String location, String faceUrl, String uuid, String frmId, String clientPlat, GenericsCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        // Config.getAppId returns an empty string before Config.init has run, so the request still
        // goes out with an empty appId, which the signing step then skips.
        params.put("appId", Config.getAppId());
        params.put("thirdPartyPlat", String.valueOf(thirdPartyPlat));
        params.put("thirdPartyId", thirdPartyId);
        params.put("nickName", nickName);
        params.put("gender", gender);
        params.put("location", location);
        params.put("faceUrl", faceUrl);
        params.put("uuid", uuid);
        params.put("frmId", frmId);
        params.put("clientPlat", clientPlat);
        // The host is written out in full here and in every other method, not taken from
        // HttpUtils_2's base URL. Config.debug therefore does not change where these requests go;
        // only the server-time lookup behind the timestamp follows it.
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/loginIn3rd", params, callback);
    }


    /**
     * The reply only carries an error code and message, which is why the callback is typed
     * ErrorMessage.
     */
    public static void sendVerifyCode(String mobile, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("mobile", mobile);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/sendVerifyCode", params, callback);
    }


    /**
     * Logs in with a verification code in place of a password, sending the same uuid, frmId and
     * clientPlat fields as login and register.
     */
    public static void loginQuickly(String userName, String verificationCode, String uuid, String frmId, String clientPlat, GenericsCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("userName", userName);
        params.put("verificationCode", verificationCode);
        params.put("uuid", uuid);
        params.put("frmId", frmId);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/loginInQuickly", params, callback);
    }


    /**
     * Same form as sendVerifyCode and sendRegisteredVerifyCode; the three differ only in the
     * endpoint URL.
     */
    public static void sendUnregisteredVerifyCode(String mobile, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("mobile", mobile);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/sendVerifyCodeForUnRegistered", params, callback);
    }


    /**
     * invitationCode may be null; it then goes out as an empty field and has no part in the sign.
     */
    public static void register(String userName, String pwd, String verificationCode, String invitationCode, String uuid, String frmId, String clientPlat, GenericsCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("userName", userName);
        params.put("pwd", pwd);
        params.put("verificationCode", verificationCode);
        params.put("invitationCode", invitationCode);
        params.put("uuid", uuid);
        params.put("frmId", frmId);
        params.put("clientPlat", clientPlat);

        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/register", params, callback);
    }


    /**
     * The password is put into the form as given; this method does not transform it.
     */
    public static void login(String userName, String pwd, String uuid, String frmId, String clientPlat, GenericsCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("userName", userName);
        params.put("pwd", pwd);
        params.put("uuid", uuid);
        params.put("frmId", frmId);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/loginIn", params, callback);
    }


    public static void sendRegisteredVerifyCode(String mobile, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("mobile", mobile);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/sendVerifyCodeForRegistered", params, callback);
    }


    public static void updateUserExtInfo(String uid, String extInfo, String token, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("uid", uid);
        params.put("extInfo", extInfo);
        params.put("token", token);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/updateUserExtInfo", params, callback);
    }


    /**
     * Sends the new number together with a verification code and the session token for user uid.
     */
    public static void updateMobile(String uid, String mobile, String verificationCode, String clientPlat, String token, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("verificationCode", verificationCode);
        params.put("clientPlat", clientPlat);
        params.put("token", token);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/updateMobileById", params, callback);
    }


    /**
     * Unlike the update calls, this one identifies the account by mobile number and code, so it
     * takes no uid or token.
     */
    public static void resetPasswordByMobile(String mobile, String verificationCode, String newPwd, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("mobile", mobile);
        params.put("verificationCode", verificationCode);
        params.put("newPwd", newPwd);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/updatePwdByMobile", params, callback);
    }


    /**
     * Skips HttpUtils_2 entirely. No appId is added, nulls are not replaced, no platform_id,
     * timestamp or sign is attached, and the request is built on the calling thread instead of the
     * shared executor. face must not be null, because face.getName() is read while the request is
     * built.
     */
    public static void updateUserFace(String uid, File face, String clientPlat, String token, String access_token, GenericsCallback<TokenEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("clientPlat", clientPlat);
        params.put("token", token);
        params.put("access_token", access_token);
        OkHttpUtils
                .post()
                .url("https://api.service.example/open/api2/user/updateUserFaceById")
                .params(params)
                .addFile("face", face.getName(), face)
                .build()
                .execute(callback);
    }


    public static void readUser(String uid, String srcUid, String clientPlat, String token, GenericsCallback<UserData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("uid", uid);
        params.put("srcUid", srcUid);
        params.put("clientPlat", clientPlat);
        params.put("token", token);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/readUserById", params, callback);
    }


    /**
     * Single-field update: the field is chosen by type and its new value by value, and both are
     * sent exactly as given.
     */
    public static void updateUser(String uid, String type, String value, String clientPlat, String token, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("uid", uid);
        params.put("type", type);
        params.put("value", value);
        params.put("clientPlat", clientPlat);
        params.put("token", token);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/updateUserById", params, callback);
    }


    public static void reportUser(String id, String msg, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("id", id);
        params.put("msg", msg);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/userReport", params, callback);
    }


    /**
     * thirdPartyPlat is converted to text the same way as in loginThirdParty, so both calls send
     * it in the same form.
     */
    public static void bindThirdParty(String uid, int thirdPartyPlat, String thirdPartyId, String token, String clientPlat, GenericsCallback<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("uid", uid);
        params.put("thirdPartyPlat", String.valueOf(thirdPartyPlat));
        params.put("thirdPartyId", thirdPartyId);
        params.put("token", token);
        params.put("clientPlat", clientPlat);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/user/bind3rd", params, callback);
    }


    /**
     * The secret is sent as a form field and, like any other non-empty value, also takes part in
     * the request sign; the reply is parsed into TokenEntity.
     */
    public static void getToken(String secret, GenericsCallback<TokenEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("secret", secret);
        HttpUtils_2.doPostAsyn("https://api.service.example/open/api2/token", params, callback);
    }


}
