package com.galdeza.lib.analytics;

import com.galdeza.libs.util.ProbeUtil;

/**
 * Counts an app event ("appStart", "homeNumber"...) through the probe requests of the libs.
 */
public class GaldeZaProbe {

    public static void onEvent(String eventId) {
        ProbeUtil.probeSDK(eventId);
    }
}
