package com.galdeza.movie.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galdeza.movie.ui.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older user centre (UserCenterActivity with UserCenterFragment): its menu rows and head open their screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    final Host host = new Host();

    @Test
    public void theMenuOpensItsScreens() throws Exception {
        ReplacementServer.start();
        Activity center = host.start(screen(UserCenterActivity.class).putExtra("channelName", "个人中心"));
        host.run(200);
        assertEquals("个人中心", ((TextView) center.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView menu = (RecyclerView) center.findViewById(R.id.rv_user_center_list);
        assertEquals("登录/注册", ((TextView) menu.findViewById(R.id.tv_user_name)).getText().toString());

        assertTrue(open(row(menu, "设置")) instanceof UserSettingActivity);
        // no account is signed in: the favourites of this device
        assertTrue(open(row(menu, "收藏")) instanceof FavoriteActivity1);
        assertTrue(open(menu.findViewById(R.id.layout_login_zhuce)) instanceof UserLoginActivity);

        menu.findViewById(R.id.message).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(open(popup.getContentView().findViewById(R.id.message_qqnumber)) instanceof QQnumberActivity);
        assertTrue(host.top() instanceof UserCenterActivity);
    }

    @Test
    public void theMessagePopupClosesWhenItsEntryOpensAScreen() throws Exception {
        ReplacementServer.start();
        Activity center = host.start(screen(UserCenterActivity.class).putExtra("channelName", "个人中心"));
        host.run(200);
        RecyclerView menu = (RecyclerView) center.findViewById(R.id.rv_user_center_list);
        menu.findViewById(R.id.message).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(open(popup.getContentView().findViewById(R.id.message_qqnumber)) instanceof QQnumberActivity);
        assertFalse(popup.isShowing());
    }

    private View row(RecyclerView menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = (TextView) menu.getChildAt(i).findViewById(R.id.tv_user_center_name);
            if (name != null && title.contentEquals(name.getText())) {
                return menu.getChildAt(i).findViewById(R.id.rlUserCenterRow);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Clicks, returns the screen it opened, and goes back. */
    private Activity open(View view) throws InterruptedException {
        view.performClick();
        Activity opened = host.run(200);
        opened.finish();
        host.run(100);
        return opened;
    }
}
