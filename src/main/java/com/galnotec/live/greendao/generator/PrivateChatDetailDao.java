/*
 * Maps PrivateChatDetail objects to rows of the PRIVATE_CHAT_DETAIL SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it writes, loads and identifies entities. The static
 * createTable and dropTable build DDL text and run it on the given database. bindValues writes
 * fields into a reused statement at 1-based indexes. The two readEntity methods read those fields
 * back at offset plus a 0-based position, so column order, Properties ordinals, bind indexes and
 * cursor positions must stay aligned. The key is the nullable id, which SQLite fills in when it is
 * left unbound and which updateKeyAfterInsert copies back into the entity.
 */
package com.galnotec.live.greendao.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@NBSInstrumented
public class PrivateChatDetailDao extends AbstractDao<PrivateChatDetail, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "PRIVATE_CHAT_DETAIL";

    /**
     * Properties of entity PrivateChatDetail.<br/>
     * 可以使用给定的属性进行查询
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor position used in readEntity and one less than the bind index,
         * so Id at 0 binds to index 1 and GiftUrl at 7 binds to index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.TYPE, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
        public final static Property Avater = new Property(3, String.class, "avater", false, "AVATER");
        public final static Property Msg = new Property(4, String.class, "msg", false, "MSG");
        public final static Property IsSelf = new Property(5, Boolean.class, "isSelf", false, "IS_SELF");
        public final static Property RenderType = new Property(6, Integer.class, "renderType", false, "RENDER_TYPE");
        public final static Property GiftUrl = new Property(7, String.class, "giftUrl", false, "GIFT_URL");
    }


    public PrivateChatDetailDao(DaoConfig config) {
        super(config);
    }

    public PrivateChatDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String execSql = "CREATE TABLE " + constraint + "\"PRIVATE_CHAT_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TIME\" INTEGER," + // 2: time
                "\"AVATER\" TEXT," + // 3: avater
                "\"MSG\" TEXT," + // 4: msg
                "\"IS_SELF\" INTEGER," + // 5: isSelf
                "\"RENDER_TYPE\" INTEGER," + // 6: renderType
                "\"GIFT_URL\" TEXT);"; // 7: giftUrl
        // A non-null database passes the SQL to the instrumentation helper's execSQL rather than
        // calling db.execSQL itself.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(execSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, execSql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String execSql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_CHAT_DETAIL\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(execSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, execSql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PrivateChatDetail entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes each skipped index bind as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id stays NULL, and SQLite then assigns a fresh rowid to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId is bound unconditionally because it is a primitive mapped to a NOT NULL column.
        stmt.bindLong(2, entity.getUserId());

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(4, avater);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }

        Boolean isSelf = entity.getIsSelf();
        if (isSelf != null) {
            // Stored as 1 or 0 in an INTEGER column.
            stmt.bindLong(6, isSelf ? 1l : 0l);
        }

        Integer renderType = entity.getRenderType();
        if (renderType != null) {
            stmt.bindLong(7, renderType);
        }

        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(8, giftUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PrivateChatDetail readEntity(Cursor cursor, int offset) {
        // Arguments go positionally to the eight-argument constructor. isSelf reads back true for
        // any nonzero stored value, so 1 gives true and 0 gives false.
        PrivateChatDetail entity = new PrivateChatDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avater
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msg
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isSelf
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // renderType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // giftUrl
        );
        return entity;
    }

    /**
     * Same mapping as above but written into an existing object, overwriting every field and
     * setting null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, PrivateChatDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAvater(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSelf(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setRenderType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGiftUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Receives the rowid SQLite produced for the insert; storing it as id lets later updates and
     * deletes find the same row.
     */
    @Override
    protected Long updateKeyAfterInsert(PrivateChatDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PrivateChatDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
