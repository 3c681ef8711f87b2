package com.galdeza.libs.util;

import android.app.Activity;
import android.content.Context;

import com.galdeza.libs.Libs;
import com.galdeza.stubs.server.LibsBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    private Map<String, String> probe(String eventId) throws Exception {
        Libs.await(() -> find(eventId) != null);
        return find(eventId);
    }

    private static Map<String, String> find(String eventId) {
        List<Map<String, String>> probes = LibsBackend.probes();
        for (int i = probes.size() - 1; i >= 0; i--) {
            if (eventId.equals(probes.get(i).get("eventid"))) {
                return probes.get(i);
            }
        }
        return null;
    }

    @Test
    public void sdkAndAppLifecycleProbesAreRecorded() throws Exception {
        // a new process starts with no activity counted; the sandbox keeps earlier tests' counts
        for (String field : new String[]{"activityCount", "inForeground"}) {
            java.lang.reflect.Field f = AppLifecycleTracker.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == int.class ? (Object) 0 : (Object) false);
        }
        Libs.init();
        ProbeUtil.probeSDK("1800");
        Map<String, String> sdk = probe("1800");
        assertEquals("/do.js", sdk.get("path"));
        assertEquals(Libs.APP_ID, sdk.get("appid"));
        assertEquals("2006_1.0", sdk.get("version"));
        Libs.await(() -> RuntimeEnvironment.getApplication().getSharedPreferences("galdeza_libs", Context.MODE_PRIVATE)
                .getBoolean(Config.PROBE_SP_COMMIT_STATE, false));

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Map<String, String> start = probe("1300");
        assertEquals("/app.js", start.get("path"));
        assertEquals("2005_1.1", start.get("version"));
        assertTrue(start.get("uid").endsWith("_" + start.get("tm")));
        screen.pause().stop();
        Map<String, String> stay = probe("1311");
        assertEquals(String.valueOf(AppLifecycleTracker.stopTime - AppLifecycleTracker.startTime), stay.get("uri"));
    }
}
