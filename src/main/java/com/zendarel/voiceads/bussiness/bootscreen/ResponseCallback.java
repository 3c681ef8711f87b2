/*
 * Receives the HTTP reply for BootScreenAdLoader2, decodes it as UTF-8 and hands it to
 * handleResponse, turning failures into error event 2 unless the loader has already timed out.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequest;

import org.apache.http.util.EncodingUtils;

class ResponseCallback implements HttpRequest.Listener {
	final BootScreenAdLoader2 owner;

	ResponseCallback(BootScreenAdLoader2 loader) {
		owner = loader;
	}

	@Override
	public void onData(byte[] responseBody) {
	}

	@Override
	public void onResponse(byte[] responseBody) {

		if (owner.timedOut == true) {
			return;
		}

		String response = null;
		try {
			// A null body is only logged, so the listener receives no event for it.
			if (responseBody != null) {
				response = EncodingUtils.getString(responseBody, "utf-8");
				owner.handleResponse(response);
			} else {
				AdLog.debug("Ad_Android_SDK", "Invalid response data!");
			}
		} catch (MIGUAdError e) {
			owner.listener.sendEvent(2, e);
		} catch (Exception e) {
			MIGUAdError ex = new MIGUAdError(71003);
			owner.listener.sendEvent(2, ex);

			e.printStackTrace();
		}
	}

	@Override
	public void onError(Exception error, int code) {
		if (!owner.timedOut) {
			MIGUAdError ex = new MIGUAdError(code);
			owner.listener.sendEvent(2, ex);
		}
	}

}
