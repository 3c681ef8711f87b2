package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.stubs.server.MovieBackend;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.galdeza.movie.ui.LoginActivityTest.screen;
import static com.galdeza.movie.ui.LoginActivityTest.signIn;
import static com.galdeza.movie.ui.LoginActivityTest.toastAfter;
import static com.galdeza.movie.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, password change, and the Me tab's sharing, customer service and screen-casting help rows. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    final Host host = new Host();

    @Test
    public void switchesAreKeptCacheIsClearedAndLogoutForgetsTheUser() throws Exception {
        signIn(host, "15630001111");
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
            out.write(new byte[4096]);
        }
        Activity setting = host.start(screen(UserSettingActivity.class));
        assertEquals("4KB", ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString());
        ((CheckBox) setting.findViewById(R.id.cb_wifi_notification)).setChecked(true);
        ((CheckBox) setting.findViewById(R.id.cb_push)).setChecked(false);
        setting.findViewById(R.id.rl_clean_cache).performClick();
        host.run(3500);
        assertEquals("0KB", ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString());
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
        setting.finish();
        host.run(0);

        Activity again = host.start(screen(UserSettingActivity.class));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_wifi_notification)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push)).isChecked());
        again.findViewById(R.id.btn_cancellation).performClick();
        assertTrue(again.isFinishing());
        assertEquals("", AppUtils.userId);
        assertEquals("", again.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("userId", null));
    }

    @Test
    public void passwordIsChangedWithTheTextedCodeThenLoginAgain() throws Exception {
        signIn(host, "15630002222");
        Activity setting = host.start(screen(UserSettingActivity.class));
        setting.findViewById(R.id.rl_change_pwd).performClick();
        Activity change = host.run(0);
        assertTrue(change instanceof UserSettingChangePwdActivity);
        toastAfter(host, () -> change.findViewById(R.id.btn_get_number).performClick());
        type(change, R.id.et_number, "000000");
        assertEquals("验证码有误", toastAfter(host, () -> change.findViewById(R.id.btn_ok).performClick()));
        type(change, R.id.et_number, MovieBackend.smsTo("15630002222"));
        change.findViewById(R.id.btn_ok).performClick();
        type(change, R.id.et_new_pwd, "changed123");
        type(change, R.id.et_real_pwd, "changed123");
        toastAfter(host, () -> change.findViewById(R.id.btn_change_ok).performClick());
        assertFalse(change.getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().containsValue("changed123"));
        Activity login = host.top();
        assertTrue(login instanceof LoginActivity);
        assertTrue(setting.isFinishing());
        login.findViewById(R.id.btn_fast_login).performClick();
        type(login, R.id.et_username, "15630002222");
        type(login, R.id.et_password, "changed123");
        assertEquals("登录成功", toastAfter(host, () -> login.findViewById(R.id.btn_login).performClick()));
    }

    @Test
    public void sharingGoesThroughTheShareStandIn() throws Exception {
        Activity sharing = host.start(screen(UserSharingActivity.class));
        sharing.findViewById(R.id.share_weiXin).performClick();
        host.run(300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_msg_share_fail),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceDialsTheHotline() {
        Activity contact = host.start(screen(ContactCustomerActivity.class));
        contact.findViewById(R.id.tv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void screenCastingHelpIsShownAndClosed() {
        Activity help = host.start(screen(TouPingActivity.class));
        assertEquals("投屏小助手", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        help.findViewById(R.id.iv_back).performClick();
        assertTrue(help.isFinishing());
    }
}
