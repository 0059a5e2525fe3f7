/*
 * Builds one DAO per entity from the configs DaoMaster registered, then maps each entity class to
 * its DAO so the session's generic methods can find it. The identity scope type passed in decides
 * how this session caches entities it has loaded.
 */
package com.ixrito.common.greendao.gen;

import com.ixrito.common.model.HistoryModel;
import com.ixrito.common.model.HomePopupRequest;
import com.ixrito.common.model.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One unit of work on a database opened by {@link DaoMaster}: holds one DAO per entity, each with
 * its own copy of the config and its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyModelDaoConfig;
    private final DaoConfig homePopupRequestDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;

    private final HistoryModelDao historyModelDao;
    private final HomePopupRequestDao homePopupRequestDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is cloned and only then given an identity scope, so the scope of
        // this type belongs to this session and not to the shared config map.
        historyModelDaoConfig = daoConfigMap.get(HistoryModelDao.class).clone();
        historyModelDaoConfig.initIdentityScope(type);

        homePopupRequestDaoConfig = daoConfigMap.get(HomePopupRequestDao.class).clone();
        homePopupRequestDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        // Each DAO takes its config when constructed, so the identity scopes are set up on the
        // configs before any DAO is built.
        historyModelDao = new HistoryModelDao(historyModelDaoConfig, this);
        homePopupRequestDao = new HomePopupRequestDao(homePopupRequestDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        // registerDao ties an entity class to its DAO, which lets session-level calls such as
        // insert(entity) pick the DAO from the entity's class.
        registerDao(HistoryModel.class, historyModelDao);
        registerDao(HomePopupRequest.class, homePopupRequestDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
    }

    public HistoryModelDao getHistoryModelDao() {
        return historyModelDao;
    }

    public HomePopupRequestDao getHomePopupRequestDao() {
        return homePopupRequestDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }
}
