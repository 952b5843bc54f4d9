/*
 * Decodes a chat image thumbnail off the main thread, shows it in an ImageView, and makes the view
 * open the full image on tap. execute must get seven arguments in order: thumbnail path, local
 * path, remote path, chat type, image view, activity and message. When nothing decodes, the
 * message has failed and the network is up, it starts a thread that asks the chat SDK to fetch the
 * message again. ImageClickListener and MessageFetchRunnable read the package-private fields set
 * here.
 */
package com.elvirio.teamgo.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;
import com.elvirio.teamgo.utils.CommonUtils;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.io.File;

public final class ImageLoadTask extends AsyncTask
{
    // 当前的activity
    Activity activity;
    // 聊天类型
    ChatType chatType;
    // 图片的本地路径
    String localPath = null;
    // 图片显示的view
    private ImageView imageView = null;
    // 图片所属的消息
    EMMessage message = null;
    // 远程路径
    String remotePath = null;
    // 缩略图路径
    String thumbnailPath = null;

    /**
     * 这个方法不在主线程中运行。
     * 使用这个方法作为后台定义计算
     * 在onPreExecute()执行后立即调用。这个步骤用于执行背景
     * 计算，可能需要很长时间。参数
     * 异步任务提供给这个步骤。计算的结果
     * 必须通过这个返回这个步骤，这个结果将被发送到
     * onPostExecute步骤
     */
    @Override
    protected final Object doInBackground(Object params[])
    {
        // These fields are set on the background thread and read later in onPostExecute and by the
        // listener; an argument of the wrong type fails its cast.
        thumbnailPath = (String)params[0];
        localPath = (String)params[1];
        remotePath = (String)params[2];
        chatType = (ChatType)params[3];
        imageView = (ImageView)params[4];
        activity = (Activity)params[5];
        message = (EMMessage)params[6];
        Bitmap bitmap;
        // An existing thumbnail file is used first; every decode is scaled to at most 160 by 160.
        if(new File(thumbnailPath).exists())
            bitmap = ImageUtils.decodeScaleImage(thumbnailPath, 160, 160);
        else
        // 缩略图不存在时：发送的消息用本地原图生成，接收的消息可能下载失败
        if(message.direct == Direct.SEND)
            bitmap = ImageUtils.decodeScaleImage(localPath, 160, 160);
        else
            bitmap = null;
        return bitmap;
    }

    /**
     * 显示的结果这个方法
     * 计算的结果合并的线程使用这个方法
     * 后台计算完成
     */
    @Override
    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap =(Bitmap) result;
        if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            // The thumbnail path is both the cache key and the view tag.
            VolleyHelper.imageCache.putBitmap(thumbnailPath, bitmap);
            imageView.setClickable(true);
            imageView.setTag(thumbnailPath);
            imageView.setOnClickListener(new ImageClickListener(this));
            return;
        }
        // Only a message with status FAIL is fetched again; any other status leaves the view
        // without an image.
        if(message.status == EMMessage.Status.FAIL && CommonUtils.isNetworkAvailable(activity))
            (new Thread(new MessageFetchRunnable(this))).start();
    }

    /**
     * 运行在UI线程中-之前doInBackground下()，
     * 步骤设置任务的这个步骤通常执行的形式
     * 进度条d对话框的用户交互
     */
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
