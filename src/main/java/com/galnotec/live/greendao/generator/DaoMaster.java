/*
 * Ties together the database schema: it creates and drops the four tables, opens the database
 * through its OpenHelper and registers every DAO class so that sessions can be built. The
 * DaoMaster constructor registers the DAO classes, which fills the daoConfigMap that each
 * newSession call hands to a new DaoSession. A schema change is handled by dropping every table
 * and creating it again, so stored rows are not kept across versions.
 */
package com.galnotec.live.greendao.generator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the app's database: its schema version, its tables and its sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the master; raising it makes the next open run
     * onUpgrade, which deletes all stored data.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true the CREATE statements carry IF NOT EXISTS, so calling this on a
     * database that already has the tables does not fail.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        PrivateChatListDao.createTable(db, ifNotExists);
        PrivateChatDetailDao.createTable(db, ifNotExists);
        MusicListDao.createTable(db, ifNotExists);
        MusicSearchHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        PrivateChatListDao.dropTable(db, ifExists);
        PrivateChatDetailDao.dropTable(db, ifExists);
        MusicListDao.dropTable(db, ifExists);
        MusicSearchHistoryDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables of a new database and rebuilds them when the schema version changes.
     */
    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name) {
            // The null cursor factory makes SQLite use its default cursors.
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // False is enough here because onCreate only runs for a new, empty database.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every version change, upward by any number of steps, drops all four tables and
            // builds them empty again; IF EXISTS avoids a failure when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the per-DAO configuration that DaoSession later clones; a DAO left
        // out here would give a null entry in that lookup.
        registerDaoClass(PrivateChatListDao.class);
        registerDaoClass(PrivateChatDetailDao.class);
        registerDaoClass(MusicListDao.class);
        registerDaoClass(MusicSearchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Sessions from this method use a session-wide identity scope, so repeated loads of the
        // same key within one session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
