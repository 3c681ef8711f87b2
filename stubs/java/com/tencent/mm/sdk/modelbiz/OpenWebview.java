/*
 * Plain stand-in for the WeChat SDK's "open a web page in WeChat" request.
 */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class OpenWebview {

    public static class Req extends BaseReq {
        public String url;
    }
}
