package com.galdeza.movie.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaDaoConfig;
    private final DaoConfig downloadDaoConfig;
    private final DaoConfig liveAlertDaoConfig;
    private final DaoConfig ratingDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final AreaDao areaDao;
    private final DownloadDao downloadDao;
    private final LiveAlertDao liveAlertDao;
    private final RatingDao ratingDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        liveAlertDaoConfig = daoConfigMap.get(LiveAlertDao.class).clone();
        liveAlertDaoConfig.initIdentityScope(type);

        ratingDaoConfig = daoConfigMap.get(RatingDao.class).clone();
        ratingDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        areaDao = new AreaDao(areaDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        liveAlertDao = new LiveAlertDao(liveAlertDaoConfig, this);
        ratingDao = new RatingDao(ratingDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        registerDao(Area.class, areaDao);
        registerDao(Download.class, downloadDao);
        registerDao(LiveAlert.class, liveAlertDao);
        registerDao(Rating.class, ratingDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    public void clear() {
        areaDaoConfig.getIdentityScope().clear();
        downloadDaoConfig.getIdentityScope().clear();
        liveAlertDaoConfig.getIdentityScope().clear();
        ratingDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public LiveAlertDao getLiveAlertDao() {
        return liveAlertDao;
    }

    public RatingDao getRatingDao() {
        return ratingDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
