/*
 * Runs when the page load times out. It does nothing if the view already has content or has
 * succeeded; otherwise it restarts the request up to twice and then reports a timeout.
 */
package com.zendarel.voiceads.view;

import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.utils.AdLog;

class LoadTimeoutTask implements Runnable {
	final AdView view;

	LoadTimeoutTask( AdView view ) {
		this.view = view;
	}

	@ Override
	public void run() {

		AdLog.debug( "Ad_Android_SDK", "procMsgPageTimeout:" + view.getProgress() + "% , " + view.getContentHeight() );
		if( view.getContentHeight() > 0 || view.getState() == AdEnums.LoadState.success ) {
			return;
		}

		// Counts 0 and 1 retry, so a third timeout resets the count to 0, reports tracking event 4
		// with status 0 and notifies the timeout error.
		if( view.retryCount < 2 ) {
			// restart ad request
			view.retryCount++;
			AdLog.info("Ad_Android_SDK", "Loading ad timeout, reload again!" );
			AdLog.verbose( "Ad_Android_SDK", "加载超时，重试第" + view.retryCount + "次" );
			AdLog.saveToFile( view.context, "加载超时，重试第" + view.retryCount + "次",  2);
			view.startRequest();
		}
		else {
			view.retryCount = 0;
			view.statsReporter.setStatus( 0 );
			view.statsReporter.report( 4, view.adConfig.trackingUrls, view.adParams.getAdUnitId() );
			view.handler.notifyStatus( 5, MIGUErrorCode.ERROR_PAGE_LOAD_TIMEOUT );
		}
	}
}
