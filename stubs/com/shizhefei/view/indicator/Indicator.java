// Stand-in for the shizhefei ViewPagerIndicator's Indicator (shrunk name e): a tab strip whose tab
// views come from an m adapter; IndicatorViewPager links it with a ViewPager.
package com.shizhefei.view.indicator;

public interface Indicator {
    void setScrollBar(com.shizhefei.view.indicator.a.a_2 scrollBar);

    void setOnTransitionListener(com.shizhefei.view.indicator.b.a_2 listener);

    void setAdapter(m adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int position);

    void onPageScrolled(int position, float positionOffset);

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
