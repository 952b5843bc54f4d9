/*
 * Screen that lists recommended tribes page by page and links to category lists and search.
 * pageIndex starts at 0 in onCreate, and TribeRecommendLoadMoreListener moves it forward before
 * each loadPage. choose_category and click_search start TribeListActivity and TribeSearchActivity.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.TribeDiscoverAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统推荐的部落
 */
public class TribeRecommendActivity extends BaseActivity {

	private TribePresenter presenter;

	List tribes = new ArrayList();

	TribeDiscoverAdapter adapter;

	ZrcListView listView;

	/**
	 * The page currently being requested. It is set to 0 in onCreate and only increased by the
	 * load-more listener.
	 */
	int pageIndex;

	/**
	 * The page is given to TribeRecommendLoadListener too, so its reply can be matched to the page
	 * that was asked for.
	 */
	final void loadPage(int page) {
		presenter.loadRecommended(page, new TribeRecommendLoadListener(this, page),
				new TribeRecommendErrorListener(this));
	}

	/**
	 * The category is the clicked view's tag as text. A view without a tag throws here, and
	 * TribeListActivity gets it under the "category" extra.
	 */
	public void choose_category(View v) {
		String category = v.getTag().toString();
		Bundle bundle = new Bundle();
		bundle.putString("category", category);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(TribeRecommendActivity.this, TribeListActivity.class);
		startActivity(intent);
	}

	public void click_search(View v) {
		Intent intent = new Intent();

		intent.setClass(TribeRecommendActivity.this, TribeSearchActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tribe_discover);

		listView = (ZrcListView) findViewById(R.id.listview);

		presenter = new TribePresenter(this);
		adapter = new TribeDiscoverAdapter(this, tribes, new ArrayList());
		listView.setAdapter(adapter);

		// pageIndex is reset before the first load, so the first request is always page 0.
		pageIndex = 0;
		// The request starts before the footer and load-more listener are set.
		loadPage(pageIndex);

		SimpleFooter footer = new SimpleFooter(listView.getContext());
		footer.textColor = 0xFF33BBEE;
		listView.setFootable(footer);
		listView.setOnLoadMoreStartListener(new TribeRecommendLoadMoreListener(
				this));
	}

}
