/*
 * Holds the context, ad config and the three tracking URL arrays for one ad click. sendRequest
 * fires an HttpRequest whose response goes to ClickResponseCallback, which reads these fields, so
 * setters and setConfig belong before sendRequest.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.Context;

import com.zendarel.voiceads.request.AdRequest;
import com.zendarel.voiceads.utils.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class ClickReportRequest {

    /**
     * Must be an Activity, because ClickResponseCallback casts it when starting the download.
     */
    Context context;
    AdRequest config;
    JSONArray startUrls;
    JSONArray successUrls;
    JSONArray installUrls;

    HttpRequest.Callback responseCallback = new ClickResponseCallback(this);

    public ClickReportRequest(Context context) {
        this.context = context;
    }

    /**
     * Needs at least two entries. The first gets clickId appended, the second is copied, and the
     * rest are dropped. Example: ["a?id=", "b"] with "42" gives ["a?id=42", "b"]. With fewer
     * entries it returns false and targetUrls is left unchanged.
     */
    final boolean appendClickId(JSONArray originUrls, JSONArray targetUrls, String clickId) {
        try {
            if (originUrls.length() >= 2) {
                targetUrls.put(originUrls.get(0) + clickId);
                targetUrls.put(originUrls.get(1));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setConfig(AdRequest config) {
        this.config = config;
    }

    public void sendRequest(String url) {
        HttpRequest request = new HttpRequest();
        request.setMethod(0);

        request.prepare(url, null, null);
        request.execute(responseCallback);
    }

    public void setStartUrls(JSONArray startUrls) {
        this.startUrls = startUrls;
    }

    public void setSuccessUrls(JSONArray successUrls) {
        this.successUrls = successUrls;
    }

    public void setInstallUrls(JSONArray installUrls) {
        this.installUrls = installUrls;
    }

}
