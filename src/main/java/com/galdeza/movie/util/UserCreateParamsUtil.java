/*
 * Builds the signed parameter strings sent with this app's account, phone-verification, profile,
 * favourites, comment, rating, purchase and push requests. Each method fills a fresh LinkedHashMap
 * in a fixed order, usually starting with the device uuid, the developer id and the platform flag
 * "a". It then hands the map and the private key to OpenUtil.sign and returns that result
 * unchanged. No state is kept between calls apart from the two constants, so the methods need no
 * set-up and can be called in any order.
 */
package com.galdeza.movie.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserCreateParamsUtil
{

	/** 开发者id. */
	public static final String sp_id = "YOUR_SP_ID";
	/** 私钥. */
	private static final String sp_key = "YOUR_SP_KEY";
	private static final String SUFFIX = String.format("plat=%s", "a");

	/**
	 * Registration adds the user name, password and frmId after the common uuid, sp_id and plat
	 * entries, and each value is stored exactly as passed.
	 */
	public static String getRegistParams(final String uuid, final String uname,
			final String pwd, final String frmId)
	{
		// LinkedHashMap keeps insertion order, so the order of the put calls below is the order in
		// which OpenUtil.sign iterates the entries, and moving a put may change the signed output.
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("uname", uname);
		param.put("pwd", pwd);
		param.put("frmId", frmId);
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * Produces the uuid, sp_id, plat, mobile, token and type entries with type fixed to "0";
	 * getOther builds the same keys with type "1".
	 */
	public static String getMobieParams(String uuid, String mobile, String token)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("mobile", mobile);
		param.put("token", token);
		param.put("type", "0");
		return OpenUtil.sign(param, sp_key);
	}

	public static String getMobieParamsRegisted(String uuid, String mobile,
			String token)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("mobile", mobile);
		param.put("token", token);
		param.put("type", "0");
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * Unlike the other builders, this one uses the appId, timestamp and ver keys rather than uuid,
	 * sp_id and plat, and the developer id is sent under appId. The time string is passed through
	 * unchanged.
	 */
	public static String getMobieRegisted(String mobile, String token, String time,String signatureId)
	{
		LogUtils.LOGE("signatureId = "+signatureId);
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("appId", sp_id);// appId 应用 id
		param.put("content", token);
		param.put("mobile", mobile);
		param.put("signatureId", "003_002_01");
		param.put("taskId", signatureId);
		param.put("timestamp", time);
		param.put("ver", "1.0");
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * Differs from getMobieParams only in type, which is "1" here.
	 */
	public static String getOther(String uuid, String mobile, String token)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("mobile", mobile);
		param.put("token", token);
		param.put("type", "1");
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * Login sends only the common entries plus the user name and password, and it has no frmId.
	 */
	public static String getLoginParams(String uuid, String uname, String pwd)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("uname", uname);
		param.put("pwd", pwd);

		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * The token is stored under the key "content" rather than "token", and this map has no plat
	 * entry.
	 */
	public static String getVerifyCodeParams(String mobile, String token,
			String uuid)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("mobile", mobile);
		param.put("content", token);
		param.put("uuid", uuid);
		return OpenUtil.sign(param, sp_key);
	}
	
	/**
	 * The new password goes under the key "passwd", which is not the "pwd" key used by
	 * registration and login.
	 */
	public static String getNewpasswordParams(String uuid, String mobile, String token,String passwd)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("mobile", mobile);
		param.put("token", token);
		param.put("passwd", passwd);
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * A single field is updated per call: the caller picks the field with type and gives its new
	 * value in value, and both are passed through as given.
	 */
	public static String getUpdateUserInfo(String uuid, String uid,
			String type, String value)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("uid", uid);
		param.put("type", type);
		param.put("value", value);
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * The int weibo is converted with String.valueOf, so a value of 2 is sent as "2". The other
	 * profile fields are stored as given.
	 */
	public static String getThirdPartyLoginIn(String uuid, int weibo,
			String uid, String nickname, String gender, String location,
			String frmId)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("weibo", String.valueOf(weibo));
		param.put("uid", uid);
		param.put("nickname", nickname);
		param.put("gender", gender);
		param.put("location", location);
		param.put("frmId", frmId);
		return OpenUtil.sign(param, sp_key);
	}

	public static String loadAvatarParams(String uuid, String uid)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("uid", uid);
		return OpenUtil.sign(param, sp_key);
	}

	public static String addToService(String uuid, String sid, String action,
			String mediaID, String type)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("sid", sid);
		param.put("action", action);
		param.put("mediaID", mediaID);
		param.put("type", type);
		return OpenUtil.sign(param, sp_key);
	}

	public static String getFavouriteFromServic(String uuid, String sid,
			String page, String pageSize)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("sid", sid);
		param.put("page", page);
		param.put("pageSize", pageSize);
		return OpenUtil.sign(param, sp_key);
	}

	/**
	 * Here and in insertComments, praiseComment, insertGrade and readGrade, the sp_id parameter
	 * hides the static field, so the map holds whatever id the caller passes. None of these five
	 * methods adds a uuid entry.
	 */
	public static String getComments(String sp_id, String page, String id,
			String pageSize)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("page", page);
		param.put("id", id);
		param.put("pageSize", pageSize);
		return OpenUtil.sign(param, sp_key);
	}

	public static String insertComments(String sp_id, String sid, String id,
			String comment)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("sid", sid);
		param.put("id", id);
		param.put("comment", comment);
		return OpenUtil.sign(param, sp_key);
	}

	public static String praiseComment(String sp_id, String sid,
			String id, String commentId)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("sid", sid);
		param.put("id", id);
		param.put("commentId", commentId);
		return OpenUtil.sign(param, sp_key);
	}

	public static String insertGrade(String sp_id,String userMark,String columnId,String id,String rating,String sid)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("userMark", userMark);// 用户身份标识
		param.put("columnId", columnId);// 栏目id
		param.put("id", id);// 节目id
		param.put("rating", rating);// 评分
		param.put("sid", sid);
		return OpenUtil.sign(param, sp_key);
	}
	
	public static String readGrade(String sp_id,String columnId,String ids)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("columnId", columnId);// 栏目id
		param.put("ids", ids);// 节目id
		return OpenUtil.sign(param, sp_key);
	}
	
	/**
	 * String.valueOf turns friend into "true" or "false" and ts into its decimal digits, so ts =
	 * 1500 is sent as "1500".
	 */
	public static String purchaseParams(String uuid, String sid, String page,
			String pageSize, boolean friend, long ts)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("sid", sid);
		param.put("page", page);
		param.put("pageSize", pageSize);
		param.put("friend", String.valueOf(friend));
		param.put("ts", String.valueOf(ts));
		return OpenUtil.sign(param, sp_key);
	}
	
	/**
	 * Besides the common entries and sid, the map always carries the same fixed prdId value.
	 */
	public static String getVipMessage(String uuid, String sid)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("uuid", uuid);
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("sid", sid);
		param.put("prdId", "8a63adfe-9301-4297-a7d7-61a142eb1e3f");
		return OpenUtil.sign(param, sp_key);
	}
	
	/**
	 * The push registration always sends type "0", and sp_id and plat come before uuid here.
	 */
	public static String pushId(String uuid,String pushId)
	{
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("sp_id", sp_id);
		param.put("plat", "a");
		param.put("uuid", uuid);
		param.put("pushId", pushId);
		param.put("type", "0");
		return OpenUtil.sign(param, sp_key);
	}
}
