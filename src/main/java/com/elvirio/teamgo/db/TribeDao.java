/*
 * Static pass-through to TeamDbManager for tribe reads and writes. Building an instance attaches
 * the shared manager to the database, and the static methods need that to have happened at least
 * once.
 */
package com.elvirio.teamgo.db;

import android.content.Context;

import com.elvirio.teamgo.model.Tribe;

import java.util.List;
import java.util.Map;

public class TribeDao
{

	/**
	 * Its only effect is init on the shared manager; the object holds no state.
	 */
	public TribeDao(Context context)
	{
		TeamDbManager team = TeamDbManager.getInstance();
		team.init(context);
	}

	public static List getTribes()
	{
		return TeamDbManager.getInstance().getTribes();
	}

	public static void updateLastActive(int tribeId)
	{
		TeamDbManager.getInstance().updateLastActive(tribeId);
	}

	public static void saveTribe(Tribe tribe)
	{
		TeamDbManager.getInstance().saveTribe(tribe);
	}

	public static void saveTribes(List tribes)
	{
		TeamDbManager.getInstance().saveTribes(tribes);
	}

	public static List getRecentTribes()
	{
		return TeamDbManager.getInstance().getRecentTribes();
	}

	public static void deleteTribe(int tribeId)
	{
		TeamDbManager.getInstance().deleteTribe(tribeId);
	}

	/**
	 * Clears every stored tribe before saving the list, unlike saveTribes, which merges.
	 */
	public static void replaceTribes(List tribes)
	{
		TeamDbManager.getInstance().replaceTribes(tribes);
	}

	public static Map getTribeMap()
	{
		return TeamDbManager.getInstance().getTribeMap();
	}
}
