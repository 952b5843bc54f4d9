// Stand-in for the shizhefei ViewPagerIndicator's IndicatorViewPager (shrunk name j): links an
// Indicator with a ViewPager, so a tap on a tab turns the page and a swipe moves the tab selection.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

public class IndicatorViewPager {
    private final Indicator indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, final ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(m adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
