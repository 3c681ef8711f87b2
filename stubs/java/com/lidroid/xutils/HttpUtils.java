/*
 * Stand-in for xUtils 2's HTTP client (the library is not served):
 * sends GET and POST requests with HttpURLConnection on a worker thread and delivers the events to
 * the RequestCallBack on the main thread; the body of a POST is a form, or multipart with files.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT = 15000;

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
                                   final RequestCallBack<T> callBack) {
        return start(callBack, new Work<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T run(HttpURLConnection connection, Progress progress) throws IOException {
                writeBody(connection, method, params);
                return (T) new String(readAll(connection.getInputStream(), connection.getContentLength(), progress),
                        StandardCharsets.UTF_8);
            }
        }, url);
    }

    /** Downloads url into the file target; autoResume continues a partial file with a Range request. */
    public HttpHandler<File> download(String url, final String target, final boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return start(callBack, new Work<File>() {
            @Override
            public File run(HttpURLConnection connection, Progress progress) throws IOException {
                File file = new File(target);
                long have = autoResume && file.exists() ? file.length() : 0;
                if (have > 0) {
                    connection.setRequestProperty("Range", "bytes=" + have + "-");
                }
                boolean append = have > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                long total = connection.getContentLengthLong() + (append ? have : 0);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    long current = append ? have : 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        progress.update(total, current);
                    }
                }
                return file;
            }
        }, url);
    }

    private interface Progress {
        /** throws when the request was cancelled */
        void update(long total, long current) throws IOException;
    }

    private interface Work<T> {
        T run(HttpURLConnection connection, Progress progress) throws IOException;
    }

    private <T> HttpHandler<T> start(final RequestCallBack<T> callBack, final Work<T> work, final String url) {
        final HttpHandler<T> handler = new HttpHandler<>(callBack);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onStart();
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    setState(handler, HttpHandler.State.STARTED);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    final T result = work.run(connection, new Progress() {
                        @Override
                        public void update(final long total, final long current) throws IOException {
                            if (handler.isCancelled()) {
                                throw new IOException("cancelled");
                            }
                            setState(handler, HttpHandler.State.LOADING);
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    });
                    final int code = connection.getResponseCode();
                    deliver(handler, HttpHandler.State.SUCCESS, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(result, code));
                        }
                    });
                } catch (final IOException e) {
                    if (handler.isCancelled()) {
                        deliver(handler, HttpHandler.State.CANCELLED, new Runnable() {
                            @Override
                            public void run() {
                                callBack.onCancelled();
                            }
                        });
                        return;
                    }
                    int code = 0;
                    try {
                        code = connection == null ? 0 : connection.getResponseCode();
                    } catch (IOException ignored) {
                        // no answer at all
                    }
                    final HttpException error = code > 0 ? new HttpException(code, e.toString()) : new HttpException(e.toString(), e);
                    deliver(handler, HttpHandler.State.FAILURE, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        return handler;
    }

    private static void setState(HttpHandler<?> handler, HttpHandler.State state) {
        handler.setState(state);
    }

    private static void deliver(HttpHandler<?> handler, HttpHandler.State state, Runnable event) {
        setState(handler, state);
        MAIN.post(event);
    }

    private static void writeBody(HttpURLConnection connection, HttpMethod method, RequestParams params) throws IOException {
        if (method != HttpMethod.POST) {
            return;
        }
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        Map<String, Object> fields = params == null ? java.util.Collections.<String, Object>emptyMap() : params.getBodyParams();
        boolean multipart = false;
        for (Object value : fields.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String boundary = "----xutils" + System.nanoTime();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(field.getKey()).append('"');
                if (field.getValue() instanceof File) {
                    File file = (File) field.getValue();
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: application/octet-stream\r\n\r\n");
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    try (InputStream in = new FileInputStream(file)) {
                        out.write(readAll(in, -1, null));
                    }
                } else {
                    head.append("\r\n\r\n").append(field.getValue());
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in, long total, Progress progress) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                if (progress != null) {
                    progress.update(total, out.size());
                }
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
