/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's JSONObject wrapper: passes each call
 * through to JSONObject.
 */
package com.blueware.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject json) {
        return json.toString();
    }
}
