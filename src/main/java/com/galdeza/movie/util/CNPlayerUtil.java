/*
 * Makes sure the player's native libraries fit the device CPU, saving the outcome under one
 * preferences key: any nonzero value counts as done, 1 meaning the detected type equals ARMV7_NEON
 * and 2 meaning libraries were downloaded and unzipped into the files directory. Both
 * checkVitamioLibs methods read that key and, on 2, point BVideoView at the files directory. If
 * unset, the listener variant starts check_libs on a new thread: detect CPU, fetch a download URL,
 * download with retries, unzip. Every step reports a code through handler, which drives a progress
 * dialog and forwards the code to the listener.
 */
package com.galdeza.movie.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.utils.VersionManager;
import com.baidu.cyberplayer.utils.ZipUtils;
import com.galdeza.movie.CNInitActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 播放器工具类<br>
 * 用以初始化播放器，选择对应CPU类型
 */
public class CNPlayerUtil {
	public static final int INFO_UNKNOWN_CPU = -1;
	public static final int INFO_SUCCESS = 0;
	public static final int INFO_DOWNLOAD_FAIL = 1;
	public static final int INFO_FAIL = 2;
	public static final int INFO_UNKNOWN_DOWNLOAD = 3;
	public static final int INFO_START = 4;
	private static final String load_lib = "CNPlayer_CPU_TYPE";
	/**
	 * Static, so the retry count is shared by all instances and never goes back to zero within the
	 * process.
	 */
	private static int load_count;
	private final static int repeat_count = 3;
	private CheckMediaListener listener;
	static {
		load_count = 0;
	}
	private ProgressDialog mPD;
	private static String download_path;
	private Context context;
	private String AK = "YOUR_BAIDU_ACCESS_KEY";

	private String SK = "YOUR_BAIDU_SECRET_KEY";
	/**
	 * A detected type equal to this one is saved as 1 with no download; any other known type leads
	 * to a download.
	 */
	private static final VersionManager.CPU_TYPE cpuType = VersionManager.CPU_TYPE.ARMV7_NEON;
	private CNPlayerUtil(Context context, CheckMediaListener listener) {
		this.context = context;
		this.listener = listener;
	}

	private static AudioManager audio_manager;

	/**
	 * Cached from the first context passed; later contexts only return that same manager.
	 */
	public static AudioManager getAudioManager(Context context) {
		if (audio_manager == null) {
			audio_manager = ((AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE));
		}
		return audio_manager;
	}

	private static boolean isInitialized(Context context) {
		return new SharedPreferencesHelper(context).getIntValue(load_lib) != 0;
	}

	public static void saveInitalized(Context context, int type) {
		new SharedPreferencesHelper(context).setValue(load_lib, type);
	}

	/**
	 * When already set up, reports INFO_SUCCESS straight away on the calling thread; otherwise the
	 * code arrives later through handler.
	 */
	public static void checkVitamioLibs(Context context, CheckMediaListener callback) {
		if (!isInitialized(context)) {
			new CNPlayerUtil(context, callback).initialized();
			return;
		}
		SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
		// Only a saved 2 changes the library directory.
		if (sp.getIntValue(load_lib) == 2)
			BVideoView.setNativeLibsDirectory(context.getFilesDir().getAbsolutePath());
		if (callback != null)
			callback.onInof(INFO_SUCCESS);
		return;
		
	}

	/**
	 * Returns false after redirecting to CNInitActivity with the caller's extras, data, package
	 * and class name and finishing the caller.
	 */
	public static boolean checkVitamioLibs(Activity context) {
		if (!isInitialized(context)) {
			Intent intent = new Intent(context, CNInitActivity.class);
			intent.putExtras(context.getIntent());
			intent.setData(context.getIntent().getData());
			intent.putExtra("package", context.getPackageName());
			intent.putExtra("className", context.getClass().getName());
			context.startActivity(intent);
			context.finish();
			return false;
		}
		SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
		if (sp.getIntValue(load_lib) == 2)
			BVideoView.setNativeLibsDirectory(context.getFilesDir().getAbsolutePath());
		return true;
	}

	private void initialized() {
		new Thread(run).start();
	}

