package com.galdeza.movie.util;

import android.os.Looper;

import com.galdeza.movie.api.SearchAPI;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.dao.Data;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.dao.VipResult;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.MainPage;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.model.SearchResultList;
import com.galdeza.stubs.server.ReplacementServer;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The screens' Retrofit 1 and xUtils calls, with the URLs they name, answered by the replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static <T> T await(AtomicReference<T> result, AtomicReference<String> error) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; result.get() == null && error.get() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(error.get());
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @Test
    public void retrofit1SearchPagesThroughTheMatchingFilms() throws Exception {
        SearchAPI searchAPI = RestAdapterUtils.getRestAPI("http://so.videoapp.example/so", SearchAPI.class);
        SearchResultList page = BackendClientsTest.<SearchResultList>call(
                cb -> searchAPI.getSearchResultData("a", "1.0", "movie", "周星驰", "1", "1", cb));
        assertEquals(1, page.getPrograms().size());
        assertEquals("长江七号", page.getPrograms().get(0).getTitle());
        assertEquals(Integer.valueOf(2), page.getNext_cursor());
    }

    /** Waits for a Retrofit 1 answer. */
    static <T> T call(java.util.function.Consumer<Callback<T>> request) throws InterruptedException {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                result.set(t);
            }

            @Override
            public void failure(RetrofitError e) {
                error.set(String.valueOf(e));
            }
        });
        return await(result, error);
    }

    @Test
    public void openApiUserRegistersLogsInAndKeepsFavourites() throws Exception {
        UserAPI api = RestAdapterUtils.getRestAPI("http://api.movie-app.example/open/api/Mobile", UserAPI.class);
        User registered = BackendClientsTest.<User>call(cb -> api.registUser("u1", "003_002", "a", "13800001111", "pass1234", "",
                UserCreateParamsUtil.getRegistParams("u1", "13800001111", "pass1234", ""), cb));
        assertEquals("0", registered.getErrorCode());
        User login = BackendClientsTest.<User>call(cb -> api.loginUser("u2", "003_002", "a", "13800001111", "pass1234",
                UserCreateParamsUtil.getLoginParams("u2", "13800001111", "pass1234"), cb));
        assertEquals(registered.getUid(), login.getUid());
        assertEquals("2", BackendClientsTest.<User>call(cb -> api.loginUser("u3", "003_002", "a", "13800001111", "wrong",
                UserCreateParamsUtil.getLoginParams("u3", "13800001111", "wrong"), cb)).getErrorCode());

        UserAPI appUser = RestAdapterUtils.getRestAPI("http://api.videoapp.example/open/api/AppUser", UserAPI.class);
        String uid = login.getUid();
        assertEquals("0", BackendClientsTest.<ErrorMessage>call(cb -> appUser.addFavouriteToService("u4", "003_002", "a", uid,
                "addOrDel", "1008", "video", UserCreateParamsUtil.addToService("u4", uid, "addOrDel", "1008", "video"), cb)).getErrorCode());
        Data favourites = BackendClientsTest.<Data>call(cb -> appUser.getFavourite("u5", "003_002", "a", uid, "1", "10",
                UserCreateParamsUtil.getFavouriteFromServic("u5", uid, "1", "10"), cb));
        assertEquals(1, favourites.getData().size());
        assertEquals("霸王别姬", favourites.getData().get(0).getTitle());

        // the VIP screens call it over https: the user is no member until something is paid
        UserAPI pom = RestAdapterUtils.getRestAPI("https://api.movieapp.example/open/api/pom", UserAPI.class);
        VipResult vip = BackendClientsTest.<VipResult>call(cb -> pom.getVipPackageByUser("u6", "003_002", "a", uid, "YOUR_APP_ID",
                UserCreateParamsUtil.getVipMessage("u6", uid), cb));
        assertEquals("0", vip.getErrorCode());
        assertEquals("0", vip.getResult().getMember());
    }

    @Test
    public void volleyHomeRequestDeliversTheClientHomePage() throws Exception {
        final AtomicReference<MainPage> result = new AtomicReference<>();
        com.galdeza.movie.util.HttpRequest.getHomeRequest(RuntimeEnvironment.getApplication(), new RequestItemListener<MainPage>() {
            @Override
            public void deliverResponse(MainPage page) {
                result.set(page);
            }
        });
        MainPage home = await(result, new AtomicReference<String>());
        assertEquals(3, home.getChannels().size());
        assertEquals("动画", home.getChannels().get(1).getCname());
        assertEquals("大闹天宫", home.getChannels().get(1).getItem().get(0).getTitle());
        assertEquals(3, home.getBanner().size());
    }

    @Test
    public void xUtilsPostGetsTheCataloguePage() throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("catalogId", "12");
        params.addBodyParameter("pnum", "1");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://api.catalog.example/front/columns/getVideoList.do"
                + AppUtils.getCommonParameters(RuntimeEnvironment.getApplication()), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                result.set(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                error.set(msg);
            }
        });
        CatalogBean catalog = AppUtils.jsonToBean(await(result, error), CatalogBean.class);
        assertEquals("200", catalog.getCode());
        assertEquals(2, catalog.getRet().getList().size());
        assertEquals("大闹天宫", catalog.getRet().getList().get(0).getTitle());
    }
}
