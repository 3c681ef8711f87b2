/*
 * Plain stand-in for the WeChat SDK's API factory (payment and social service, not rebuilt).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
