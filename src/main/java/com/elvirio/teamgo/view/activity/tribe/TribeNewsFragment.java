/*
 * Hosted in TribeDetailActivity, this fragment shows the tribe's details, members and news in one
 * refreshable list backed by TribeNewsAdapter. The first onCreateView builds the view once and
 * fires the info, member and news requests, and their listeners fill tribe, memberList and
 * newsList. The refresh and load-more listeners call back into these load methods, and later view
 * creations reuse rootView without reloading.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.view.adapter.TribeNewsAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.SimpleHeader;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 部落动态
 */
public class TribeNewsFragment extends Fragment {

	ZrcListView listView;

	TribeNewsAdapter newsAdapter;

	private TribePresenter presenter;

	List newsList;
	/**
	 * Both lists go to the adapter, so the listeners change them in place and then notify it.
	 */
	List memberList;

	/**
	 * This is the activity's own Tribe object, not a copy, so the info reply updates what the
	 * activity sees too.
	 */
	Tribe tribe;

	TribeDao tribeDao;

	/**
	 * Always asks for page 0, and the reply appends to memberList. A refresh therefore clears
	 * memberList first.
	 */
	final void loadMembers() {
		TribePresenter.loadMembers(this.tribe.id, 0, context,
				new TribeMembersResponseListener(this),
				new TribeMembersErrorListener(this));
	}

	final void loadTribeInfo() {
		TribePresenter.loadDetail(this.tribe.id, context,
				new TribeInfoResponseListener(this), new TribeInfoErrorListener(
						this));
	}

	/**
	 * Refresh clears newsList first, so a reload starts again from 0. The id of a news item
	 * holds the news id set by TribeNewsResponseListener.
	 */
	final void loadNews() {

		// 以最后一条动态的 id 作为下一页的起点，列表为空时从 0 开始
		int lastNewsId = this.newsList.size() == 0 ? 0
				: ((TribeInfo) this.newsList.get(this.newsList.size() - 1)).id;

		TribePresenter.loadGroupNews(tribe.id, lastNewsId, context,
				new TribeNewsResponseListener(this), new TribeNewsErrorListener(
						this));
	}

	/**
	 * A negative position is ignored. A position at or beyond the list size makes ArrayList.remove
	 * throw IndexOutOfBoundsException.
	 */
	public void delete(int pos) {
		if (pos >= 0) {
			this.newsList.remove(pos);
			newsAdapter.notifyDataSetChanged();
		}
	}

	private View rootView;
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// context is refreshed on each view creation, but tribe and the listeners are set up only
		// the first time.
		context = getActivity();

		// Caching rootView keeps the list, its data and the three requests from being rebuilt each
		// time the pager recreates this view.
		if (rootView == null) {
			tribe = ((TribeDetailActivity) context).tribe;

			rootView = View.inflate(getActivity(), R.layout.refresh_list, null);
			listView = (ZrcListView) rootView.findViewById(R.id.list);

			presenter = new TribePresenter(context);

			// The lists are created before the adapter and the load calls, because loadNews reads
			// newsList's size.
			newsList = new ArrayList();
			memberList = new ArrayList();

			newsAdapter = new TribeNewsAdapter(context, tribe, memberList,
					newsList);
			listView.setAdapter(newsAdapter);
			tribeDao = new TribeDao(context);
			SimpleHeader header = new SimpleHeader(listView.getContext());
			header.backgroundColor = 0xFF0066AA;
			header.textColor = 0xFF33BBEE;
			listView.setHeadable(header);
			SimpleFooter footer = new SimpleFooter(listView.getContext());
			footer.textColor = 0xFF33BBEE;
			listView.setFootable(footer);

			listView.setItemAnimForTopIn(R.anim.topitem_in);
			listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

			listView.setOnRefreshStartListener(new TribeNewsRefreshListener(
					this));
			listView.setOnLoadMoreStartListener(new TribeNewsLoadMoreListener(
					this));

			// All three requests start together, and their replies can arrive in any order.
			loadTribeInfo();
			loadMembers();
			loadNews();

		}
		return rootView;
	}

}
