/*
 * Stores and reads private messages per user in the local SQLite tables reached through
 * DatabaseMaster, shared through one lazily created instance. addMessage updates or creates the
 * user's conversation list row and then writes the new outgoing detail. Before that detail it
 * inserts a time-only detail when MsgUtils says the gap from the latest stored one calls for it.
 * The three readers run raw queries ordered by id descending and rebuild details with a null id,
 * and both clear methods empty only the detail table.
 */
package com.galnotec.live.room.privatechat.detail.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galnotec.live.greendao.DatabaseMaster;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.galnotec.live.greendao.generator.PrivateChatDetailDao;
import com.galnotec.live.greendao.generator.PrivateChatList;
import com.galnotec.live.greendao.generator.PrivateChatListDao;
import com.galnotec.live.room.privatechat.detail.render.MsgUtils;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PrivateDetailModel implements IPrivateDetailModel {

	/**
	 * Null until the first getInstance call, which is the only place it is set.
	 */
	public static PrivateDetailModel instance;

	private PrivateDetailModel() {
	}

	/**
	 * Synchronized on the class so that concurrent first calls create just one instance.
	 */
	public synchronized static PrivateDetailModel getInstance() {
		if (instance == null) {
			instance = new PrivateDetailModel();
		}
		return instance;
	}

	@Override
	public PrivateChatDetail addMessage(long userId, String msg,
			UserArchivesBean archives) {
		// If several rows match this user, only the first one is updated.
		List<PrivateChatList> chatLists = DatabaseMaster.getChatListDao()
				.queryBuilder()
				.where(PrivateChatListDao.Properties.UserId.eq(userId)).list();
		if (chatLists != null && chatLists.size() > 0) {
			PrivateChatList chat = chatLists.get(0);
			chat.setLastMsg(msg);
			// Render type 1 is used here and for the detail written below; time-only details use
			// 0.
			chat.setRenderType(1);
			chat.setLastTime(System.currentTimeMillis());
			DatabaseMaster.getChatListDao().update(chat);
		} else if(archives != null){
			// Reached only when no row exists and archives is non-null; when archives is null no
			// list row is created, but the detail below is still saved.
			PrivateChatList chat = new PrivateChatList(archives.userId,
					archives.getGender(), System.currentTimeMillis(),
					archives.userLevel, 0, archives.nickName, archives.avatar,
					msg, 1, "");
			DatabaseMaster.getChatListDao().insert(chat);
		}

		// Carries the current user's avatar, isSelf true and a null id, leaving the key to the
		// insert.
		PrivateChatDetail detail = new PrivateChatDetail(null, userId,
				System.currentTimeMillis(), UserModel.getInstance().getUser().avatar,
				msg, true, 1, "");

		// Must be read before the new detail is inserted, or the time check would compare the
		// message with itself.
		PrivateChatDetail lastDetail = getLatestDetail(userId);

		// 需要显示时间时先插入一条时间消息
		if (MsgUtils.shouldShowTime(lastDetail, detail)) {
			// The time-only detail shares the new message's time, has null avatar, msg and isSelf
			// and render type 0, and is inserted first so it precedes the message.
			insertDetail(new PrivateChatDetail(null, userId, detail.getTime(),
					null, null, null, 0, ""));
		}
		DatabaseMaster.getChatDetailDao().insert(detail);
		return detail;
	}

	@Override
	public List<PrivateChatDetail> getRecentDetails(long userId) {
		List<PrivateChatDetail> detailList = new ArrayList<PrivateChatDetail>();
		SQLiteDatabase db = DatabaseMaster.getOpenHelper().getReadableDatabase();
		// Fetches this user's three newest rows by id.
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,
				"SELECT * FROM PRIVATE_CHAT_DETAIL"
				+ " WHERE " + PrivateChatDetailDao.Properties.UserId.columnName
				+ "= " + userId + " ORDER BY "
				+ PrivateChatDetailDao.Properties.Id.columnName + " DESC"
				+ " LIMIT 0,3", null);
		while (cursor.moveToNext()) {
			// The user id column is read here and becomes the second constructor argument; the
			// row's own id is not carried over.
			long id = cursor.getLong(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.UserId.columnName));
			int renderType = cursor.getInt(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.RenderType.columnName));
			long time = cursor.getLong(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Time.columnName));
			String avatar = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Avater.columnName));
			String msg = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Msg.columnName));
			// Stored as an int and mapped to true only when it equals 1.
			int isSelf = cursor.getInt(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.IsSelf.columnName));
			String gitUrl = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.GiftUrl.columnName));
			PrivateChatDetail detail = new PrivateChatDetail(null, id, time,
					avatar, msg, isSelf == 1 ? true : false, renderType, gitUrl);
			// Inserting at index 0 reverses the descending cursor, so the list ends oldest first:
			// ids 9, 8, 7 come out as 7, 8, 9.
			detailList.add(0, detail);
		}
		cursor.close();
		return detailList;
	}

	@Override
	public List<PrivateChatDetail> getDetailsPage(long userId, int page) {
		// 每页10条
		int count = 10;
		List<PrivateChatDetail> detailList = new ArrayList<PrivateChatDetail>();
		SQLiteDatabase db = DatabaseMaster.getOpenHelper().getReadableDatabase();
		// page is a row offset, not a page number: with page 20 the query skips 20 rows and
		// returns the next 10, counting from the newest.
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,
				"SELECT * FROM PRIVATE_CHAT_DETAIL"
				+ " WHERE " + PrivateChatDetailDao.Properties.UserId.columnName
				+ "= " + userId + " ORDER BY "
				+ PrivateChatDetailDao.Properties.Id.columnName + " DESC"
				+ " LIMIT " + page + "," + count, null);
		while (cursor.moveToNext()) {
			long id = cursor.getLong(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.UserId.columnName));
			int renderType = cursor.getInt(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.RenderType.columnName));
			long time = cursor.getLong(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Time.columnName));
			String avatar = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Avater.columnName));
			String msg = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Msg.columnName));
			int isSelf = cursor.getInt(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.IsSelf.columnName));
			String gitUrl = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.GiftUrl.columnName));
			PrivateChatDetail detail = new PrivateChatDetail(null, id, time,
					avatar, msg, isSelf == 1 ? true : false, renderType, gitUrl);
			// Reversed the same way as in getRecentDetails, so each page is oldest first.
			detailList.add(0, detail);
		}
		cursor.close();
		return detailList;
	}

	@Override
	public PrivateChatDetail getLatestDetail(long userId) {
		SQLiteDatabase db = DatabaseMaster.getOpenHelper().getReadableDatabase();
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(db,
				"SELECT * FROM PRIVATE_CHAT_DETAIL"
				+ " WHERE " + PrivateChatDetailDao.Properties.UserId.columnName
				+ "= " + userId + " ORDER BY "
				+ PrivateChatDetailDao.Properties.Id.columnName
				+ " DESC LIMIT 0,1 ", null);
		// With no stored details this returns null, and addMessage passes that null on to
		// MsgUtils.shouldShowTime.
		if (cursor.moveToNext()) {
			long id = cursor.getLong(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.UserId.columnName));
			int renderType = cursor.getInt(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.RenderType.columnName));
			long time = cursor.getLong(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Time.columnName));
			String avatar = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Avater.columnName));
			String msg = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.Msg.columnName));
			int isSelf = cursor.getInt(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.IsSelf.columnName));
			String gitUrl = cursor.getString(cursor
					.getColumnIndex(PrivateChatDetailDao.Properties.GiftUrl.columnName));
			// The cursor is closed on both branches before returning.
			cursor.close();
			return new PrivateChatDetail(null, id, time, avatar, msg,
					isSelf == 1 ? true : false, renderType, gitUrl);
		} else {
			cursor.close();
			return null;
		}
	}

	@Override
	public void insertDetail(PrivateChatDetail detail) {
		// A plain insert with none of addMessage's list-row update or time-detail check.
		DatabaseMaster.getChatDetailDao().insert(detail);
	}

	/**
	 * Drops all stored private messages; called when a room is (re)entered.
	 */
	public void clear() {
		DatabaseMaster.getChatDetailDao().deleteAll();
	}

	/**
	 * Does the same as clear: it deletes every detail row for all users and leaves the
	 * conversation list table untouched.
	 */
	public void clearAll() {
		DatabaseMaster.getChatDetailDao().deleteAll();
	}
}
