/*
 * Chinese error and status texts indexed by codes 0–12, plus labels; LocalizedMessages uses this
 * set for any locale other than US.
 */
package com.zendarel.voiceads.messages;

public class ChineseMessages {                
    
	/**
	 * Indexes must stay aligned with EnglishMessages.messages, because both are read with the same
	 * code.
	 */
	public static String[] messages = {
		"广告请求成功",//0
        "网络异常",//1
        "服务端异常",//2
        "无效的广告请求",//3
        "无效的广告内容",//4
        "无效的广告位ID",//5
        "权限错误",//6
        "未知错误",//7
        "当日广告请求次数达到上限",//8
        "无效的appid",//9
        "广告页面加载超时",//10
        "广告页面加载异常",//11
        "手机无有效的浏览器"};//12
    
	public static String[] labels = {
    	"错误码",//0
    	"发生未知错误"//1
    }; 
}
