/*
 * Gives the rest of the app one shared open helper, one session and its DAOs for the database file
 * wbo.db. The helper is built on first use from the application instance, and the session is built
 * on first use from the helper's writable database, so the first DAO request opens the database
 * and creates or upgrades its tables. Both are kept in static fields and created under the class
 * lock, so concurrent first calls still produce a single instance. Each getXxxDao call returns the
 * DAO held by that shared session.
 */
package com.galnotec.live.greendao;

import android.database.sqlite.SQLiteOpenHelper;

import com.galnotec.live.app.WboApplication;
import com.galnotec.live.greendao.generator.DaoMaster;
import com.galnotec.live.greendao.generator.DaoSession;
import com.galnotec.live.greendao.generator.MusicListDao;
import com.galnotec.live.greendao.generator.MusicSearchHistoryDao;
import com.galnotec.live.greendao.generator.PrivateChatDetailDao;
import com.galnotec.live.greendao.generator.PrivateChatListDao;

/**
 * The app's one database ("wbo.db") and its DAOs, opened on first use.
 */
public class DatabaseMaster {
    /**
     * Created lazily with the application context, so it can outlive any activity.
     */
    private static DaoMaster.OpenHelper openHelper;
    private static DaoSession daoSession;

    /**
     * Synchronized on the class, so two threads calling it for the first time cannot create two
     * helpers.
     */
    public static synchronized SQLiteOpenHelper getOpenHelper() {
        if (openHelper == null) {
            openHelper = new DaoMaster.OpenHelper(WboApplication.getInstance(), "wbo.db");
        }
        return openHelper;
    }

    private static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Opening the writable database here is what runs the helper's onCreate or onUpgrade,
            // so the tables exist before any DAO is used.
            daoSession = new DaoMaster(getOpenHelper().getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public static PrivateChatListDao getChatListDao() {
        return getDaoSession().getPrivateChatListDao();
    }

    public static PrivateChatDetailDao getChatDetailDao() {
        return getDaoSession().getPrivateChatDetailDao();
    }

    public static MusicListDao getMusicListDao() {
        return getDaoSession().getMusicListDao();
    }

    public static MusicListDao getMusicListDao2() {
        // Returns the same DAO instance as getMusicListDao.
        return getMusicListDao();
    }

    public static MusicSearchHistoryDao getMusicSearchHistoryDao() {
        return getDaoSession().getMusicSearchHistoryDao();
    }
}
