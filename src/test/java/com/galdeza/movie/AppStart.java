package com.galdeza.movie;

import android.app.Activity;
import android.content.Intent;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the replacement of the app's backends, then the
 * manifest's launcher activity, or the registered
 * activity named by -Dstart.activity with the string extras of -Dstart.extras (k=v,k2=v2),
 * lets the main looper run for -Dstart.seconds, prints the activity on top and writes a PNG of
 * its window to -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        com.galdeza.stubs.server.ReplacementServer.start();
        ReplacementServer.start();
        Host host = new Host();
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty() ? host.launcher()
                : new Intent().setClassName("com.galdeza.movie", name);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        host.start(intent);
        Activity top = host.run((long) (Double.parseDouble(System.getProperty("start.seconds", "5")) * 1000));
        System.out.println("Activity on top: " + (top == null ? "none" : top.getClass().getName()));
        if (top != null) {
            File png = new File(System.getProperty("start.png", "target/start.png"));
            host.screenshot(png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }
}
