/*
 * Handles a tap on a chat image shown by ImageLoadTask. It opens ShowBigImage with the local
 * file's URI when that file exists, and otherwise with the remote path. Before that, it sends a
 * read ack for a received, unacked one-to-one message. It reads the fields that the task's
 * doInBackground filled.
 */
package com.elvirio.teamgo.image;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.elvirio.teamgo.view.activity.message.ShowBigImage;

import java.io.File;

final class ImageClickListener implements View.OnClickListener
{
	final ImageLoadTask task;

	ImageClickListener(ImageLoadTask task)
	{
		this.task = task;
	}

	/**
	 * 重写OnClick方法
	 */
	public final void onClick(View view)
	{
		// With no thumbnail path the tap does nothing.
		if (task.thumbnailPath != null)
		{
			Intent intent = new Intent(task.activity, ShowBigImage.class);
			File file = new File(task.localPath);
			if (file.exists())
				intent.putExtra("uri", Uri.fromFile(file));
			else
			{
				intent.putExtra("remotepath", task.remotePath);
			}
			task.message.getChatType();
			// Group chats and chat rooms get no read ack. isAcked is set before the call, so a
			// failed ack is not sent again on the next tap.
			if ((task.message != null) && (task.message.direct == Direct.RECEIVE) && (!task.message.isAcked) && (task.message.getChatType() != ChatType.GroupChat) && (task.message.getChatType() != ChatType.ChatRoom))
			{
				task.message.isAcked = true;
				try
				{
					EMChatManager.getInstance().ackMessageRead(task.message.getFrom(), task.message.getMsgId());
				} catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
			task.activity.startActivity(intent);
		}
	}
}
