// Stand-in for the shizhefei ViewPagerIndicator's slidebar.ColorBar (shrunk name a.a_2): a bar in
// one colour under the selected tab, 3 dp high.
package com.shizhefei.view.indicator.a;

import android.content.Context;

public class a_2 {
    private final int color;
    private final int height;

    public a_2(Context context, int color) {
        this.color = color;
        this.height = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
