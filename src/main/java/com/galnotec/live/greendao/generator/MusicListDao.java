/*
 * Maps MusicList objects to and from the MUSIC_LIST table for greenDAO. createTable and dropTable
 * are called by DaoMaster when the database is created or upgraded; bindValues writes an entity
 * into an insert or update statement, and readEntity fills one from a cursor row. The Properties
 * ordinals, the column order in CREATE TABLE, the cursor offsets and the bind indexes all follow
 * the same order, with bind indexes one higher because SQLite parameters start at 1. A change of a
 * column therefore means changing all four places together and raising the schema version.
 */
package com.galnotec.live.greendao.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_LIST", keyed by the song id.
 */
public class MusicListDao extends AbstractDao<MusicList, Long> {

    public static final String TABLENAME = "MUSIC_LIST";

    /**
     * Each Property's ordinal is its column's position from the start of the entity's columns in a
     * cursor row, and its last argument is the column name used in queries.
     */
    public static class Properties {
        /**
         * The true flag marks songId as the primary key property.
         */
        public final static Property SongId = new Property(0, Long.TYPE, "songId", true, "SONG_ID");
        public final static Property SongName = new Property(1, String.class, "songName", false, "SONG_NAME");
        public final static Property Singer = new Property(2, String.class, "singer", false, "SINGER");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property FileType = new Property(4, String.class, "fileType", false, "FILE_TYPE");
        public final static Property ZipURL = new Property(5, String.class, "zipURL", false, "ZIP_URL");
        public final static Property DownLoadState = new Property(6, Byte.class, "downLoadState", false, "DOWN_LOAD_STATE");
        public final static Property DownloadId = new Property(7, Integer.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Progress = new Property(8, Integer.class, "progress", false, "PROGRESS");
    }

    public MusicListDao(DaoConfig config) {
        super(config);
    }

    public MusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS clause is added only when asked, so a plain create fails if the table
        // is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_LIST\" (" +
                "\"SONG_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: songId
                "\"SONG_NAME\" TEXT," + // 1: songName
                "\"SINGER\" TEXT," + // 2: singer
                "\"TIME\" TEXT," + // 3: time
                "\"FILE_TYPE\" TEXT," + // 4: fileType
                "\"ZIP_URL\" TEXT," + // 5: zipURL
                "\"DOWN_LOAD_STATE\" INTEGER," + // 6: downLoadState
                "\"DOWNLOAD_ID\" INTEGER," + // 7: downloadId
                "\"PROGRESS\" INTEGER);"); // 8: progress
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_LIST\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MusicList entity) {
        // Null fields are skipped below instead of bound, so clearing first makes them NULL and
        // keeps a reused statement from writing the previous entity's value.
        stmt.clearBindings();
        // Bind index is the property ordinal plus one; progress, ordinal 8, is bound at index 9.
        stmt.bindLong(1, entity.getSongId());
        bindString(stmt, 2, entity.getSongName());
        bindString(stmt, 3, entity.getSinger());
        bindString(stmt, 4, entity.getTime());
        bindString(stmt, 5, entity.getFileType());
        bindString(stmt, 6, entity.getZipURL());
        Byte downLoadState = entity.getDownLoadState();
        if (downLoadState != null) {
            // The byte is widened to a long for binding; a null state is left unbound and stored
            // as NULL.
            stmt.bindLong(7, downLoadState);
        }
        Integer downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindLong(8, downloadId);
        }
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(9, progress);
        }
    }

    /**
     * Leaves the parameter unbound for a null value, which the earlier clearBindings turns into
     * NULL.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public MusicList readEntity(Cursor cursor, int offset) {
        MusicList entity = new MusicList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicList entity, int offset) {
        // The key column is NOT NULL, so it is read without a null check; every other column is
        // checked and becomes null when NULL.
        entity.setSongId(cursor.getLong(offset + 0));
        entity.setSongName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSinger(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZipURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read as a short and narrowed to a byte; values written by bindValues come from a Byte
        // and fit, but a stored 300 would read back as 44.
        entity.setDownLoadState(cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6));
        entity.setDownloadId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setProgress(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(MusicList entity, long rowId) {
        // Since SONG_ID is the rowid, the row id returned by the insert is the song id and is
        // written back into the entity.
        entity.setSongId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicList entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getSongId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
