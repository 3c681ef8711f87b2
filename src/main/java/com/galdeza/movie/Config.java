/*
 * App-wide constants: UNIC_COM billing credentials and endpoint, an ad switch, a start and end
 * time kept as strings, two common service base URLs, pay result status codes, the banner interval
 * and a pay-type code.
 */
package com.galdeza.movie;

public class Config {

    public static final String UNIC_COM_CPID = "YOUR_CP_ID";//服务提供商账号
    public static final String UNIC_COM_PASSWORD = "YOUR_CP_PASSWORD";//服务提供商密码
    public static final String UNIC_COM_SPID = "YOUR_SP_ID";//服务提供商ID
    public static final String UNIC_COM_DATA = "http://203.0.113.10:86";//计费接口
    public static final String UNIC_COM_MD5 = "YOUR_MD5_KEY";//加密密钥

    public static final boolean SHOW_AD = true;//是否显示广告

    public static final String TIME_START = "1509465600000";//开始时间
    public static final String TIME_END = "1509551999000";//结束时间

    public static final String COMMON_INTERFACE = "http://api.video-service.example";//公共接口
    public static final String COMMON_INTERFACE_UNICOM = "http://dir.billing-service.example:809/if5ax";//公共接口
    /**
     * keyword and uuid are the only mutable fields here: static state shared by every class that
     * reads or overwrites them, starting as empty strings.
     */
    public static String keyword = "";
    public static String uuid = "";

    /**
     * Status codes are strings, so match them with equals rather than as numbers.
     */
    public static final String PAY_RESULT_STATUS_SUCCESS = "200";
    public static final String PAY_RESULT_STATUS_FAIL = "500";

    public static final int BANNER_INTERVAL = 5000;
    public static final String PAY_TYPE_WEIXIN = "1";
}
