/*
 * Draws 27 index characters in equal cells down the view. On touch down or move, it scrolls the
 * list set by setListView to the matching section of that list's SectionIndexer adapter.
 */
package com.elvirio.teamgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A-Z index bar: touching a letter scrolls the list (whose adapter is a SectionIndexer) to the
 * first row of that section.
 */
public class Sidebar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 540 gives 20-pixel cells and 16-pixel text, with the baseline of A
        // at 16 and of # at 536.
        float cell = (float) getHeight() / LETTERS.length();
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Maps the touch height to a cell, clamped so touches above or below the bar pick A or
            // #; with height 540, y 100 gives 100*27/540=5, which is F.
            int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() * LETTERS.length() / getHeight())));
            String letter = LETTERS.substring(index, index + 1);
            // setListView must have been called, with an adapter that implements SectionIndexer.
            SectionIndexer indexer = (SectionIndexer) listView.getAdapter();
            Object[] sections = indexer.getSections();
            for (int i = sections.length - 1; i >= 0; i--) {
                // Sections are matched with equals, so they must be Strings; a letter with no
                // section leaves the list where it is.
                if (letter.equals(sections[i])) {
                    listView.setSelection(indexer.getPositionForSection(i));
                    break;
                }
            }
        }
        // Consuming every event keeps the move events coming after the down.
        return true;
    }
}
