/*
 * Performs the actual HTTP exchanges for the request tasks and returns the response body as bytes.
 * Each call builds a fresh DefaultHttpClient through getClient, adds headers taken from
 * GlobeAargs, executes, and checks the status and body. It then shuts the client's connection
 * manager down in a finally block, so no connections are shared between calls. The public
 * doHttpRequest overloads only choose among doGet, doPost and the two doPostWithContent variants.
 * A 200 response overwrites the global GlobeAargs.SESSIONID with the value from getSessionId, and
 * WLAN requests send it back as a header, so session state passes from one response to the next
 * request through that global.
 */
package com.quadezo.tools.lib.http;

import com.quadezo.tools.lib.util.DeLog;
import com.quadezo.tools.lib.util.GlobeAargs;
import com.quadezo.tools.lib.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

	/**
	 * Created lazily by getHttpConnection and then reused; the class has no instance fields, since
	 * every request builds its own client.
	 */
	private static HttpRequest _httpInstance;

	private static final DeLog mlog = DeLog.getLogger();

	public HttpRequest() {
	}

	public static HttpRequest getHttpConnection() {
		if (null == _httpInstance) {
			_httpInstance = new HttpRequest();
		}
		return _httpInstance;
	}

	/**
	 * Builds a new client for a single request: only the plain http scheme on port 80 is
	 * registered, connect and read timeouts are 10 seconds each, and the socket buffer is 512
	 * bytes.
	 */
	private DefaultHttpClient getClient() {
		SchemeRegistry _schemeRegistry = new SchemeRegistry();
		 SocketFactory _socketFactory= PlainSocketFactory.getSocketFactory();
		 _schemeRegistry.register(new Scheme("http", _socketFactory, 80));
		 HttpParams _params = new BasicHttpParams();
		HttpProtocolParams.setVersion(_params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(_params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(_params, true);

		HttpConnectionParams.setConnectionTimeout(_params, 10000);
		HttpConnectionParams.setSoTimeout(_params, 10000);
		HttpConnectionParams.setSocketBufferSize(_params, 512);
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(_params,
				_schemeRegistry);
		DefaultHttpClient _client = new DefaultHttpClient(ccm, _params);
		// Retries a failed request up to 3 times, but the false flag stops it from resending a
		// request that was already fully sent.
		_client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
				3, false));
		// 如果是wap接入，这设置一下代理
		if (GlobeAargs.CURRENTNETTYPE == 0) {
			HttpHost _proxy = new HttpHost(GlobeAargs.WAP_PROXY_HOST,
					GlobeAargs.WAP_PROXY_PORT);
			_client.getParams()
					.setParameter(ConnRoutePNames.DEFAULT_PROXY, _proxy);
		}
		return _client;
	}

	/**
	 * HTTP通路
	 * 
	 * @param method
	 *            请求方式POST GET
	 * @param httpUri
	 *            请求url
	 * @return 接收到的响应数据
	 * @throws HttpResponseException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public byte[] doHttpRequest(int method, String httpUri)
			throws HttpResponseException, ClientProtocolException, IOException {
		return doHttpRequest(method, httpUri, true);
	}

	/**
	 * HTTP通路
	 * 
	 * @param method
	 *            请求方式POST GET
	 * @param httpUri
	 *            请求url
	 * @param needResponseData
	 *            是否需要接收请求后响应回来的数据，如果为false，则只要对方响应就好，不去读取数据
	 * @return 接收到的响应数据，如果needResponseData为false，则返回null
	 * @throws HttpResponseException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public byte[] doHttpRequest(int method, String httpUri,
			boolean needResponseData) throws HttpResponseException,
			ClientProtocolException, IOException {
		// Any method other than GET, including POST and POST_WITH_CONTENT, goes to doPost, which
		// sends no body.
		return method == HttpGeneralRequest.GET
				? doGet(httpUri, needResponseData)
				: doPost(httpUri, needResponseData);
	}

	/**
	 * Always posts the string as the body and always requires a non-empty reply; there is no
	 * needResponseData option on this path.
	 */
	public byte[] doHttpRequest(String httpUri, String data)
			throws HttpResponseException, ClientProtocolException, IOException {
		return doPostWithContent(httpUri, data);
	}

	public byte[] doHttpRequest(String httpUri, List<NameValuePair> args)
			throws HttpResponseException, ClientProtocolException, IOException {
		return doPostWithContent(httpUri, args);
	}

	private byte[] doPost(String url, boolean needResponseData)
			throws ClientProtocolException, IOException, HttpResponseException {
		HttpPost _httpPost = new HttpPost(url);
		// An empty user agent is passed to Util.getUAConfig first, and the header below reads
		// GlobeAargs.UA after that call.
		if (GlobeAargs.UA.equals("")) {
			Util.getUAConfig("android");
		}
		_httpPost.addHeader("User-Agent", GlobeAargs.UA);
		_httpPost.addHeader("X_UP_CLIENT_CHANNEL_ID", GlobeAargs.CHANNELID);
		// Network type 1 marks the request as WLAN and sends back the session id saved from the
		// last 200 response.
		if (GlobeAargs.CURRENTNETTYPE == 1) {
			_httpPost.addHeader("x-up-bear-type", "WLAN");
			_httpPost.addHeader("sessionId", GlobeAargs.SESSIONID);
		}
		DefaultHttpClient _client = getClient();
		try {
		HttpResponse _response = _client.execute(_httpPost);
		int statusCode = _response.getStatusLine().getStatusCode();
		mlog.d("url : " + url);
		mlog.d("http response code : " + statusCode);
		byte[] responseData = null;
		// Only 200 and 304 are handled. Any other status leaves responseData null; the check below
		// turns that into an HttpResponseException carrying that status when data is needed, or
		// into a null return when it is not.
		switch (statusCode) {
			case HttpStatus.SC_OK :	// 200
				if (needResponseData) {
					// A declared content length of 0 fails with status 422. An unknown length of
					// -1 passes here, and an empty body read from it is caught by the check below
					// with status 200.
					if (!checkResponseEntity(_response)) {
						throw new HttpResponseException(
								HttpStatus.SC_UNPROCESSABLE_ENTITY,
								"the content of http response is error , unprocessable entity : wml or empty");
					} else {
						// Set on every 200 that is read, even to an empty string when the response
						// has no sessionId header.
						GlobeAargs.SESSIONID = getSessionId(_response);
						responseData = EntityUtils.toByteArray(_response
								.getEntity());
					}
				}
				break;
			case HttpStatus.SC_NOT_MODIFIED :	// 304
				responseData = null;
				break;
		}
		if (_client != null) {
			_client.getConnectionManager().closeExpiredConnections();
		}
		// When needResponseData is false, nothing is read and null is returned whatever the
		// status, for example 500.
		if (needResponseData
				&& (responseData == null || responseData.length == 0)) {
			throw new HttpResponseException(
					statusCode,
					"the content of http response is error , unprocessable entity : wml or empty");
		}
		return responseData;
		} finally {
			// Shutting the manager down releases the connections of this one-off client, also when
			// execute or reading throws.
			_client.getConnectionManager().shutdown();
		}
	}

	private byte[] doGet(String url, boolean needResponseData)
			throws ClientProtocolException, IOException, HttpResponseException,
			IllegalArgumentException {
		HttpGet _httpGet = new HttpGet(url);
		if (GlobeAargs.UA.equals("")) {
			Util.getUAConfig("android");
		}
		_httpGet.addHeader("User-Agent", GlobeAargs.UA);
		_httpGet.addHeader("X_UP_CLIENT_CHANNEL_ID", GlobeAargs.CHANNELID);
		if (GlobeAargs.CURRENTNETTYPE == 1) {
			_httpGet.addHeader("x-up-bear-type", "WLAN");
			_httpGet.addHeader("sessionId", GlobeAargs.SESSIONID);
		}
		// Unlike doPost, the GET also sends these client, encoding and content-type headers.
		_httpGet.addHeader("WDAccept-Encoding", "gzip,deflate");
		_httpGet.addHeader("X_UP_CLIENT_ID", "YOUR_CLIENT_ID");
		_httpGet.addHeader("Content-Type", "application/x-www-form-urlencoded");
		DefaultHttpClient _client = getClient();
		try {
		HttpResponse _response = _client.execute(_httpGet);
		int statusCode = _response.getStatusLine().getStatusCode();
		mlog.d("url : " + url);
		mlog.d("http response code : " + statusCode);
		byte[] responseData = null;
		switch (statusCode) {
			case HttpStatus.SC_OK :	// 200
				if (needResponseData) {
					if (!checkResponseEntity(_response)) {
						throw new HttpResponseException(
								HttpStatus.SC_UNPROCESSABLE_ENTITY,
								"the content of http response is error , unprocessable entity : wml or empty");
					} else {
						GlobeAargs.SESSIONID = getSessionId(_response);
						responseData = EntityUtils.toByteArray(_response
								.getEntity());
					}
				}
				break;
			case HttpStatus.SC_NOT_MODIFIED :	// 304
				responseData = null;
				break;
		}
		if (_client != null) {
			_client.getConnectionManager().closeExpiredConnections();
		}
		if (needResponseData
				&& (responseData == null || responseData.length == 0)) {
			throw new HttpResponseException(
					statusCode,
					"the content of http response is error , unprocessable entity : wml or empty");
		}
		return responseData;
		} finally {
			_client.getConnectionManager().shutdown();
		}
	}

	private byte[] doPostWithContent(String url, String data)
			throws ClientProtocolException, IOException, HttpResponseException {
		HttpPost _httpPost = new HttpPost(url);
		if (_httpPost == null) {
			mlog.w("======_httpPost====null=====");
		}
		if (GlobeAargs.UA.equals("")) {
			Util.getUAConfig("android");
		}
		// The string body is encoded with the platform default charset.
		_httpPost.setEntity(new ByteArrayEntity(data.getBytes()));
		_httpPost.addHeader("User-Agent", GlobeAargs.UA);
		_httpPost.addHeader("X_UP_CLIENT_CHANNEL_ID", GlobeAargs.CHANNELID);
		if (GlobeAargs.CURRENTNETTYPE == 1) {
			_httpPost.addHeader("x-up-bear-type", "WLAN");
			_httpPost.addHeader("sessionId", GlobeAargs.SESSIONID);
		}
		_httpPost.addHeader("WDAccept-Encoding", "gzip,deflate");
		_httpPost.addHeader("X_UP_CLIENT_ID", "YOUR_CLIENT_ID");
		_httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
		DefaultHttpClient _client = getClient();
		try {
		HttpResponse _response = _client.execute(_httpPost);
		int statusCode = _response.getStatusLine().getStatusCode();
		mlog.d("url : " + url);
		mlog.d("http response code : " + statusCode);
		byte[] responseData = null;
		switch (statusCode) {
			case HttpStatus.SC_OK :	// 200
				// This variant always reads the body, so a declared length of 0 fails even with
				// status 200.
				if (!checkResponseEntity(_response)) {
					throw new HttpResponseException(
							HttpStatus.SC_UNPROCESSABLE_ENTITY,
							"the content of http response is error , unprocessable entity : wml or empty");
				} else {
					GlobeAargs.SESSIONID = getSessionId(_response);
					responseData = EntityUtils.toByteArray(_response
							.getEntity());
				}
				break;
			case HttpStatus.SC_NOT_MODIFIED :	// 304
				responseData = null;
				break;
		}
		if (_client != null) {
			_client.getConnectionManager().closeExpiredConnections();
		}
		// A 304 also throws here, carrying status 304, because this path always requires a body.
		if (responseData == null || responseData.length == 0) {
			throw new HttpResponseException(
					statusCode,
					"the content of http response is error , unprocessable entity : wml or empty");
		}
		return responseData;
		} finally {
			_client.getConnectionManager().shutdown();
		}
	}

	private byte[] doPostWithContent(String url, List<NameValuePair> args)
			throws ClientProtocolException, IOException, HttpResponseException {
		HttpPost _httpPost = new HttpPost(url);
		if (_httpPost == null) {
			mlog.w("======_httpPost====null=====");
		}
		if (GlobeAargs.UA.equals("")) {
			Util.getUAConfig("android");
		}
		// Form arguments are URL-encoded as UTF-8 name=value pairs joined by &.
		_httpPost.setEntity(new UrlEncodedFormEntity(args, "utf-8"));

		_httpPost.addHeader("User-Agent", GlobeAargs.UA);
		_httpPost.addHeader("X_UP_CLIENT_CHANNEL_ID", GlobeAargs.CHANNELID);
		if (GlobeAargs.CURRENTNETTYPE == 1) {
			_httpPost.addHeader("x-up-bear-type", "WLAN");
			_httpPost.addHeader("sessionId", GlobeAargs.SESSIONID);
		}
		_httpPost.addHeader("WDAccept-Encoding", "gzip,deflate");
		_httpPost.addHeader("X_UP_CLIENT_ID", "YOUR_CLIENT_ID");
		_httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
		DefaultHttpClient _client = getClient();
		try {
		HttpResponse _response = _client.execute(_httpPost);
		int statusCode = _response.getStatusLine().getStatusCode();
		mlog.d("url : " + url);
		mlog.d("http response code : " + statusCode);
		byte[] responseData = null;
		switch (statusCode) {
			case HttpStatus.SC_OK :	// 200
				if (!checkResponseEntity(_response)) {
					throw new HttpResponseException(
							HttpStatus.SC_UNPROCESSABLE_ENTITY,
							"the content of http response is error , unprocessable entity : wml or empty");
				} else {
					GlobeAargs.SESSIONID = getSessionId(_response);
					responseData = EntityUtils.toByteArray(_response
							.getEntity());
				}
				break;
			case HttpStatus.SC_NOT_MODIFIED :	// 304
				responseData = null;
				break;
		}
		if (_client != null) {
			_client.getConnectionManager().closeExpiredConnections();
		}
		if (responseData == null || responseData.length == 0) {
			throw new HttpResponseException(
					statusCode,
					"the content of http response is error , unprocessable entity : wml or empty");
		}
		return responseData;
		} finally {
			_client.getConnectionManager().shutdown();
		}
	}

	private boolean checkResponseEntity(HttpResponse response) {
		// Only a null response or a declared length of exactly 0 is rejected; any other length,
		// including -1 for unknown, returns true.
		if (response == null || response.getEntity().getContentLength() == 0) {
			return false;
		} else {
			if (response.getEntity().getContentType() != null) {
				if (response.getEntity().getContentType().getValue().contains(
						"wml")) {
				}
			}
			return true;
		}
	}

	/**
	 * Takes the first sessionId header when several are present, and returns an empty string when
	 * there is none.
	 */
	private String getSessionId(HttpResponse response) {
		String _sessionid = "";
		Header[] _headerAarry = response.getHeaders("sessionId");
		if (_headerAarry != null && _headerAarry.length > 0) {
			mlog.d("....---....----...---->>>>SESSIONID received");
			_sessionid = _headerAarry[0].getValue();
		}
		return _sessionid;
	}
}
