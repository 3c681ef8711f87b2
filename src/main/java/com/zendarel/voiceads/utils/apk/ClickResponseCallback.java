/*
 * Handles the response to a click request. It decodes the body as UTF-8 JSON, and on success
 * rewrites the stored start, success and install URLs with the returned click id. It then hands a
 * download description built from "dstlink" to AdDownloadMonitor, which shows the matching alert
 * and starts a tracked download. Any failure stops the flow with only a log entry.
 */
package com.zendarel.voiceads.utils.apk;

import android.app.Activity;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.HttpRequest;

class ClickResponseCallback implements HttpRequest.Callback {

    final ClickReportRequest request;

    ClickResponseCallback(ClickReportRequest request) {
        this.request = request;
    }

    /**
     * Partial data is ignored. Only the full body in onResponse is used.
     */
    @Override
    public void onData(byte[] data) {

    }

    @Override
    public void onError(Exception e, int code) {
        e.printStackTrace();
        AdLog.debug("Ad_Android_SDK", "Request click response failed!");
        AdLog.debug("Ad_Android_SDK", "Response code: " + code);
    }

    @Override
    public void onResponse(byte[] bytes) {


        try {
            if (bytes != null) {
                String responseString = EncodingUtils.getString(bytes, "utf-8");
                AdLog.record(request.context, "GDT 2th requested, response: " + responseString,
                        2);

                JSONObject jo = new JSONObject(responseString);
                // optInt returns 0 when "ret" is missing, so a response without it takes the
                // success branch.
                int ret = jo.optInt("ret");
                if (ret == 0) {
                    // Without a "data" object this throws, and the outer catch logs it.
                    String url = jo.optJSONObject("data").optString("dstlink");
                    String clickId = jo.optJSONObject("data").optString("clickid");
                    JSONArray targetStartUrls = new JSONArray();
                    // All three arrays must pass appendClickId. The first failure logs and
                    // returns, so no download starts.
                    if (!request.appendClickId(request.startUrls, targetStartUrls,
                            clickId)) {
                        AdLog.error("Ad_Android_SDK",
                                "download start url error: " + request.startUrls);
                        return;
                    }

                    JSONArray targetSuccessUrls = new JSONArray();
                    if (!request.appendClickId(request.successUrls, targetSuccessUrls,
                            clickId)) {
                        AdLog.error("Ad_Android_SDK",
                                "download success url error: " + request.successUrls);
                        return;
                    }

                    JSONArray targetInstallUrls = new JSONArray();
                    if (!request.appendClickId(request.installUrls, targetInstallUrls,
                            clickId)) {
                        AdLog.error("Ad_Android_SDK",
                                "install success url error: " + request.installUrls);
                        return;
                    }
                    // No package_name is set, so startDownload stores "", and PackageAddedReceiver
                    // treats that as matching any installed package.
                    JSONObject content = new JSONObject();
                    content.put("url", url);
                    content.put("url_download_start", targetStartUrls);
                    content.put("url_download_success", targetSuccessUrls);
                    content.put("url_install_success", targetInstallUrls);

                    // This context only matters if no monitor exists yet.
                    AdDownloadMonitor adm =
                            AdDownloadMonitor.getInstance(request.context);
                    adm.setConfig(request.config);
                    adm.downloadWithAlert((Activity) request.context, content.toString());

                } else {
                    return;
                }
            } else {
                AdLog.warn("Ad_Android_SDK", "invalid ad content!");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.error("Ad_Android_SDK", "handle click response failed: " + e);
        }

    }
}
