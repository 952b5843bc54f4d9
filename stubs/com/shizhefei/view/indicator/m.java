// Stand-in for the shizhefei ViewPagerIndicator's IndicatorViewPager.IndicatorFragmentPagerAdapter
// (shrunk name m; its members keep the shrunk names the app overrides): a() is the page count,
// a(int) the fragment of a page, a(int, View, ViewGroup) the tab view of a page.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class m {
    final FragmentPagerAdapter pagerAdapter;

    public m(FragmentManager fragmentManager) {
        pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return a();
            }

            @Override
            public Fragment getItem(int position) {
                return a(position);
            }
        };
    }

    public abstract int a();

    public abstract Fragment a(int position);

    public abstract View a(int position, View convertView, ViewGroup container);
}
