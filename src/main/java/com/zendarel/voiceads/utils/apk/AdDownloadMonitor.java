/*
 * Tracks ad app downloads from the user's confirmation through download completion to install,
 * firing the tracking URLs attached to each stage. downloadWithAlert takes a JSON description and,
 * depending on the "download_alert" parameter of the AdRequest given to setConfig, shows either a
 * download-confirm dialog or a network alert on the UI thread. Confirming leads to startDownload,
 * which records a DownloadTask, enqueues it with DownloadDispatcher and reports its start URLs.
 * When DownloadDispatcher calls onInstallEvent for a finished download, success URLs are reported
 * and unregistering the package receiver is scheduled on a background handler, while
 * PackageAddedReceiver reports install URLs. setConfig must be called before downloadWithAlert,
 * which reads config with no null check.
 */
package com.zendarel.voiceads.utils.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.core.DeviceInfo;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.AdTracker;
import com.zendarel.voiceads.utils.DownloadDialogListener;
import com.zendarel.voiceads.utils.ResourceUtils;
import com.zendarel.voiceads.utils.ViewUtils;
import com.zendarel.voiceads.utils.dialog.DialogBuilder;
import com.zendarel.voiceads.utils.download.manager.DownloadDispatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadMonitor implements DownloadDispatcher.Listener {

  /**
   * Bound to downloadThread's looper; message 0 posted here unregisters the package receiver
   * through DownloadHandler.
   */
  private Handler handler;
  private HandlerThread downloadThread;
  private final int retryLimit = 0;
  /**
   * 60,000 ms, so the receiver is unregistered one minute after the latest finished download.
   */
  private final int removeDelayMs = 1000 * 60;

  /**
   * The context is cast to Activity, so callers must pass one. Registering with DownloadDispatcher
   * under the SDK tag is what routes finish and error events to onInstallEvent and onErrorCode.
   */
  private AdDownloadMonitor(Context context) {
    activity = (Activity) context;
    this.appContext = context.getApplicationContext();
    DownloadDispatcher.getInstance(appContext).addListener("Ad_Android_SDK", this);
    pendingDownloads = new ArrayList<DownloadTask>();
    initHandler();
  }

  private static AdDownloadMonitor instance;

  /**
   * Only the first caller's context is used. Later calls return the same instance, keeping the
   * activity captured then, whatever context they pass.
   */
  public static synchronized AdDownloadMonitor getInstance(Context context) {
    if (instance == null) {
      instance = new AdDownloadMonitor(context);
    }
    return instance;
  }

  private AdRequest config;
  /**
   * One receiver instance shared by every registerReceiver and unregisterReceiver call.
   */
  private final BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);
  /**
   * Fallback parent for the dialogs shown by DownloadAlertRunnable and OpenLinkRunnable.
   */
  Activity activity;
  Context appContext;

  public interface ConfirmCallback {
    public void onConfirm();
  }

  public interface DownloadCallback {
    public void onDownload();
  }

  /**
   * The activity ViewUtils reports as current is preferred over the one passed in, but the network
   * type is read from the passed one. Any exception is swallowed, leaving no dialog and no
   * callback.
   */
  public static void showWifiAlert(Activity lastestContext, final ConfirmCallback callback) {
    Activity context = lastestContext;

    try {
      Activity current = ViewUtils.getCurrentActivity();
      if (current != null) {
        context = current;
      }
    } catch (Exception e) {
    }

    try {
      String alertType = DeviceInfo.getNetworkType(lastestContext);
      // With network type "2" the callback runs at once with no dialog, and downloadListener is
      // neither notified nor cleared.
      if (alertType.equals("2")) {
        callback.onConfirm();
        return;
      }

      // A positive id means the SDK layout exists, so the styled DialogBuilder with string
      // resources is used. Otherwise a plain AlertDialog with hard-coded text is shown.
      int id = ResourceUtils.getResourceId(context.getApplicationContext(), "layout", "iflyad_diag_layout");
      if (id > 0) {
        DialogBuilder builder =
            new DialogBuilder(context);
        builder
            .setTitle(context
                .getString(ResourceUtils.getResourceId(context.getApplicationContext(), "string",
                    "iflyad_wifiAlertTitle")))
            .setNegativeButton(
                context.getString(ResourceUtils.getResourceId(context.getApplicationContext(), "string",
                    "iflyad_updateCancelButton")),
                new DismissListener2())
            .setPositiveButton(
                context.getString(ResourceUtils.getResourceId(context.getApplicationContext(), "string",
                    "iflyad_updateConfirmButton")),
                new WifiConfirmListener(callback));
        Dialog dialog = builder.create();
        // Blocks outside touches from dismissing the dialog, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      } else {

        AlertDialog alertDialog =
            new AlertDialog.Builder(context)
                .setMessage("当前为非wifi环境，是否继续下载？")
                .setPositiveButton("下载", new ConfirmDownloadListener(callback))
                .setNegativeButton("取消", new CancelDownloadListener2())
                .show();
        alertDialog.setCanceledOnTouchOutside(false);

      }
    } catch (Exception e) {
    }
  }

  /**
   * Does nothing for an invalid URL or a null activity. True confirmAlert shows the confirm
   * dialog, false the network alert. Both enqueue the link directly, with no DownloadTask,
   * tracking URLs or receiver.
   */
  public static void openLink(Activity context, String link, boolean confirmAlert) {
    if (URLUtil.isValidUrl(link) && context != null) {
      if (confirmAlert) {
        context.runOnUiThread(new DownloadStartRunnable(context, link));

      } else {
        // display confirm window
        context.runOnUiThread(new WifiDownloadRunnable(context, link));
      }
    }
  }

  /**
   * One-shot listener: each button handler that notifies it also sets it to null, so it must be
   * set again before the next dialog.
   */
  static DownloadDialogListener downloadListener;

  public static void setDownloadListener(DownloadDialogListener listener) {
    downloadListener = listener;
  }

  /**
   * Same context selection as showWifiAlert, but the dialog is always shown. Exceptions are
   * swallowed.
   */
  static void showDownloadConfirm(Activity parent, final DownloadCallback callback) {
    Activity context = parent;
    try {
      Activity current = ViewUtils.getCurrentActivity();
      if (current != null) {
        context = current;
      }

    } catch (Exception e) {
    }
    try {
      if (context == null) {
        AdLog.debug("Ad_Android_SDK", "context null");
      }

      int id = ResourceUtils.getResourceId(context.getApplicationContext(), "layout", "iflyad_diag_layout");
      if (id > 0) {
        DialogBuilder builder =
            new DialogBuilder(context);
        builder
            .setTitle(context
                .getString(ResourceUtils.getResourceId(context.getApplicationContext(), "string",
                    "iflyad_updateTitle")))
            .setNegativeButton(
                context.getString(ResourceUtils.getResourceId(context.getApplicationContext(), "string",
                    "iflyad_updateCancelButton")),
                new DismissListener())
            .setPositiveButton(
                context.getString(ResourceUtils.getResourceId(context.getApplicationContext(), "string",
                    "iflyad_updateConfirmButton")),
                new DownloadChoiceListener(callback));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      } else {
        AlertDialog alertDialog =
            new AlertDialog.Builder(context)
                .setMessage("确认下载？")
                .setPositiveButton("下载", new DownloadConfirmListener(callback))
                .setNegativeButton("取消", new CancelDownloadListener())
                .show();
        alertDialog.setCanceledOnTouchOutside(false);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Created once per startDownload call. state starts at 0 and moves to 1 in onInstallEvent and to
   * 2 in PackageAddedReceiver.
   */
  class DownloadTask {
    public String url;
    public String statusText;
    public JSONArray startUrls;
    public JSONArray successUrls;
    public JSONArray installUrls;
    public int state; // 0 downloading, 1 downloaded, 2 installed
    public String packageName;

    private DownloadTask() {
    }
  }

  /**
   * Tasks are only appended, never removed, so every earlier task is rescanned on each finish and
   * install event.
   */
  ArrayList<DownloadTask> pendingDownloads;

  /**
   * Synchronized on the monitor, so reports from the receiver and dispatcher callbacks serialize
   * with the synchronized startDownload and downloadWithAlert.
   */
  synchronized void reportUrlsSync(JSONArray ja) {
    reportUrls(ja);
  }

  /**
   * A dedicated thread lets the delayed unregister run off the main looper.
   */
  private void initHandler() {
    downloadThread = new HandlerThread("download");
    downloadThread.start();
    handler = new DownloadHandler(this, downloadThread.getLooper());
  }

  /**
   * Called on every startDownload. Failures are swallowed.
   */
  public void registerReceiver() {
    try {
      IntentFilter intent = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
      intent.addAction(Intent.ACTION_PACKAGE_ADDED);
      // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter matches them only with
      // this scheme.
      intent.addDataScheme("package");
      appContext.registerReceiver(packageReceiver, intent);
      AdLog.info("Ad_Android_SDK", "注册广播");
      AdLog.record(appContext, "注册广播", 2);
    } catch (Exception e) {

    }
  }

  /**
   * General events are ignored. Only install events and error codes are acted on.
   */
  @Override
  public void onEvent(Intent intent) {

  }

  @Override
  public void onErrorCode(int code, Intent intent) {
    AdLog.info("Ad_Android_SDK", "downloadError  errorCode = " + code);
  }

  /**
   * Empty content or a null activity does nothing. Boolean.parseBoolean picks the confirm dialog
   * only for "true" (any case). A missing or other value shows the network alert. Both paths end
   * in startDownload(content).
   */
  public synchronized void downloadWithAlert(Activity context, String content) {
    if (!TextUtils.isEmpty(content) && context != null) {
      if (Boolean.parseBoolean(config.getParameter("download_alert"))) {
        context.runOnUiThread(new DownloadAlertRunnable(this, content));
      } else {
        context.runOnUiThread(new OpenLinkRunnable(this, content));
      }
    }

  }

  @Override
  public void onInstallEvent(Intent intent) {
    // Only the finished action is handled. Every task whose url equals the url extra becomes state
    // 1 and reports its success URLs, so two tasks with the same URL both report.
    if (intent != null) {
      String url = intent.getStringExtra("url");

      if ("com.zendarel.download.finished".equals(intent.getAction())) {
        AdLog.info("Ad_Android_SDK", "download finished");
        for (DownloadTask task : pendingDownloads) {
          if (url.equals(task.url)) {
            task.state = 1;
            reportUrlsSync(task.successUrls);
            AdLog.info("Ad_Android_SDK", "下载完成监控");
            AdLog.record(appContext, "监控：下载完成",
                2);


          }
        }
        AdLog.info("Ad_Android_SDK", "移除广播 start");
        // Dropping the pending message before resending restarts the one-minute countdown from
        // this finish.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, removeDelayMs);
      }

    }
  }

  public void setConfig(AdRequest config) {
    this.config = config;
  }

  /**
   * The receiver is registered before enqueueing, so the install broadcast can be caught. Missing
   * keys give "" for strings and null for arrays. Malformed JSON is caught after registration, and
   * no task is added.
   */
  public synchronized void startDownload(String content) {
    try {
      AdLog.record(appContext, "start download ad", 2);
      registerReceiver();
      JSONObject jo = new JSONObject(content);
      DownloadTask task = new DownloadTask();
      task.url = jo.optString("url");
      task.packageName = jo.optString("package_name");
      task.startUrls = jo.optJSONArray("url_download_start");
      task.successUrls = jo.optJSONArray("url_download_success");
      task.installUrls = jo.optJSONArray("url_install_success");
      task.statusText = "正在下载";
      // Added before enqueueing, so a finish event can already find the task.
      pendingDownloads.add(task);
      DownloadDispatcher.getInstance(appContext).enqueueDownload(task.statusText, task.url);
      reportUrlsSync(task.startUrls);
      AdLog.debug("Ad_Android_SDK", "下载地址：" + task.url);
      AdLog.info("Ad_Android_SDK", "开始下载监控");
      AdLog.record(appContext, "监控：开始下载",
          2);

    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  /**
   * Each entry goes to AdTracker.report. An entry that fails to read is skipped and the rest are
   * still sent. A null array is only logged.
   */
  protected void reportUrls(JSONArray ja) {
    if (ja != null) {
      for (int i = 0, len = ja.length(); i < len; ++i) {
        try {
          String url = ja.getString(i);
          AdTracker.report(url, null);
          AdLog.debug("Ad_Android_SDK", "report url: " + url);
        } catch (JSONException e) {
        }
      }
    } else {
      AdLog.info("Ad_Android_SDK", "monitor: no valid url");
    }
  }

  /**
   * Both DownloadHandler and PackageAddedReceiver call this, and the exception from unregistering
   * a receiver that is not registered is swallowed.
   */
  public void unregisterReceiver() {
    try {
      appContext.unregisterReceiver(packageReceiver);
      AdLog.info("Ad_Android_SDK", "注销广播");
    } catch (Exception e) {
    }
  }


}
