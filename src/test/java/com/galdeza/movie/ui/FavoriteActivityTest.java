package com.galdeza.movie.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.util.FavoriteUtil;
import com.galdeza.movie.util.HistoryUtil;
import com.galdeza.stubs.server.MovieBackend;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.galdeza.movie.ui.LoginActivityTest.screen;
import static com.galdeza.movie.ui.LoginActivityTest.toastAfter;
import static com.galdeza.movie.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user centre's favourites (from the older open API, or kept on the device) and local play history. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    final Host host = new Host();
    final Context app = RuntimeEnvironment.getApplication();

    /** Lets the main looper deliver the observable's answer. */
    void await(rx.Observable<?> observable) throws InterruptedException {
        final Object[] answer = new Object[1];
        observable.subscribe(a -> answer[0] = a, e -> answer[0] = e);
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            host.run(50);
        }
        assertTrue(String.valueOf(answer[0]), answer[0] != null && !(answer[0] instanceof Throwable));
    }

    /**
     * Opens the server's favourites screen; the replacement answers the list once the first
     * frames have made the toolbar's menu, as a remote server does on a device.
     */
    Activity favourites() throws Exception {
        java.lang.reflect.Field data = MovieBackend.class.getDeclaredField("data");
        data.setAccessible(true);
        Activity favourites;
        synchronized (data.get(null)) {
            favourites = host.start(screen(FavoriteActivity.class));
            host.run(200);
        }
        host.run(1500);
        return favourites;
    }

    static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount();
    }

    /** Edit, select all, delete, and confirm. */
    void deleteAll(Activity activity) throws InterruptedException {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        activity.findViewById(R.id.select_all).performClick();
        host.run(0);
        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(1000);
    }

    @Test
    public void favouritesOfTheSignedInUserAreListedAndDeleted() throws Exception {
        Activity register = host.start(screen(UserRegisterActivity.class));
        type(register, R.id.input_user_mobile, "15650001111");
        toastAfter(host, () -> register.findViewById(R.id.getmobile_identify_code).performClick());
        type(register, R.id.input_keycode, MovieBackend.smsTo("15650001111"));
        type(register, R.id.input_password, "pass1234");
        type(register, R.id.reinput_password, "pass1234");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        toastAfter(host, () -> register.findViewById(R.id.btn_register).performClick());
        String uid = UserService.getInstance(app).getActiveAccountInfo().getUid();
        await(ApiServiceUtil.getIsCollect(app, "1002", uid, "d1"));
        await(ApiServiceUtil.getIsCollect(app, "1005", uid, "d1"));

        Activity favourites = favourites();
        assertEquals(2, rows(favourites));
        deleteAll(favourites);
        favourites.finish();
        Activity again = favourites();
        assertEquals(0, rows(again));
    }

    @Test
    public void localFavouritesAndHistoryAreListedAndDeleted() throws Exception {
        app.getSharedPreferences("local_store", Context.MODE_PRIVATE).edit()
                .putString("favorites", "[{\"mediaId\":\"1002\",\"title\":\"天空之城\"},{\"mediaId\":\"1005\",\"title\":\"霸王别姬\"}]")
                .putString("histories", "[{\"mediaId\":\"1002\",\"title\":\"天空之城\",\"currentPos\":60000}]").commit();
        Activity history = host.start(screen(HistoryActivity.class));
        assertEquals(1, rows(history));
        history.finish();
        host.run(0);

        Activity favourites = host.start(screen(FavoriteActivity1.class));
        assertEquals(2, rows(favourites));
        deleteAll(favourites);
        assertTrue(FavoriteUtil.getFavorites(app).isEmpty());
        assertEquals(1, HistoryUtil.getHistories(app).size());
    }

    @Test
    public void selectingAllHistoryCountsEveryRowOnTheDeleteButton() throws Exception {
        app.getSharedPreferences("local_store", Context.MODE_PRIVATE).edit()
                .putString("histories", "[{\"mediaId\":\"1002\",\"title\":\"天空之城\"},{\"mediaId\":\"1005\",\"title\":\"霸王别姬\"}]").commit();
        Activity history = host.start(screen(HistoryActivity.class));
        history.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        history.findViewById(R.id.select_all).performClick();
        assertEquals("删除(2)", ((android.widget.TextView) history.findViewById(R.id.delete)).getText().toString());
    }

    @Test
    public void historyPlayedWhileThePageWasLeftCanBeEditedOnReturn() throws Exception {
        Activity history = host.start(screen(HistoryActivity.class));
        host.run(100);
        Toolbar bar = (Toolbar) history.findViewById(R.id.toolbar);
        assertFalse(bar.getMenu().findItem(R.id.action_save).isVisible());
        Activity about = host.start(screen(AboutUsActivity.class));
        app.getSharedPreferences("local_store", Context.MODE_PRIVATE).edit()
                .putString("histories", "[{\"mediaId\":\"1002\",\"title\":\"天空之城\"}]").commit();
        about.finish();
        host.run(100);
        assertTrue(bar.getMenu().findItem(R.id.action_save).isVisible());
    }
}
