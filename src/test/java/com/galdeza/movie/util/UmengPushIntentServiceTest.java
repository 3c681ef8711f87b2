package com.galdeza.movie.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galdeza.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UmengPushIntentServiceTest {

    private List<Notification> push(String json) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(UmengPushIntentService.class, new Intent().putExtra("body", json)).create().handleIntent();
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 50 && manager.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager.getAllNotifications();
    }

    @Test
    public void aPushedMessageBecomesANotificationWhoseTapStartsTheLauncher() throws Exception {
        List<Notification> posted = push("{\"msg_id\":\"m1\",\"body\":{\"title\":\"新片上线\",\"text\":\"今晚八点首映\",\"play_lights\":true},\"extra\":{}}");
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(R.layout.custom_notification_style_1, notification.contentView.getLayoutId());
        assertTrue((notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UmengMessageIntentReceiverService.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("body").contains("新片上线"));
        Robolectric.buildIntentService(UmengMessageIntentReceiverService.class, tap).create().handleIntent();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galdeza.movie.ui.SplashActivity", started.getComponent().getClassName());
    }

    @Test
    public void aMessageWhoseImageCanNotBeFetchedIsStillPosted() throws Exception {
        List<Notification> posted = push("{\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"type\":\"typeFree\",\"image_url\":\"http://localhost:1/none.png\"}}");
        assertEquals(1, posted.size());
        assertEquals(R.layout.custom_notification_style_2, posted.get(0).contentView.getLayoutId());
    }
}
