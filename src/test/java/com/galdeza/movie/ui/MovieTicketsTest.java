package com.galdeza.movie.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.galdeza.movie.ui.NewVipActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MovieTicketsTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        ConversionCodeActivityTest.loggedIn("139002" + ConversionCodeActivityTest.nextUser++);
    }

    @After
    public void tearDown() {
        AppUtils.userId = "";
        AppUtils.ticketsNum = "";
    }

    private static String coupons() throws InterruptedException {
        return await(ApiServiceUtil.getMovieTicketsData(RuntimeEnvironment.getApplication(), AppUtils.userId)).getRet().getCouponNum();
    }

    private static void redeem(String code) throws InterruptedException {
        assertEquals("200", await(ApiServiceUtil.getConversionCodeData(RuntimeEnvironment.getApplication(),
                AppUtils.userId, "d1", "", code, "Android")).getCode());
    }

    @Test
    public void buyingCouponsShowsTheGoodsAndEndsUnpaid() throws Exception {
        NewVipActivityTest.installed("com.eg.android.AlipayGphone");
        host.start(new Intent(RuntimeEnvironment.getApplication(), BuyMovieTicketsActivity.class));
        host.run(1000);
        assertEquals("¥5.00", ((TextView) host.top().findViewById(R.id.tv_movie_tickets_price)).getText().toString());
        host.top().findViewById(R.id.tv_ticket_text).performClick();
        host.run(300);
        assertEquals(HowToUseTickets.class, host.top().getClass());
        host.top().finish();
        host.run(300);

        host.top().findViewById(R.id.rl_alipay).performClick();
        host.top().findViewById(R.id.btn_movie_tickets_ok).performClick();
        host.run(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(BuyMovieTicketsActivity.class, host.top().getClass());
        assertEquals("0", coupons());
    }

    @Test
    public void myCouponsAndRecommendedFilms() throws Exception {
        redeem("GDZ2019A");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyMovieTicketsActivity.class));
        host.run(1000);
        assertEquals("1", ((TextView) host.top().findViewById(R.id.tv_tickets_num)).getText().toString());
        GridLayout grid = (GridLayout) host.top().findViewById(R.id.layout_grid);
        assertEquals(6, grid.getChildCount());
        // three films a row, the loading picture gone, the buy button laid out below them
        assertTrue(grid.getChildAt(5).getRight() <= grid.getWidth());
        assertFalse(host.top().findViewById(R.id.iv_loading).isShown());
        assertTrue(host.top().findViewById(R.id.btn_buy_ticket).getHeight() > 0);
        host.top().findViewById(R.id.btn_buy_ticket).performClick();
        host.run(300);
        assertEquals(BuyMovieTicketsActivity.class, host.top().getClass());
    }

    @Test
    public void purchasesAreSplitByStatus() throws Exception {
        redeem("GDZ2019A");
        assertEquals("200", await(ApiServiceUtil.getUseTickets(RuntimeEnvironment.getApplication(), "1002", AppUtils.userId, "d1")).getCode());
        PurchaseHistoryActivity history = (PurchaseHistoryActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryActivity.class));
        host.run(1000);
        assertEquals(1, history.getUsedData().size());
        assertEquals(0, history.getNoUseData().size());
        assertEquals(0, history.getExpiredData().size());
        assertFalse(history.findViewById(R.id.iv_loading).isShown());
    }

    @Test
    public void withNoPurchasesButUnusedCouponsTheAllTabShowsTheCouponRow() throws Exception {
        AppUtils.ticketsNum = "2";
        PurchaseHistoryActivity history = (PurchaseHistoryActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryActivity.class));
        host.run(1000);
        android.view.View all = null;
        for (android.support.v4.app.Fragment page : history.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.galdeza.movie.ui.fragment.AllFragment) {
                all = page.getView();
            }
        }
        assertTrue(all.findViewById(R.id.listview).isShown());
        assertFalse(all.findViewById(R.id.rl_empty_layout).isShown());
        assertTrue(MainTabsTest.findText(all, "您有 2 张观影券未使用") != null);
    }
}
