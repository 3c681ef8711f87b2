/*
 * Turns a raw network reply into the SDK's state callback. The reply's error code is parsed, and
 * code 0 calls the subclass's onSuccess. Every outcome, including transport failures, reaches the
 * wrapped callback's onState as a code, a message and the reply.
 */
package com.galdeza.libs.user.network;

import android.content.Context;
import android.util.Log;

import com.galdeza.libs.user.model.ErrorMessage;
import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.util.data.network.Callback;
import com.galdeza.libs.util.data.network.DataGenericsCallback;
import com.galdeza.libs.util.data.okhttp3.Call;

public abstract class UserCallback<T extends ErrorMessage> extends DataGenericsCallback {
    protected Object[] extraArgs;

    @Override
    public void onResponse(Object response, Exception e) {

        // A null response is passed on as well and ends up reported as code 1002.
        handleResult((T) response, e);
    }

    protected UserCallback(Callback callback) {
        super(callback);
    }

    protected UserCallback(Callback callback, Object... objects) {
        super(callback);
        // Stays null when the one-argument constructor is used.
        this.extraArgs = objects;
    }


    // 1002: error code missing or not a number
    private int parseErrorCode(T response) {
        // A null response or a code such as "abc" makes parsing throw, so the 1002 default is
        // kept; "40001" yields 40001.
        int errorCode = 1002;
        try {
            errorCode = Integer.parseInt(response.getErrorCode());
        } catch (Exception e) {
        }
        return errorCode;
    }


    @Override
    public void onError(Call call, Exception e) {
        if (callback != null) {
            Context mContext = Config.getContext();
            // Reports 1001 when the device has no connection and 40005 otherwise; there is no
            // reply object, so null is passed.
            if (!NetUtil.isConnectInternet(mContext)) {
                callback.onState(1001, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", null);
            } else {
                callback.onState(40005, "\u5176\u4ed6\u9519\u8bef", null);
            }
        }
        if (e != null) {
            Log.e("UserSDK", "", e);
        }
    }



    public void handleResult(T response, Exception e) {


        int errorCode = parseErrorCode(response);
        // onSuccess runs before onState, so with code 0 the subclass sees the data first and the
        // state callback still fires afterwards.
        if (errorCode == 0) {
            onSuccess(response);
        }

        if (callback != null) {
            // Code 1002 uses a fixed message because the response may be null; any other code
            // takes the server's message.
            callback.onState(errorCode, errorCode == 1002 ? "\u670d\u52a1\u5668\u54cd\u5e94\u7ed3\u679c\u6709\u8bef" : response.getErrorMessage(), response);
        }

    }

    public abstract void onSuccess(T t);

}
