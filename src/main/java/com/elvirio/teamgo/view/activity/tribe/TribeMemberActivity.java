/*
 * Screen that lists a tribe's members page by page. The tribe id, member count and name come from
 * the intent extras. loadMembers requests the page at pageIndex; TribeMemberLoadMoreListener moves
 * the index forward, and the response and error listeners fill members or step the index back.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.MemberListAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;

/**
 * 部落成员界面
 */
public class TribeMemberActivity extends BaseActivity {

	private TextView title;
	private TextView right;
	private TribePresenter presenter;
	private int tribeId;
	/**
	 * This list mixes the owner and member header rows with parsed profiles. The adapter and
	 * TribeMemberResponseListener share it.
	 */
	ArrayList members = new ArrayList();
	MemberListAdapter memberAdapter;
	ZrcListView mMembers;
	private String tribeName;

	/**
	 * The total from the intent extras. TribeMemberResponseListener subtracts the creator count
	 * from it to label the ordinary-member group.
	 */
	int memberCount;
	UserModel owner = new UserModel();
	UserModel member = new UserModel();

	/**
	 * The page currently being requested. It starts at 0, which tells the response listener to
	 * rebuild the list with headers.
	 */
	int pageIndex = 0;

	/**
	 * Reads pageIndex when called, so callers set the index first, as the load-more listener does.
	 */
	public final void loadMembers() {

		TribePresenter.loadMembers(tribeId, pageIndex,
				TribeMemberActivity.this,
				new TribeMemberResponseListener(this),
				new TribeMemberErrorListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras returns null when the intent carries no extras, and the next line would then
		// throw. Callers must put id, member_count and tribe_name.
		Bundle b = getIntent().getExtras();
		memberCount = b.getInt("member_count");
		tribeId = b.getInt("id");
		setContentView(R.layout.tribe_member);

		title = (TextView) findViewById(R.id.title);

		right = (TextView) findViewById(R.id.rightText);

		tribeName = b.getString("tribe_name");
		title.setText(tribeName + "成员");
		right.setVisibility(View.GONE);

		mMembers = (ZrcListView) findViewById(R.id.members);

		// These two UserModels serve as group header rows. Only their name and count get set, and
		// the count is filled when page 0 arrives.
		owner.name = "群主";
		member.name = "成员";

		// The adapter holds the members list itself, so the listeners' changes show after
		// notifyDataSetChanged.
		memberAdapter = new MemberListAdapter(members, this);
		mMembers.setAdapter(memberAdapter);
		SimpleFooter footer = new SimpleFooter(mMembers.getContext());
		footer.textColor = 0xFF33BBEE;
		mMembers.setFootable(footer);

		mMembers.setOnLoadMoreStartListener(new TribeMemberLoadMoreListener(
				this));

		presenter = new TribePresenter(TribeMemberActivity.this);
		loadMembers();

	}

}
