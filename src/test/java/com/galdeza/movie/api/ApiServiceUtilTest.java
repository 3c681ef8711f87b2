package com.galdeza.movie.api;

import android.content.Context;
import android.os.Looper;

import com.galdeza.movie.model.AllFilmBean;
import com.galdeza.movie.model.AppShopChannel;
import com.galdeza.movie.model.ChoicePage;
import com.galdeza.movie.model.CollectionBean;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.model.LiveEPGDetail;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.RegisterBean;
import com.galdeza.movie.model.SearchKeyBean;
import com.galdeza.movie.util.ApiInsertComment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's calls to its CMS, SMS, live EPG and MLinks backends, answered by the replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceUtilTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    /** Lets the main looper run until one of the references is set. */
    static void until(AtomicReference<?>... any) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            for (AtomicReference<?> reference : any) {
                if (reference.get() != null) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the main looper deliver the Observable's result. */
    static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(result::set, error::set);
        until(result, error);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void thePagePopupRequestIsMadeOnTheCmsClient() {
        assertTrue(RestAdapterUtils.getAPI(context).getPopupPatch("p1").request().url().toString().endsWith("/front/fragmentActivity/pagePopup.do?pageId=p1"));
    }

    @Test
    public void homePageHasTheBlocksOfTheDataFile() throws Exception {
        HomePageBean home = await(ApiServiceUtil.getHomePageData(context, "d1", "", "", "1.0", "information"));
        assertEquals("200", home.getCode());
        List<HomePageBean.RetBean.ListBean> blocks = home.getRet().getList();
        assertEquals(4, blocks.size());
        assertEquals("热播电影", blocks.get(1).getTitle());
        List<String> banner = new ArrayList<>();
        for (HomePageBean.RetBean.ListBean.ChildListBean item : blocks.get(0).getChildList()) {
            banner.add(item.getTitle());
        }
        assertEquals("[流浪地球, 海上钢琴师, 霸王别姬]", banner.toString());
    }

    @Test
    public void searchFindsOnlyMatchingFilmsAndCountsThemByKind() throws Exception {
        SearchKeyBean all = await(ApiServiceUtil.getSearchKeyData(context, "长江", ""));
        assertEquals("2", all.getRet().getAll());
        assertEquals("1", all.getRet().getMovieNum());
        assertEquals("1", all.getRet().getOtherNum());
        for (SearchKeyBean.RetBean.ListBean item : all.getRet().getList()) {
            assertTrue(item.getTitle(), item.getTitle().contains("长江"));
        }
        SearchKeyBean movies = await(ApiServiceUtil.getSearchKeyData(context, "长江", "movie"));
        assertEquals(1, movies.getRet().getList().size());
        assertEquals("长江七号", movies.getRet().getList().get(0).getTitle());
        assertEquals("0", await(ApiServiceUtil.getSearchKeyData(context, "无此片名", "")).getRet().getAll());
    }

    @Test
    public void allFilmsAreFilteredByTypeAndPrice() throws Exception {
        AllFilmBean animations = await(ApiServiceUtil.getAllFilmData(context, "动画", "", "", "", "1"));
        List<String> titles = new ArrayList<>();
        for (AllFilmBean.RetBean.ListBean film : animations.getRet().getList()) {
            titles.add(film.getTitle());
        }
        assertEquals("[大闹天宫, 天空之城]", titles.toString());
        AllFilmBean paidJapanese = await(ApiServiceUtil.getAllFilmData(context, "", "1", "", "日韩", "1"));
        assertEquals(1, paidJapanese.getRet().getList().size());
        assertEquals("天空之城", paidJapanese.getRet().getList().get(0).getTitle());
        assertTrue(await(ApiServiceUtil.getAllFilmData(context, "动画", "", "", "", "2")).getRet().getList().isEmpty());
    }

    @Test
    public void appShopPagesComeFromTheCatalogue() throws Exception {
        AppShopChannel page = await(ApiServiceUtil.getAppShopJsonPage(context, "20260101", "20260131", "1005"));
        assertEquals("天空之城", page.getTitle());
        ChoicePage choice = await(ApiServiceUtil.getChoiceData(context, "pageData", "{}"));
        assertEquals("0", choice.getErrorCode());
        assertEquals("流浪地球", choice.getBanner().get(0).getTitle());
        assertEquals(3, choice.getBlockList().size());
    }

    @Test
    public void registeredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        RegisterBean registered = await(ApiServiceUtil.getRegisterData(context, "13912345678", "secret123", ""));
        assertEquals(200, registered.getCode());
        RegisterBean login = await(ApiServiceUtil.getLoginData(context, "13912345678", "secret123", ""));
        assertEquals(200, login.getCode());
        assertEquals(registered.getRet().getDataId(), login.getRet().getDataId());
        assertEquals("13912345678", login.getRet().getPhoneNumber());

        RegisterBean wrong = await(ApiServiceUtil.getLoginData(context, "13912345678", "secret124", ""));
        assertFalse(wrong.getCode() == 200);
        assertEquals("密码错误", wrong.getMsg());
        assertFalse(await(ApiServiceUtil.getRegisterData(context, "13912345678", "other", "")).getCode() == 200);
    }

    @Test
    public void favouritesAreKeptPerUserAndDeleted() throws Exception {
        String user = await(ApiServiceUtil.getRegisterData(context, "13912340000", "secret123", "")).getRet().getDataId();
        String other = await(ApiServiceUtil.getRegisterData(context, "13912340001", "secret123", "")).getRet().getDataId();
        await(ApiServiceUtil.getIsCollect(context, "1002", user, "d1"));
        await(ApiServiceUtil.getIsCollect(context, "1005", user, "d1"));
        CollectionBean favourites = await(ApiServiceUtil.getCollectionData(context, user, "d1", "1"));
        assertEquals(2, favourites.getRet().getList().size());
        assertEquals("天空之城", favourites.getRet().getList().get(0).getTitle());
        assertTrue(await(ApiServiceUtil.getCollectionData(context, other, "d1", "1")).getRet().getList().isEmpty());

        CollectionBean left = await(ApiServiceUtil.getDeleteData(context, user, "d1", "1005"));
        assertEquals(1, left.getRet().getList().size());
        assertEquals("1002", left.getRet().getList().get(0).getDataId());
        await(ApiServiceUtil.getDeleteAllData(context, user, "d1"));
        assertTrue(await(ApiServiceUtil.getCollectionData(context, user, "d1", "1")).getRet().getList().isEmpty());
    }

    @Test
    public void commentsOfALoggedInUserAreListedNewestFirst() throws Exception {
        AppUtils.userId = await(ApiServiceUtil.getRegisterData(context, "13912349999", "secret123", "")).getRet().getDataId();
        for (String text : new String[]{"第一条", "第二条"}) {
            AtomicReference<Boolean> sent = new AtomicReference<>();
            new ApiInsertComment(context) {
                @Override
                public void onSuccess() {
                    sent.set(true);
                }
            }.sendData("1003", text);
            until(sent);
            assertNotNull(text, sent.get());
        }
        CommentListBean comments = await(ApiServiceUtil.getCommentList(context, "1003", "1"));
        assertEquals(2, comments.getRet().getTotalRecords());
        assertEquals("第二条", comments.getRet().getList().get(0).getMsg());
        assertEquals("13912349999", comments.getRet().getList().get(0).getPhoneNumber());
    }

    @Test
    public void smsGatewayAcceptsOnlyPhoneNumbers() throws Exception {
        assertEquals("0", await(ApiServiceUtil.mobieNumberRegister(context, "003_002", "1", "1.0", "t",
                "13900000002", "003_002_01", "123456", "sign")).getErrorCode());
        assertEquals("1", await(ApiServiceUtil.mobieNumberRegister(context, "003_002", "1", "1.0", "t",
                "12", "003_002_01", "123456", "sign")).getErrorCode());
    }

    @Test
    public void liveEpgListsTheChannelsProgrammesOfTheDay() throws Exception {
        LiveEPGDetail epg = await(ApiServiceUtil.getLiveEPGJson(context, "l1", "20261216"));
        assertEquals("0", epg.getErrorCode());
        assertEquals(3, epg.getDetails().size());
        assertEquals("08:00:00", epg.getDetails().get(0).getTime());
        assertEquals("大闹天宫", epg.getDetails().get(0).getName());
    }

    @Test
    public void mlinkContentFetchesAndKeepsAnAccessToken() throws Exception {
        MCResult first = await(ApiServiceUtil.getMLinkContent(context, 1, 10, "home"));
        assertEquals(2, first.getData().size());
        assertEquals("流浪地球票房破纪录", first.getData().get(0).getTitle());
        String token = SharedPreferencesHelper.getInstance(context).getValue("sp_key_mlink_ak");
        assertTrue(token.startsWith("mw"));
        assertEquals(1, await(ApiServiceUtil.getMLinkContent(context, 2, 1, "home")).getData().size());
    }
}
