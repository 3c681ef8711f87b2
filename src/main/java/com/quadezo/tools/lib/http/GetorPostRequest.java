/*
 * Runs one GET or POST request on a worker thread, turns the response body into a map, and posts
 * the result or a failure code to an Android Handler. run calls get, which asks the shared
 * HttpRequest for bytes and reads them either as plain text or through Util.extGZipFromStream,
 * depending on the URI. It then parses them as XML or JSON into dataMap, and onReturnData forwards
 * the map as DATA_RESPONSE. The caught exceptions go to dealException, which may pause and then
 * resubmits this same object through MainTaskControl until _retryTimes reaches 2. The Handler must
 * be set before run, or results and failures are dropped.
 */
package com.quadezo.tools.lib.http;

import android.os.Handler;

import com.quadezo.tools.lib.control.MainTaskControl;
import com.quadezo.tools.lib.control.XmlUtils;
import com.quadezo.tools.lib.json.JsonDecoder;
import com.quadezo.tools.lib.util.DeLog;
import com.quadezo.tools.lib.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

public class GetorPostRequest extends HttpGeneralRequest implements Runnable {

	public static final int GET = 0;
	public static final int POST = 1;
	public static final int POST_WITH_CONTENT = 2;
	
    public static final int ACTION = 111;
	private static final DeLog logger = DeLog.getLogger();
	private int _cacheType = GET;
	/**
	 * Passed straight to HttpRequest.doHttpRequest, where GET (0) selects a GET and any other
	 * value selects a POST without a body.
	 */
	private int _httpMethodType = GET;
	public String _httpUri = "";
	public int _retryTimes = 0;
	private Handler _uiHandler = null;
	/**
	 * Nothing in this class changes it from 0, so a parsed response always reaches onReturnData.
	 */
	private int taskEndOperationType =0;

	public boolean isNeedUpadteCache = true;
	private int _xmlParseTpye;
	private HashMap<String, Object> dataMap = null;
	private boolean _readData = true; // http响应是否需要读取数据，false仅仅是发送请求，对方有响应就行，不去解析数据
	/**
	 * Used only as the monitor for the timed wait in dealException; nothing in this class notifies
	 * it, so the wait runs the full second.
	 */
	private Object lock = new Object();

	public GetorPostRequest(int httpMethod, int parseTpye, String httpUri,
			int cacheType) {
		_httpMethodType = httpMethod;
		_httpUri = httpUri;
		_xmlParseTpye = parseTpye;
		_cacheType = cacheType;
		dataMap = new HashMap<String, Object>();
	}

	public void setHandler(Handler uiHandler) {
		_uiHandler = uiHandler;
	}

	// 仅仅是发送请求，对方有响应就行，不去解析数据
	public void readData(boolean readData) {
		_readData = readData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			get();
		} catch (HttpResponseException e) {
			dealException("HttpResponseException", e);
		} catch (ClientProtocolException e) {
			dealException("ClientProtocolException", e);
		} catch (IOException e) {
			dealException("IOException", e);
		} catch (IllegalArgumentException e) {
			dealException("IllegalArgumentException", e);
		} catch (NullPointerException e) {
			dealException("NullPointerException", e);
		}
	}

	private void get() throws HttpResponseException, ClientProtocolException,
			IOException, IllegalArgumentException {
		logger.w("::::::::::::::::send url = " + _httpUri);
		byte[] _httpResponseData = HttpRequest.getHttpConnection()
				.doHttpRequest(_httpMethodType, _httpUri, _readData);
		// 如果不进行数据读取，则直接返回
		if (_httpResponseData == null || _httpResponseData.length == 0) {
			// A null or empty body ends the task without sending any message to the Handler.
			return;
		}
		// 如果返回的json数据是采用gzip压缩的,则启动这块代码进行解压数据
		 String data = null;
		// Responses from these URIs are read as plain text in the platform default charset; all
		// others are handed to Util.extGZipFromStream before parsing.
		if (_httpUri.contains("order.msp")||_httpUri.contains("203.0.113.207")||_httpUri.contains("playVideo.msp")) {
			 data = new String(_httpResponseData);
		} else {
			data = Util.extGZipFromStream(new ByteArrayInputStream(
					_httpResponseData));
		}
		
		logger.w("::::::::::::::::data = " + data);
		// Only a body containing the literal "<html>" goes to XmlUtils, which fills the existing
		// dataMap; otherwise the map returned by JsonDecoder replaces dataMap.
		if (data != null && data.contains("<html>")) {
			XmlUtils.parseXML(data.getBytes(), _xmlParseTpye, dataMap);
		} else {
			dataMap = (HashMap<String, Object>) JsonDecoder.decode(data);	
		}

		switch (taskEndOperationType) {
		case 0:
			onReturnData(dataMap);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onReturnData(Object result) {
		notifyUIObject(DATA_RESPONSE, result);
	}

	@Override
	public void notifyUIObject(int what, Object obj) {
		logger.d("Task END...----....---....---->>>>notifyUI Object");
		if (_uiHandler != null) {
			// Skips sending while a message with the same what and object is still queued, so a
			// rerun that delivers the same dataMap before the Handler consumes the first one
			// queues it only once.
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
		// Starting from 0, this allows two resubmissions: the first and second failures raise
		// _retryTimes to 1 and 2 and retry, and the third sees 2 and reports HTTP_ERROR_FAIL.
		if (_retryTimes < 2) {
			_retryTimes++;
			// 重新启动线程发起请求
			logger.d("[*retry task , submit to controller");
			MainTaskControl.getInstance().processErrorTaskRetry(this);
		} else {
			notifyUIStatus(HTTP_ERROR_FAIL);
		}
	}

}
