package com.galdeza.movie.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ListView;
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
import java.io.IOException;

import static com.galdeza.movie.ui.LoginActivityTest.screen;
import static com.galdeza.movie.ui.LoginActivityTest.signIn;
import static com.galdeza.movie.ui.LoginActivityTest.toastAfter;
import static com.galdeza.movie.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and the screens it starts, for a signed-in user, against the replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    final Host host = new Host();

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void deliver(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void nameSexAndAvatarAreChanged() throws Exception {
        signIn(host, "15610005555");
        Activity edit = host.start(screen(UserEditActivity.class));
        assertEquals("15610005555", ((TextView) edit.findViewById(R.id.tv_number)).getText().toString());

        edit.findViewById(R.id.rl_username).performClick();
        Activity name = host.run(0);
        assertTrue(name instanceof UserChangeNameActivity);
        type(name, R.id.et_username, "小明");
        toastAfter(host, () -> name.findViewById(R.id.tv_preservation).performClick());
        assertTrue(name.isFinishing());
        deliver(edit, name);
        assertEquals("小明", ((TextView) edit.findViewById(R.id.tv_username)).getText().toString());

        edit.findViewById(R.id.rl_sex).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        assertEquals("成功", toastAfter(host, () -> sex.findViewById(R.id.btn_woman).performClick()));
        assertEquals("2", AppUtils.userSex);
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            out.write(new byte[300]);
        }
        edit.findViewById(R.id.sdv_user_pic).performClick();
        Activity pick = host.run(0);
        assertTrue(pick instanceof SelectPictureActivity);
        ListView list = (ListView) ((android.view.ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        host.run(0);
        deliver(edit, pick);
        assertEquals("成功", toastAfter(host, () -> { }));
        assertTrue(AppUtils.userPic, AppUtils.userPic.endsWith("_300.png"));

        // the background is kept as well, so the screen shows it when it comes back
        edit.findViewById(R.id.iv_bg).performClick();
        Activity pickBackground = host.run(0);
        list = (ListView) ((android.view.ViewGroup) pickBackground.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        host.run(0);
        deliver(edit, pickBackground);
        assertEquals("成功", toastAfter(host, () -> { }));
        assertTrue(AppUtils.userBackPic, AppUtils.userBackPic.endsWith("_300.png"));
    }

    @Test
    public void unbindingThePhoneMovesTheAccountToANewNumber() throws Exception {
        signIn(host, "15610006666");
        String id = AppUtils.userId;
        Activity edit = host.start(screen(UserEditActivity.class));
        edit.findViewById(R.id.rl_number).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Activity unbind = host.run(0);
        assertTrue(unbind instanceof UnbindPhoneActivity);
        toastAfter(host, () -> unbind.findViewById(R.id.btn_get_number).performClick());
        type(unbind, R.id.et_number, MovieBackend.smsTo("15610006666"));
        unbind.findViewById(R.id.btn_ok).performClick();
        Activity change = host.run(0);
        assertTrue(change instanceof UserChangeNumberActivity);

        type(change, R.id.et_number, "15610007777");
        toastAfter(host, () -> change.findViewById(R.id.btn_get_number).performClick());
        type(change, R.id.et_verification_code, MovieBackend.smsTo("15610007777"));
        type(change, R.id.et_number, "15610008888");
        assertEquals("验证码错误", toastAfter(host, () -> change.findViewById(R.id.btn_ok).performClick()));
        type(change, R.id.et_number, "15610007777");
        assertEquals("成功", toastAfter(host, () -> change.findViewById(R.id.btn_ok).performClick()));
        assertTrue(change.isFinishing());
        assertEquals("15610007777", AppUtils.userNumber);

        signIn(host, "15610007777");
        assertEquals(id, AppUtils.userId);
    }

    @Test
    public void bindingANumberThenSetsItsPassword() throws Exception {
        signIn(host, "15610009999");
        Activity change = host.start(screen(UserChangeNumberActivity.class).putExtra("number", "未绑定").putExtra("tag", "edit"));
        type(change, R.id.et_number, "15620001111");
        toastAfter(host, () -> change.findViewById(R.id.btn_get_number).performClick());
        type(change, R.id.et_verification_code, MovieBackend.smsTo("15620001111"));
        toastAfter(host, () -> change.findViewById(R.id.btn_ok).performClick());
        Activity pwd = host.top();
        assertTrue(pwd instanceof BandChangePwdActivity);
        type(pwd, R.id.et_pwd, "bound1234");
        type(pwd, R.id.et_real_pwd, "bound1234");
        assertEquals("成功", toastAfter(host, () -> pwd.findViewById(R.id.btn_ok).performClick()));
        assertFalse(pwd.getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().containsValue("bound1234"));

        Activity login = host.start(screen(LoginActivity.class));
        login.findViewById(R.id.btn_fast_login).performClick();
        type(login, R.id.et_username, "15620001111");
        type(login, R.id.et_password, "bound1234");
        assertEquals("登录成功", toastAfter(host, () -> login.findViewById(R.id.btn_login).performClick()));
    }

    @Test
    public void withoutANetworkTheProfileStillShowsTheAccount() throws Exception {
        signIn(host, "15690001111");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity edit = host.start(screen(UserEditActivity.class));
        assertEquals("15690001111", ((TextView) edit.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void unbindingWithoutACodeStaysOnTheCheck() throws Exception {
        signIn(host, "15690002222");
        Activity unbind = host.start(screen(UnbindPhoneActivity.class));
        unbind.findViewById(R.id.btn_ok).performClick();
        host.run(0);
        assertTrue(host.top() instanceof UnbindPhoneActivity);
        assertTrue(!unbind.isFinishing());
    }
}
