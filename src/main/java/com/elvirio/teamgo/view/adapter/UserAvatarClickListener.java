/*
 * Handles an avatar tap. It opens the user's own profile when userId equals the stored current id,
 * and otherwise the other-user profile, passing the id as an int extra.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;

public final class UserAvatarClickListener implements View.OnClickListener
{

  String userId;
  final NewsDetailAdapter adapter;

  public UserAvatarClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent();
    if(userId.equals(UserStore.getUserId(adapter.context)))
      intent.setClass(adapter.context, UserProfileActivity.class);
    else
      intent.setClass(adapter.context, OtherUserProfileActivity.class);
    Bundle bundle = new Bundle();
    // userId must be set and hold numeric text, because parseInt throws NumberFormatException on
    // anything else.
    bundle.putInt("user", Integer.parseInt(userId));
    intent.putExtras(bundle);
    adapter.context.startActivity(intent);
  }
}
