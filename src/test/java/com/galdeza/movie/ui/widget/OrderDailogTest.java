package com.galdeza.movie.ui.widget;

import android.app.Activity;
import android.os.Looper;

import com.cmcc.cmvsdk.main.MvSdkJar;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDailogTest {

    @Before
    public void noKeyYet() throws Exception {
        ReplacementServer.start();
        MovieApplication.CM_KEY = "";
        MovieApplication.CM_LOGIN = false;
        MvSdkJar.signIn(false);
    }

    private void orderAndWait(String contentId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderDailog(activity, "node1", contentId, "Film", null).loadDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing() | !MovieApplication.CM_LOGIN; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoKeyFromTheServerNothingIsSignedInOrPlayed() throws Exception {
        MvSdkJar.order("cont1003");
        orderAndWait("cont1003");
        assertTrue(MovieApplication.CM_KEY.isEmpty());
        assertFalse(MovieApplication.CM_LOGIN);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInUsersOrderedContentShowsItsPlayAddress() throws Exception {
        MovieApplication.CM_KEY = "key-of-this-test";
        MvSdkJar.signIn(true);
        MvSdkJar.order("cont1004");
        orderAndWait("cont1004");
        assertTrue(MovieApplication.CM_LOGIN);
        assertEquals("http://media.video-service.example/vod/1004.mp4", ShadowToast.getTextOfLatestToast());
        MvSdkJar.signIn(false);
    }
}
