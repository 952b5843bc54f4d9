/*
 * Shows the user's own activities in a pull-to-refresh list. onCreate sets up the list, header,
 * footer, item animations and an adapter over actList, then calls refresh to start the first load.
 * Refresh and load-more listeners bound to this activity drive loadPage, and a response listener
 * handles each loaded page.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.ActivityAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.SimpleHeader;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class MyActActivity extends BaseActivity {

	ZrcListView listView;
	List actList;
	ActivityAdapter adapter;
	Context context;

	/**
	 * Requests one page, passing the number as the base query parameter; the response listener is
	 * given the same page number.
	 */
	public final void loadPage(int page) {
		AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
				"https://www.social.example/api/activity/list_mine/?base="
						+ page, context, new MyActListResponseListener(this,
						page), new MyActListErrorListener(this));
		VolleyHelper.getRequestQueue().add(req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.listview_with_header);
		listView = ((ZrcListView) findViewById(R.id.listview));
		TextView titleBar = (TextView) findViewById(R.id.title);
		titleBar.setText("我的活动");

		SimpleHeader header = new SimpleHeader(listView.getContext());
		header.backgroundColor = -16750934;
		header.textColor = -13386770;
		listView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(listView.getContext());
		footer.textColor = -13386770;
		listView.setFootable(footer);

		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		actList = new ArrayList();
		listView.setOnRefreshStartListener(new MyActRefreshListener(this));
		listView.setOnLoadMoreStartListener(new MyActLoadMoreListener(this));

		adapter = new ActivityAdapter(actList, context);
		listView.setAdapter(adapter);
		// Called after the adapter is set, so the first results have a list to land in.
		listView.refresh();

	}
}
