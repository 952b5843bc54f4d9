package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.utils.VolleyHelper;

final class ActDetailUpdater implements Runnable {
  final ActDetailActivity activity2;
  final UserInfo detail;

  ActDetailUpdater(ActDetailActivity activity2, UserInfo detail) {
    this.activity2 = activity2;
    this.detail = detail;
  }

  @Override
  public final void run() {
    try {
      VolleyHelper.loadImage(activity2.coverImage, detail.signature);

      if (detail.schoolCheck == 1) {
        activity2.statusText.setVisibility(View.VISIBLE);
      } else {
        activity2.statusText.setVisibility(View.GONE);
      }

      if (detail.major.isEmpty()) {
        activity2.timeLayout.setVisibility(View.GONE);
      } else {
        activity2.timeText.setText(detail.major);
        activity2.timeLayout.setVisibility(View.VISIBLE);
      }

      if (detail.nickname.isEmpty()) {
        activity2.locationLayout.setVisibility(View.GONE);
      } else {
        activity2.locationText.setText(detail.nickname);
        activity2.locationLayout.setVisibility(View.VISIBLE);
      }

      if (detail.age == 0 ) {
        activity2.limitText.setText("不限");
      }
      else {
        activity2.limitText.setText(String.valueOf(detail.age));
      }

      activity2.titleText.setText(detail.school);
      activity2.membersText.setText("活动成员 (" + detail.points + ")");
      activity2.tribeTitleView.setText(detail.extra.name);
      activity2.tribeContentView.setText(detail.extra.content);
      activity2.descriptionView.setText(detail.birthday);
      VolleyHelper.loadImage(activity2.tribeLogoView, detail.extra.logo);
    }
    catch (Exception e) {
    }
  }
}
