package com.elvirio.teamgo.db;

import android.content.Context;

import com.easemob.chat.EMChatManager;

public class NewsLikeDao
{
	private Context context;

	public NewsLikeDao(Context context)
	{
		this.context = context;
		// This must run before any static method, since they all go through the shared manager.
		TeamDbManager.getInstance().init(context);
	}

	public static void addLike(int news)
	{
		EMChatManager emchatmanager = EMChatManager.getInstance();
		String userId = emchatmanager.getCurrentUser();
		// The current user name must be numeric, or parseInt throws.
		TeamDbManager.getInstance().likeNews(Integer.parseInt(userId), news);
	}

	public static void removeLike(int news)
	{
		EMChatManager emchatmanager = EMChatManager.getInstance();
		String userId = emchatmanager.getCurrentUser();
		TeamDbManager.getInstance().unlikeNews(Integer.parseInt(userId), news);
	}

	public static boolean isLiked(int news)
	{
		EMChatManager emchatmanager = EMChatManager.getInstance();
		String userId = emchatmanager.getCurrentUser();
		int i = TeamDbManager.getInstance().getNewsLikeStatus(Integer.parseInt(userId), news);
		boolean flag = false;
		// A missing row reads as status 0, so news never liked gives false.
		if (i != 0)
			flag = true;
		return flag;
	}
}
