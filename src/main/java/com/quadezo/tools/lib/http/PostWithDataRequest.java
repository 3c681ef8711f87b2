/*
 * Sends one POST with a body on a worker thread, parses the reply as XML or JSON into dataMap, and
 * posts it as DATA_RESPONSE to the bound Handler. run calls get, which takes the form-argument
 * path when args were given and the raw-string path otherwise. Both paths go through the shared
 * HttpRequest, which throws on an empty reply, so get never receives a null array. Caught failures
 * go to dealException, which pauses one second on IOException and resubmits this object through
 * MainTaskControl twice before reporting HTTP_ERROR_FAIL.
 */
package com.quadezo.tools.lib.http;

import android.os.Handler;

import com.quadezo.tools.lib.control.MainTaskControl;
import com.quadezo.tools.lib.control.XmlUtils;
import com.quadezo.tools.lib.json.JsonDecoder;
import com.quadezo.tools.lib.util.DeLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

public class PostWithDataRequest extends HttpGeneralRequest implements Runnable {

	private static final DeLog logger = DeLog.getLogger();

	public String _httpUri = "";
	public int _retryTimes = 0;

	private Handler _uiHandler = null;
	private int _xmlParseTpye;
	private HashMap<String, Object> dataMap = null;
	/**
	 * Each constructor sets one of these two body sources; get tests _postargs to choose between
	 * them.
	 */
	private String _postdata = null;
	private List<NameValuePair> _postargs = null;
	private Object lock = new Object();

	public PostWithDataRequest(String httpUri, int xmlParseTpye, String postData) {
		_httpUri = httpUri;
		_xmlParseTpye = xmlParseTpye;
		_postdata = postData;
		dataMap = new HashMap<String, Object>();
	}

	public PostWithDataRequest(String httpUri, int xmlParseTpye,
			List<NameValuePair> args) {

		_httpUri = httpUri;
		_xmlParseTpye = xmlParseTpye;
		_postargs = args;
		dataMap = new HashMap<String, Object>();
	}

	/**
	 * Must be called before the task runs; with no Handler, both results and HTTP_ERROR_FAIL are
	 * dropped without notice.
	 */
	public void setTaskBindingHandler(Handler uiHandler) {
		_uiHandler = uiHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Unlike GetorPostRequest, IllegalArgumentException is not caught here and propagates out
		// of run.
		try {
			get();
		} catch (HttpResponseException e) {
			dealException("HttpResponseException", e);
		} catch (ClientProtocolException e) {
			dealException("ClientProtocolException", e);
		} catch (IOException e) {
			dealException("IOException", e);
		} catch (NullPointerException e) {
			dealException("NullPointerException", e);
		}
	}

	private void get() throws HttpResponseException, ClientProtocolException,
			IOException {
		logger.w("::::::::::::::::send url>>>>" + _httpUri);
		byte _httpResponseData[];
		if (_postargs == null)
			_httpResponseData = HttpRequest.getHttpConnection().doHttpRequest(
					_httpUri, _postdata);
		else
			_httpResponseData = HttpRequest.getHttpConnection().doHttpRequest(
					_httpUri, _postargs);
		// Decoded with the platform default charset for logging and format detection; the XML
		// parser receives the original bytes instead.
		String data = new String(_httpResponseData);
		logger.w("::::::::::::::::data xml>>>>" + data);
		// A body whose first non-blank character is '<' goes to the XML parser; anything else
		// is decoded as JSON.
		if (data.trim().startsWith("<")) {
			XmlUtils.parseXML(_httpResponseData, _xmlParseTpye, dataMap);
		} else
			
			dataMap = (HashMap<String, Object>) JsonDecoder.decode(data);
	
		// Reached after either parse path, so the Handler gets the map filled by XmlUtils or the
		// one returned by JsonDecoder.
		onReturnData(dataMap);

	}
	@Override
	protected void onReturnData(Object result) {
		notifyUIObject(DATA_RESPONSE, result);
	}


	@Override
	public void notifyUIObject(int what, Object obj) {
		logger.d("Task END...----....---....---->>>>notifyUI Object");
		if (_uiHandler != null) {
			if (_uiHandler.hasMessages(what, obj)) {
				return;
			}
			_uiHandler.sendMessage(_uiHandler.obtainMessage(what, obj));
		}
	}

	/**
	 * 带有obj，与notifyUIObject不同之处在于，延迟200ms，以接收notifyUIStatus事件
	 * 
	 * @param obj
	 */
	@Override
	public void notifyUIObjectDelay(int what, Object obj) {
		logger.d("Task END...----....---....---->>>>notifyUI Object Delay"
				+ obj);
		if (_uiHandler != null) {
			if (_uiHandler.hasMessages(what, obj)) {
				return;
			}
			_uiHandler.sendMessageDelayed(_uiHandler.obtainMessage(what, obj),
					200);
		}
	}
	@Override
	public void notifyUIStatus(int what) {
		logger.d("Task END...----....---....---->>>>notifyUI Status" + what);
		if (_uiHandler != null) {
			if (_uiHandler.hasMessages(what)) {
				return;
			}
			_uiHandler.sendEmptyMessage(what);
		}
	}


	@Override
	protected void dealException(String what, Exception e) {
		logger.w("...---...--->>>>EXCEPTION catch : " + what + "...--->"
				+ e.getLocalizedMessage());
		logger.w(e);
		logger.w("...---...--->>>>EXCEPTION url : " + _httpUri);
		// 如果是IO异常，挂起1000ms，在重新发起连接
		if (what.equals("IOException")) {
			// An interrupt during the one-second pause restores the interrupt flag and ends
			// without retrying or notifying.
			synchronized (lock) {
				try {
					lock.wait(1000);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
		// With _retryTimes starting at 0, the first and second failures resubmit, and the third
		// reports HTTP_ERROR_FAIL.
		if (_retryTimes < 2) {
			_retryTimes++;
			// 重新启动线程发起请求
			MainTaskControl.getInstance().processErrorTaskRetry(this);
		} else {
			notifyUIStatus(HTTP_ERROR_FAIL);
		}
	}

	public String toString() {
		return "http task : _httpUri = " + _httpUri + ", CheckCache = ";
	}

}
