package com.galdeza.movie.util;

import android.content.Context;

import com.galdeza.movie.model.CampaignPage;
import com.galdeza.movie.model.MainPage;
import com.galdeza.movie.model.VideoLive;

/**
 * The requests of the first-generation home, events and live pages (JSON pages of the client server).
 */
public class HttpRequest {
    private static final String BASE_URL = "http://movie.client.example/json/";

    public static void getHomeRequest(Context context, RequestItemListener<MainPage> listener) {
        new GsonRequest<MainPage>(BASE_URL + "home.html", MainPage.class, true, listener).start(context);
    }

    public static void getCampaign(Context context, RequestItemListener<CampaignPage> listener) {
        new GsonRequest<CampaignPage>(BASE_URL + "activities.html", CampaignPage.class, true, listener).start(context);
    }

    public static void getVideoLiveRequest(Context context, RequestItemListener<VideoLive> listener, String channelId) {
        new GsonRequest<VideoLive>(BASE_URL + "videolive.html?cid=" + channelId, VideoLive.class, false, listener).start(context);
    }
}
