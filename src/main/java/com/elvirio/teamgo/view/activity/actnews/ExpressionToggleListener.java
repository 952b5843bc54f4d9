/*
 * Closes the emoticon panel on click: it hides the extra area and the face grid, and swaps the
 * checked emoticon icon back for the normal one.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

final class ExpressionToggleListener implements View.OnClickListener {
  final CreateNewsFragment fragment;

  ExpressionToggleListener(CreateNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.moreView.setVisibility(View.GONE);
    fragment.emoticonsNormalIcon.setVisibility(View.VISIBLE);
    fragment.emoticonsCheckedIcon.setVisibility(View.GONE);
    fragment.faceContainer.setVisibility(View.GONE);
  }
}
