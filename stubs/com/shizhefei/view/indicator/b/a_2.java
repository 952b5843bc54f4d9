// Stand-in for the shizhefei ViewPagerIndicator's transition.OnTransitionTextListener (shrunk name
// b.a_2; a(int, int) is setColor, a(float, float) is setSize): a tab TextView's colour and text
// size (sp) move from the unselected to the selected values as the tab gets selected.
package com.shizhefei.view.indicator.b;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class a_2 {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public a_2 a(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public a_2 a(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public void onTransition(View view, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        textView.setTextColor(Color.argb(
                mix(Color.alpha(unSelectColor), Color.alpha(selectColor), selectPercent),
                mix(Color.red(unSelectColor), Color.red(selectColor), selectPercent),
                mix(Color.green(unSelectColor), Color.green(selectColor), selectPercent),
                mix(Color.blue(unSelectColor), Color.blue(selectColor), selectPercent)));
        textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int mix(int from, int to, float percent) {
        return Math.round(from + (to - from) * percent);
    }
}
