package com.galdeza.libs;

import android.os.Looper;

import com.galdeza.libs.util.Config;
import com.galdeza.stubs.server.ReplacementServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the replacement server, and the library set up as an app does. */
public class Libs {
    public static final String APP_ID = "galdeza-movie";
    public static final String SP_KEY = "movie-sp-key-2016";

    public static void init() throws Exception {
        init(APP_ID, SP_KEY);
    }

    public static void init(String appId, String spKey) throws Exception {
        ReplacementServer.start();
        Config.init(RuntimeEnvironment.getApplication(), appId, spKey);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }
}
