package com.galdeza.movie.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * A POST to the comment service (/front/Commentary/) as the logged-in user: onSuccess on code 200,
 * the server's message otherwise.
 */
abstract class CommentRequest {
    private static final String URL = "http://api.comments.example/front/Commentary/";
    private final Context context;

    CommentRequest(Context context) {
        this.context = context;
    }

    public abstract void onSuccess();

    void post(String action, String... fields) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", AppUtils.userId);
        for (int i = 0; i < fields.length; i += 2) {
            params.addBodyParameter(fields[i], fields[i + 1]);
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, URL + action + AppUtils.getCommonParameters(context), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        JsonObject answer = AppUtils.jsonToBean(responseInfo.result, JsonObject.class);
                        if (answer != null && answer.has("code") && answer.get("code").getAsInt() == 200) {
                            CommentRequest.this.onSuccess();
                        } else {
                            ToastUtil.show(context, answer != null && answer.has("msg") ? answer.get("msg").getAsString() : AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.show(context, AppUtils.ERROR_MSG);
                    }
                });
    }
}
