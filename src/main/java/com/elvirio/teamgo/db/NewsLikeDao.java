/*
 * Records and reads whether the current chat user liked a news item. It parses the chat SDK's
 * current username as an integer and passes it, with the news id, to TeamDbManager. The username
 * must be decimal digits, or parseInt throws. The constructor must run once first so the shared
 * manager has its database helper.
 */
package com.elvirio.teamgo.db;

import android.content.Context;

import com.easemob.chat.EMChatManager;

public class NewsLikeDao
{
	private Context context;

	public NewsLikeDao(Context context)
	{
		this.context = context;
		TeamDbManager.getInstance().init(context);
	}

	public static void addLike(int news)
	{
		String userId = EMChatManager.getInstance().getCurrentUser();
		TeamDbManager.getInstance().likeNews(Integer.parseInt(userId), news);
	}

	public static void removeLike(int news)
	{
		String userId = EMChatManager.getInstance().getCurrentUser();
		TeamDbManager.getInstance().unlikeNews(Integer.parseInt(userId), news);
	}

	public static boolean isLiked(int news)
	{
		String userId = EMChatManager.getInstance().getCurrentUser();
		// A missing row reads as 0, so news never liked or liked then unliked both give false; any
		// nonzero status counts as liked.
		int status = TeamDbManager.getInstance().getNewsLikeStatus(Integer.parseInt(userId), news);
		boolean liked = false;
		if (status != 0)
			liked = true;
		return liked;
	}
}