	/**
	 * Built with the instance, so it binds to the constructing thread's Looper; that thread must
	 * have one, and the dialog and listener calls run there.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case INFO_START:
				mPD = new ProgressDialog(context);
				mPD.setCancelable(false);
				mPD.setMessage("初始化解码器");
				mPD.show();
				break;
			case INFO_SUCCESS:
				mPD.dismiss();
				break;
			// Every failure code, INFO_UNKNOWN_CPU (-1) included, only dismisses the dialog; the
			// listener tells them apart.
			default:
				mPD.dismiss();
				break;
			}
			// The listener receives every code, INFO_START included.
			if(listener!=null)
				listener.onInof(msg.what);
		}
	};
	Runnable run = new Runnable() {
		public void run() {
			check_libs();
		}
	};

	private void check_libs() {
		// Sent first so the dialog exists before any result message, since one handler processes
		// its messages in order.
		handler.sendEmptyMessage(INFO_START);
		final int timeout = 1000;
		// Both VersionManager requests use the 1000 ms timeout and answer through callbacks;
		// results are passed to handler, so the dialog is only touched on its own thread.
		VersionManager.getInstance().getCurrentSystemCpuTypeAndFeature(
				timeout, AK, SK,
				new VersionManager.RequestCpuTypeAndFeatureCallback() {

					@Override
					public void onComplete(VersionManager.CPU_TYPE cpu_type, int i) {
						// Nothing is saved here, so the next check detects again.
						if (cpu_type == null
								|| cpu_type
										.equals(VersionManager.CPU_TYPE.UNKNOWN)) {
							handler.sendEmptyMessage(INFO_UNKNOWN_CPU);
						} else {
							if (cpu_type.equals(cpuType)) {
								saveInitalized(context,
										1);
								handler.sendEmptyMessage(INFO_SUCCESS);
							} else {
								VersionManager
										.getInstance()
										.getDownloadUrlForCurrentVersion(
												timeout, cpu_type, AK, SK,
												new VersionManager.RequestDownloadUrlForCurrentVersionCallback() {
													@Override
													public void onComplete(
															java.lang.String url,
															int i) {
														try {
															if (url == null
																	|| url.length() == 0) {
																handler.sendEmptyMessage(INFO_UNKNOWN_DOWNLOAD);
															}
															// Kept in a static field that download_lib reads,
															// including on each retry.
															download_path = url;
															download_lib();
															return;
														} catch (IOException e) {
															e.printStackTrace();
														} catch (Exception e) {
															e.printStackTrace();
														}
														// Reached only when download_lib threw, such as a
														// failed unzip.
														handler.sendEmptyMessage(INFO_FAIL);
													}
												});
							}
						}
					}
				});

	}

	private void download_lib() throws IOException, Exception {
		String file = download(download_path);
		if (file == null) {
			// Post-increment compares first: failures with the counter at 0, 1 and 2 retry, so
			// four attempts in all; the fourth failure (counter 3) sends INFO_DOWNLOAD_FAIL.
			if (load_count ++ < repeat_count) {
				download_lib();
			} else {
				handler.sendEmptyMessage(INFO_DOWNLOAD_FAIL);
			}
		} else {
			decompress(file);
			// Saved only after unzip returns, so a failed unzip leaves the key unset and the whole
			// check repeats next time.
			saveInitalized(context,
					2);
			handler.sendEmptyMessage(INFO_SUCCESS);
		}

	}

	private void decompress(String file) throws IOException, Exception {
		String root_path = context.getFilesDir().getAbsolutePath();
		// Unpacks into the app's files directory, with a trailing separator on the target path.
		ZipUtils.getInstance().unZip(context, file,
				new StringBuilder().append(root_path).append(File.separator)
						.toString());
		BVideoView.setNativeLibsDirectory(root_path);
	}

	/**
	 * Returns the saved file's absolute path, or null when the code is not 200, the content length
	 * is 0, or any exception occurs.
	 */
	private String download(String path) {
		try {
			String file_name = null;
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			// 设置请求方法,注意:POST和GET方法的区别
			conn.setRequestMethod("GET");
			// 设置连接超时
			conn.setConnectTimeout(10000);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			// 得到响应码,使用HttpURLConnection的getResponseCode()方法,记得响应码在200-300是成功的
			int code = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == code) {
				// 文件名取最后一个'/'与'?'之间的部分
				int index = path.lastIndexOf('/');
				// For example a path ending in /libs/a.zip?v=2 gives temp a.zip?v=2 and file_name
				// a.zip; without '?' the whole tail is kept.
				String temp = path.substring(index + 1);
				index = temp.lastIndexOf('?');
				file_name = index < 0 ? temp : temp.substring(0, index);

				// 获得服务器响应的流
				InputStream inputStream = conn.getInputStream();
				// 因为在下面把流读取完,所以不能用available()作为循环条件,这里用了另外一个方法
				// available() is 0 while no data has arrived yet, so the length is asked instead
				// (-1 when the server sends none).
				if (conn.getContentLength() != 0) {
					// Written into the cache directory, overwriting any file of the same name.
					File file = new File(context.getCacheDir(), file_name);
					FileOutputStream outputStream = new FileOutputStream(file);
					byte[] buffer = new byte[1024 * 4];
					int len = 0;
					// Copies in 4 KB chunks until read returns -1 at end of stream.
					while ((len = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}
					// 关闭流
					inputStream.close();
					outputStream.close();
					return file.getAbsolutePath();
				}inputStream.close();
				return null;
			}
		} catch (Exception e) {
			Log.e("Granzon", e.getMessage(), e);
		}
		return null;
	}
	
	public interface CheckMediaListener{
		public void onInof(int info);
	}
}
