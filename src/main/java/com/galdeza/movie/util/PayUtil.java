package com.galdeza.movie.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Signs the parameters of the order requests (PayAPI), like UserCreateParamsUtil.
 */
public class PayUtil {
    private static final String sp_key = "YOUR_SP_KEY";

    private static String sign(String... keysAndValues) {
        Map<String, String> param = new LinkedHashMap<String, String>();
        param.put("sp_id", UserCreateParamsUtil.sp_id);
        param.put("plat", "a");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            param.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return OpenUtil.sign(param, sp_key);
    }

    public static String getOrderForPromCodeToken(String productId, String promCode, String sid) {
        return sign("sid", sid, "productId", productId, "promCode", promCode);
    }

    public static String getVideoFreeCouponToken(String productId, String sid) {
        return sign("productId", productId, "sid", sid);
    }

    public static String getProduct(String sid, String productId) {
        return sign("sid", sid, "productId", productId);
    }

    public static String getVipPackageByVideo(String id) {
        return sign("mamNodeId", id);
    }
}
