/*
 * Filter picker callback: a new category index scrolls the news list to its top and reloads it,
 * while the same index only updates the label text.
 */
package com.elvirio.teamgo.view.activity;

final class MainFragmentTitleListener implements
		com.elvirio.teamgo.view.activity.actnews.FilterSelectListener {

	@Override
	public final void select(String filter, int index) {
		if(fragment.newsFragment.category != index) {
			fragment.newsFragment.category = index;
			fragment.newsFragment.newsListView.setSelection(0);
			fragment.newsFragment.newsListView.refresh();
		}
		fragment.rightText.setText(filter);
	}

	final MainFragment fragment;

	MainFragmentTitleListener(MainFragment fragment) {
		this.fragment = fragment;
	}
}
