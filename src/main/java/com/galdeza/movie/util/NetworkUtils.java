package com.galdeza.movie.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkAvaliable(Context context) {
        return NetTools.isConnect(context);
    }

    public static boolean isConnectInternet(Context context) {
        return NetTools.isConnect(context);
    }
}
