/*
 * Plain stand-in for Umeng push's message, read from its JSON:
 * {"msg_id", "task_id", "body": {"title", "text", "play_sound", "play_lights", "play_vibrate"},
 *  "extra": {key: value, ...}}. Missing parts read as empty.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String message_id;
    public String task_id;
    public String title;
    public String text;
    public boolean play_sound;
    public boolean play_lights;
    public boolean play_vibrate;
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        message_id = json.optString("msg_id");
        task_id = json.optString("task_id");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            play_sound = body.optBoolean("play_sound");
            play_lights = body.optBoolean("play_lights");
            play_vibrate = body.optBoolean("play_vibrate");
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
