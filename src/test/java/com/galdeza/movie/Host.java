package com.galdeza.movie;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of Android under Robolectric: starts registered activities from intents as
 * the activity manager does, follows the activities that they start and the ones that finish,
 * and lets the main looper run in real time.
 */
public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Host() {
        // A ButterKnife click turns clicks off until the re-enable it posts to the main looper runs;
        // a test that ends on such a click leaves it unrun when the looper is reset, and every later
        // test's ButterKnife clicks would be ignored.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher intent of the manifest, as the home screen sends it. */
    public Intent launcher() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new ActivityNotFoundException("no MAIN/LAUNCHER activity is registered");
        }
        return intent;
    }

    public Activity start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new ActivityNotFoundException("not registered: " + intent);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new ActivityNotFoundException(e.toString());
        }
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        controller.setup();
        // The window manager tells a shown window's views that it became visible.
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
        }
        follow();
        return top();
    }

    /**
     * A fading scroll bar (of a list, a scroll view) asks for frame after frame under
     * Robolectric's clock, and the looper never gets idle; views here draw without one.
     */
    private static void noFade(View v) {
        v.setVerticalScrollBarEnabled(false);
        v.setHorizontalScrollBarEnabled(false);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) noFade(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for the given time, following started and finished activities. */
    public Activity run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            if (top() != null) noFade(top().getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return top();
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The system's permission dialog is no screen of the app; it stays unanswered.
                changed = true;
            } else if (next != null) {
                start(next);
                changed = true;
            }
            for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == stack.peek();
                    stack.remove(c);
                    if (wasTop) {
                        c.pause().stop().destroy();
                        if (!stack.isEmpty()) {
                            stack.peek().restart().resume();
                        }
                    } else {
                        c.destroy();
                    }
                    changed = true;
                }
            }
        }
    }

    /** Writes a PNG of the top activity's window. */
    public void screenshot(File png) throws IOException {
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            int w = app.getResources().getDisplayMetrics().widthPixels;
            int h = app.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
