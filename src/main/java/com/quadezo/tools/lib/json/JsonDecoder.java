package com.quadezo.tools.lib.json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns a JSON reply into plain Java values: objects into HashMap<String,Object>, arrays into
 * ArrayList<Object>, null into null; strings, numbers and booleans stay as they are.
 */
public class JsonDecoder {

	/**
	 * IOException when the text is no JSON object or array, so the request treats it as a failed
	 * reply.
	 */
	public static Object decode(String text) throws IOException {
		try {
			Object json = new JSONTokener(text).nextValue();
			if (!(json instanceof JSONObject) && !(json instanceof JSONArray))
				throw new JSONException("no object or array");
			return value(json);
		} catch (JSONException e) {
			throw new IOException("not a JSON reply: " + e.getMessage());
		}
	}

	private static Object value(Object json) throws JSONException {
		if (json instanceof JSONObject) {
			JSONObject object = (JSONObject) json;
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, value(object.get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(array.get(i)));
			}
			return list;
		}
		return json == JSONObject.NULL ? null : json;
	}
}
