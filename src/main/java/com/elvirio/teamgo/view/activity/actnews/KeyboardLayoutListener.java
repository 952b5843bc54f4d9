/*
 * Infers on each layout pass whether the soft keyboard is up, from how much shorter the base view
 * is than its root view, and shows or hides the bottom bar to match.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final CreateNewsFragment fragment;

  KeyboardLayoutListener(CreateNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onGlobalLayout() {
    int heightDiff = fragment.baseView.getRootView().getHeight()
        - fragment.baseView.getHeight();

    // a large height difference means the soft keyboard is shown
    if (heightDiff > 300) {
      fragment.bottomBar.setVisibility(View.VISIBLE);
    }
    else {
      // With the keyboard down, the bar stays only while the emoticon panel is open, which the
      // visible checked icon signals.
      if (fragment.emoticonsCheckedIcon.getVisibility() != View.VISIBLE) {
        fragment.bottomBar.setVisibility(View.GONE);
      }
    }
  }
}
