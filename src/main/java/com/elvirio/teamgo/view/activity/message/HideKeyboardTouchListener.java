/*
 * Touch listener for the message list that hides the soft keyboard from the currently focused
 * view, unless the window's soft input mode is SOFT_INPUT_STATE_HIDDEN.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final MessageFragment fragment;

    HideKeyboardTouchListener(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (fragment.getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (fragment.getActivity().getCurrentFocus() != null) {
                // HIDE_NOT_ALWAYS leaves in place a keyboard the user opened explicitly.
                fragment.inputMethodManager.hideSoftInputFromWindow(
                        fragment.getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning false lets the touch go on to the list's own scrolling and clicks.
        return false;
    }
}
