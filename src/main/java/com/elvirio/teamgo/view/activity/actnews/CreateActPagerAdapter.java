/*
 * Pager adapter for the create screen's two tabs, titled news and activity. a() reports the tab
 * count from titles. a(int) builds a position's fragment and stores it in the host activity's
 * newsFragment or actFragment field. a(int, View, ViewGroup) makes the tab label.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class CreateActPagerAdapter extends com.shizhefei.view.indicator.m {
    final CreateActNewsActivity activity;
    private String[] titles;

    public CreateActPagerAdapter(CreateActNewsActivity createActNewsActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.titles = new String[]{"动态", "活动"};
        this.activity = createActNewsActivity;
    }

    @Override
    public final int a() {
        return this.titles.length;
    }

    @Override
    public final Fragment a(int position) {
        // Any position other than 0 yields the activity fragment; each call makes a new fragment
        // and overwrites the field.
        if (position == 0) {
            this.activity.newsFragment = new CreateNewsFragment();
            return this.activity.newsFragment;
        }
        this.activity.actFragment = new CreateActFragment();
        return this.activity.actFragment;
    }

    @Override
    public final View a(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.tab_top, viewGroup, false);
        }
        ((TextView) view).setText(this.titles[position]);
        return view;
    }
}
