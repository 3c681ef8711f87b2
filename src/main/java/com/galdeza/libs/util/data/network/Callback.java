package com.galdeza.libs.util.data.network;

/**
 * A caller's result listener: a state code, its message and the reply, if any.
 */
public interface Callback {
    void onState(int code, String message, Object data);
}
