package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.MovieBackend;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration with an SMS code, then password and SMS login, against the replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    final Host host = new Host();

    static Intent screen(Class<?> cls) {
        return new Intent().setClassName("com.galdeza.movie", cls.getName());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String toastAfter(Runnable click) throws InterruptedException {
        return toastAfter(host, click);
    }

    /** Runs the looper until a toast shows, for at most 10 s. */
    static String toastAfter(Host host, Runnable click) throws InterruptedException {
        ShadowToast.reset();
        click.run();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            host.run(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in with the code texted to the phone (SMS fast login), as the Me tab's login row does. */
    static void signIn(Host host, String phone) throws InterruptedException {
        Activity login = host.start(screen(LoginActivity.class));
        type(login, R.id.et_phone, phone);
        toastAfter(host, () -> login.findViewById(R.id.tv_get_code).performClick());
        type(login, R.id.et_verification_code, MovieBackend.smsTo(phone));
        assertEquals("登录成功", toastAfter(host, () -> login.findViewById(R.id.btn_login).performClick()));
    }

    static String storedUser() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return prefs.getString("userId", null);
    }

    /** Starts the login screen from the Me tab's login row. */
    Activity login() {
        return host.start(screen(LoginActivity.class));
    }

    void register(Activity register, String phone, String password) throws InterruptedException {
        type(register, R.id.et_number, phone);
        assertEquals("验证码已发送!", toastAfter(() -> register.findViewById(R.id.btn_get_number).performClick()));
        type(register, R.id.et_verification_code, MovieBackend.smsTo(phone));
        type(register, R.id.et_password, password);
        type(register, R.id.et_re_password, password);
        assertEquals("注册成功", toastAfter(() -> register.findViewById(R.id.btn_register).performClick()));
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerThenLoginWithTheSamePhoneAndPassword() throws InterruptedException {
        Activity login = login();
        login.findViewById(R.id.tv_preservation).performClick();
        Activity register = host.run(0);
        assertTrue(register instanceof RegisterActivity);
        register(register, "15610001111", "secret1234");
        assertEquals(login, host.run(0));
        login.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();

        login.findViewById(R.id.btn_fast_login).performClick();
        type(login, R.id.et_username, "15610001111");
        type(login, R.id.et_password, "wrong-pass");
        assertEquals("密码错误", toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
        assertFalse(login.isFinishing());
        assertEquals(null, storedUser());

        type(login, R.id.et_password, "secret1234");
        assertEquals("登录成功", toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
        assertTrue(login.isFinishing());
        assertNotNull(storedUser());
        assertFalse(login.getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().containsValue("secret1234"));
    }

    @Test
    public void aWrongRegistrationCodeIsRefused() throws InterruptedException {
        Activity register = host.start(screen(RegisterActivity.class));
        type(register, R.id.et_number, "15610002222");
        toastAfter(() -> register.findViewById(R.id.btn_get_number).performClick());
        String code = MovieBackend.smsTo("15610002222");
        type(register, R.id.et_verification_code, code.equals("123456") ? "654321" : "123456");
        type(register, R.id.et_password, "secret1234");
        type(register, R.id.et_re_password, "secret1234");
        assertEquals("验证码不正确", toastAfter(() -> register.findViewById(R.id.btn_register).performClick()));
        type(register, R.id.et_verification_code, code);
        type(register, R.id.et_re_password, "secret12345");
        assertEquals("两次输入的密码不一致", toastAfter(() -> register.findViewById(R.id.btn_register).performClick()));
    }

    @Test
    public void thirdPartyLoginSignsNobodyIn() throws InterruptedException {
        Activity login = login();
        login.findViewById(R.id.ll_qq).performClick();
        host.run(300);
        assertFalse(login.isFinishing());
        assertEquals(null, storedUser());
    }

    @Test
    public void resetPasswordNeedsTheTextedCode() throws InterruptedException {
        register(host.start(screen(RegisterActivity.class)), "15610004444", "secret1234");
        Activity login = login();
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        Activity reset = host.run(0);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_number, "15610004444");
        toastAfter(() -> reset.findViewById(R.id.btn_get_number).performClick());
        String code = MovieBackend.smsTo("15610004444");
        type(reset, R.id.et_new_password, "newsecret99");
        type(reset, R.id.et_password_sure, "newsecret99");
        type(reset, R.id.et_verification_code, code.equals("123456") ? "654321" : "123456");
        assertEquals("验证码不正确", toastAfter(() -> reset.findViewById(R.id.btn_ok).performClick()));
        type(reset, R.id.et_verification_code, code);
        assertEquals("密码已重置", toastAfter(() -> reset.findViewById(R.id.btn_ok).performClick()));
        assertTrue(reset.isFinishing());

        login.findViewById(R.id.btn_fast_login).performClick();
        type(login, R.id.et_username, "15610004444");
        type(login, R.id.et_password, "newsecret99");
        assertEquals("登录成功", toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
    }

    @Test
    public void smsFastLoginWithTheCodeTextedToThePhone() throws InterruptedException {
        Activity login = login();
        type(login, R.id.et_phone, "15610003333");
        assertEquals("验证码已发送", toastAfter(() -> login.findViewById(R.id.tv_get_code).performClick()));
        type(login, R.id.et_verification_code, MovieBackend.smsTo("15610003333"));
        assertEquals("登录成功", toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
        assertTrue(login.isFinishing());
        assertNotNull(storedUser());
    }
}
