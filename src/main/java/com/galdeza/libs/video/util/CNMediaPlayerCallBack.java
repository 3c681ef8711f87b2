package com.galdeza.libs.video.util;

import java.util.List;
import java.util.Map;

/**
 * initPlayer's result: 24578 with the rates of each view ("view1" to ["rate1", ...]), or an error
 * code (24579 request error, 24580 server error, 24581 no network) with a null map.
 */
public interface CNMediaPlayerCallBack {
    void initMediaPlayerComplete(int code, String msg, Map<String, List<String>> rateMap);
}
