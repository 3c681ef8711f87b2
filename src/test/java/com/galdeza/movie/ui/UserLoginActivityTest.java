package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.stubs.server.MovieBackend;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static com.galdeza.movie.ui.LoginActivityTest.screen;
import static com.galdeza.movie.ui.LoginActivityTest.toastAfter;
import static com.galdeza.movie.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older account screens (the user centre's login, registration, password reset, nickname), against the older open API. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    final Host host = new Host();

    void register(String phone, String password) throws InterruptedException {
        Activity login = host.start(screen(UserLoginActivity.class));
        login.findViewById(R.id.title_zhuce).performClick();
        Activity register = host.run(0);
        assertTrue(register instanceof UserRegisterActivity);
        type(register, R.id.input_user_mobile, phone);
        assertEquals("验证码已发送!", toastAfter(host, () -> register.findViewById(R.id.getmobile_identify_code).performClick()));
        type(register, R.id.input_keycode, MovieBackend.smsTo(phone));
        type(register, R.id.input_password, password);
        type(register, R.id.reinput_password, password);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        toastAfter(host, () -> register.findViewById(R.id.btn_register).performClick());
        assertTrue(register.isFinishing());
    }

    Activity login(String phone, String password, String toast) throws InterruptedException {
        Activity login = host.start(screen(UserLoginActivity.class));
        type(login, R.id.input_username, phone);
        type(login, R.id.input_password, password);
        assertEquals(toast, toastAfter(host, () -> login.findViewById(R.id.btn_login).performClick()));
        return login;
    }

    @Test
    public void registerThenLoginWithTheSamePhoneAndPassword() throws InterruptedException {
        register("15640001111", "pass1234");
        assertFalse(login("15640001111", "wrong", "密码错误").isFinishing());
        Activity login = login("15640001111", "pass1234", "登录成功！");
        assertTrue(login.isFinishing());
        assertEquals("15640001111", UserService.getInstance(login).getActiveAccountInfo().getUname());
        assertFalse(login.getSharedPreferences("active_account", Context.MODE_PRIVATE).getAll().containsValue("pass1234"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws InterruptedException {
        register("15640002222", "pass1234");
        Activity login = host.start(screen(UserLoginActivity.class));
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        Activity forget = host.run(0);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.input_user_mobile, "15640002222");
        toastAfter(host, () -> forget.findViewById(R.id.getmobile_identify_code).performClick());
        type(forget, R.id.input_keycode, MovieBackend.smsTo("15640002222"));
        type(forget, R.id.input_new_password, "renewed99");
        type(forget, R.id.password_sure, "renewed99");
        assertEquals("修改密码成功！", toastAfter(host, () -> forget.findViewById(R.id.btn_ensure).performClick()));
        login("15640002222", "renewed99", "登录成功！");
    }

    @Test
    public void nicknameIsSavedAndTheAccountReloaded() throws InterruptedException {
        register("15640003333", "pass1234");
        Activity edit = host.start(screen(UserEditItemActivity.class).putExtra("flag", 1));
        type(edit, R.id.input_name, "老王");
        toastAfter(host, () -> edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        host.run(500);
        assertTrue(edit.isFinishing());
        assertEquals("老王", UserService.getInstance(edit).getActiveAccountInfo().getNickname());
    }

    @Test
    public void feedbackKeepsTheConversation() throws InterruptedException {
        Activity feedback = host.start(screen(FeedbackNew1Activity.class));
        ListView list = (ListView) feedback.findViewById(R.id.fb_reply_list);
        int before = list.getAdapter().getCount();
        type(feedback, R.id.fb_send_content, "播放卡顿");
        ((android.widget.EditText) feedback.findViewById(R.id.fb_send_content)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        host.run(300);
        assertEquals(before + 1, list.getAdapter().getCount());
        // the developer's greeting and the user's message each take their own side's layout
        assertEquals(R.id.fb_reply_content, ((android.view.ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).getId());
        assertEquals(R.id.fb_reply_content, ((android.view.ViewGroup) list.getAdapter().getView(before, null, list)).getChildAt(1).getId());
    }

    @Test
    public void serviceNumberIsCalled() {
        Activity qq = host.start(screen(QQnumberActivity.class));
        qq.findViewById(R.id.call).performClick();
        android.content.Intent call = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:010"));
    }
}
