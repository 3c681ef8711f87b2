package com.zendarel.voiceads.utils;

/**
 * The ad views' request: an HttpRequest whose listener sees each chunk as a partial response.
 */
public class HttpRequester extends HttpRequest {
	public interface Listener {
		void onResponse(byte[] content);

		void onError(Exception exception, int exceptionType);

		void onPartialResponse(byte[] data);
	}

	public void execute(final Listener listener) {
		execute(new Callback() {
			@Override
			public void onData(byte[] data) {
				listener.onPartialResponse(data);
			}

			@Override
			public void onError(Exception e, int code) {
				listener.onError(e, code);
			}

			@Override
			public void onResponse(byte[] body) {
				listener.onResponse(body);
			}
		});
	}
}
