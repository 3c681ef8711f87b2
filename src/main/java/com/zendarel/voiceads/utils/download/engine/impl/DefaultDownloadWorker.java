package com.zendarel.voiceads.utils.download.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.download.engine.base.DownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads over HTTP on its own thread into the folder it is given, under the URL's file name. A
 * file of an earlier part with its ETag is continued with a range request. Errors: the HTTP
 * status, or 801703 when the connection or the file fails.
 */
public class DefaultDownloadWorker extends DownloadWorker {
	public DefaultDownloadWorker(long id, int type, Context context) {
		super(id);
	}

	@Override
	public void start(String url, String filePath, String savePath, boolean cover, String eTag) {
		run(url, null, filePath, savePath, eTag);
	}

	@Override
	public void startPost(String url, byte[] data, String savePath, boolean cover) {
		run(url, data, null, savePath, null);
	}

	private void run(final String url, final byte[] data, final String filePath, final String savePath, final String eTag) {
		new Thread("download-" + id) {
			@Override
			public void run() {
				download(url, data, filePath, savePath, eTag);
			}
		}.start();
	}

	private void download(String url, byte[] data, String filePath, String savePath, String eTag) {
		HttpURLConnection connection = null;
		try {
			File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
			long done = file != null && file.exists() && eTag != null ? file.length() : 0;
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			if (done > 0) {
				connection.setRequestProperty("Range", "bytes=" + done + "-");
				connection.setRequestProperty("If-Range", eTag);
			}
			if (data != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				OutputStream out = connection.getOutputStream();
				out.write(data);
				out.close();
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
				listener.onError(status, "HTTP " + status, this);
				return;
			}
			if (status == HttpURLConnection.HTTP_OK) {
				done = 0;
				String name = Uri.parse(url).getLastPathSegment();
				if (name != null) {
					name = new File(name).getName();
				}
				file = savePath.endsWith(File.separator) ? new File(savePath, name == null ? "download" + id : name) : new File(savePath);
			}
			long total = done + connection.getContentLength();
			listener.onInfo(total, connection.getContentType(), file.getAbsolutePath(), connection.getHeaderField("ETag"), this);
			InputStream in = connection.getInputStream();
			try {
				OutputStream out = new FileOutputStream(file, done > 0);
				try {
					byte[] buffer = new byte[8192];
					for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
						done += n;
						progress = total > 0 ? (int) (done * 100 / total) : 0;
						listener.onProgress(done, progress, this);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			if (!cancelled) {
				listener.onComplete(file.getAbsolutePath(), this);
			}
		} catch (Exception e) {
			listener.onError(801703, String.valueOf(e), this);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
