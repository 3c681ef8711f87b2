package com.galdeza.movie.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ConversionCodeBean;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.stubs.server.MovieBackend;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewVipActivityTest {
    private final Host host = new Host();

    static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        observable.subscribe(result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return result.get();
    }

    static RegisterBean login(String phone, String password) throws Exception {
        ReplacementServer.start();
        RegisterBean user = await(ApiServiceUtil.getLoginData(RuntimeEnvironment.getApplication(), phone, password, ""));
        AppUtils.userId = user.getRet().getDataId();
        return user;
    }

    static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private TextView text(int id) {
        return (TextView) host.top().findViewById(id);
    }

    @After
    public void tearDown() {
        MovieBackend.vipUntil("13900000001", "");
        AppUtils.userId = "";
        System.clearProperty("stubs.location.city");
    }

    @Test
    public void packagesAndExpiryAreShownAndAlipayLeavesTheOrderUnpaid() throws Exception {
        ReplacementServer.start();
        MovieBackend.vipUntil("13900000001", "2030-06-30 23:59:59");
        login("13900000001", "movie2019");
        installed("com.eg.android.AlipayGphone");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewVipActivity.class));
        host.run(2000);
        assertEquals("包年会员", text(R.id.tv_vip_price_name1).getText().toString());
        assertEquals("连续包月", text(R.id.tv_vip_price_name2).getText().toString());
        assertEquals("总计￥148.0元", text(R.id.tv_vip_total).getText().toString());
        assertEquals("2030-06-30   到期", text(R.id.btn_open_vip).getText().toString());

        host.top().findViewById(R.id.rl_alipay).performClick();
        host.top().findViewById(R.id.btn_ok).performClick();
        host.run(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("2030-06-30 23:59:59", login("13900000001", "movie2019").getRet().getLastTime());
    }

    @Test
    public void notLoggedInBuyingOpensLogin() throws Exception {
        AppUtils.userId = "";
        ReplacementServer.start();
        AppUtils.userId = "";
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewVipActivity.class));
        host.run(1000);
        host.top().findViewById(R.id.btn_ok).performClick();
        host.run(500);
        assertEquals(LoginActivity.class, host.top().getClass());

        // signed in there, the user (without 文惠券) is back on the VIP page
        android.app.Activity login = host.top();
        LoginActivityTest.type(login, R.id.et_phone, "15680001111");
        LoginActivityTest.toastAfter(host, () -> login.findViewById(R.id.tv_get_code).performClick());
        LoginActivityTest.type(login, R.id.et_verification_code, MovieBackend.smsTo("15680001111"));
        assertEquals("登录成功", LoginActivityTest.toastAfter(host, () -> login.findViewById(R.id.btn_login).performClick()));
        assertEquals(NewVipActivity.class, host.run(500).getClass());
    }

    @Test
    public void choosingAPackageKeepsTheOthersAndTheTotalFollows() throws Exception {
        ReplacementServer.start();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewVipActivity.class));
        host.run(2000);
        host.top().findViewById(R.id.rl_vip_picture1).performClick();
        host.run(500);
        assertTrue(host.top().findViewById(R.id.rl_vip_picture3).isShown());
        host.top().findViewById(R.id.rl_vip_picture3).performClick();
        for (int i = 0; i < 100 && !"总计￥15.0元".equals(text(R.id.tv_vip_total).getText().toString()); i++) {
            host.run(100);
        }
        assertEquals("总计￥15.0元", text(R.id.tv_vip_total).getText().toString());
    }

    @Test
    public void theCityPicksTheWenHuiDiscount() throws Exception {
        ConversionCodeActivityTest.loggedIn("139001" + ConversionCodeActivityTest.nextUser++);
        ConversionCodeBean redeemed = await(ApiServiceUtil.getConversionCodeData(RuntimeEnvironment.getApplication(),
                AppUtils.userId, "d1", "", "GDZWH20190000002", "Android"));
        assertEquals("200", redeemed.getCode());
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewVipActivity.class));
        host.run(2000);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.ll_wenhui).getVisibility());

        System.setProperty("stubs.location.city", "上海市");
        host.top().finish();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewVipActivity.class));
        host.run(2000);
        assertEquals(View.GONE, host.top().findViewById(R.id.ll_wenhui).getVisibility());
    }
}
