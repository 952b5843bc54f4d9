/*
 * Runs every SQL read and write for users, tribes, news likes and per-user preferences through one
 * shared instance over TeamDbHelper's database. Public methods are synchronized on that instance,
 * so calls from different threads run one at a time. init, called by the DAO constructors, must
 * run before any query, since dbHelper starts out null. Reads turn cursor rows into UserModel and
 * Tribe objects. Writes fill ContentValues, then either replace whole rows or insert and fall back
 * to update.
 */
package com.elvirio.teamgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.util.HanziToPinyin;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TeamDbManager
{

	/**
	 * Built when the class loads, so getInstance never returns null; the helper inside it is set
	 * later by init.
	 */
	private static TeamDbManager instance = new TeamDbManager();

	/**
	 * Null until init; every query dereferences it.
	 */
	private TeamDbHelper dbHelper;

	public static synchronized TeamDbManager getInstance()
	{
		return instance;
	}

	public synchronized UserModel queryUser(String target)
	{
		// Stays null when no row matches or the database is not open; username is the primary key,
		// so at most one row is read.
		UserModel queryUser = null;
		// The first call to getReadableDatabase may create or upgrade the file through
		// TeamDbHelper.
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor;
		if (database.isOpen())
		{
			cursor = database.rawQuery("select * from users where username=?", new String[] { String.valueOf(target) });
			while (cursor.moveToNext())
			{
				queryUser = new UserModel();
				String nick = cursor.getString(cursor.getColumnIndex("nick"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String schoolname = cursor.getString(cursor.getColumnIndex("schoolname"));
				String gender = cursor.getString(cursor.getColumnIndex("gender"));
				// The username comes from the argument, not the row, and relationship is not read
				// back.
				queryUser.setUsername(target);
				queryUser.setNick(nick);
				queryUser.avatar = avatar;
				queryUser.school = schoolname;
				queryUser.gender = gender;
			}

			cursor.close();
		}
		return queryUser;
	}

	/**
	 * Returns the pref column named by key for username as a list, or null when there is no row,
	 * or the value is null or empty. key goes into the SQL text as a column name, so it must be a
	 * pref column such as disabled_groups.
	 */
	final synchronized List getPref(String username, String key)
	{
		List list = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery((new StringBuilder("select ")).append(key).
				append(" from pref where username=?").toString(), new String[] { String.valueOf(username) });
		if (!cursor.moveToFirst())
			cursor.close();
		else
		{
			String value = cursor.getString(0);
			if (value != null && !value.equals(""))
			{
				cursor.close();
				// 各项以 "$" 分隔保存
				String items[] = value.split("\\$");
				if (items != null && items.length > 0)
					list = Arrays.asList(items);
			} else
				cursor.close();
		}
		return list;
	}

	/**
	 * 根据部落id更新部落的 lastActive
	 *
	 * @param tribeId
	 *            部落id
	 */
	public synchronized void updateLastActive(int tribeId)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Stores wall-clock milliseconds, which getRecentTribes sorts on descending; an unknown id
		// updates no row.
		cv.put("lastact", System.currentTimeMillis());
		database.update("tribe", cv, "id=?", new String[] { String.valueOf(tribeId) });
	}

	public synchronized void likeNews(int user, int news)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		// The key joins user and news with "_": user 7 and news 42 give "7_42". Each pair
		// therefore has one row, which replace overwrites.
		String id = (new StringBuilder(String.valueOf(user))).append("_").append(news).toString();
		contentvalues.put("id", id);
		contentvalues.put("user", Integer.valueOf(user));
		contentvalues.put("news", Integer.valueOf(news));
		// 1 marks liked; unlikeNews writes the same row with 0.
		contentvalues.put("status", Integer.valueOf(1));
		database.replace("newslike", null, contentvalues);
	}

	/**
	 * Package-private; the DAO constructors call it. Repeat calls get the same helper unless
	 * closeInstance ran in between.
	 */
	void init(Context context)
	{
		dbHelper = TeamDbHelper.getInstance(context);
	}

	public synchronized void saveUser(UserModel user, int relationship)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		// replace deletes any row with this username and inserts a new one, so a field that is
		// null here and left out ends up NULL instead of keeping its stored value.
		contentvalues.put("username", user.getUsername());
		if (user.getNick() != null)
			contentvalues.put("nick", user.getNick());
		if (user.avatar != null)
			contentvalues.put("avatar", user.avatar);
		if(user.gender != null)
			contentvalues.put("gender", user.gender);

		if (user.school != null)
			contentvalues.put("schoolname", user.school);
		contentvalues.put("relationship", Integer.valueOf(relationship));
		// The database is fetched before the open check; when it is not open the save is skipped
		// with no error.
		if (database.isOpen())
			database.replace("users", null, contentvalues);
	}

	public synchronized void saveTribe(Tribe tribe)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (database.isOpen())
		{
			ContentValues contentvalues = new ContentValues();
			// lastact is not written, so a new tribe has no activity time, while the update path
			// keeps the stored one.
			contentvalues.put("id", Integer.valueOf(tribe.id));
			contentvalues.put("name", tribe.name);
			contentvalues.put("category", tribe.category);
			contentvalues.put("logo", tribe.logo);
			contentvalues.put("content", tribe.content);
			contentvalues.put("myrank", Integer.valueOf(tribe.myRank));
			contentvalues.put("member", Integer.valueOf(tribe.memberCount));
			// An existing id makes the insert return -1, and the row is updated instead.
			int rowId = (int) database.insertWithOnConflict("tribe", null, contentvalues, SQLiteDatabase.CONFLICT_IGNORE);
			if (rowId == -1)
			{
				String whereArgs[] = new String[1];
				String id = String.valueOf(tribe.id);
				whereArgs[0] = id;
				database.update("tribe", contentvalues, "id=?", whereArgs);
			}
		}
	}

	/**
	 * Joins items with "$" (for example [g1, g2] is stored as "g1$g2") so that getPref can split
	 * them back. Items therefore must not contain "$". An empty list stores an empty string, which
	 * getPref returns as null.
	 */
	final synchronized void savePref(String username, String key, List list)
	{
		StringBuilder stringbuilder = new StringBuilder();
		for (int i = 0; i < list.size(); i++)
		{
			String item = (String) list.get(i);
			if (i == 0)
			{
				stringbuilder.append(item);
			} else
			{
				stringbuilder.append("$").append(item);
			}
		}

		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (database.isOpen())
		{
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("username", username);
			contentvalues.put(key, stringbuilder.toString());
			// The user's row is updated, so the other pref column keeps its value; a new user gets a row.
			if (database.update("pref", contentvalues, "username=?", new String[] { username }) == 0)
				database.insert("pref", null, contentvalues);
		}
	}

	/**
	 * Unlike saveUser, every user gets relationship 1, and gender and school are written even when
	 * null; each row is replaced whole.
	 */
	public synchronized void saveUsers(List list)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (database.isOpen())
		{
			for (Iterator iterator = list.iterator(); iterator.hasNext();)
			{
				UserModel userModel = (UserModel) iterator.next();
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("username", userModel.getUsername());
				if (userModel.getNick() != null)
					contentvalues.put("nick", userModel.getNick());
				if (userModel.avatar != null)
					contentvalues.put("avatar", userModel.avatar);
				contentvalues.put("gender", userModel.gender);
				contentvalues.put("schoolname", userModel.school);
				contentvalues.put("relationship", Integer.valueOf(1));
				database.replace("users", null, contentvalues);
			}

		}
	}

	/**
	 * 得到所有 relationship=1 的用户，并按昵称首字母设置 initial
	 *
	 * @return Map<String,UserModel>
	 */
	public synchronized Map getAllUsers()
	{
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Map hashmap = new HashMap();
		Cursor cursor;
		String gender;
		UserModel user;
		String initial;
		char letter;
		if (database.isOpen())
		{
			cursor = database.rawQuery("select * from users where relationship=1", null);
			while (cursor.moveToNext())
			{
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String nick = cursor.getString(cursor.getColumnIndex("nick"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String schoolname = cursor.getString(cursor.getColumnIndex("schoolname"));
				 gender = cursor.getString(cursor.getColumnIndex("gender"));
				user = new UserModel();
				user.setUsername(username);
				user.setNick(nick);
				user.avatar = avatar;
				user.school = schoolname;
				user.gender = gender;
				String nickName = user.getNick();
				// The initial is the upper-cased first letter of the pinyin target of the nick's
				// first character; a null or empty nick gives "#".
				initial = nickName == null || nickName.length() == 0 ? "#" : HanziToPinyin.getInstance().get(nickName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
				user.initial = initial;
				 letter = user.initial.toLowerCase().charAt(0);
				// Anything outside a to z, such as a digit or no nick, files under "#".
				if (letter < 'a' || letter > 'z')
					user.initial = "#";
				// Keyed by username, so each user appears once.
				hashmap.put(username, user);
			}
			cursor.close();
		}
		return hashmap;
	}

	/**
	 * 根据部落ID删除部落
	 *
	 * @param tribeId
	 *            部落ID
	 */
	public synchronized void deleteTribe(int tribeId)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		// An unknown id deletes nothing; unlike the save methods, there is no open check here.
		database.delete("tribe", "id=?", new String[] { String.valueOf(tribeId) });
	}

	public synchronized void unlikeNews(int user, int news)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		String id = (new StringBuilder(String.valueOf(user))).append("_").append(news).toString();
		contentvalues.put("id", id);
		contentvalues.put("user", Integer.valueOf(user));
		contentvalues.put("news", Integer.valueOf(news));
		// The row is kept with status 0 rather than deleted, so getNewsLikeStatus reads the same 0
		// as for a pair never liked.
		contentvalues.put("status", Integer.valueOf(0));
		database.replace("newslike", null, contentvalues);
	}

	/**
	 * Same insert-or-update as saveTribe for each tribe. Tribes missing from the list stay in the
	 * table, unlike with replaceTribes.
	 */
	public synchronized void saveTribes(List list)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (database.isOpen())
		{
			for (Iterator iterator = list.iterator(); iterator.hasNext();)
			{
				Tribe tribe = (Tribe) iterator.next();
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("id", Integer.valueOf(tribe.id));
				contentvalues.put("name", tribe.name);
				contentvalues.put("category", tribe.category);
				contentvalues.put("logo", tribe.logo);
				contentvalues.put("content", tribe.content);
				contentvalues.put("myrank", Integer.valueOf(tribe.myRank));
				contentvalues.put("member", Integer.valueOf(tribe.memberCount));
				int rowId = (int) database.insertWithOnConflict("tribe", null, contentvalues, SQLiteDatabase.CONFLICT_IGNORE);
				if (rowId == -1)
					database.update("tribe", contentvalues, "id=?", new String[] { String.valueOf(tribe.id) });
			}

		}
	}

	/**
	 * Builds the same user_news key as likeNews and returns its status, or 0 when no row exists or
	 * the database is not open; user 7 and news 42 read row "7_42".
	 */
	public synchronized int getNewsLikeStatus(int user, int news)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		int status = 0;
		if (database.isOpen())
		{
			String id = (new StringBuilder(String.valueOf(user))).append("_").append(news).toString();
			Cursor cursor = database.rawQuery((new StringBuilder("select * from newslike where id='")).append(id).append("'").toString(), null);
			while (cursor.moveToNext())
				status = cursor.getInt(cursor.getColumnIndex("status"));
			cursor.close();
		}
		return status;
	}

	/**
	 * 数据库得到所有的部落信息
	 *
	 * @return List<Tribe>
	 */
	public synchronized List getTribes()
	{
		// Row order follows the table, with no ORDER BY. The row-to-Tribe copying is repeated in
		// getTribeMap and getRecentTribes, so a column change must be made in all three.
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		List list = new ArrayList();
		if (database.isOpen())
		{
			Cursor cursor = database.rawQuery((new StringBuilder("select * from tribe")).toString(), null);
			while (cursor.moveToNext())
			{
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String logo = cursor.getString(cursor.getColumnIndex("logo"));
				String category = cursor.getString(cursor.getColumnIndex("category"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				int myRank = cursor.getInt(cursor.getColumnIndex("myrank"));
				long lastActive = cursor.getLong(cursor.getColumnIndex("lastact"));
				int memberCount = cursor.getInt(cursor.getColumnIndex("member"));
				Tribe tribe = new Tribe();
				tribe.id = id;
				tribe.name = name;
				tribe.logo = logo;
				tribe.category = category;
				tribe.content = content;
				tribe.myRank = myRank;
				tribe.lastActive = lastActive;
				tribe.memberCount = memberCount;
				list.add(tribe);
			}
			cursor.close();
		}
		return list;
	}

	public synchronized void replaceTribes(List list)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (database.isOpen())
		{
			// Every tribe row is deleted first, so the table ends up holding only the given list.
			// Activity times from updateLastActive are lost, and if two tribes share an id the
			// later one wins.
			database.delete("tribe", null, null);
			for (Iterator iterator = list.iterator(); iterator.hasNext();)
			{
				Tribe tribe = (Tribe) iterator.next();
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("id", Integer.valueOf(tribe.id));
				contentvalues.put("name", tribe.name);
				contentvalues.put("category", tribe.category);
				contentvalues.put("logo", tribe.logo);
				contentvalues.put("content", tribe.content);
				contentvalues.put("myrank", Integer.valueOf(tribe.myRank));
				contentvalues.put("member", Integer.valueOf(tribe.memberCount));
				database.replace("tribe", null, contentvalues);
			}

		}
	}

	/**
	 * 从tribe中查询出所有的数据，以部落id为键
	 *
	 * @return Map
	 */
	public synchronized Map getTribeMap()
	{
		// Keyed by Integer id; id is the primary key, so no entry overwrites another.
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Map hashmap = new HashMap();
		if (database.isOpen())
		{
			Cursor cursor = database.rawQuery("select * from tribe", null);
			while (cursor.moveToNext())
			{
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String logo = cursor.getString(cursor.getColumnIndex("logo"));
				String category = cursor.getString(cursor.getColumnIndex("category"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				int myRank = cursor.getInt(cursor.getColumnIndex("myrank"));
				long lastActive = cursor.getLong(cursor.getColumnIndex("lastact"));
				int memberCount = cursor.getInt(cursor.getColumnIndex("member"));
				Tribe tribe = new Tribe();
				tribe.id = id;
				tribe.name = name;
				tribe.logo = logo;
				tribe.category = category;
				tribe.content = content;
				tribe.myRank = myRank;
				tribe.lastActive = lastActive;
				tribe.memberCount = memberCount;
				hashmap.put(Integer.valueOf(tribe.id), tribe);
			}
			cursor.close();
		}
		return hashmap;
	}

	/**
	 * 在tribe表中查询并根据 lastact 进行降序
	 *
	 * @return List<Tribe> 返回降序查询的部落列表
	 */
	public synchronized List getRecentTribes()
	{
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		List list = new ArrayList();
		if (database.isOpen())
		{
			// Newest activity comes first; rows never touched by updateLastActive hold NULL, which
			// SQLite sorts last in descending order.
			Cursor cursor = database.rawQuery((new StringBuilder("select * from tribe order by lastact desc")).toString(), null);
			while (cursor.moveToNext())
			{
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String logo = cursor.getString(cursor.getColumnIndex("logo"));
				String category = cursor.getString(cursor.getColumnIndex("category"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				int myRank = cursor.getInt(cursor.getColumnIndex("myrank"));
				long lastActive = cursor.getLong(cursor.getColumnIndex("lastact"));
				int memberCount = cursor.getInt(cursor.getColumnIndex("member"));
				Tribe tribe = new Tribe();
				tribe.id = id;
				tribe.name = name;
				tribe.logo = logo;
				tribe.category = category;
				tribe.content = content;
				tribe.myRank = myRank;
				tribe.lastActive = lastActive;
				tribe.memberCount = memberCount;
				list.add(tribe);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 关闭数据库
	 */
	public synchronized void close()
	{
		// closeInstance drops the helper, but dbHelper here still refers to the old one until init
		// runs again and gets a newly built helper.
		if (dbHelper != null)
		{
			TeamDbHelper.closeInstance();
		}
	}
}
