package com.galdeza.libs.util.data.okhttpUtil.callback;

import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttp3.Response;

/**
 * A reply's handler: parseNetworkResponse runs off the main thread, then onResponse with its
 * result, or onError when the request or the parse fails.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, Exception e) throws Exception;

    public abstract void onResponse(T response, Exception e);

    public abstract void onError(Call call, Exception e);
}
