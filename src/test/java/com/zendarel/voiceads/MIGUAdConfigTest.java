package com.zendarel.voiceads;

import android.app.Application;

import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.VoiceAdsBackend;
import com.zendarel.voiceads.utils.SyncManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MIGUAdConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void destroyConfig() {
        if (MIGUAdConfig.getInstance() != null) {
            MIGUAdConfig.getInstance().destroy();
        }
    }

    @Test
    public void createGetSetDestroy() {
        MIGUAdConfig config = MIGUAdConfig.create(app, "appid=app1,debug_mode=true");
        assertSame(config, MIGUAdConfig.create(app, "appid=other"));
        assertSame(config, MIGUAdConfig.getInstance());
        assertEquals("app1", config.getParameter(MIGUAdKeys.APPID));
        assertTrue(config.setParameter(MIGUAdKeys.EXT, "x"));
        assertEquals("appid=app1,debug_mode=true,ext=x", config.getParameter(MIGUAdKeys.PARAMS));
        assertTrue(config.setParameter(MIGUAdKeys.EXT, ""));
        assertNull(config.getParameter(MIGUAdKeys.EXT));
        assertFalse(config.setParameter(MIGUAdKeys.EXT, ""));
        assertFalse(config.setParameter("", "x"));
        assertTrue(config.setParameter(MIGUAdKeys.PARAMS, ""));
        assertEquals("", config.getParameter(MIGUAdKeys.PARAMS));

        assertTrue(config.destroy());
        assertNull(MIGUAdConfig.getInstance());
        assertNotSame(config, MIGUAdConfig.create(app, null));
    }

    @Test
    public void periodicRefreshSyncsConfigAndReports() throws Exception {
        ReplacementServer.start();
        MIGUAdConfig config = MIGUAdConfig.create(app, "appid=app1");
        SyncManager.getInstance(app).addReport(new JSONObject().put("adunitid", "banner_news").put("event", 0));

        new PeriodicRefreshTask(config).run();

        Await.until("config synced", () -> "120".equals(config.getParameter("sync_period")));
        assertEquals("app1", config.getParameter(MIGUAdKeys.APPID));
        Await.until("report sent", () -> VoiceAdsBackend.calls().stream()
                .anyMatch(c -> c.startsWith("report ") && c.contains("\"adunitid\":\"banner_news\"")));
    }
}
