/*
 * Runs the chat SDK's asynchronous fetch for the task's message on the thread that ImageLoadTask
 * starts.
 */
package com.elvirio.teamgo.image;

import com.easemob.chat.EMChatManager;

final class MessageFetchRunnable implements Runnable
{
	final ImageLoadTask task;

	MessageFetchRunnable(ImageLoadTask task)
	{
		this.task = task;
	}

	/**
	 * 重写的run方法
	 */
	public final void run()
	{
		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
