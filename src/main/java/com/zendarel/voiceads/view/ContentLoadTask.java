/*
 * Loads an ad's markup or URL into the ad view and then builds its layout. If the content is
 * empty, the type is unknown or loading throws, a failure status is reported to the view's handler
 * instead.
 */
package com.zendarel.voiceads.view;

import android.text.TextUtils;

import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.utils.AdLog;

class ContentLoadTask implements Runnable {

	final AdView view;
	final String content;
	final String type;

	ContentLoadTask( AdView view, String content, String type ) {
		this.view = view;
		this.content = content;
		this.type = type;
	}

	@Override
	public void run() 
	{
		try {
			if (!TextUtils.isEmpty(content)) {
				AdLog.saveToFile( view.context, content,  2);
				// "content" is rendered inline as UTF-8 HTML with no base URL, and "hyperlink" is
				// loaded as a URL.
				if ("content".equals(type)) 
				{
					try {
						view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					} catch (Exception e) {
						// A render failure also requests destruction, and the return skips
						// createLayout.
						view.handler.notifyStatus( 5, MIGUErrorCode.ERROR_PAGE_LOAD_ERROR );
						view.adEvents.requestDestroy();
						return;
					}
				} 
				else if ("hyperlink".equals(type)) {
					view.loadUrl(content);
				} 
				else {
	        		AdLog.warn("Ad_Android_SDK", "ad type is neither content nor hyperlink!");
	        		// Unknown types return before createLayout, so no layout is built.
	        		view.handler.notifyStatus( 5, 70500 );
	        		return;
				}
				view.createLayout();
			} 
			else 	{
				AdLog.warn("Ad_Android_SDK", "invalid ad content");
				view.handler.notifyStatus( 5, 71002 );
			}
		} catch (Exception e) {
			// Exceptions from loadUrl or createLayout land here and are only reported, with no
			// destroy request.
			view.handler.notifyStatus( 5, MIGUErrorCode.ERROR_PAGE_LOAD_ERROR );
			e.printStackTrace();
		}
	}
}
