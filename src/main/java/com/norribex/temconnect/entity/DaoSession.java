/*
 * Builds one DAO per entity for a single session. Each config from the master's map is cloned and
 * given its own identity scope. A DAO is then created over that config and registered under its
 * entity class. Cloning keeps each session's object cache apart from the master's config and from
 * other sessions.
 */
package com.norribex.temconnect.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity for a session, in the form greenDAO's generator writes.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each holding this session's own identity scope.
     */
    private final DaoConfig deviceBeanEntityDaoConfig;
    private final DaoConfig loginBeanEntityDaoConfig;
    private final DaoConfig mearsureBeanEntityDaoConfig;

    private final DeviceBeanEntityDao deviceBeanEntityDao;
    private final LoginBeanEntityDao loginBeanEntityDao;
    private final MearsureBeanEntityDao mearsureBeanEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null if DaoMaster did not register this DAO class, and clone then throws
        // NullPointerException.
        deviceBeanEntityDaoConfig = daoConfigMap.get(DeviceBeanEntityDao.class).clone();
        // The cache depends on type: Session keeps one object per key, None keeps no cache.
        deviceBeanEntityDaoConfig.initIdentityScope(type);

        loginBeanEntityDaoConfig = daoConfigMap.get(LoginBeanEntityDao.class).clone();
        loginBeanEntityDaoConfig.initIdentityScope(type);

        mearsureBeanEntityDaoConfig = daoConfigMap.get(MearsureBeanEntityDao.class).clone();
        mearsureBeanEntityDaoConfig.initIdentityScope(type);

        // Each DAO gets its scoped config and this session, so it uses this session's cache and
        // not the master's.
        deviceBeanEntityDao = new DeviceBeanEntityDao(deviceBeanEntityDaoConfig, this);
        loginBeanEntityDao = new LoginBeanEntityDao(loginBeanEntityDaoConfig, this);
        mearsureBeanEntityDao = new MearsureBeanEntityDao(mearsureBeanEntityDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert(entity) reach
        // the right DAO.
        registerDao(DeviceBeanEntity.class, deviceBeanEntityDao);
        registerDao(LoginBeanEntity.class, loginBeanEntityDao);
        registerDao(MearsureBeanEntity.class, mearsureBeanEntityDao);
    }

    public DeviceBeanEntityDao getDeviceBeanEntityDao() {
        return deviceBeanEntityDao;
    }

    public LoginBeanEntityDao getLoginBeanEntityDao() {
        return loginBeanEntityDao;
    }

    public MearsureBeanEntityDao getMearsureBeanEntityDao() {
        return mearsureBeanEntityDao;
    }

}
