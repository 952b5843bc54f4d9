package com.elvirio.teamgo.view.activity;

final class MainFragmentTitleListener implements
		com.elvirio.teamgo.view.activity.actnews.FilterSelectListener {

	@Override
	public final void select(String s, int i) {
		// The list is reset to the top and reloaded only when the category really changes. The
		// label is updated every time.
		if(fragment.newsFragment.category != i) {
			fragment.newsFragment.category = i;
			fragment.newsFragment.newsListView.setSelection(0);
			fragment.newsFragment.newsListView.refresh();
		}
		fragment.rightText.setText(s);
	}

	final MainFragment fragment;

	MainFragmentTitleListener(MainFragment mainfragment) {
		fragment = mainfragment;
	}
}
