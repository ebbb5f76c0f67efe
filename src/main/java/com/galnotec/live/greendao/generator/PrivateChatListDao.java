/*
 * Maps PrivateChatList objects to rows of the PRIVATE_CHAT_LIST SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it writes, loads and identifies entities. The static
 * createTable and dropTable build DDL text and run it on the given database. bindValues writes
 * fields into a reused statement at 1-based indexes. The readEntity methods read them back at
 * offset plus a 0-based position, so column order, Properties ordinals, bind indexes and cursor
 * positions must stay in step. The key is the userId carried by the entity itself, so the table
 * holds at most one row per userId.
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
public class PrivateChatListDao extends AbstractDao<PrivateChatList, Long> {

    public static final String TABLENAME = "PRIVATE_CHAT_LIST";

    /**
     * Properties of entity PrivateChatList.<br/>
     * 可以使用给定的属性进行查询
     */
    public static class Properties {
        /**
         * UserId is the primary key (fourth argument true) at ordinal 0, so it binds to index 1
         * and is read at offset + 0. Every later property follows the same ordinal-plus-one rule,
         * e.g. GiftUrl at 9 binds to index 10.
         */
        public final static Property UserId = new Property(0, Long.TYPE, "userId", true, "USER_ID");
        public final static Property Gender = new Property(1, Integer.class, "gender", false, "GENDER");
        public final static Property LastTime = new Property(2, Long.class, "lastTime", false, "LAST_TIME");
        public final static Property ConsumeLevel = new Property(3, Integer.class, "consumeLevel", false, "CONSUME_LEVEL");
        public final static Property UnReadNum = new Property(4, Integer.class, "unReadNum", false, "UN_READ_NUM");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avater = new Property(6, String.class, "avater", false, "AVATER");
        public final static Property LastMsg = new Property(7, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property RenderType = new Property(8, Integer.class, "renderType", false, "RENDER_TYPE");
        public final static Property GiftUrl = new Property(9, String.class, "giftUrl", false, "GIFT_URL");
    }


    public PrivateChatListDao(DaoConfig config) {
        super(config);
    }

    public PrivateChatListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias for the
        // rowid, so its value is unique per row.
        String execSql = "CREATE TABLE " + constraint + "\"PRIVATE_CHAT_LIST\" (" +
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"GENDER\" INTEGER," + // 1: gender
                "\"LAST_TIME\" INTEGER," + // 2: lastTime
                "\"CONSUME_LEVEL\" INTEGER," + // 3: consumeLevel
                "\"UN_READ_NUM\" INTEGER," + // 4: unReadNum
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"AVATER\" TEXT," + // 6: avater
                "\"LAST_MSG\" TEXT," + // 7: lastMsg
                "\"RENDER_TYPE\" INTEGER," + // 8: renderType
                "\"GIFT_URL\" TEXT);"; // 9: giftUrl
        // A non-null database passes the SQL to the instrumentation helper rather than calling
        // db.execSQL itself.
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
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // error.
        String execSql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_CHAT_LIST\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(execSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, execSql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PrivateChatList entity) {
        // Skipped null fields below must bind as NULL, not as values left over from the previous
        // entity bound to this reused statement.
        stmt.clearBindings();

        // Bound unconditionally because userId is a primitive and the NOT NULL key.
        stmt.bindLong(1, entity.getUserId());

        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(2, gender);
        }

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(3, lastTime);
        }

        Integer consumeLevel = entity.getConsumeLevel();
        if (consumeLevel != null) {
            stmt.bindLong(4, consumeLevel);
        }

        Integer unReadNum = entity.getUnReadNum();
        if (unReadNum != null) {
            stmt.bindLong(5, unReadNum);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(7, avater);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(8, lastMsg);
        }

        Integer renderType = entity.getRenderType();
        if (renderType != null) {
            stmt.bindLong(9, renderType);
        }

        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(10, giftUrl);
        }
    }

    /**
     * No null check, unlike the detail table's readKey, because the key column is NOT NULL; the
     * long is boxed to Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public PrivateChatList readEntity(Cursor cursor, int offset) {
        // Values go positionally to the ten-argument constructor, so offset + 5 (nickName) and
        // offset + 6 (avater) must keep that order or the two strings swap.
        PrivateChatList entity = new PrivateChatList(
                cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // gender
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lastTime
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // consumeLevel
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // unReadNum
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avater
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastMsg
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // renderType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // giftUrl
        );
        return entity;
    }

    /**
     * Refreshes an existing object in place; every field is overwritten, and a NULL column clears
     * its field to null.
     */
    @Override
    public void readEntity(Cursor cursor, PrivateChatList entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setGender(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setConsumeLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUnReadNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvater(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRenderType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGiftUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Because USER_ID aliases the rowid, the rowid from an insert equals the bound userId. For
     * example, userId 42 yields rowId 42, so this write normally leaves the value unchanged.
     */
    @Override
    protected Long updateKeyAfterInsert(PrivateChatList entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity; otherwise boxes userId, which is 0 for an object whose key
     * was never set.
     */
    @Override
    public Long getKey(PrivateChatList entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
