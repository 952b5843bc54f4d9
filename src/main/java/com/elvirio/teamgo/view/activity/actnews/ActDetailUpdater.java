package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.utils.VolleyHelper;

final class ActDetailUpdater implements Runnable {
  final ActDetailActivity activity;
  final UserInfo detail;

  ActDetailUpdater(ActDetailActivity activity, UserInfo detail) {
    this.activity = activity;
    this.detail = detail;
  }

  @Override
  public final void run() {
    try {
      VolleyHelper.loadImage(activity.coverImage, detail.signature);

      if (detail.schoolCheck == 1) {
        activity.statusText.setVisibility(View.VISIBLE);
      } else {
        activity.statusText.setVisibility(View.GONE);
      }

      if (detail.major.isEmpty()) {
        activity.timeLayout.setVisibility(View.GONE);
      } else {
        activity.timeText.setText(detail.major);
        activity.timeLayout.setVisibility(View.VISIBLE);
      }

      if (detail.nickname.isEmpty()) {
        activity.locationLayout.setVisibility(View.GONE);
      } else {
        activity.locationText.setText(detail.nickname);
        activity.locationLayout.setVisibility(View.VISIBLE);
      }

      if (detail.age == 0 ) {
        activity.limitText.setText("不限");
      }
      else {
        activity.limitText.setText(String.valueOf(detail.age));
      }

      activity.titleText.setText(detail.school);
      activity.membersText.setText("活动成员 (" + detail.points + ")");
      activity.tribeTitleView.setText(detail.extra.name);
      activity.tribeContentView.setText(detail.extra.content);
      activity.descriptionView.setText(detail.birthday);
      VolleyHelper.loadImage(activity.tribeLogoView, detail.extra.logo);
    }
    catch (Exception e) {
    }
  }
}
