/*
 * Adapter for the main fragment's two tabs. Its three a overrides return the title count (2), the
 * fragment for a position, and a text view labelled with that position's title.
 */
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
	public final Fragment a(int position) {
		// Position 0 gives the news fragment; any other position, not just 1, gives actFragment.
		return (position == 0) ? fragment.newsFragment : fragment.actFragment;
	}

	@Override
	public final View a(int position, View view,
			ViewGroup container) {
		// A recycled view is reused; only null inflates tab_top, whose root must be a TextView for
		// the cast below.
		if (view == null) {
			view = fragment.layoutInflater.inflate(R.layout.tab_top,
					container, false);
		}
		TextView textView = (TextView) view;
		textView.setText(titles[position]);
		return view;
	}

	private String titles[];
	final MainFragment fragment;

	public MainTabAdapter(MainFragment fragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		titles = (new String[] { "\u52A8\u6001", "\u6D3B\u52A8" });
		this.fragment = fragment;
	}
}
