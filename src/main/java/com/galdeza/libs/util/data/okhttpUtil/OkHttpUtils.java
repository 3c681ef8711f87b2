package com.galdeza.libs.util.data.okhttpUtil;

import android.os.Handler;
import android.os.Looper;

import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttp3.Response;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The library's request helper: a GET or a form POST (multipart when a file is added), sent
 * asynchronously. The callback parses the reply off the main thread; its onResponse or onError
 * then runs on the main thread. A null callback sends the request and ignores the reply.
 */
public class OkHttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient();

    public static Builder post() {
        return new Builder(true);
    }

    public static Builder get() {
        return new Builder(false);
    }

    public static class Builder {
        private final boolean post;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> fileNames = new LinkedHashMap<>();

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder addFile(String name, String filename, File file) {
            files.put(name, file);
            fileNames.put(name, filename);
            return this;
        }

        public RequestCall build() {
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            if (!post) {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    query.addQueryParameter(param.getKey(), param.getValue());
                }
                return new RequestCall(request.url(query.build()).build());
            }
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                for (Map.Entry<String, File> file : files.entrySet()) {
                    multipart.addFormDataPart(file.getKey(), fileNames.get(file.getKey()),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                }
                body = multipart.build();
            }
            return new RequestCall(request.url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final okhttp3.Request request;

        RequestCall(okhttp3.Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            final okhttp3.Call call = CLIENT.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call c, IOException e) {
                    deliverError(callback, new Call(c), e);
                }

                @Override
                public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                    try {
                        final T result = callback == null ? null : callback.parseNetworkResponse(new Response(response), null);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResponse(result, null);
                                }
                            }
                        });
                    } catch (Exception e) {
                        deliverError(callback, new Call(c), e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static void deliverError(final Callback<?> callback, final Call call, final Exception e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(call, e);
                    }
                }
            });
        }
    }
}
