/*
 * Searches for users to befriend and shows the matches in a list that trades places with a
 * no-result view. A tap on the search control calls search, which posts the entered keyword to the
 * friends search endpoint through the shared Volley queue. FriendListCallback and
 * FriendSilentErrorListener, both wrapping the FriendPresenter, receive that reply. The activity
 * passes itself to FriendSearchAdapter as its ListResultCallback, and result lists arrive through
 * onItemsLoaded.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.presenter.FriendListCallback;
import com.elvirio.teamgo.presenter.FriendPresenter;
import com.elvirio.teamgo.presenter.FriendSilentErrorListener;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.callback.ListResultCallback;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.FriendSearchAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendsActivity extends BaseActivity implements ListResultCallback{

	/**
	 * An empty list only flips visibility, so the adapter keeps the users it held before, hidden
	 * behind the no-result view. With 3 users, the list is shown, adapter.users becomes that list
	 * and the adapter redraws.
	 */
	@Override
	public void onItemsLoaded(List items) {
		if(items.size() > 0) {
			resultList.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.GONE);
			adapter.users = items;
			adapter.notifyDataSetChanged();
		} else {
			resultList.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
		}
	}
	
	private EditText searchInput;
	private TextView noResultView;
	private ListView resultList;
	private FriendSearchAdapter adapter;
	
	/**
	 * Only the adapter's initial data: onItemsLoaded replaces adapter.users and does not fill this
	 * list.
	 */
	private List results = new ArrayList();
	
	private FriendPresenter presenter;
    private String keyword;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new FriendPresenter(this, getApplication());
		setContentView(R.layout.search_page);
		searchInput = (EditText) findViewById(R.id.edit_note);
		searchInput.setHint("添加好友(搜索玩嗨号/昵称)");
		noResultView = (TextView) findViewById(R.id.no_result);
		resultList = (ListView) findViewById(R.id.search_result);
		adapter = new FriendSearchAdapter(this, results, this, presenter);
		resultList.setAdapter(adapter);
	}
	
	public void search(View v) {
		String query = searchInput.getText().toString();

    	// An empty field shows a toast and returns before any request is built, so an empty
    	// keyword is not sent.
    	if(query == null || query.length() == 0) {
    		Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	
    	this.keyword = query;
    	Map map = new HashMap();
    	// The keyword travels in the POST body under "wd". The page is fixed at 0 in the URL, so
    	// only the first page of matches is requested.
    	map.put("wd", this.keyword);
    	AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.appserver.example/api/friends/search/?page=0", map, presenter.context, new FriendListCallback(presenter), new FriendSilentErrorListener(presenter));
    	VolleyHelper.getRequestQueue().add(request);
    	
	}
	
	
}
