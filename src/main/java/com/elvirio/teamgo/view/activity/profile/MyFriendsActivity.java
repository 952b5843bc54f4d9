/*
 * Lists the friends stored by UserDao, sorted, with a Sidebar attached to the list, and opens
 * AddFriendsActivity from the right-hand control. onCreate loads, sorts and binds the list.
 * onResume runs after it and every time the screen returns: it refills the same list object from
 * UserDao, sorts it with FriendNickComparator and notifies the adapter, so friends added elsewhere
 * show up on return.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.presenter.FriendPresenter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.ContactsAdapter;
import com.elvirio.teamgo.widget.Sidebar;
import com.yvbqixpgh.nucblq.R;

import java.util.Collections;
import java.util.List;

public class MyFriendsActivity extends BaseActivity {
	private ListView friendList;
	private Sidebar sidebar;
	private UserDao userDao;
	ContactsAdapter friendAdapter;
	
	private FriendPresenter friendPresenter;
	List friends;
	
	public void click_right(View v) {
		Intent intent = new Intent();
		intent.setClass(this, AddFriendsActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_list);
		friendList = (ListView) findViewById(R.id.list);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		// The sidebar is given the list view so it can act on the same list the adapter fills.
		sidebar.setListView(friendList);
		userDao = new UserDao(this);
		friends = UserDao.getUserList();
		Collections.sort(friends, new FriendNameComparator(this));
		friendAdapter = new ContactsAdapter(this, R.layout.row_contact, friends);
		friendList.setAdapter(friendAdapter);
		friendPresenter = new FriendPresenter(this);
	}
	
    @Override
    protected void onResume() {
		super.onResume();
		// Refilling in place keeps the list object the adapter was built with, so
		// notifyDataSetChanged is enough and no new adapter is needed.
		friends.clear();
		friends.addAll(UserDao.getUserList());
		Collections.sort(friends, new FriendNickComparator(this));
		friendAdapter.notifyDataSetChanged();
    }
}
