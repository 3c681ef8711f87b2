package com.galdeza.movie.util;

import java.util.Map;

/**
 * Signs the parameters of the open API.
 */
public class OpenUtil {

    /** MD5 of "k1=v1&k2=v2..." in the map's order (null values left out) followed by the key. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param.getKey()).append('=').append(param.getValue());
        }
        return MD5.GetMD5Code(text.append(key).toString());
    }
}
