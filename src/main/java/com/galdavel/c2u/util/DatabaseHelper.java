/*
 * Opens or creates the SQLite database used by DBAdapter and defines its single table: keyed by
 * message UUID, with a required integer status and an integer time.
 */
package com.galdavel.c2u.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {

	/** 表名及字段名 **/
	/*
	 * 离线消息
	 */
	static final String DATABASE_NAME = "hudee";
	static final int DATABASE_VERSION = 1;
	/**
	 * Forward reference works because TABLE_MESSAGE_NAME is a compile-time constant, so its value
	 * is used and never null.
	 */
	static final String TABLE_MESSAGE_CREATE = "create table "
			+ DatabaseHelper.TABLE_MESSAGE_NAME
			+ "(msg_uuid text primary key,msg_status integer not null,msg_time integer);";

	static final String TABLE_MESSAGE_NAME = "message_status";
	private static final String TAG = "DatabaseHelper";

	DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Runs only when the database file is first created; onUpgrade also calls it after
		// dropping the table.
		db.execSQL(TABLE_MESSAGE_CREATE);
		db.setLockingEnabled(false);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// A version change throws away every stored message row instead of migrating it, then
		// rebuilds the table empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_NAME);
		onCreate(db);
	}
}
