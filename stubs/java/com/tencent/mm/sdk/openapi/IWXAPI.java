/*
 * Plain stand-in for the WeChat SDK's API (payment and social service, not rebuilt). WeChat can't
 * be reached: no request is sent, so nothing is paid, and both calls answer false.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class IWXAPI {
    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return false;
    }

    public boolean sendReq(BaseReq req) {
        return false;
    }
}
