package com.galdeza.movie;

import android.app.Activity;
import android.app.QueuedWork;
import android.content.Intent;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start command (see README): starts the replacement of the app's backends, then the
 * manifest's launcher activity, or the registered
 * activity named by -Dstart.activity with the string extras of -Dstart.extras (k=v,k2=v2),
 * lets the main looper run for -Dstart.seconds, prints the activity on top and writes a PNG of
 * its window to -Dstart.png. With -Dstart.data=DIR the app's preferences are read from DIR before
 * the start and written back to it after, so that a second start with the same DIR is not a first
 * run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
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
        File data = new File(System.getProperty("start.data", ""));
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        if (!data.getPath().isEmpty()) {
            copy(new File(data, "shared_prefs"), prefs);
        }
        host.start(intent);
        File png = new File(System.getProperty("start.png", "target/start.png"));
        long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("start.seconds", "5")) * 1000);
        Activity top = host.top();
        while (System.currentTimeMillis() < end) {
            // Each screen's last look before the next one comes on top: <png>-<Activity>.png.
            if (top != null) {
                host.screenshot(new File(png.getPath().replaceAll("\\.png$", "") + "-" + top.getClass().getSimpleName() + ".png"));
            }
            top = host.run(250);
        }
        System.out.println("Activity on top: " + (top == null ? "none" : top.getClass().getName()));
        if (top != null) {
            host.screenshot(png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
        if (!data.getPath().isEmpty()) {
            QueuedWork.waitToFinish();
            copy(prefs, new File(data, "shared_prefs"));
        }
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
