/*
 * Opens the SQLite database at schema version 12, in a file named after the current chat user plus
 * "_demo.db", and creates or migrates the users, tribe, newslike and pref tables. getInstance
 * builds one shared helper lazily from the application context. closeInstance closes that database
 * and drops the helper, so the next getInstance builds a new one and computes the file name again.
 */
package com.elvirio.teamgo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvirio.teamgo.utils.easemod.EaseManager;

public final class TeamDbHelper extends SQLiteOpenHelper
{

	/**
	 * Null until the first getInstance and again after closeInstance; the file name is fixed when
	 * the helper is built.
	 */
	private static TeamDbHelper	instance;

	/**
	 * 数据库文件以当前用户名命名
	 **/
	private TeamDbHelper(Context context)
	{
		// For username 1001 the file is "1001_demo.db"; the version 12 here decides which
		// onUpgrade steps run.
		super(context, (new StringBuilder(String.valueOf(EaseManager.getInstance().getCurrentUsername()))).append("_demo.db").toString(), null, 12);
	}

	public static TeamDbHelper getInstance(Context context)
	{
		if (instance == null)
			instance = new TeamDbHelper(context.getApplicationContext());
		return instance;
	}

	public static void closeInstance()
	{
		if (instance != null)
		{
				// A failure while closing is only printed; the helper is dropped either way.
				try
				{
					SQLiteDatabase db = instance.getWritableDatabase();
					db.close();
				} catch (Exception exception)
				{
					exception.printStackTrace();
				}
				instance = null;
		}
	}

	public final void onCreate(SQLiteDatabase db)
	{
		// A fresh file gets the current schema at once, including users.relationship, so onUpgrade
		// only runs for files made at an older version.
		db.execSQL("CREATE TABLE users (nick TEXT, avatar TEXT, gender TEXT, schoolname TEXT, relationship INTEGER, username TEXT PRIMARY KEY);");
		db.execSQL("CREATE TABLE tribe (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, name TEXT, content TEXT, myrank INTEGER, lastact INTEGER, member INTEGER, logo TEXT);");
		db.execSQL("CREATE TABLE newslike (id TEXT PRIMARY KEY, user INTEGER, news INTEGER, status INTEGER);");
		db.execSQL("CREATE TABLE pref (username TEXT PRIMARY KEY, disabled_groups TEXT, disabled_ids TEXT);");
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Steps add up: a file at version 10 gets newslike, then pref and the relationship column;
		// a file at 11 gets only the last two.
		if (oldVersion < 11)
			db.execSQL("CREATE TABLE newslike (id TEXT PRIMARY KEY, user INTEGER, news INTEGER, status INTEGER);");
		if (oldVersion < 12)
		{
			db.execSQL("CREATE TABLE pref (username TEXT PRIMARY KEY, disabled_groups TEXT, disabled_ids TEXT);");
			db.execSQL("ALTER TABLE users ADD COLUMN relationship INTEGER ;");
		}
	}
}
