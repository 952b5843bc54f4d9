/*
 * Fills an activity's detail screen from one UserInfo record: the cover and tribe logo images, a
 * status label, optional time and place rows, the member limit, the title, the member count, the
 * tribe text and the description. It writes straight into views that the owning activity exposes,
 * so it must run on the thread that owns those views.
 */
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
    // If any step throws, the run ends quietly: views set before that step keep their new values
    // and the rest are left unchanged.
    try {
      VolleyHelper.loadImage(activity.coverImage, detail.image);

      // Only status 1 shows the status label; every other value hides it.
      if (detail.status == 1) {
        activity.statusText.setVisibility(View.VISIBLE);
      } else {
        activity.statusText.setVisibility(View.GONE);
      }

      if (detail.date.isEmpty()) {
        activity.timeLayout.setVisibility(View.GONE);
      } else {
        activity.timeText.setText(detail.date);
        activity.timeLayout.setVisibility(View.VISIBLE);
      }

      if (detail.place.isEmpty()) {
        activity.locationLayout.setVisibility(View.GONE);
      } else {
        activity.locationText.setText(detail.place);
        activity.locationLayout.setVisibility(View.VISIBLE);
      }

      // A limit of 0 is shown as "不限" (unlimited) instead of the number.
      if (detail.memberLimit == 0 ) {
        activity.limitText.setText("不限");
      }
      else {
        activity.limitText.setText(String.valueOf(detail.memberLimit));
      }

      activity.titleText.setText(detail.title);
      activity.membersText.setText("活动成员 (" + detail.memberCount + ")");
      activity.tribeTitleView.setText(detail.tribe.name);
      activity.tribeContentView.setText(detail.tribe.content);
      activity.descriptionView.setText(detail.content);
      VolleyHelper.loadImage(activity.tribeLogoView, detail.tribe.logo);
    }
    catch (Exception e) {
    }
  }
}
