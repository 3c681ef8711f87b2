/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's OkHttp 2 wrapper: passes each call
 * through to OkHttp.
 */
package com.blueware.agent.android.instrumentation.okhttp2;

import com.squareup.okhttp.Request;

public class OkHttp2Instrumentation {

    public static Request build(Request.Builder builder) {
        return builder.build();
    }
}
