package com.galdeza.movie.application;

import android.app.Activity;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galdeza.libs.util.Config;
import com.galdeza.movie.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galdeza.movie.model.ConfigEneity;
import com.galdeza.movie.model.HomeChannelItem;

import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application: keeps the open activities and the state that the screens share.
 */
public class MovieApplication extends com.galdeza.movie.MovieApplication {
    private static MovieApplication instance;
    private static Context context;

    public static String currentPageUUID;
    public static String CM_KEY = "";
    public static boolean CM_LOGIN;
    public static boolean isContError;
    public static boolean isErrorCmSDK;
    public static boolean appOnline;
    public static long appOnlineStart;
    public static String mediaRef;
    public static int userID;
    public static ConfigEneity config;
    public static HomeChannelItem posterData;

    private final List<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Fresco.initialize(this);
        Config.init(this, getString(R.string.libs_app_id), getString(R.string.libs_sp_key));
        // the screens show pictures through ImageLoader.getInstance() without configuring it
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MovieApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
