package com.elvirio.teamgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more. Dragging down at the top by more than one row
 * height starts a refresh; scrolling the last row into view starts a load-more while it is
 * enabled. The header and footer are text rows drawn over the list in the colours of
 * SimpleHeader and SimpleFooter.
 */
public class ZrcListView extends ListView {
    public boolean isLoadingMore;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private int topInAnim;
    private int bottomInAnim;
    private int firstShown = -1;
    private int lastShown = -1;
    private float downY = -1;
    private float pull;
    private String message;
    private long messageUntil;
    private final int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        paint.setTextSize(rowHeight / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHeadable(SimpleHeader header) {
        this.header = header;
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
    }

    public void setItemAnimForTopIn(int animRes) {
        topInAnim = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        bottomInAnim = animRes;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void refresh() {
        refreshing = true;
        invalidate();
        if (refreshListener != null) {
            refreshListener.onStart();
        }
    }

    public void setRefreshSuccess(String msg) {
        endRefresh(msg);
    }

    /** The refresh or the load-more under way failed: either ends, and the message shows. */
    public void setRefreshFail(String msg) {
        isLoadingMore = false;
        endRefresh(msg);
    }

    private void endRefresh(String msg) {
        refreshing = false;
        message = msg;
        messageUntil = SystemClock.uptimeMillis() + 1000;
        invalidate();
        postInvalidateDelayed(1000);
    }

    /** Turns load-more on; the load under way, if any, is over. */
    public void enableLoadMore() {
        loadMoreEnabled = true;
        setLoadMoreSuccess();
    }

    /** Turns load-more off: there is nothing more to load. */
    public void stopLoadMore() {
        loadMoreEnabled = false;
        setLoadMoreSuccess();
    }

    /** Ends the load under way; the next load starts when the last row next scrolls into view. */
    public void setLoadMoreSuccess() {
        isLoadingMore = false;
        invalidate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        // A row came in at the bottom of a list that was already showing rows.
        boolean bottomRowIn = lastShown >= 0 && last > lastShown;
        if (getChildCount() > 0) {
            if (topInAnim != 0 && first < firstShown) {
                getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
            }
            if (bottomInAnim != 0 && bottomRowIn) {
                getChildAt(getChildCount() - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
            }
        }
        firstShown = first;
        lastShown = last;
        if (bottomRowIn && last == getCount() - 1 && loadMoreEnabled && !isLoadingMore && loadMoreListener != null) {
            isLoadingMore = true;
            invalidate();
            loadMoreListener.onStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (refreshListener != null && action == MotionEvent.ACTION_MOVE) {
            if (getFirstVisiblePosition() > 0 || getChildCount() > 0 && getChildAt(0).getTop() < getListPaddingTop()) {
                downY = -1;
                pull = 0;
            } else if (downY < 0) {
                downY = ev.getY();
            } else {
                pull = ev.getY() - downY;
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && pull > rowHeight && !refreshing) {
                refresh();
            }
            downY = -1;
            pull = 0;
            invalidate();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        String text = refreshing ? "正在刷新..." : pull > rowHeight ? "松开刷新" : pull > 0 ? "下拉刷新"
                : SystemClock.uptimeMillis() < messageUntil ? message : null;
        if (header != null && text != null) {
            drawRow(canvas, 0, header.backgroundColor, header.textColor, text);
        }
        if (footer != null && isLoadingMore) {
            drawRow(canvas, getHeight() - rowHeight, Color.WHITE, footer.textColor, "加载中...");
        }
    }

    private void drawRow(Canvas canvas, int top, int background, int color, String text) {
        paint.setColor(background);
        canvas.drawRect(0, top, getWidth(), top + rowHeight, paint);
        paint.setColor(color);
        canvas.drawText(text, getWidth() / 2f, top + rowHeight / 2f + paint.getTextSize() / 3, paint);
    }
}
