/*
 * Lets the user tick contacts from the local UserDao list, sorted with UsernameComparator, and
 * returns the ticked usernames as the newmembers extra when save runs. An incoming groupId selects
 * an existing group, and that group's members are left out of the result. No groupId marks the
 * pick as being for a new group.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMGroupManager;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.widget.Sidebar;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupPickContactsActivity extends BaseActivity {
	private ListView listView;
	protected boolean isNewGroup;
	private Context context;
	List contacts;
	ContactSelectAdapter adapter;
	List existingMembers;
	boolean pickMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatgroup_pick_contacts);
		context=this;
		String groupId = getIntent().getStringExtra("groupId");
		if (groupId == null)
			isNewGroup = true;
		else
			existingMembers = EMGroupManager.getInstance().getGroup(groupId).getMembers();
		// A missing groupId, or a getMembers that returns null, gives an empty list, so the
		// contains check in getSelectedUsernames needs no null test.
		if (existingMembers == null)
			existingMembers = new ArrayList();

		UserDao userdao=new UserDao(context);
		contacts = userdao.getUserList();
		Collections.sort(contacts, new UsernameComparator(this));
		
		listView = (ListView) findViewById(R.id.list);
		adapter = new ContactSelectAdapter(this, this, contacts);
		listView.setAdapter(adapter);
		((Sidebar) findViewById(R.id.sidebar)).setListView(listView);
		listView.setOnItemClickListener(new CheckBoxItemClickListener(this));
	}

	public void save(View view) {
		setResult(RESULT_OK, new Intent().putExtra("newmembers", (String[])getSelectedUsernames().toArray(new String[0])));
		finish();
	}

	private List getSelectedUsernames(){
		List names = new ArrayList();
		// Pairs each adapter.checked flag with getContact at the same index, so the two must stay
		// in step; for example, ticked u1 and u2 with u1 already a member return only u2.
		for (int i = 0, l = adapter.checked.length; i < l; ++i) {
			String username = adapter.getContact(i).getUsername();
			if (adapter.checked[i] && !existingMembers.contains(username))
				names.add(username);
		}
		return names;
	}
}
