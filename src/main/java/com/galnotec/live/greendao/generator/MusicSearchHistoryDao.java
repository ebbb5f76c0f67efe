/*
 * Maps MusicSearchHistory objects to and from the MUSIC_SEARCH_HISTORY table, whose single column
 * NAME is both the stored keyword and the primary key. createTable and dropTable are called by
 * DaoMaster on create or upgrade, bindValues writes the name into a statement and readEntity
 * builds or fills an entity from the first column at the cursor offset. Because the key is the
 * text itself, a keyword can appear at most once in the table, and inserting a name that is
 * already stored breaks the primary-key constraint.
 */
package com.galnotec.live.greendao.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_SEARCH_HISTORY", keyed by the keyword.
 */
public class MusicSearchHistoryDao extends AbstractDao<MusicSearchHistory, String> {

    public static final String TABLENAME = "MUSIC_SEARCH_HISTORY";

    public static class Properties {
        /**
         * The true flag marks name as the primary key; ordinal 0 is its offset in a cursor row and
         * bind index 1.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
    }

    public MusicSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public MusicSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_SEARCH_HISTORY\" (" +
                "\"NAME\" TEXT PRIMARY KEY NOT NULL );"); // 0: name
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_SEARCH_HISTORY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MusicSearchHistory entity) {
        stmt.clearBindings();
        // The name is bound without a null check; Android's bindString rejects a null value, so
        // the entity's name must be set before saving.
        stmt.bindString(1, entity.getName());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public MusicSearchHistory readEntity(Cursor cursor, int offset) {
        // Builds the entity straight from the single column instead of through the empty
        // constructor and a setter.
        return new MusicSearchHistory(cursor.getString(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, MusicSearchHistory entity, int offset) {
        entity.setName(cursor.getString(offset + 0));
    }

    @Override
    protected String updateKeyAfterInsert(MusicSearchHistory entity, long rowId) {
        // The key is the name itself, so the row id returned by the insert is ignored and the
        // entity is left unchanged.
        return entity.getName();
    }

    @Override
    public String getKey(MusicSearchHistory entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getName() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
