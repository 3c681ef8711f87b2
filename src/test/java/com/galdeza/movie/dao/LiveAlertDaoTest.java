package com.galdeza.movie.dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveAlertDaoTest {

    @Test
    public void storesFindsAndDeletesAlertsAsTheEpgListDoes() {
        LiveAlertDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null, null)
                .getWritableDatabase()).newSession().getLiveAlertDao();
        LiveAlert alert = new LiveAlert(null, "ch1", "m1", "20:00:00", "CCTV", "News", 1500L);
        dao.insert(alert);
        dao.insert(new LiveAlert(null, "ch1", "m1", "21:00:00", "CCTV", "Film", 1600L));
        assertNotNull(alert.getId());

        List<LiveAlert> list = dao.queryBuilder().where(LiveAlertDao.Properties.MediaId.eq("m1"))
                .where(LiveAlertDao.Properties.Alert_time.eq(1500L))
                .where(LiveAlertDao.Properties.Name.eq("News")).list();
        assertEquals(1, list.size());
        assertEquals("20:00:00", list.get(0).getTime());
        assertEquals("ch1", list.get(0).getDataId());

        dao.deleteInTx(list);
        assertEquals(1, dao.count());
        assertTrue(dao.queryBuilder().where(LiveAlertDao.Properties.Name.eq("News")).list().isEmpty());
    }
}
