package com.galdeza.movie.ui;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.ui.fragment.OrderCodeInputDialogFragment;
import com.galdeza.movie.ui.fragment.OrderFreeCouponDialogFragment;
import com.galdeza.movie.ui.fragment.OrderInfoDialogFragment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.stubs.server.ReplacementServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older VIP page and the pay dialogs of the open API. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {
    private final Host host = new Host();

    /** A new user of the replacement, signed in as the older login screen keeps it. */
    private void signedIn() throws Exception {
        String phone = "139003" + (System.nanoTime() % 10000 + 10000);
        ConversionCodeActivityTest.loggedIn(phone);
        User user = new Gson().fromJson("{\"uid\":\"" + AppUtils.userId + "\",\"uname\":\"" + phone + "\"}", User.class);
        UserService.getInstance(RuntimeEnvironment.getApplication()).signIn(phone, "secret123", user);
    }

    @After
    public void tearDown() {
        AppUtils.userId = "";
    }

    private TextView text(int id) {
        return (TextView) host.top().findViewById(id);
    }

    private DialogFragment show(DialogFragment dialog) throws InterruptedException {
        dialog.show(((FragmentActivity) host.top()).getSupportFragmentManager(), "pay");
        host.run(1000);
        return dialog;
    }

    @Test
    public void theVipPackageIsOrderedThroughAlipayAndStaysUnpaid() throws Exception {
        signedIn();
        NewVipActivityTest.installed("com.eg.android.AlipayGphone");
        host.start(new Intent(RuntimeEnvironment.getApplication(), OpenVipActivity.class));
        host.run(1500);
        assertEquals("￥148.00", text(R.id.vip_price).getText().toString());
        assertEquals("开通", text(R.id.vip_judgment).getText().toString());

        host.top().findViewById(R.id.vip_judgment).performClick();
        host.run(1000);
        DialogFragment order = (DialogFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("order_vip");
        assertEquals("单月会员", ((TextView) order.getDialog().findViewById(R.id.stock_txt)).getText().toString());
        order.getDialog().findViewById(R.id.choose_alipay).performClick();
        order.getDialog().findViewById(R.id.btn_ok).performClick();
        host.run(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        host.top().finish();
        host.start(new Intent(RuntimeEnvironment.getApplication(), OpenVipActivity.class));
        host.run(1500);
        assertEquals("开通", text(R.id.vip_judgment).getText().toString());
    }

    @Test
    public void notSignedInTheVipButtonOpensLogin() throws Exception {
        ReplacementServer.start();
        host.start(new Intent(RuntimeEnvironment.getApplication(), OpenVipActivity.class));
        host.run(1500);
        // the member's rights, each as wide as the screen, one under the other
        android.view.ViewGroup rights = (android.view.ViewGroup) host.top().findViewById(R.id.my_openvip_grid);
        assertTrue(rights.getChildCount() > 1 && rights.getChildAt(1).getTop() > rights.getChildAt(0).getTop());
        host.top().findViewById(R.id.vip_judgment).performClick();
        host.run(300);
        assertEquals(UserLoginActivity.class, host.top().getClass());
    }

    @Test
    public void theFilmDialogsPayUnpaidUseAFreeCouponOnceAndRefuseAPromotionCode() throws Exception {
        signedIn();
        NewVipActivityTest.installed("com.eg.android.AlipayGphone");
        NewVipActivityTest.await(com.galdeza.movie.api.ApiServiceUtil.getConversionCodeData(RuntimeEnvironment.getApplication(),
                AppUtils.userId, "d1", "", "GDZ2019B", "Android"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        host.run(300);

        DialogFragment info = show(OrderInfoDialogFragment.getInstance("g2", false, "海上钢琴师", ""));
        assertEquals("价格：￥148.0", ((TextView) info.getDialog().findViewById(R.id.tv_movie_price)).getText().toString());
        info.getDialog().findViewById(R.id.choose_alipay).performClick();
        info.getDialog().findViewById(R.id.btn_ok).performClick();
        host.run(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        DialogFragment coupon = show(OrderFreeCouponDialogFragment.getInstance("1002"));
        coupon.getDialog().findViewById(R.id.btn_ok).performClick();
        host.run(1000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        coupon = show(OrderFreeCouponDialogFragment.getInstance("1004"));
        coupon.getDialog().findViewById(R.id.btn_ok).performClick();
        host.run(1000);
        assertEquals("兑换失败", ShadowToast.getTextOfLatestToast());

        DialogFragment code = show(OrderCodeInputDialogFragment.getInstance("g2"));
        ((EditText) code.getDialog().findViewById(R.id.code_edit)).setText("GDZ2019A");
        code.getDialog().findViewById(R.id.code_submit).performClick();
        host.run(1000);
        assertEquals("兑换失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponAnsweredAfterThePageStoppedStillClosesItsDialog() throws Exception {
        signedIn();
        NewVipActivityTest.await(com.galdeza.movie.api.ApiServiceUtil.getConversionCodeData(RuntimeEnvironment.getApplication(),
                AppUtils.userId, "d1", "", "GDZ2019C", "Android"));
        ActivityController<PaymentActivity> page = Robolectric.buildActivity(PaymentActivity.class).setup();
        DialogFragment coupon = OrderFreeCouponDialogFragment.getInstance("1002");
        coupon.show(page.get().getSupportFragmentManager(), "pay");
        host.run(300);
        coupon.getDialog().findViewById(R.id.btn_ok).performClick();
        // the user leaves for another app before the answer comes
        page.pause().stop();
        host.run(1000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertFalse(coupon.isAdded());
    }
}
