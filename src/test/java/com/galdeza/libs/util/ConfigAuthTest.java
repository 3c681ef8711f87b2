package com.galdeza.libs.util;

import com.galdeza.libs.Libs;
import com.galdeza.libs.util.auth.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigAuthTest {

    @Test
    public void platformCheckValidForTheKnownAppAndRefusedForAnother() throws Exception {
        final List<String> states = new ArrayList<>();
        Libs.init();
        AuthUtil.auth((code, message, data) -> states.add(code + " " + message));
        Libs.await(() -> states.size() == 1);
        assertEquals("6001 认证成功", states.get(0));
        assertTrue(AuthUtil.isValid());

        Libs.init("another-app", "another-key");
        AuthUtil.auth((code, message, data) -> states.add(code + " " + message));
        Libs.await(() -> states.size() == 2);
        assertEquals("-6001 bad app,1002", states.get(1));
    }
}
