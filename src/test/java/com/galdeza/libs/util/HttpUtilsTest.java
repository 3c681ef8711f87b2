package com.galdeza.libs.util;

import com.galdeza.libs.Libs;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttp3.Response;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;
import com.galdeza.libs.video.model.PlayInfoPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private static final String API = "https://api.service.example/open/api2";
    private final List<String> pages = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();

    private Map<String, String> vod(String vid) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("vid", vid);
        return params;
    }

    private GenericsCallback<PlayInfoPage> page() {
        return new GenericsCallback<PlayInfoPage>() {
            @Override
            public void onResponse(PlayInfoPage response, Exception e) {
                pages.add(response.getErrorCode() + " " + response.getErrorMessage());
            }

            @Override
            public void onError(Call call, Exception e) {
                pages.add(String.valueOf(e));
            }
        };
    }

    @Test
    public void signedRequestsAreAcceptedAndAWrongSignatureRefused() throws Exception {
        Libs.init();
        HttpUtils_2.doGetAsyn(API + "/video/vodInfo", vod("v1002"), page());
        Map<String, String> play = vod("v1002");
        play.put("rate", "2");
        play.put("attempt", "1");
        HttpUtils_2.getUrlAsyn(API + "/video/playUrl", true, play, new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, Exception e) {
                return null;
            }

            @Override
            public void onResponse(String url, Exception e) {
                urls.add(url);
            }

            @Override
            public void onError(Call call, Exception e) {
                urls.add(String.valueOf(e));
            }
        });
        Libs.await(() -> pages.size() == 1 && urls.size() == 1);
        assertEquals("0 成功", pages.get(0));
        assertEquals("http://media.service.example/media/vod/v1002/2.m3u8?attempt=1", urls.get(0));

        Libs.init(Libs.APP_ID, "a-wrong-key");
        HttpUtils_2.doPostAsyn(API + "/video/vodInfo", vod("v1002"), page());
        Libs.await(() -> pages.size() == 2);
        assertEquals("1003 签名错误", pages.get(1));
    }
}
