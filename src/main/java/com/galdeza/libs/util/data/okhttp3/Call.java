package com.galdeza.libs.util.data.okhttp3;

import java.io.IOException;

/**
 * One request of the library's client, handing on to OkHttp 3.
 */
public class Call {
    final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }
}
