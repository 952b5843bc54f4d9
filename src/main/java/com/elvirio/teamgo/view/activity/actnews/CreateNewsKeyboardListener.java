/*
 * Shows or hides the bottom bar on each global layout pass by comparing the root view's height
 * with the content root's height.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;
import android.view.ViewTreeObserver;

final class CreateNewsKeyboardListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final CreateNewsActivity activity;

    CreateNewsKeyboardListener(CreateNewsActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据根布局的高度差判断软键盘是否弹出，以显示或隐藏底栏
     */
    @Override
    public final void onGlobalLayout() {
        int heightDiff = activity.rootView.getRootView().getHeight()
                - activity.rootView.getHeight();
        // Example: a window 1920 px tall with content 1100 px gives a difference of 820, which
        // shows the bar; a difference of 100 or less hides it.
        if (heightDiff > 100) {
            activity.bottomBar.setVisibility(View.VISIBLE);

        } else {
            // While the checked emoji button is visible, the bar stays up even with the keyboard
            // closed.
            if (activity.emojiCheckedButton.getVisibility() != View.VISIBLE) {
                activity.bottomBar.setVisibility(View.GONE);
            }
        }
    }

}
