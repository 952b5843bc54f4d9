/*
 * onMeasure handles the sizing alone, while onTouchEvent calls the listener set through
 * setOnNoItemClickListener. With no listener set, touches behave as in a plain GridView.
 */
package com.elvirio.teamgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that shows all its rows (for use inside list rows) and reports taps on empty space.
 */
public class ExpandGridView extends GridView {
    private View.OnClickListener onNoItemClickListener;

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNoItemClickListener(View.OnClickListener listener) {
        onNoItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets GridView measure every row at full height. The
        // shift keeps the size inside MeasureSpec, whose top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fires on finger-up where no cell lies under the touch, such as the gap beside a single
        // photo. The event still goes on to GridView.
        if (onNoItemClickListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            onNoItemClickListener.onClick(this);
        }
        return super.onTouchEvent(ev);
    }
}
