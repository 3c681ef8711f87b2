package com.quadezo.tools.lib.http;

/**
 * Base for request tasks that report through an Android Handler. DATA_RESPONSE (1) and
 * HTTP_ERROR_FAIL (7) are message what codes. They must not clash with other codes the same
 * handler uses.
 */
public abstract class HttpGeneralRequest {

	// request type
	public static final int GET = 0;
	/**
	 * HttpRequest compares against GET only, so every other method value is sent as a body-less
	 * POST.
	 */
	public static final int POST = 1;

	// what
	public static final int DATA_RESPONSE = 1;
	public static final int HTTP_ERROR_FAIL = 7;

	/**
	 * 处理响应回来的数据，比如json，xml什么。。
	 * 
	 * @param result
	 */
	protected abstract void onReturnData(Object result);

	/**
	 * 通知UI对象变化，处理其它逻辑
	 * 
	 * @param what
	 * @param obj
	 */
	protected abstract void notifyUIObject(int what, Object obj);

	/**
	 * 带有obj，与notifyUIObject不同之处在于，延迟200ms，以接收notifyUIStatus事件
	 * 
	 * @param obj
	 */
	protected abstract void notifyUIObjectDelay(int what, Object obj);

	/**
	 * 通知UI刷新加载框，更新状态
	 * 
	 * @param what
	 */
	protected abstract void notifyUIStatus(int what);

	/**
	 * 处理在请求过程中抛出的异常
	 * 
	 * @param e
	 */
	protected abstract void dealException(String what, Exception e);

}
