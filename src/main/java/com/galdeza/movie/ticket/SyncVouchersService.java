/*
 * Fetches the signed-in user's vouchers in the background and caches them in shared preferences
 * under "syncvouchers". IntentService runs onHandleIntent on a worker thread, and the request is
 * skipped unless the user has a non-empty mobile number and a network connection. The cached value
 * is cleared first, replaced by the response body as JSON only when the error code is 0, and after
 * every response or error a broadcast with action syncvouchers tells listeners to read it again.
 */
package com.galdeza.movie.ticket;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movieticket.model.SyncVouchers;
import com.galdeza.movieticket.model.request.SyncVouchersRequest;
import com.google.gson.Gson;

public class SyncVouchersService extends IntentService {

    public SyncVouchersService() {
        super("SyncVouchersService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    	requestMyTicketData();
    }
    
	private void requestMyTicketData() {
		if (UserService.appUser.getMobile() != null&&!UserService.appUser.getMobile().equals("")&&SystemUtil.getConnectionState(getApplicationContext())) {
			SharedPreferencesHelper sharedPreferencesHelper=new SharedPreferencesHelper(getApplicationContext());
			// Clearing before the request means a failed or rejected call leaves no stale voucher
			// data behind.
			sharedPreferencesHelper.setValue("syncvouchers", null);
			SyncVouchersRequest syncVouchersRequest=new SyncVouchersRequest(UserService.appUser.getMobile(),"");
			TicketHttpRequest.getSyncVouchers(getApplicationContext(), syncVouchersRequest.getRequest(), new RequestItemListener<SyncVouchers>() {
				@Override
				public void onErrorResponse(VolleyError error) {
					super.onErrorResponse(error);
					Intent intent=new Intent();
					intent.setAction(syncvouchers);
					sendBroadcast(intent);
				}
				@Override
				public void deliverResponse(SyncVouchers response) {
					// A null response or non-zero error code leaves the cache empty, but the
					// broadcast below is still sent.
					if (response != null) {
						if (response.getHead().getErrCode() == 0 ) {
							SharedPreferencesHelper sharedPreferencesHelper=new SharedPreferencesHelper(getApplicationContext());
							Gson gson = new Gson();
							sharedPreferencesHelper.setValue("syncvouchers", gson.toJson(response.getBody()).toString());
						}
					}
					Intent intent=new Intent();
					intent.setAction(syncvouchers);
					sendBroadcast(intent);
				}
			});
		}
	}

	
	/**
	 * Broadcast action that receivers register for; it holds the same text as the preferences key,
	 * which is written as a literal.
	 */
	public static String syncvouchers="syncvouchers";
}
