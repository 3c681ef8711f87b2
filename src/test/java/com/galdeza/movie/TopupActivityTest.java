package com.galdeza.movie;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.model.UserProfile;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.UserService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The old coin top-up page, against the replacement, with the old Alipay plug-in flow. */
@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {
    private final Host host = new Host();

    @After
    public void tearDown() {
        UserService.appUser = null;
        AppUtils.userId = "";
    }

    @Test
    public void thePackagesAreShownAndAnOrderIsNotPaid() throws Exception {
        String phone = "139004" + (System.nanoTime() % 10000 + 10000);
        com.galdeza.movie.ui.ConversionCodeActivityTest.loggedIn(phone);
        UserService.appUser = new Gson().fromJson("{\"uid\":" + AppUtils.userId + ",\"uname\":\"" + phone + "\"}", UserProfile.class);
        host.start(new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class));
        host.run(1000);
        assertEquals("充值帐号:" + phone, ((TextView) host.top().findViewById(R.id.profile_uname)).getText().toString());
        assertEquals("财富余额:0中国币", ((TextView) host.top().findViewById(R.id.profile_amount)).getText().toString());
        ListView list = (ListView) host.top().findViewById(R.id.topup_list);
        assertEquals(2, list.getAdapter().getCount());

        // the merchant's signing key is not in the sources, so the order can't be signed and goes nowhere
        list.getAdapter().getView(0, null, list).findViewById(R.id.topup_pay).performClick();
        host.run(500);
        assertEquals("远程调用失败", ShadowToast.getTextOfLatestToast());
    }
}
