package com.galdeza.movie.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdeza.movie.R;
import com.galdeza.movie.util.SystemUtil;

/**
 * Watches the connection while a video plays (setting "ischecked_wifi"): off Wi-Fi it tells the user.
 */
public class NetState extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI) {
            SystemUtil.show_msg(context, R.string.player_not_wifi);
        }
    }
}
