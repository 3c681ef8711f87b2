/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams: body fields of a request, sent as
 * a form, or as multipart when a file is among them.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, Object> bodyParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }
}
