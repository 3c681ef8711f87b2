/*
 * Downloads one image over HTTP on its own thread and reports the decoded Bitmap, or a failure, to
 * a DownloadListener2. startDownload starts the thread, whose run performs a single GET with
 * 20-second connect and read timeouts, requires status 200, and decodes the body through a stream
 * wrapper that completes skips. The listener methods run on the download thread, so receivers that
 * touch the UI must hand results to another looper. The client's connection manager is shut down
 * in a finally block at the end of the download.
 */
package com.zendarel.voiceads.utils.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.zendarel.voiceads.utils.AdLog;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ImageDownloader extends Thread {


    /**
     * This must not be null, because every success and failure path calls it without a check.
     */
    private DownloadListener2 listener = null;
    private String url;

    public interface DownloadListener2 {
        void onDownloaded(Bitmap bitmap);

        void onDownloadFailed(Exception e);
    }


    public ImageDownloader(String url, DownloadListener2 downloadListener) {
        this.url = url;
        this.listener = downloadListener;
    }


    private void download() {
        String url = this.url;

        // Prepare an HTTPClient
        HttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        // 20000 ms, or 20 seconds, to establish the connection; the socket read timeout below uses
        // the same value.
        int timeoutConnection = 20000;
        HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
        int timeoutSocket = 20000;
        HttpConnectionParams.setSoTimeout(params, timeoutSocket);

        HttpGet getRequest = new HttpGet(url);
        try {
            // Execute the request
            HttpResponse response = client.execute(getRequest);
            int statusCode = response.getStatusLine().getStatusCode();

            // Any status other than 200 is reported as a network failure, and the body is never
            // read.
            if (statusCode != HttpStatus.SC_OK) {
                AdLog.logWarning("Ad_Android_SDK", "Error " + statusCode + " while retrieving bitmap from " + url);
                listener.onDownloadFailed(new Exception("network error!"));
                return;
            }

            // Get information from Internet
            HttpEntity entity = response.getEntity();
            // When the response has no entity, neither listener method is called.
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    // BitmapFactory may skip ahead while decoding; the wrapper makes each skip
                    // cover the full requested count unless EOF comes first.
                    FullySkippingInputStream fsInputStream = new FullySkippingInputStream(inputStream);
                    // Each ImageDownloader thread runs download only once, so this prepare call
                    // happens once on that thread and does not hit the one-looper-per-thread
                    // limit.
                    Looper.prepare();

                    Looper.getMainLooper();
                    Bitmap bitmap = BitmapFactory.decodeStream(fsInputStream);
                    // decodeStream returns null for data it cannot decode; that case is reported
                    // to onDownloadFailed, not to onDownloaded.
                    if (bitmap == null) {
                        AdLog.logWarning("Ad_Android_SDK", "Could not decode bitmap from " + url);
                        listener.onDownloadFailed(new Exception("decode error!"));
                        return;
                    }
                    listener.onDownloaded(bitmap);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Runs after the stream is closed and releases any remaining entity content.
                    entity.consumeContent();
                }
            }
        } catch (IOException e) {
            // Each catch aborts the request before notifying the listener. I/O errors, including
            // connect and read timeouts, are reported as "I/O error!".
            getRequest.abort();
            AdLog.logException("Ad_Android_SDK", "I/O error while retrieving bitmap from " + url, e);
            listener.onDownloadFailed(new Exception("I/O error!"));
            return;
        } catch (IllegalStateException e) {
            getRequest.abort();
            AdLog.logWarning("Ad_Android_SDK", "Incorrect URL: " + url);
            listener.onDownloadFailed(new Exception("Incorrect URL!"));
            return;
        } catch (Exception e) {
            getRequest.abort();
            AdLog.logException("Ad_Android_SDK", "Error while retrieving bitmap from " + url, e);
            listener.onDownloadFailed(new Exception("network error!"));
            return;
        } finally {
            if ((client instanceof DefaultHttpClient)) {
                ((DefaultHttpClient) client).getConnectionManager().shutdown();
            }
        }
    }

    /**
     * An InputStream that skips the exact number of bytes provided, unless it
     * reaches EOF.
     */
    static class FullySkippingInputStream extends FilterInputStream {

        /**
         * Instantiates a new fully skipping input stream.
         *
         * @param in
         *            the in
         */
        public FullySkippingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long n) throws IOException {
            // Loops until n bytes are skipped or EOF is reached; when the wrapped stream skips 0,
            // one read() tells EOF apart from a stall. For example, with skip(5), if in.skip
            // returns 3 and then 0, read returns a byte for a total of 4, and in.skip(1) then
            // returns 1 for a total of 5.
            long bytesSkipped = 0;
            while (bytesSkipped < n) {
                long skipped = in.skip(n - bytesSkipped);
                if (skipped == 0) {
                    int b = read();
                    if (b < 0) {
                        break; // we reached EOF
                    } else {
                        skipped = 1; // we read one byte
                    }
                }
                bytesSkipped = bytesSkipped + skipped;
            }
            return bytesSkipped;
        }

    }


    /**
     * Thread.start throws IllegalThreadStateException on a second call, so each instance serves a
     * single download.
     */
    public void startDownload() {
        start();
    }

    @Override
    public void run() {
        download();
    }

}
