package com.elvirio.teamgo.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class MainTabAdapter extends com.shizhefei.view.indicator.m {

	@Override
	public final int a() {
		return titles.length;
	}

	@Override
	public final Fragment a(int i) {
		// Index 0 is the news page, and every other index gives the activity page. The title count
		// is 2.
		return (i == 0) ? fragment.newsFragment : fragment.actFragment;
	}

	@Override
	public final View a(int i, View view,
			ViewGroup viewgroup) {
		// A recycled tab view is reused and only its text is reset.
		if (view == null) {
			view = fragment.layoutInflater.inflate(R.layout.tab_top,
					viewgroup, false);
		}
		TextView textview = (TextView) view;
		textview.setText(titles[i]);
		return view;
	}

	private String titles[];
	final MainFragment fragment;

	public MainTabAdapter(MainFragment mainfragment, FragmentManager fragmentmanager) {
		super(fragmentmanager);
		titles = (new String[] { "\u52A8\u6001", "\u6D3B\u52A8" });
		fragment = mainfragment;
	}
}
