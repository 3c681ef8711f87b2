package com.galdeza.movie.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdeza.movie.application.MovieApplication;

/**
 * The China Mobile SDK calls under the name the player and its order dialog use: those of
 * CmSdkRequestUtil, and the app-wide login with the stored key.
 */
public class CmSdkUtil extends CmSdkRequestUtil {

    /** Logs in to the SDK with MovieApplication.CM_KEY; message 11 (logged in) sets CM_LOGIN. */
    public static void cmSdkLogin() {
        doLogin(MovieApplication.getInstance(), MovieApplication.CM_KEY, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    MovieApplication.CM_LOGIN = true;
                }
            }
        });
    }
}
