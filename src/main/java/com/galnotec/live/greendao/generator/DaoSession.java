/*
 * Creates and holds one instance of each of the four DAOs for a single session on the database.
 * The constructor clones each DAO's configuration from the master's map, sets the identity scope
 * type on the clone, builds the DAO with it and registers the DAO under its entity class so that
 * generic session calls can find it. The getters then return those same instances for the
 * session's lifetime.
 */
package com.galnotec.live.greendao.generator;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Final and assigned once in the constructor, so every call to a getter returns the same DAO.
     */
    private final PrivateChatListDao privateChatListDao;
    private final PrivateChatDetailDao privateChatDetailDao;
    private final MusicListDao musicListDao;
    private final MusicSearchHistoryDao musicSearchHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Every DAO gets its own cloned configuration with the identity scope type chosen for this
        // session.
        privateChatListDao = new PrivateChatListDao(config(daoConfigMap, PrivateChatListDao.class, type), this);
        privateChatDetailDao = new PrivateChatDetailDao(config(daoConfigMap, PrivateChatDetailDao.class, type), this);
        musicListDao = new MusicListDao(config(daoConfigMap, MusicListDao.class, type), this);
        musicSearchHistoryDao = new MusicSearchHistoryDao(config(daoConfigMap, MusicSearchHistoryDao.class, type), this);
        // Mapping each entity class to its DAO lets the base session's generic calls, such as
        // insert or load by entity class, find the right DAO.
        registerDao(PrivateChatList.class, privateChatListDao);
        registerDao(PrivateChatDetail.class, privateChatDetailDao);
        registerDao(MusicList.class, musicListDao);
        registerDao(MusicSearchHistory.class, musicSearchHistoryDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The clone keeps this session's identity scope separate from the master's shared
        // configuration and from other sessions; a DAO class not registered in DaoMaster gives a
        // null here and the call fails.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public PrivateChatListDao getPrivateChatListDao() {
        return privateChatListDao;
    }

    public PrivateChatDetailDao getPrivateChatDetailDao() {
        return privateChatDetailDao;
    }

    public MusicListDao getMusicListDao() {
        return musicListDao;
    }

    public MusicSearchHistoryDao getMusicSearchHistoryDao() {
        return musicSearchHistoryDao;
    }
}
