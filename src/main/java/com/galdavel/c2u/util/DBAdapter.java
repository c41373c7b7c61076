/*
 * Keeps a status record for each message in the SQLite table that DatabaseHelper creates, one row
 * per message UUID with a status and a time. A message is inserted as received, can then be marked
 * acknowledged or deleted, and rows older than a fixed span are purged. getAllMsg and saveAllMsg
 * move the whole table to and from a map of "status|time" strings. Every query and write goes
 * through the db field, which only open() assigns, so open() must run before any method except
 * getAllMsg, which opens and closes the helper itself.
 */
package com.galdavel.c2u.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galdavel.c2u.Application;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class DBAdapter {

	public final static String KEY_MSG_STATUS = "msg_status";
	public final static String KEY_MSG_TIME = "msg_time";
	private final static String KEY_MSG_UUID = "msg_uuid";

	public static final int VALUE_MSG_ACKED = 0;// 已确认
	public static final int VALUE_MSG_RECEIVED = 1;// 已接收，但未确认

	private final static String[] QUERY_KEY_LIST = { KEY_MSG_UUID,
			KEY_MSG_STATUS, KEY_MSG_TIME };

	/**
	 * Single shared adapter, created lazily on the first getInstance call.
	 */
	private static DBAdapter instance = null;

	public static DBAdapter getInstance() {
		if (instance == null) {
			instance = new DBAdapter();
		}
		return instance;
	}

	public boolean changeMsgStatus(String uuid) {
		ContentValues args = new ContentValues();
		args.put(KEY_MSG_STATUS, VALUE_MSG_ACKED);

		// Returns true only when a row with this UUID existed. The UUID is passed as a bound
		// argument rather than spliced into the SQL.
		final int result = db.update(
				DatabaseHelper.TABLE_MESSAGE_NAME,
				args,
				KEY_MSG_UUID + "=?", new String[] { String.valueOf(uuid) });
		return result > 0;
	}

	public void clearMsg() {
		Calendar calendar = Calendar.getInstance();
		Date date_now = calendar.getTime();
		// Matches rows whose msg_time is below the current epoch milliseconds minus the constant;
		// SQLite evaluates the subtraction. Each matching row is then deleted one by one by its
		// UUID.
		final Cursor cursor = db.query(DatabaseHelper.TABLE_MESSAGE_NAME,
				QUERY_KEY_LIST, KEY_MSG_TIME + " < "
						+ date_now.getTime() + "- 604800000", null, null, null,
				null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String msgUUID = cursor.getString(cursor
						.getColumnIndex(KEY_MSG_UUID));
				db.delete(DatabaseHelper.TABLE_MESSAGE_NAME, KEY_MSG_UUID
						+ "=?", new String[] { String.valueOf(msgUUID) });
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	private SQLiteDatabase db;

	private DatabaseHelper dbHelper;

	static final String TAG = "DBAdapter";

	private final Object mClientAppsDBLock = new Object();

	private DBAdapter() {
		dbHelper = new DatabaseHelper(Application.context);
	}

	public void close() {
		dbHelper.close();
	}

	public HashMap<String, String> getAllMsg() {
		HashMap<String, String> result = new HashMap<String, String>();
		open();
		final Cursor cursor = db.query(DatabaseHelper.TABLE_MESSAGE_NAME,
				QUERY_KEY_LIST, null, null, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				String msg_uuid = cursor.getString(cursor
						.getColumnIndex(KEY_MSG_UUID));
				int msg_status = cursor.getInt(cursor
						.getColumnIndex(KEY_MSG_STATUS));
				long msg_time = cursor.getLong(cursor
						.getColumnIndex(KEY_MSG_TIME));
				// Packs each row as status|time, so status 1 and time 42 give "1|42". saveAllMsg
				// splits on the same bar.
				String value = msg_status + "|" + msg_time;
				result.put(msg_uuid, value);
			} while (cursor.moveToNext());
		}
		cursor.close();

		close();
		return result;
	}

	/**
	 * Queries every row with no status filter. The caller owns the returned cursor and must close
	 * it.
	 */
	public Cursor getAllNotAckedTitles() {
		final Cursor result = db.query(DatabaseHelper.TABLE_MESSAGE_NAME,
				QUERY_KEY_LIST, null, null, null, null, null);
		return result;
	}

	public Cursor getMsg(String uuid) {
		Cursor cursor = db.query(DatabaseHelper.TABLE_MESSAGE_NAME,
				QUERY_KEY_LIST, KEY_MSG_UUID + "=?",
				new String[] { String.valueOf(uuid) }, null,
				null, null, null);
		// When no row matches, moveToFirst returns false and the returned cursor has no row to
		// read.
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public DBAdapter open() throws SQLException {
		db = dbHelper.getWritableDatabase();
		return this;
	}
	public long receiveMessage(String msgUUID, long msg_time) {
		final ContentValues args = new ContentValues();
		args.put(KEY_MSG_UUID, msgUUID);
		args.put(KEY_MSG_STATUS, VALUE_MSG_RECEIVED);
		args.put(KEY_MSG_TIME, msg_time);
		return db.insert(DatabaseHelper.TABLE_MESSAGE_NAME, null, args);
	}

	public void saveAllMsg(HashMap<String, String> message) {
		if (message != null && message.size() > 0) {
			Iterator<String> itor = message.keySet().iterator();
			while (itor.hasNext()) {
				String key = itor.next();// KEY_MSG_UUID
				String value = message.get(key);
				String[] values = value.split("\\|");
				// Entries that do not split into exactly two parts are skipped, while a
				// non-numeric part makes parseInt or parseLong throw. Because msg_uuid is the
				// primary key, an entry whose UUID already exists fails to insert, and saveMessage
				// returns -1.
				if (values != null && values.length == 2) {
					saveMessage(key, Integer.parseInt(values[0]),
							Long.parseLong(values[1]));
				}
			}
		}
	}

	public long saveMessage(String msgUUID, int msgStatus, long msgTime) {
		final ContentValues args = new ContentValues();
		args.put(KEY_MSG_UUID, msgUUID);
		args.put(KEY_MSG_STATUS, msgStatus);
		args.put(KEY_MSG_TIME, msgTime);
		return db.insert(DatabaseHelper.TABLE_MESSAGE_NAME, null, args);
	}

	public boolean successAckedMessage(String msgUUID) {
		final int result = db.delete(
				DatabaseHelper.TABLE_MESSAGE_NAME,
				KEY_MSG_UUID + "=?",
				new String[] { String.valueOf(msgUUID) });

		return result > 0;
	}
}
