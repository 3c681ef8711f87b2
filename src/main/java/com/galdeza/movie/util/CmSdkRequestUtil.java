package com.galdeza.movie.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cmcc.cmvsdk.main.MvSdkJar;
import com.galdeza.movie.Constant;

public class CmSdkRequestUtil {

	/**
	 * @Title: 下载鉴权
	 * @param context
	 * @param nodeID
	 * @param contentId
	 * @param liveId
	 * @param token
	 * @param handler
	 * @return 鉴权接口的返回值，无网络时为-1
	 */
	public static int doAuthDown(Context context, String nodeID, String contentId,
			String liveId, String token, Handler handler) {
		Log.i("my_log", "doAuth  nodeID=" + nodeID + ",contentId=" + contentId
				+ ",liveId=" + liveId
				+ ",Constant.channelID=" + Constant.channelID
				+ ",Constant.appID=" + Constant.appID);
		int returnValueDoAuth = -1;
		// 检查网络是否可用
		if (SystemTools.getConnectionState(context)) {
			Log.i("my_log", "MvSdkJar.doAuth  nodeID=" + nodeID + ",contentId="
					+ contentId + ",liveId=" + liveId
					+ ",Constant.channelID=" + Constant.channelID + ",Constant.appID="+Constant.appID);
			returnValueDoAuth = MvSdkJar.doAuth(context, nodeID, contentId,
					liveId, 4, "5", Constant.channelID, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName, 3,
					token, handler);
			Log.e("my_doAuthDown", returnValueDoAuth + "");
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
		return returnValueDoAuth;
	}
	
	/**
	 * @Title: 点量鉴权
	 * @param context
	 * @param nodeID
	 * @param contentId
	 * @param liveId
	 * @param token
	 * @param handler
	 * @return 鉴权接口的返回值，无网络时为-1
	 */
	public static int doAuthDian(Context context, String nodeID, String contentId,
			String liveId, String token, Handler handler) {
		int returnValueDoAuth = -1;
		// 检查网络是否可用
		if (SystemTools.getConnectionState(context)) {
			Log.i("my_log", "MvSdkJar.doAuth  nodeID=" + nodeID + ",contentId="
					+ contentId + ",liveId=" + liveId
					+ ",Constant.channelID=" + Constant.channelID + ",Constant.appID="+Constant.appID);
			returnValueDoAuth = MvSdkJar.doAuth(context, nodeID, contentId,
					liveId, 3, "5", Constant.channelID, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName, 1,
					token, handler);
			Log.e("my_doAuthDian", returnValueDoAuth + "");
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
		return returnValueDoAuth;
	}
	
	/**
	 * @Title: 鉴权
	 * @Description: 鉴权
	 * @param context
	 * @param nodeID
	 * @param contentId
	 * @param liveId
	 * @param token
	 * @param handler
	 * @return 鉴权接口的返回值，无网络时为-1
	 */
	public static int doAuth(Context context, String nodeID, String contentId,
			String liveId, String token, Handler handler) {
		int returnValueDoAuth = -1;
		// 检查网络是否可用
		if (SystemTools.getConnectionState(context)) {
			returnValueDoAuth = MvSdkJar.doAuth(context, nodeID, contentId,
					liveId, 3, "5", Constant.channelID, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName, 1,
					token, handler);
			Log.e("my_doAuth", returnValueDoAuth + "");
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
		return returnValueDoAuth;
	}

	/**
	 * @param context
	 * @param token
	 * @param handler
	 * @return 登录接口的返回值，无网络时为0
	 */
	public static int doLogin(Context context, String token, Handler handler) {
		// 检查网络是否可用 返回值 int
		int returnValueDoLogin = 0;
		if (SystemTools.getConnectionState(context)) {
			returnValueDoLogin = MvSdkJar.doLogin(context, Constant.channelID,
					Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName, token,
					handler);
			Log.e("my_log",
					"======登录接口 调用后的返回值哦   ================doLogin:"
							+ returnValueDoLogin);
		} else {

			SystemTools.show_msg(context, "请检查您的网络是否正常！");

		}
		return returnValueDoLogin;
	}


	/**
	 * 按页获取栏目内容，每页9条
	 * @param context
	 * @param nodeId
	 * @param pageIdx
	 * @param token
	 * @param handler
	 * @return 接口的返回值，无网络时为0
	 */
	public static int getContentList(Context context, String nodeId,
			int pageIdx, String token, Handler handler) {
		// 检查网络是否可用 返回值 int
		int returnValueGetContentList = 0;
		if (SystemTools.getConnectionState(context)) {
			returnValueGetContentList = MvSdkJar.getContentList(context,
					nodeId, Constant.channelID, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName,
					pageIdx, 9, token, handler);
			Log.e("my_log", "getContentList:" + returnValueGetContentList
					+ ",nodeID=" + nodeId);
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
		return returnValueGetContentList;
	}

	/**
	 * @param context
	 *            context
	 * @param nodeId
	 *            栏目id
	 * @param contendId
	 *            内容id
	 * @param token
	 * @param handler
	 * @return 接口的返回值，无网络时为0
	 */
	public static int getContentDetail(Context context, String nodeId,
			String contendId, String token, Handler handler) {
		int returnValueGetContentDetail = 0;
		// 检查网络是否可用
		if (SystemTools.getConnectionState(context)) {
			returnValueGetContentDetail = MvSdkJar.getContentDetail(context,
					nodeId, contendId, Constant.channelID, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName, token,
					handler);
			Log.e("my_log", "=============getContentDetail:"
					+ returnValueGetContentDetail + ",nodeID=" + nodeId
					+ ",contentId=" + contendId + ",channelID="
					+ Constant.channelID + ",appID=" + Constant.appID
					+ ",packageName="
					+ PackageInfoUtil.getPackageInfo(context).packageName);
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
		return returnValueGetContentDetail;
	}
	
	/**
	 * @Title: 获取验证码
	 * @Description: 获取验证码
	 * @param context
	 * @param phoneNumber
	 * @param getUrl
	 * @param token
	 * @param handler
	 */
	public static void getCheckNumber(Context context, String phoneNumber, int getUrl , String token,
			Handler handler) {
		if (SystemTools.getConnectionState(context)) {
			int returnGetCheckNumber = MvSdkJar.getCheckNumber(context,
					Constant.channelID, phoneNumber, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName,
					getUrl, token, handler);
			Log.e("my_log", "getCheckNumber:" + returnGetCheckNumber);
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
	}

	/**
	 * @Title: 手机号注册
	 * @param context
	 * @param phoneNumber
	 * @param passWord
	 * @param checkNumber
	 * @param getUrl
	 * @param token
	 * @param handler
	 */
	public static void phoneNumberRegister(Context context, String phoneNumber,
			String passWord, String checkNumber,int getUrl , String token, Handler handler) {
		if (SystemTools.getConnectionState(context)) {
			int returnPhoneNumberRegister = MvSdkJar.phoneNumberRegister(context, Constant.channelID, phoneNumber, passWord,
					checkNumber, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName,
					getUrl, token, handler);
			Log.e("my_log", "phoneNumberRegister:" + returnPhoneNumberRegister);
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
	}

	/**
	 * @Title: 手机号登录
	 * @param context
	 * @param phoneNumber
	 * @param passWord
	 * @param getUrl
	 * @param token
	 * @param handler
	 */
	public static void phoneNumberLogin(Context context, String phoneNumber,
			String passWord,int getUrl, String token, Handler handler) {
		if (SystemTools.getConnectionState(context)) {
			int returnPhoneNumberLogin = MvSdkJar.phoneNumberLogin(context,
					Constant.channelID, phoneNumber, passWord, Constant.appID,
					PackageInfoUtil.getPackageInfo(context).packageName,
					getUrl, token, handler);
			Log.e("my_log", "phoneNumberLogin:" + returnPhoneNumberLogin);
		} else {
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
	}
	/**
	 * @param context
	 * @param nodeId
	 * @param ChannelID
	 * @param appId
	 * @param queryRange
	 * @param token
	 * @param handler
	 * @return 接口的返回值，无网络时为0
	 */
	public static int getLivingList(Context context, String nodeId, String ChannelID,String appId, int queryRange, String token,Handler handler){
		int returnLivingList = 0;
		if (SystemTools.getConnectionState(context)) {
			returnLivingList  = MvSdkJar.getLivingList(context, nodeId, ChannelID, appId,PackageInfoUtil.getPackageInfo(context).packageName, queryRange, token, handler);
			Log.e("my_log_returnLivingList", returnLivingList+"");
		}
		else{
			SystemTools.show_msg(context, "请检查您的网络是否正常！");
		}
		return returnLivingList;
		
	}
	
}
