package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversionCodeActivityTest {

    /** Registers a new user at the replacement and keeps its id, as the login screen does. */
    /** Numbers for new users, one each, so no two tests of a run sign up the same phone. */
    static int nextUser = 10000;

    public static void loggedIn(String phone) throws Exception {
        ReplacementServer.start();
        AtomicReference<RegisterBean> user = new AtomicReference<>();
        ApiServiceUtil.getRegisterData(RuntimeEnvironment.getApplication(), phone, "secret123", "").subscribe(user::set);
        for (int i = 0; i < 200 && user.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        AppUtils.userId = user.get().getRet().getDataId();
    }

    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        loggedIn("139000" + nextUser++);
    }

    @After
    public void tearDown() {
        AppUtils.userId = "";
    }

    private String redeem(String code) throws Exception {
        EditText field = (EditText) host.top().findViewById(R.id.et_search);
        Button ok = (Button) host.top().findViewById(R.id.btn_ok);
        field.setText(code);
        ok.performClick();
        host.run(1800);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aHeldCodeIsRedeemedOnceAndTooShortIsRefused() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), ConversionCodeActivity.class));
        host.run(1000);
        EditText field = (EditText) host.top().findViewById(R.id.et_search);
        Button ok = (Button) host.top().findViewById(R.id.btn_ok);
        field.setText("GDZ2019CODE");
        assertFalse(ok.isEnabled());

        assertEquals("兑换成功", redeem("GDZ2019CODE0001"));
        assertFalse(host.top().findViewById(R.id.iv_loading).isShown());
        ListView list = (ListView) host.top().findViewById(R.id.lv_listview);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals("兑换码无效", redeem("GDZ2019CODE0001"));
    }

    @Test
    public void aCodeClearedAfterARefusalLeavesOkDisabled() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), ConversionCodeActivity.class));
        host.run(1000);
        EditText field = (EditText) host.top().findViewById(R.id.et_search);
        Button ok = (Button) host.top().findViewById(R.id.btn_ok);
        field.setText("GDZ2019NOCODE00");
        ok.performClick();
        field.setText("");
        host.run(2500);
        assertFalse(ok.isEnabled());
    }

    @Test
    public void aWenHuiCodeIsRedeemedOnceAndListed() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), WHConversionCodeActivity.class));
        host.run(1000);
        EditText field = (EditText) host.top().findViewById(R.id.et_search);
        field.setText("GDZWH2019000000");
        assertFalse(host.top().findViewById(R.id.btn_ok).isEnabled());

        assertEquals("兑换成功", redeem("GDZWH20190000001"));
        assertFalse(host.top().findViewById(R.id.iv_loading).isShown());
        ListView list = (ListView) host.top().findViewById(R.id.lv_listview);
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        assertEquals("兑换码无效", redeem("GDZWH20190000001"));
    }

    @Test
    public void aTapOnTheWenHuiPageWithNoFocusedFieldIsTaken() throws Exception {
        android.app.Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), WHConversionCodeActivity.class));
        host.run(1000);
        page.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(page.isFinishing());
    }
}
