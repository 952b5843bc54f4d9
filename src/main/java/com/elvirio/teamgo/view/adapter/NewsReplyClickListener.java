/*
 * Opens news detail ready to reply to a given user, adding that user's nick and numeric id to the
 * news bundle.
 */
package com.elvirio.teamgo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;

final class NewsReplyClickListener implements View.OnClickListener {
    final TribeInfo newsModel;
    final UserModel user;
    final NotifyNewsAdapter adapter;

    NewsReplyClickListener(NotifyNewsAdapter adapter, TribeInfo newsModel, UserModel user) {
        this.adapter = adapter;
        this.newsModel = newsModel;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = BundleConverter.newsToBundle(newsModel);
        bundle.putString("reply_name", user.getNick());
        // reply_id comes from parsing the username, so a non-numeric username throws
        // NumberFormatException before the screen opens.
        bundle.putInt("reply_id", Integer.parseInt(user.getUsername()));

        Intent intent = new Intent();
        intent.setClass(adapter.context, NewsDetailActivity.class);
        // On the next line the context is cast to Activity to start for result code 29, so it must
        // be an Activity.
        intent.putExtras(bundle);
        ((Activity)adapter.context).startActivityForResult(intent, 29);
    }
}
