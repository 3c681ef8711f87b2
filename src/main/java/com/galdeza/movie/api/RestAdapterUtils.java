package com.galdeza.movie.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdeza.movie.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit 2 + RxJava clients of the app's backends. The base URLs are the string
 * resources api_base_url, app_shop_base_url, live_epg_base_url, send_sms_base_url and mlinks_base_url.
 */
public class RestAdapterUtils {
    /** Callbacks of Call.enqueue run on the main thread, as on a device. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static NewCmsAPI getAPI(Context context) {
        return create(context, R.string.api_base_url, NewCmsAPI.class);
    }

    public static NewCmsAPI getAppShopAPI(Context context) {
        return create(context, R.string.app_shop_base_url, NewCmsAPI.class);
    }

    public static NewCmsAPI getLiveEPGAPI(Context context) {
        return create(context, R.string.live_epg_base_url, NewCmsAPI.class);
    }

    public static NewCmsAPI getSendSmsAPI(Context context) {
        return create(context, R.string.send_sms_base_url, NewCmsAPI.class);
    }

    public static MLinksAPI getMLinksAPI(Context context) {
        return create(context, R.string.mlinks_base_url, MLinksAPI.class);
    }

    private static <T> T create(Context context, int baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build()
                .create(service);
    }
}
