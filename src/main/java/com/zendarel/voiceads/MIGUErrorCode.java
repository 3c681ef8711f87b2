package com.zendarel.voiceads;

/**
 * All codes lie in the 70000 range. MIGUAdError adds 70000 to any code below 1000, so a short code
 * such as 204 lands on ERROR_NO_FILL.
 */
public class MIGUErrorCode {
	public static final int SUCCESS = 70200; // 成功

	public static final int ERROR_NO_FILL = 70204; // 广告没有填充

	public static final int ERROR_INVALID_REQUEST = 71002; // 广告请求无效

	public static final int ERROR_INVALID_AD_UNIT_ID = 70400; // 广告位ID无效
	public static final int ERROR_EMPTY_AD_UNIT_ID = 71007; // 广告位ID为空
	public static final int ERROR_INVALID_APPID = 71006; // appid无效
	public static final int ERROR_EMPTY_APPID = 71005; // appid为空

	public static final int ERROR_OVER_REQUEST_NUM = 70403; // 广告请求个数超过限制

	public static final int ERROR_SERVER = 70500; // 服务器错误

	public static final int ERROR_NETWORK = 71003; // 网络连接错误

	public static final int ERROR_PERMISSION_NOT_SET = 71004; // 请检查uses-permission和标签设置

	/**
	 * Has no message of its own, so it gets the default description.
	 */
	public static final int ERROR_UNKNOWN = 71001; // 未知错误

	public static final int ERROR_PAGE_LOAD_TIMEOUT = 71008; // 页面加载超时
	public static final int ERROR_PAGE_LOAD_ERROR = 71009; // 页面加载错误
	public static final int ERROR_OTHER_PLAT = 71011; // 其他平台的问题

	public static final int ERROR_INVALID_BROWSER = 71010; // 请求的浏览器类型无效
}
