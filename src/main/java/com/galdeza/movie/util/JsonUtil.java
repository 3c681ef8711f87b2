/*
 * Builds JSON request-parameter strings by merging fixed app fields, or device details from
 * AppUtils, with caller-supplied pairs and serialising the map with Gson. Every builder except
 * getHomePageParams starts from buildBaseMap, either directly or through Map2Json.
 */
package com.galdeza.movie.util;

import com.galdeza.movie.application.MovieApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {
	/**
	 * 获得基本参数
	 */
	public static HashMap buildBaseMap() {
		HashMap map = new HashMap();
		map.put("appid", "movie");
		map.put("version", AppUtils.getVersionCode(MovieApplication.getContext()));
		map.put("plat", "a");
		return map;
	}

	/**
	 * 获得包含设备信息的基本参数
	 */
	public static HashMap buildBaseHashMap() {
		HashMap map = new HashMap();
		map.put("deviceSysVersion", AppUtils.getDeviceSysVersion());
		map.put("appVersion", AppUtils.getAppVersion(MovieApplication.getContext()));
		map.put("deviceModel", AppUtils.getDeviceModel());
		map.put("deviceManufacturer", AppUtils.getDeviceManufacturer());
		map.put("deviceId", AppUtils.getDeviceId(MovieApplication.getContext()));
		map.put("appId", "shoujimovie");
		map.put("deviceSysType", "ANDROID");
		map.put("appCode", AppUtils.getVersionCode(MovieApplication.getContext()));
		map.put("userId", AppUtils.userId);
		map.put("appChannel", AppUtils.getChannelFromApk(MovieApplication.getContext()));
		map.put("locationId", AppUtils.locationId);
		return map;
	}

	public static String getHomePageParams() {
		HashMap<String, String> map = buildBaseHashMap();
		return toJson(map);
	}

	/**
	 * 获取频道列表页的参数
	 */
	public static String getChannelPageParams(Map<String, String> map) {
		HashMap<String, String> resultMap = buildBaseMap();
		// Caller entries are copied over the base fields, so a caller key such as "appid" replaces
		// the base value.
		resultMap.putAll(map);
		// Written after putAll, so pageType always ends as "index" even if the caller passed its
		// own.
		resultMap.put("pageType", "index");
		return toJson(resultMap);
	}


	/**
	 * 拼装包含app基础信息的参数
	 */
	public static String Map2Json(Map<String, String> map) {
		HashMap<String, String> resultMap = buildBaseMap();
		// Base fields go in first and caller pairs win on duplicate keys, the same order as
		// getChannelPageParams.
		resultMap.putAll(map);
		return toJson(resultMap);
	}

	/**
	 * 获取频道页的参数
	 */
	public static String getChannelParams() {
		HashMap<String, String> map = buildBaseMap();
		map.put("pageType", "channel");
		return toJson(map);
	}

	/**
	 * 获取栏目列表（更多）的参数
	 */
	public static String getChannelMore(Map<String, String> map) {
		// Same result as Map2Json; getChannelRecommend, getLiveChannelParams and getDetailSpread
		// delegate the same way.
		return Map2Json(map);
	}

	/**
	 * 获取相关推荐的参数
	 */
	public static String getChannelRecommend(Map<String, String> map) {
		return Map2Json(map);
	}

	/**
	 * 获取直播频道区块的参数
	 */
	public static String getLiveChannelParams(Map<String, String> map) {
		return Map2Json(map);
	}

	/**
	 * 获取详情页推广区块的参数
	 */
	public static String getDetailSpread(Map<String, String> map) {
		return Map2Json(map);
	}

	/**
	 * map转json
	 */
	public static String toJson(Map<String, String> map) {
		// A new Gson is built on every call; an empty map serialises to "{}".
		return new Gson().toJson(map);
	}
}
