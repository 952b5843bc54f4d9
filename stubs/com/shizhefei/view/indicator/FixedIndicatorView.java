// Stand-in for the shizhefei ViewPagerIndicator's FixedIndicatorView: the tabs share the width
// equally, a tap selects a tab, the scroll bar is drawn under the selected tab and follows the
// swipe, and the transition listener restyles the tab views.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private com.shizhefei.view.indicator.a.a_2 scrollBar;
    private com.shizhefei.view.indicator.b.a_2 transitionListener;
    private OnItemSelectedListener itemSelectedListener;
    private int scrollPosition;
    private float scrollOffset;
    private final Paint paint = new Paint();

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setScrollBar(com.shizhefei.view.indicator.a.a_2 scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(com.shizhefei.view.indicator.b.a_2 listener) {
        transitionListener = listener;
        onPageScrolled(scrollPosition, scrollOffset);
    }

    @Override
    public void setAdapter(m adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            final int position = i;
            View tab = adapter.a(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(position);
                    }
                }
            });
            // Each tab gets zero width and weight 1, so the tabs always split the width equally
            // whatever their content; the library's FixedIndicatorView does this by default but
            // can also be set to split by weight or by content.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageScrolled(scrollPosition, scrollOffset);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int position) {
        onPageScrolled(position, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (transitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                float selectPercent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
                transitionListener.onTransition(getChildAt(i), selectPercent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft() + scrollOffset * tab.getWidth();
        paint.setColor(scrollBar.getColor());
        canvas.drawRect(left, getHeight() - scrollBar.getHeight(), left + tab.getWidth(), getHeight(), paint);
    }
}
