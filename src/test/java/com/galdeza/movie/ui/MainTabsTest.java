package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.model.NewVersion;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.ui.fragment.PopupDialogFragment;
import com.galdeza.movie.ui.fragment.VersionDialogFragment;
import com.galdeza.stubs.server.ReplacementServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, day sign and dialogs, on the replacement's data. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private Host host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        host = new Host();
        main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            host.run(100);
        }
    }

    @Test
    public void theRecommendTabBuildsItsPagesFromTheServersPageListAndFillsTheFirst() throws Exception {
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        runUntil(() -> tabs.getTabCount() > 0);
        assertEquals(4, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_news);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertTrue(list.getAdapter().getItemCount() > 1);

        main.findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.hasExtra("hotWords"));
    }

    @Test
    public void theChoiceTabShowsTheServersHomeBlocks() throws Exception {
        main.findViewById(R.id.movie_fragment).performClick();
        runUntil(() -> main.findViewById(R.id.list) != null
                && ((RecyclerView) main.findViewById(R.id.list)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount() > 2);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list);
        assertTrue(list.getAdapter().getItemCount() > 2);
        runUntil(() -> findText(list, "全部频道") != null);
        // every block is laid out, not only those of the first screen
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // the channel cells lie inside the screen; a film's name shows under its poster
        android.view.View shop = (android.view.View) findText(list, "全球优品").getParent();
        assertTrue(shop.getRight() <= ((android.view.View) shop.getParent()).getWidth());
        assertTrue(findText(list, "长江七号").getHeight() > 0);
        // a news card shows its title and date and opens its picture page
        TextView news = findText(list, "流浪地球票房破纪录");
        assertTrue(news.getWidth() > 0);
        assertNotNull(findText((android.view.View) news.getParent(), "2019-02-20"));
        ((android.view.View) news.getParent()).performClick();
        assertEquals(AtlasActivity.class, host.run(100).getClass());
    }

    @Test
    public void theChoiceTabsBarOpensTheLastFilmPlayed() throws Exception {
        PlayDetailActivityTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        final PlayDetailActivity film = (PlayDetailActivity) host.start(new Intent(main, PlayDetailActivity.class)
                .putExtra("title", "长江七号").putExtra("mediaId", "1001").putExtra("pic", ""));
        runUntil(() -> film.mPlayerLayout.getChildCount() > 0);
        film.goBack.performClick();
        host.run(300);

        main.findViewById(R.id.movie_fragment).performClick();
        runUntil(() -> main.findViewById(R.id.rl_history_layout) != null && main.findViewById(R.id.rl_history_layout).isShown());
        assertEquals("长江七号", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        main.findViewById(R.id.rl_history_layout).performClick();
        Activity next = host.run(500);
        assertEquals("1001", ((PlayDetailActivity) next).getIntent().getStringExtra("mediaId"));
    }

    static TextView findText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChoiceTabsMemberChannelOpensTheMemberPage() throws Exception {
        com.galdeza.movie.util.AppUtils.userId = "";
        main.findViewById(R.id.movie_fragment).performClick();
        runUntil(() -> findText(main.getWindow().getDecorView(), "会员") != null);
        ((android.view.View) findText(main.getWindow().getDecorView(), "会员").getParent()).performClick();
        host.run(100);
        final Activity vip = host.top();
        assertEquals(VIPActivity.class, vip.getClass());
        runUntil(() -> "会员礼包".equals(((TextView) vip.findViewById(R.id.top_name)).getText().toString()));
        assertEquals("会员礼包", ((TextView) vip.findViewById(R.id.top_name)).getText().toString());
        assertTrue(((ViewPager) vip.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);

        vip.findViewById(R.id.no_login_btn_open_vip).performClick();
        host.run(100);
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void theMemberPagesFilmGridOpensAFilmAndItsMoreTheMemberFilms() throws Exception {
        main.findViewById(R.id.movie_fragment).performClick();
        runUntil(() -> findText(main.getWindow().getDecorView(), "会员") != null);
        ((android.view.View) findText(main.getWindow().getDecorView(), "会员").getParent()).performClick();
        host.run(100);
        final Activity vip = host.top();
        final android.support.v7.widget.GridLayout grid = (android.support.v7.widget.GridLayout) vip.findViewById(R.id.layout_grid);
        runUntil(() -> grid.getChildCount() > 0);
        assertEquals(6, grid.getChildCount());
        assertEquals(android.view.View.VISIBLE, vip.findViewById(R.id.rl_guess).getVisibility());
        grid.getChildAt(0).performClick();
        host.run(100);
        assertEquals(PlayDetailActivity.class, host.top().getClass());
        assertEquals("海上钢琴师", host.top().getIntent().getStringExtra("title"));
        host.top().finish();
        host.run(100);
        vip.findViewById(R.id.tv_more).performClick();
        host.run(100);
        assertEquals(VipMoreActivity.class, host.top().getClass());
        final android.view.View loading = host.top().findViewById(R.id.iv_loading);
        runUntil(() -> !loading.isShown());
        assertFalse(loading.isShown());
    }

    @Test
    public void moreStopsPagingAtTheLastPageWhenTheListStopsTwiceBeforeALoad() throws Exception {
        Activity more = host.start(new Intent(main, VipMoreActivity.class).putExtra("catalogName", "全部")
                .putExtra("moreURL", "http://api.video-service.example/front/searchHomeApi/searchHome.do"));
        final GridView grid = (GridView) more.findViewById(R.id.gridView);
        runUntil(() -> grid.getCount() > 0);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        grid.setSelection(grid.getCount() - 1);
        host.run(100);
        assertEquals(grid.getCount() - 1, grid.getLastVisiblePosition());
        // the list stops at its end twice before the next page comes: the second stop asks past the last page
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        runUntil(() -> grid.getCount() == 11);
        host.run(3000);
        ShadowToast.reset();
        grid.setSelection(grid.getCount() - 1);
        host.run(100);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.run(3000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void morePageThatFailsIsAskedForAgainAtTheNextStop() throws Exception {
        // two pages; the first answer for the second page fails
        final java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        ReplacementServer.route("/front/vipApi/retriedMore.do", ex -> {
            String page = ex.param("pnum", "");
            boolean again = asked.contains(page);
            asked.add(page);
            if (page.equals("2") && !again) {
                ex.reply(500, "text/plain", "down");
                return;
            }
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < (page.equals("1") ? 10 : 1); i++) {
                items.append(i == 0 ? "" : ",").append("{\"pic\":\"\",\"title\":\"节目").append(page).append(i).append("\",\"angleIcon\":\"\"}");
            }
            ex.json("{\"code\":\"200\",\"ret\":{\"totalPnum\":2,\"list\":[" + items + "]}}");
        });
        Activity more = host.start(new Intent(main, VipMoreActivity.class).putExtra("catalogName", "全部")
                .putExtra("moreURL", "http://api.video-service.example/front/vipApi/retriedMore.do"));
        final GridView grid = (GridView) more.findViewById(R.id.gridView);
        runUntil(() -> grid.getCount() > 0);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        for (int stop = 0; stop < 2; stop++) {
            grid.setSelection(grid.getCount() - 1);
            host.run(100);
            scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            host.run(3000);
        }
        assertEquals(java.util.Arrays.asList("1", "2", "2"), asked);
        assertEquals(11, grid.getCount());
    }

    @Test
    public void theMeTabsRowsOpenTheirScreens() throws Exception {
        main.findViewById(R.id.vip_fragment).performClick();
        host.run(500);
        main.findViewById(R.id.rl_help).performClick();
        host.run(100);
        assertEquals(HelpActivity.class, host.top().getClass());
        host.top().finish();
        host.run(100);
        main.findViewById(R.id.rl_about_us).performClick();
        host.run(100);
        assertEquals(AboutUsActivity.class, host.top().getClass());
    }

    @Test
    public void afterLogoutTheMeTabOffersLoginAgain() throws Exception {
        main.findViewById(R.id.vip_fragment).performClick();
        host.run(500);
        main.findViewById(R.id.tv_user_name).performClick();
        final Activity login = host.run(100);
        LoginActivityTest.type(login, R.id.et_phone, "15670001111");
        LoginActivityTest.toastAfter(host, () -> login.findViewById(R.id.tv_get_code).performClick());
        LoginActivityTest.type(login, R.id.et_verification_code, com.galdeza.stubs.server.MovieBackend.smsTo("15670001111"));
        LoginActivityTest.toastAfter(host, () -> login.findViewById(R.id.btn_login).performClick());
        final TextView name = (TextView) main.findViewById(R.id.tv_user_name);
        runUntil(() -> "15670001111".equals(name.getText().toString()));
        assertEquals("15670001111", name.getText().toString());

        main.findViewById(R.id.iv_setting).performClick();
        host.run(100).findViewById(R.id.btn_cancellation).performClick();
        host.run(100);
        runUntil(() -> "登录/注册".equals(name.getText().toString()));
        assertEquals("登录/注册", name.getText().toString());
    }

    @Test
    public void aMembersMeTabShowsRenewalTheBadgeAndThePlayedFilmsTitle() throws Exception {
        LoginActivityTest.signIn(host, "15670003333");
        com.galdeza.stubs.server.MovieBackend.vipUntil("15670003333", "2030-06-30 23:59:59");
        LoginActivityTest.signIn(host, "15670003333");
        NewVipActivityTest.await(com.galdeza.movie.api.ApiServiceUtil.getMovieDetail(main, "1001",
                com.galdeza.movie.util.AppUtils.userId, com.galdeza.movie.util.AppUtils.getDeviceId(main)));
        main.findViewById(R.id.vip_fragment).performClick();
        host.run(500);
        final TextView expiry = (TextView) main.findViewById(R.id.tv_vip_time);
        runUntil(() -> "2030-06-30到期".equals(expiry.getText().toString()));
        // the renewal picture the code sets as background is not covered, the badge has a picture
        assertNull(((ImageView) main.findViewById(R.id.iv_xufei_or_open_vip)).getDrawable());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_vip_pic)).getDrawable());
        // the traffic shop's red dot belongs to its hidden row, not to the redeem row
        assertFalse(main.findViewById(R.id.iv_point).isShown());
        TextView title = (TextView) ((android.view.ViewGroup) main.findViewById(R.id.layout_grid)).getChildAt(0).findViewById(R.id.tv_movie_name);
        assertEquals("长江七号", title.getText().toString());
        assertTrue(title.getHeight() > 0 && title.getBottom() <= ((android.view.View) title.getParent()).getHeight());
    }

    @Test
    public void aTwoRowHotBlockWithThreeFilmsShowsTheThree() throws Exception {
        com.galdeza.movie.ui.widget.HomePageHotView hot = new com.galdeza.movie.ui.widget.HomePageHotView(main);
        hot.addItems(new Gson().fromJson("{\"title\":\"热播电影\",\"line\":2,\"changeOpenFlag\":\"false\",\"moreURL\":\"\",\"childList\":["
                + "{\"dataId\":\"1001\",\"title\":\"长江七号\",\"loadType\":\"video\"},{\"dataId\":\"1002\",\"title\":\"b\",\"loadType\":\"video\"},"
                + "{\"dataId\":\"1003\",\"title\":\"c\",\"loadType\":\"video\"}]}", com.galdeza.movie.model.HomePageBean.RetBean.ListBean.class));
        assertEquals(3, ((android.view.ViewGroup) hot.findViewById(R.id.layout_grid)).getChildCount());
    }

    @Test
    public void theMeTabShowsOneBannerAlsoWhenTheScreenComesBack() throws Exception {
        main.findViewById(R.id.vip_fragment).performClick();
        host.run(500);
        android.view.ViewGroup banner = (android.view.ViewGroup) main.meFragment.getView().findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        main.meFragment.getView().findViewById(R.id.rl_help).performClick();
        host.run(100).finish();
        host.run(100);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aUserUnknownToTheServerTapsTheTrafficShopRowWithoutACrash() throws Exception {
        com.galdeza.movie.util.AppUtils.userId = "999999";
        try {
            main.findViewById(R.id.vip_fragment).performClick();
            host.run(1000);
            main.meFragment.getView().findViewById(R.id.rl_liuliang).performClick();
            assertEquals(MainActivity.class, host.run(100).getClass());
        } finally {
            com.galdeza.movie.util.AppUtils.userId = "";
        }
    }

    @Test
    public void aFailedFirstLoadOfTheChoiceTabOffersRetryWhichFillsTheList() throws Exception {
        String home = "/front/homePageApi/homePage.do";
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> routes = (java.util.Map<String, Object>) System.getProperties().get("stubs.routes");
        Object served = routes.get(home);
        ReplacementServer.route(home, ex -> ex.reply(500, "text/plain", "down"));
        final android.view.View page;
        try {
            main.findViewById(R.id.movie_fragment).performClick();
            host.run(100);
            page = main.choiceFragment.getView();
            runUntil(() -> page.findViewById(R.id.btn_restart).isShown());
            assertTrue(page.findViewById(R.id.btn_restart).isShown());
            assertFalse(page.findViewById(R.id.rl_loading).isShown());
        } finally {
            routes.put(home, served);
        }
        page.findViewById(R.id.btn_restart).performClick();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.list);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        assertTrue(list.getAdapter().getItemCount() > 2);
        assertFalse(page.findViewById(R.id.btn_restart).isShown());
    }

    @Test
    public void theDaySignButtonOpensTheSignCardsAndBackOffersTodaysSign() throws Exception {
        main.onBackPressed();
        host.run(100);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("signTag"));

        main.findViewById(R.id.btn_sign_in).performClick();
        host.run(100);
        final Activity poster = host.top();
        assertEquals(PosterActivity.class, poster.getClass());
        final ViewPager cards = (ViewPager) poster.findViewById(R.id.viewpager);
        runUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        assertTrue(cards.getAdapter().getCount() > 0);
        // the pager opens on the newest card, whose panel shows its article
        final TextView article = (TextView) poster.findViewById(R.id.article_title);
        runUntil(() -> "宫崎骏与东方动画".equals(article.getText().toString()));
        assertEquals("宫崎骏与东方动画", article.getText().toString());
        // a topic card's button opens the topic's films
        for (android.support.v4.app.Fragment card : ((FragmentActivity) poster).getSupportFragmentManager().getFragments()) {
            if (card != null && card.getUserVisibleHint() && card.getView() != null) {
                card.getView().findViewById(R.id.play).performClick();
            }
        }
        host.run(100);
        assertEquals(HomePageTopicMoreActivity.class, host.top().getClass());
    }

    @Test
    public void theNewsTabShowsEveryRowAndANewsRowOpensItsPage() throws Exception {
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        runUntil(() -> tabs.getTabCount() > 2);
        tabs.getTabAt(2).select();
        runUntil(() -> main.findViewById(R.id.find_list) != null && findText(main.findViewById(R.id.find_list), "流浪地球票房破纪录") != null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.find_list);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        ((android.view.View) findText(list, "流浪地球票房破纪录").getParent().getParent()).performClick();
        assertEquals(AtlasActivity.class, host.run(100).getClass());
    }

    @Test
    public void aNewsPageOfFiveArticlesShowsThemWithOneAdRow() throws Exception {
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        runUntil(() -> tabs.getTabCount() > 2);
        tabs.getTabAt(2).select();
        runUntil(() -> main.findViewById(R.id.find_list) != null && ((RecyclerView) main.findViewById(R.id.find_list)).getAdapter() != null);
        java.util.List<com.galdeza.movie.model.recommend.RecommendItem> news = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            news.add(new Gson().fromJson("{\"dataId\":\"n" + i + "\",\"title\":\"资讯" + i + "\",\"loadType\":\"info_web\"}",
                    com.galdeza.movie.model.recommend.RecommendItem.class));
        }
        RecyclerView list = (RecyclerView) main.findViewById(R.id.find_list);
        list.setAdapter(new com.galdeza.movie.ui.homePage.ArticleListAdapter(main, news));
        host.run(100);
        assertEquals(6, list.getChildCount());
    }

    @Test
    public void theDaySignsPanelsShowTheirPicturesAndOpenTheirFilmsAndTheShareButtonsOnTap() throws Exception {
        main.findViewById(R.id.btn_sign_in).performClick();
        final Activity poster = host.run(100);
        final android.view.ViewGroup pics = (android.view.ViewGroup) poster.findViewById(R.id.pic_list);
        runUntil(() -> pics.getChildCount() > 0 && ((ImageView) pics.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        assertTrue(pics.getChildAt(0).getWidth() > 0);
        assertNotNull(((ImageView) pics.getChildAt(0).findViewById(R.id.image)).getDrawable());
        ListView infos = (ListView) poster.findViewById(R.id.info_list);
        infos.performItemClick(infos.getChildAt(0), 0, 0);
        assertEquals("1005", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mediaId"));
        for (android.support.v4.app.Fragment card : ((FragmentActivity) poster).getSupportFragmentManager().getFragments()) {
            if (card != null && card.getUserVisibleHint() && card.getView() != null) {
                assertFalse(card.getView().findViewById(R.id.share_picture).isShown());
                card.getView().findViewById(R.id.share).performClick();
                assertTrue(card.getView().findViewById(R.id.share_picture).isShown());
            }
        }
    }

    @Test
    public void theVersionDialogListsTheReleaseNotesAndThePopupOpensItsPage() throws Exception {
        NewVersion version = new Gson().fromJson("{\"code\":\"200\",\"ret\":{\"versionmessage\":\"新增日签&修复播放\"}}", NewVersion.class);
        DialogFragment dialog = VersionDialogFragment.getInstance(version);
        dialog.show(main.getSupportFragmentManager(), "version");
        host.run(100);
        ListView notes = (ListView) dialog.getDialog().findViewById(R.id.list_version);
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("修复播放", notes.getAdapter().getItem(1));
        dialog.dismiss();

        Popup popup = new Gson().fromJson("{\"code\":\"200\",\"ret\":{\"isShow\":\"true\",\"type\":\"H5\",\"title\":\"活动\",\"url\":\"http://www.movieapp.example/a\",\"pic\":\"\"}}", Popup.class);
        PopupDialogFragment pop = PopupDialogFragment.getInstance("0", popup);
        pop.show(main.getSupportFragmentManager(), "popup");
        host.run(100);
        pop.getDialog().findViewById(R.id.iv_popup).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.movieapp.example/a", page.getStringExtra("loadURL"));
    }

    @Test
    public void theVersionDialogAndThePopupKeepTheirContentWhenTheScreenIsMadeAgain() throws Exception {
        ActivityController<PaymentActivity> screen = Robolectric.buildActivity(PaymentActivity.class).setup();
        NewVersion version = new Gson().fromJson("{\"code\":\"200\",\"ret\":{\"versionmessage\":\"新增日签&修复播放\"}}", NewVersion.class);
        VersionDialogFragment.getInstance(version).show(screen.get().getSupportFragmentManager(), "version");
        Popup popup = new Gson().fromJson("{\"code\":\"200\",\"ret\":{\"isShow\":\"true\",\"type\":\"H5\",\"title\":\"活动\",\"url\":\"http://www.movieapp.example/a\",\"pic\":\"\"}}", Popup.class);
        PopupDialogFragment.getInstance("0", popup).show(screen.get().getSupportFragmentManager(), "pop");
        host.run(100);
        // a turn of the device makes the screen and its dialogs again
        screen.recreate();
        host.run(100);
        DialogFragment notes = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("version");
        assertEquals(2, ((ListView) notes.getDialog().findViewById(R.id.list_version)).getAdapter().getCount());
        DialogFragment pop = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("pop");
        pop.getDialog().findViewById(R.id.iv_popup).performClick();
        assertEquals("http://www.movieapp.example/a", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("loadURL"));
    }
}
