/*
 * Receives the outcome of an upload for an InfoCollector. It logs the decoded response as UTF-8
 * text, and on both the success and error callbacks it clears the owner's uploading flag.
 */
package com.zendarel.voiceads.utils;

import org.apache.http.util.EncodingUtils;

class CollectInfoCallback implements Uploader.Listener {
    final InfoCollector owner;

    CollectInfoCallback(InfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public void onUploadResult(byte[] responseData) {
        try {
            if (responseData != null) {
                AdLog.logInfo("CollectInfo", "上传数据结果返回： " + EncodingUtils.getString(RequestEncoder.decode(responseData), "utf-8"));
            }
        } catch (Throwable e) {
            AdLog.logThrowable(e);
        } finally {
            // The flag is cleared in finally, so it is reset even when decoding or logging throws.
            this.owner.uploading = false;
        }

    }

    @Override
    public void onUploadProgress(byte[] data) {
    }

    @Override
    public void onUploadError(Exception e, int status) {
        this.owner.uploading = false;
        AdLog.logInfo("CollectInfo", "" + String.valueOf(status));
    }
}
