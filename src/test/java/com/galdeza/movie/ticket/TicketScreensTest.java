package com.galdeza.movie.ticket;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmcc.cmvsdk.main.MvSdkJar;
import com.galdeza.movie.Host;
import com.galdeza.movie.MainActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.ticket.model.FilmDetail;
import com.galdeza.movie.ticket.util.Location;
import com.galdeza.movie.ticket.view.SelectSeatView;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movieticket.model.GetHotFilms;
import com.galdeza.movieticket.model.ob.Film;
import com.galdeza.stubs.server.ReplacementServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ticket screens against the cinema-platform replacement (Beijing: C001-C003; test user
 * 13800000000 with two vouchers), started as their callers start them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        host = new Host();
        UserService.appUser = null;
    }

    private void login(String mobile) {
        UserProfile user = new Gson().fromJson("{\"uid\":7,\"uname\":\"ticket\",\"mobile\":" + (mobile == null ? "null" : "\"" + mobile + "\"") + "}", UserProfile.class);
        new UserService(app).saveUser2DB(user);
        AccountManager.get(app).addAccountExplicitly(new Account("ticket", app.getString(R.string.ACCOUNT_TYPE)), null, null);
    }

    private void until(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            host.run(100);
        }
        assertTrue("timed out", done.call());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private FilmDetail film(final String filmNo) throws Exception {
        final Film[] found = new Film[1];
        TicketHttpRequest.getHotFilms(app, "110000", "", new RequestItemListener<GetHotFilms>() {
            @Override
            public void deliverResponse(GetHotFilms response) {
                for (Film film : response.getBody().getFilms()) {
                    if (film.getFilmNo().equals(filmNo)) {
                        found[0] = film;
                    }
                }
            }
        });
        until(() -> found[0] != null);
        return new FilmDetail(found[0]);
    }

    private Activity showInfo(String cinemaNo) throws Exception {
        Intent intent = new Intent(app, CinemaShowInfoActivity.class).putExtra("flag", 1).putExtra("cinemaNo", cinemaNo)
                .putExtra("lat", 39.9593).putExtra("lng", 116.2983).putExtra("filmNo", "F001").putExtra("filmName", "远山之约");
        final Activity info = host.start(intent);
        until(() -> ((LinearLayout) info.findViewById(R.id.show_dates)).getChildCount() > 0);
        return info;
    }

    /** Job 1: the city of a ticket screen's bar → city list, search, choose; relocate. */
    @Test
    public void cityChosenInTheListIsTheTicketScreensCity() throws Exception {
        Intent order = new Intent(app, CreateCommTicketOrderActivity.class).putExtra("bundle", new Bundle());
        Activity screen = host.start(order);
        until(() -> new Location(app).getAllLocation().length() > 0);
        screen.findViewById(R.id.change_city).performClick();
        Activity city = host.run(100);
        assertEquals(3, ((ExpandableListView) city.findViewById(R.id.city_list)).getExpandableListAdapter().getGroupCount());
        ((EditText) city.findViewById(R.id.search_input)).setText("上海");
        city.findViewById(R.id.btn_search).performClick();
        ListView search = (ListView) city.findViewById(R.id.search_list);
        assertEquals(1, search.getAdapter().getCount());
        search.getAdapter().getView(0, null, search).findViewById(R.id.check_btn_1).performClick();
        // The bar's city screen sends the user back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("上海市", ((TextView) host.start(order).findViewById(R.id.change_city)).getText().toString());

        // Relocating finds the device in Beijing and offers to switch there.
        Activity again = host.start(new Intent(app, ReplaceCityActivity.class));
        again.findViewById(R.id.btn_refresh).performClick();
        until(() -> dialogMessage().contains("北京市"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals("110100", new Location(app).getCurrentArea().getAreaNo());
    }

    /** Job 2: film detail → buy → the film's cinemas in the city; the list-row detail's buy too. */
    @Test
    public void buyingFromTheFilmDetailListsTheCinemasShowingIt() throws Exception {
        FilmDetail film = film("F001");
        Activity detail = host.start(new Intent(app, FilmDetailActivity.class).putExtra("filmItem", film));
        assertEquals("导演：林远", ((TextView) detail.findViewById(R.id.tvDirector)).getText().toString());
        detail.findViewById(R.id.btnBuyTicket).performClick();
        final FragmentActivity list = (FragmentActivity) host.run(200);
        assertTrue(list instanceof CinemaListActiviy);
        // Each page, the first ones and the one made when the user reaches it, lists the three.
        ((ViewPager) list.findViewById(R.id.cinemaListPager)).setCurrentItem(2);
        until(() -> {
            int full = 0;
            for (Fragment page : list.getSupportFragmentManager().getFragments()) {
                full += page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.rvChannelList)).getAdapter().getItemCount() == 3 ? 1 : 0;
            }
            return full == 3;
        });

        Activity row = host.start(new Intent(app, MovieDetailActivity.class).putExtra("FilmItem", film));
        host.run(100);
        row.findViewById(R.id.buy_ticket_btn).performClick();
        assertTrue(host.run(200) instanceof CinemaListActiviy);
        assertEquals("远山之约", ((TextView) host.top().findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Job 3: a cinema's showtimes by day → the seat screen of that showtime; its vouchers; its map. */
    @Test
    public void cinemaShowsItsShowtimesVouchersAndPlace() throws Exception {
        login("13800000000");
        final Activity info = showInfo("C002");
        assertEquals("光影国际影城（海淀店）", ((TextView) info.findViewById(R.id.cinema_name)).getText().toString());
        // F001 at C002: today and the day after tomorrow; one exchange ticket.
        assertEquals(2, ((LinearLayout) info.findViewById(R.id.show_dates)).getChildCount());
        until(() -> ((ListView) info.findViewById(R.id.commtickets_list)).getAdapter().getCount() == 1);
        ((LinearLayout) info.findViewById(R.id.show_dates)).getChildAt(1).performClick();
        ListView shows = (ListView) info.findViewById(R.id.show_list);
        String row = (String) shows.getAdapter().getItem(0);
        shows.performItemClick(null, 0, 0);
        final Activity seat = host.run(200);
        assertTrue(seat instanceof GetSeatActivity);
        assertTrue(row.startsWith(((TextView) seat.findViewById(R.id.filmTime)).getText().toString()));
        until(() -> ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildCount() == 1);

        seat.finish();
        host.run(100);
        info.findViewById(R.id.cinema_address).performClick();
        final Activity map = host.run(200);
        assertTrue(map instanceof CinemaMapActivity);
        // The marker stands at the cinema's place converted to the map's coordinates.
        final ViewGroup places = (ViewGroup) ((ViewGroup) map.findViewById(R.id.bmapsView)).getChildAt(0);
        until(() -> places.getChildCount() > 0);
        assertTrue(((TextView) places.getChildAt(0)).getText().toString().startsWith("39.96"));
    }

    /** Job 4: seats (contiguous, at most 4) → seat order → pay within 15 minutes (unpaid). */
    @Test
    public void choosingSeatsCreatesAnOrderToPay() throws Exception {
        login("13800000000");
        Activity info = showInfo("C001");
        ((ListView) info.findViewById(R.id.show_list)).performItemClick(null, 0, 0);
        final Activity seat = host.run(200);
        until(() -> ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildCount() == 1);
        SelectSeatView view = (SelectSeatView) ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildAt(0);
        View seats = view.getChildAt(1);
        tap(seats, 50, 50); // the first touch only zooms in: 100 pixels a seat
        tap(seats, 150, 50); // row 1 seat 2 would leave seat 1 alone
        assertTrue(dialogMessage().contains("单个"));
        for (int col = 0; col < 4; col++) {
            tap(seats, col * 100 + 50, 50);
        }
        tap(seats, 550, 150);
        assertEquals("最多选择4个座位!", ShadowToast.getTextOfLatestToast());
        TextView selected = (TextView) seat.findViewById(R.id.haveSelected);
        assertEquals("1排1号/1排2号/1排3号/1排4号", selected.getText().toString());
        String price = ((TextView) seat.findViewById(R.id.allMoney)).getText().toString();

        seat.findViewById(R.id.nextBtn).performClick();
        until(() -> host.top() instanceof CreateSeatTicketOrderActivity);
        final Activity order = host.top();
        assertTrue(((TextView) order.findViewById(R.id.seat_order_no)).getText().length() > 0);
        assertEquals(Double.parseDouble(price.replace("元", "")), Double.parseDouble(((TextView) order.findViewById(R.id.seat_money)).getText().toString().replace("元", "")), 0.001);
        until(() -> ((TextView) order.findViewById(R.id.seat_time_left)).getText().toString().startsWith("请在14:5"));
        order.findViewById(R.id.commticketorder_buy_button).performClick();
        until(() -> dialogMessage().contains("支付未完成"));
    }

    /** Job 4: the seat screen's refresh lists each showtime once. */
    @Test
    public void refreshingTheSeatScreenListsEachShowtimeOnce() throws Exception {
        login("13800000000");
        Activity info = showInfo("C001");
        ((ListView) info.findViewById(R.id.show_list)).performItemClick(null, 0, 0);
        final Activity seat = host.run(200);
        until(() -> ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildCount() == 1);
        LinearLayout times = (LinearLayout) seat.findViewById(R.id.hsview);
        int shows = times.getChildCount();
        seat.findViewById(R.id.empty_button_refresh).performClick();
        until(() -> ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildCount() == 1);
        assertEquals(shows, times.getChildCount());
    }

    /** Job 4: seat choice asks a guest to log in, and a user without a phone to bind one. */
    @Test
    public void seatChoiceNeedsALoginAndABoundPhone() throws Exception {
        showInfo("C001");
        ((ListView) host.top().findViewById(R.id.show_list)).performItemClick(null, 0, 0);
        final Activity seat = host.run(200);
        until(() -> ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildCount() == 1);
        View seats = ((ViewGroup) ((LinearLayout) seat.findViewById(R.id.seatViewLayout)).getChildAt(0)).getChildAt(1);
        tap(seats, 50, 50);
        assertEquals(com.galdeza.movie.LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login(null);
        tap(seats, 50, 50);
        final Activity bind = host.run(200);
        assertTrue(bind instanceof BoundPhoneNumberActivity);
        ((EditText) bind.findViewById(R.id.input_user_mobile)).setText("13900000000");
        bind.findViewById(R.id.getmobile_identify_code).performClick();
        until(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // The code that the message brought.
        long code = ReflectionHelpers.getField(bind, "identifyCode");
        ((EditText) bind.findViewById(R.id.input_keycode)).setText(String.valueOf(code));
        bind.findViewById(R.id.btn_bound).performClick();
        until(bind::isFinishing);
        assertEquals("13900000000", UserService.appUser.getMobile());
    }

    /** Job 4: a guest signs in from the ticket order: refused by the China Mobile service, then accepted. */
    @Test
    public void aGuestSignsInFromTheTicketOrder() throws Exception {
        Activity buy = host.start(new Intent(app, CreateCommTicketOrderActivity.class).putExtra("bundle", new Bundle()));
        buy.findViewById(R.id.commticketorder_buy_button).performClick();
        final Activity login = host.run(200);
        assertTrue(login instanceof com.galdeza.movie.LoginActivity);
        ((EditText) login.findViewById(R.id.editText_mobile)).setText("13900000001");
        ((EditText) login.findViewById(R.id.editText_pwd)).setText("movie2019");
        login.findViewById(R.id.btn_login).performClick();
        until(() -> "异网用户登录失败".equals(ShadowToast.getTextOfLatestToast()));
        MvSdkJar.phoneSignIn(true);
        try {
            login.findViewById(R.id.btn_login).performClick();
            until(login::isFinishing);
        } finally {
            MvSdkJar.phoneSignIn(false);
        }
        assertEquals("13900000001", UserService.appUser.getMobile());
        assertTrue(new UserService(app).isOnLine());
    }

    /** Job 4: a sign-in the China Mobile service accepts but the server knows no user for is told so. */
    @Test
    public void anUnknownUserSigningInIsToldWhy() throws Exception {
        Activity login = host.start(new Intent(app, com.galdeza.movie.LoginActivity.class));
        ((EditText) login.findViewById(R.id.editText_mobile)).setText("13900000077");
        ((EditText) login.findViewById(R.id.editText_pwd)).setText("movie2019");
        MvSdkJar.phoneSignIn(true);
        try {
            login.findViewById(R.id.btn_login).performClick();
            until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            MvSdkJar.phoneSignIn(false);
        }
        assertTrue(!login.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 2: a cinema of the list opens its showtimes. */
    @Test
    public void aCinemaOfTheListOpensItsShowtimes() throws Exception {
        final FragmentActivity list = (FragmentActivity) host.start(new Intent(app, CinemaListActiviy.class).putExtra("filmItem", film("F001")));
        final RecyclerView cinemas = (RecyclerView) list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvChannelList);
        until(() -> cinemas.getChildCount() == 3);
        cinemas.getChildAt(1).performClick();
        Activity info = host.run(200);
        assertTrue(info instanceof CinemaShowInfoActivity);
        assertEquals(((TextView) cinemas.getChildAt(1).findViewById(R.id.area_child_cinema_name)).getText().toString(),
                ((TextView) info.findViewById(R.id.cinema_name)).getText().toString());
    }

    /** Jobs 5 and 6: buy exchange tickets → pay (unpaid) → the order in my orders. */
    @Test
    public void exchangeTicketOrderIsPayableAndListed() throws Exception {
        login("13800000000");
        final Activity info = showInfo("C002");
        until(() -> ((ListView) info.findViewById(R.id.commtickets_list)).getAdapter().getCount() == 1);
        ListView tickets = (ListView) info.findViewById(R.id.commtickets_list);
        tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.commTickets_buy).performClick();
        final Activity buy = host.run(200);
        assertTrue(buy instanceof CreateCommTicketOrderActivity);
        SeekBar count = (SeekBar) buy.findViewById(R.id.commticketorder_count_seekBar);
        count.setProgress(2);
        ((SeekBar.OnSeekBarChangeListener) buy).onStopTrackingTouch(count);
        assertEquals("105.00元", ((TextView) buy.findViewById(R.id.commticketorder_total)).getText().toString());
        buy.findViewById(R.id.commticketorder_buy_button).performClick();
        until(() -> host.top() instanceof CreatePayOrderActivity);
        Activity pay = host.top();
        assertEquals("105.00元", ((TextView) pay.findViewById(R.id.pay_total)).getText().toString());
        String orderNo = ((TextView) pay.findViewById(R.id.order_num)).getText().toString();
        pay.findViewById(R.id.commticketorder_buy_button).performClick();
        until(() -> dialogMessage().contains("支付未完成"));

        final Activity orders = host.start(new Intent(app, MyOrderActivity.class));
        final ListView list = (ListView) orders.findViewById(R.id.listView_order_ticket);
        until(() -> list.getAdapter().getCount() > 3);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView no = (TextView) row.findViewById(R.id.order_item_no);
            listed |= no != null && orderNo.equals(no.getText().toString());
        }
        assertTrue(listed);
    }

    /** Job 6: my tickets by status, synced every 2 minutes while shown; a ticket's detail; the questions. */
    @Test
    public void myTicketsAreSyncedByStatusAndOpenTheirDetail() throws Exception {
        login("13800000000");
        final FragmentActivity tickets = (FragmentActivity) host.start(new Intent(app, MyTicketActivity.class));
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncVouchersService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(SyncVouchersService.class, sync).create().handleIntent();
        until(() -> ((ViewPager) tickets.findViewById(R.id.myticket_pager)).getAdapter().getCount() == 2);
        ViewPager pager = (ViewPager) tickets.findViewById(R.id.myticket_pager);
        assertEquals("未使用", pager.getAdapter().getPageTitle(0));
        assertEquals("已使用", pager.getAdapter().getPageTitle(1));
        host.run(100);
        assertEquals(null, shadowOf(app).getNextStartedService());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStartedService());

        ListView first = (ListView) tickets.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.myorder_listview);
        first.getAdapter().getView(0, null, first).findViewById(R.id.ticket_item_detail).performClick();
        Activity detail = host.run(200);
        assertTrue(detail instanceof MyTicketDetailActivity);
        assertEquals("星河影城（朝阳店）", ((TextView) detail.findViewById(R.id.myticketdetail_cinema)).getText().toString());
        detail.findViewById(R.id.myticketdetail_forward).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("V1000000001"));

        Activity help = host.start(new Intent(app, TicketHelpActivity.class).putExtra("title", "常见问题"));
        assertTrue(((TextView) help.findViewById(R.id.textView_question)).getText().toString().contains(app.getString(R.string.answer7)));
    }
}
