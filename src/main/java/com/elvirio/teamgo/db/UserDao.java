/*
 * Static pass-through to TeamDbManager for cached users and for the current chat user's
 * disabled-group preference. The constructor attaches the shared manager to the database and must
 * run before the static calls.
 */
package com.elvirio.teamgo.db;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserDao
{

	public UserDao(Context context)
	{
		TeamDbManager team = TeamDbManager.getInstance();
		team.init(context);
	}

	public static UserModel getUser(String username)
	{
		return TeamDbManager.getInstance().queryUser(username);
	}

	public static Map getUserMap()
	{
		return TeamDbManager.getInstance().getAllUsers();
	}

	public static void saveUser(UserModel user, int relationship)
	{
		TeamDbManager.getInstance().saveUser(user, relationship);
	}

	public static void saveUsers(List users)
	{
		TeamDbManager.getInstance().saveUsers(users);
	}

	/**
	 * Copies the values of the username-keyed map, so order is unspecified and only users with
	 * relationship 1 appear.
	 */
	public static List getUserList()
	{
		Map map = TeamDbManager.getInstance().getAllUsers();
		return new ArrayList(map.values());
	}

	/**
	 * Items are joined with "$" into the current chat user's pref row, so none may contain "$".
	 */
	public static void setDisabledGroups(List groups)
	{
		String username = EMChatManager.getInstance().getCurrentUser();
		TeamDbManager.getInstance().savePref(username, "disabled_groups", groups);
	}

	public static List getDisabledGroups()
	{
		return TeamDbManager.getInstance().getPref(EMChatManager.getInstance().getCurrentUser(), "disabled_groups");
	}
}
