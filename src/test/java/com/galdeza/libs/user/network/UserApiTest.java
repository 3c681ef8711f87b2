package com.galdeza.libs.user.network;

import com.galdeza.libs.Libs;
import com.galdeza.libs.user.model.ErrorMessage;
import com.galdeza.libs.user.model.TokenEntity;
import com.galdeza.libs.user.model.UserData;
import com.galdeza.libs.util.data.network.Callback;
import com.galdeza.stubs.server.LibsBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    private final List<String> states = new ArrayList<>();
    private final List<Object> successes = new ArrayList<>();
    private final Callback state = (code, message, data) -> states.add(code + " " + message);

    private UserCallback<UserData> user() {
        return new UserCallback<UserData>(state) {
            @Override
            public void onSuccess(UserData user) {
                successes.add(user);
            }
        };
    }

    private UserCallback<TokenEntity> token() {
        return new UserCallback<TokenEntity>(state) {
            @Override
            public void onSuccess(TokenEntity token) {
                successes.add(token);
            }
        };
    }

    private UserCallback<ErrorMessage> result() {
        return new UserCallback<ErrorMessage>(state) {
            @Override
            public void onSuccess(ErrorMessage result) {
                successes.add(result);
            }
        };
    }

    private String next() throws Exception {
        int size = states.size();
        Libs.await(() -> states.size() > size);
        return states.get(size);
    }

    @Test
    public void userCallsReachTheUserStoreAndMapTheirAnswers() throws Exception {
        Libs.init();
        String mobile = "139" + (System.nanoTime() % 100000000L);
        UserApi.sendUnregisteredVerifyCode(mobile, "a", result());
        assertEquals("0 验证码已发送", next());
        UserApi.register(mobile, "secret1", "000000x", "", "uuid", "frm", "a", user());
        assertEquals("2003 验证码错误", next());
        UserApi.register(mobile, "secret1", LibsBackend.smsTo(mobile), "", "uuid", "frm", "a", user());
        assertEquals("0 成功", next());
        UserApi.login(mobile, "wrong", "uuid", "frm", "a", user());
        assertEquals("2004 用户名或密码错误", next());
        UserApi.login(mobile, "secret1", "uuid", "frm", "a", user());
        assertEquals("0 成功", next());
        UserData user = (UserData) successes.get(successes.size() - 1);
        assertEquals(mobile, user.getMobile());

        UserApi.updateUser(user.getUid(), "nickName", "Lin", "a", user.getToken(), result());
        assertEquals("0 成功", next());
        UserApi.readUser(user.getUid(), user.getUid(), "a", user.getToken(), user());
        assertEquals("0 成功", next());
        assertEquals("Lin", ((UserData) successes.get(successes.size() - 1)).getNickName());

        UserApi.getToken("movie-app-secret", token());
        assertEquals("0 成功", next());
        String accessToken = ((TokenEntity) successes.get(successes.size() - 1)).getAccessToken();
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        UserApi.updateUserFace(user.getUid(), face, "a", user.getToken(), accessToken, token());
        assertEquals("0 成功", next());
        String faceUrl = ((TokenEntity) successes.get(successes.size() - 1)).getFaceUrl();
        try (DataInputStream in = new DataInputStream(new URL(faceUrl).openStream())) {
            byte[] served = new byte[3];
            in.readFully(served);
            assertArrayEquals(new byte[]{1, 2, 3}, served);
            assertEquals(-1, in.read());
        }

        UserApi.readUser(user.getUid(), user.getUid(), "a", "not-the-token", user());
        assertEquals("2005 token无效", next());
    }

    @Test
    public void codeLoginsThirdPartyAccountsAndAccountChanges() throws Exception {
        Libs.init();
        String mobile = "138" + (System.nanoTime() % 100000000L);
        UserApi.sendRegisteredVerifyCode(mobile, "a", result());
        assertEquals("2002 手机号未注册", next());
        UserApi.sendVerifyCode(mobile, "a", result());
        assertEquals("0 验证码已发送", next());
        UserApi.loginQuickly(mobile, LibsBackend.smsTo(mobile), "uuid", "frm", "a", user());
        assertEquals("0 成功", next());
        UserData user = (UserData) successes.get(successes.size() - 1);

        UserApi.sendRegisteredVerifyCode(mobile, "a", result());
        assertEquals("0 验证码已发送", next());
        UserApi.resetPasswordByMobile(mobile, LibsBackend.smsTo(mobile), "newpass", "a", result());
        assertEquals("0 成功", next());
        UserApi.login(mobile, "newpass", "uuid", "frm", "a", user());
        assertEquals("0 成功", next());

        String newMobile = "137" + (System.nanoTime() % 100000000L);
        UserApi.sendUnregisteredVerifyCode(newMobile, "a", result());
        assertEquals("0 验证码已发送", next());
        UserApi.updateMobile(user.getUid(), newMobile, LibsBackend.smsTo(newMobile), "a", user.getToken(), result());
        assertEquals("0 成功", next());
        UserApi.updateUserExtInfo(user.getUid(), "{\"vip\":1}", user.getToken(), "a", result());
        assertEquals("0 成功", next());
        String weibo = "wb" + System.nanoTime();
        UserApi.bindThirdParty(user.getUid(), 2, weibo, user.getToken(), "a", result());
        assertEquals("0 成功", next());
        UserApi.loginThirdParty(2, weibo, "Wei", "m", "Beijing", "", "uuid", "frm", "a", user());
        assertEquals("0 成功", next());
        UserData bound = (UserData) successes.get(successes.size() - 1);
        assertEquals(user.getUid(), bound.getUid());
        assertEquals(newMobile, bound.getMobile());
        assertEquals("{\"vip\":1}", bound.getExtInfo());

        UserApi.reportUser(user.getUid(), "spam", "a", result());
        assertEquals("0 成功", next());
        assertEquals("spam", LibsBackend.reports().get(LibsBackend.reports().size() - 1).get("msg"));
    }
}
