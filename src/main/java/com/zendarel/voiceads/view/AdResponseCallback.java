/*
 * Receives the HTTP result of an ad request. A body is decoded as UTF-8 and handed to the view for
 * parsing. A null body, a parse failure or a transport error is reported to the view's handler as
 * status 5 with an error code.
 */
package com.zendarel.voiceads.view;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequester;

import org.apache.http.util.EncodingUtils;

class AdResponseCallback implements HttpRequester.Listener {
	final AdView view;
	
	AdResponseCallback(AdView view) {
		this.view = view;
	}
	
	@Override
	public void onResponse(byte[] content) {
		
		if( content != null ) {
			try {
				final String ads = EncodingUtils.getString( content, "utf-8" );
				view.processResponse( ads );
			} catch (MIGUAdError e) {
				// An ad error keeps its own code; any other exception, and the null-body path,
				// fall back to 71003.
				view.handler.notifyStatus( 5, e.getErrorCode() );
			} catch (Exception e) {
				view.handler.notifyStatus( 5, 71003 );
				e.printStackTrace();
			}                        
		} 
		else {
			// A null body is logged and reported as a failure status.
			try {
				AdLog.warn( "Ad_Android_SDK", "Invalid response data!" );
				view.handler.notifyStatus( 5, 71003 );
			} catch (Exception e) {
				view.handler.notifyStatus( 5, 71003 );
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Exception exception, int exceptionType) {
		// The stats reporter gets the converted code, while the handler gets the raw exception
		// type.
		view.statsReporter.setErrorCode( MIGUAdError.convertErrorCode( exceptionType ) );
		view.handler.notifyStatus( 5, exceptionType ); 
	}

	@Override
	public void onPartialResponse(byte[] data) {
	}
}
