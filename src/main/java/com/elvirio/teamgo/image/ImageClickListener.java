package com.elvirio.teamgo.image;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.elvirio.teamgo.view.activity.message.ShowBigImage;

import java.io.File;

/**
 * Opens the full-size image for the message behind an ImageLoadTask.
 */
final class ImageClickListener implements View.OnClickListener
{
	final ImageLoadTask imageloadtask;

	ImageClickListener(ImageLoadTask imageloadtask1)
	{
		imageloadtask = imageloadtask1;
	}

	/**
	 * 重写OnClick方法
	 */
	public final void onClick(View view)
	{
		if (imageloadtask.thumbnailPath != null)
		{
			Intent intent = new Intent(imageloadtask.activity, ShowBigImage.class);
			File file = new File(imageloadtask.localPath);
			// A local file is preferred. The remote path is passed only when that file is absent.
			if (file.exists())
				intent.putExtra("uri", Uri.fromFile(file));
			else
			{
				intent.putExtra("remotepath", imageloadtask.remotePath);
			}
			imageloadtask.message.getChatType();
			ChatType chattype = ChatType.Chat;
			// Read receipts go only for received one-to-one messages that are not yet acked.
			if ((imageloadtask.message != null) && (imageloadtask.message.direct == Direct.RECEIVE) && (!imageloadtask.message.isAcked) && (imageloadtask.message.getChatType() != ChatType.GroupChat) && (imageloadtask.message.getChatType() != ChatType.ChatRoom))
			{
				// This is set before sending, so a failed ack is not retried on the next click.
				imageloadtask.message.isAcked = true;
				try
				{
					EMChatManager emchatmanager = EMChatManager.getInstance();
					String s = imageloadtask.message.getFrom();
					String s1 = imageloadtask.message.getMsgId();
					emchatmanager.ackMessageRead(s, s1);
				} catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
			imageloadtask.activity.startActivity(intent);
		}
	}
}
