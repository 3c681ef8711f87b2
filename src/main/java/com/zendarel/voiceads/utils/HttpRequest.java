package com.zendarel.voiceads.utils;

import com.zendarel.voiceads.MIGUErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP exchange on its own thread. Method 0 is GET, 1 is POST with the given body. The
 * callback gets the body of a 200 reply, or onError with the HTTP status, or with 71003 (network
 * error) when the server can't be reached.
 */
public class HttpRequest {
	public interface Callback {
		void onData(byte[] data);

		void onError(Exception e, int code);

		void onResponse(byte[] body);
	}

	/** A Callback whose reply may arrive as onSuccess instead. */
	public interface Listener extends Callback {
		@Override
		default void onResponse(byte[] body) {
			onSuccess(body);
		}

		default void onSuccess(byte[] body) {
		}
	}

	private int method = 0;
	private String url;
	private Map<String, String> headers;
	private byte[] body;

	public void setRequestType(int method) {
		this.method = method;
	}

	public void setMethod(int method) {
		setRequestType(method);
	}

	public void setRequest(String url, Map<String, String> headers, byte[] body) {
		this.url = url;
		this.headers = headers;
		this.body = body;
	}

	public void prepare(String url, Map<String, String> headers, byte[] body) {
		setRequest(url, headers, body);
	}

	public void send(Listener listener) {
		execute(listener);
	}

	public void execute(Listener listener) {
		execute((Callback) listener);
	}

	public void execute(final Callback callback) {
		new Thread("ad-http") {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							connection.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					if (method == 1) {
						connection.setDoOutput(true);
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Content-Type", "application/octet-stream");
						OutputStream out = connection.getOutputStream();
						out.write(body == null ? new byte[0] : body);
						out.close();
					}
					int status = connection.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						callback.onError(new Exception("HTTP " + status), status);
						return;
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream all = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						callback.onData(java.util.Arrays.copyOf(buffer, n));
						all.write(buffer, 0, n);
					}
					in.close();
					callback.onResponse(all.toByteArray());
				} catch (Exception e) {
					callback.onError(e, MIGUErrorCode.ERROR_NETWORK);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}.start();
	}
}
