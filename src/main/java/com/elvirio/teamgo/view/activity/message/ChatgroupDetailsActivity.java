/*
 * Shows and edits one chat group, looked up in the chat SDK by the "groupId" extra. A group with a
 * non-empty description is treated as an activity group (groupType 1); any other group is a plain
 * group (0). onCreate chooses visible controls from the type and from whether the current user
 * owns the group, fills the member grid, and starts a background reload. Destructive and editing
 * actions first open a confirmation or edit screen for a result; onActivityResult then runs chat
 * SDK work on new threads and, for activity groups, matching HTTPS requests on the shared Volley
 * queue. Helper runnables and listeners reach back through the package-visible fields and the
 * static instance.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.elvirio.teamgo.view.activity.AlertDialog;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.activity.EditActivity;
import com.elvirio.teamgo.widget.ExpandGridView;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ChatgroupDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes matched in onActivityResult, one switch case each.
	 */
	private static final int REQUEST_CODE_ADD_USER = 0;
	private static final int REQUEST_CODE_EXIT = 1;
	private static final int REQUEST_CODE_EXIT_DELETE = 2;
	private static final int REQUEST_CODE_ADD_TO_BLACKLIST = 4;
	private static final int REQUEST_CODE_CHANGE_GROUP_NAME = 5;

	private ExpandGridView membersGrid;
	private RelativeLayout changeNameLayout;
	private RelativeLayout blockMsgLayout;

    TextView exitGroupButton;
    TextView exitDeleteButton;

    String groupId;
    ContactGridAdapter membersAdapter;
    EMGroup group;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no details screen is alive.
     */
    public static ChatgroupDetailsActivity instance;
    Dialog progressDialog;

    RelativeLayout switchPermissionLayout;
    ImageView permissionOpenIcon;
    ImageView permissionCloseIcon;
    ImageView blockMsgIcon;
    ImageView unblockMsgIcon;

    LinearLayout activityLayout;
    ImageView activityLogo;
    TextView timeText;
    TextView locationText;
    TextView activityTitle;
    /**
     * Intrinsic size of the circle_add drawable, read once in onCreate.
     */
    private int logoWidth;
    private int logoHeight;
    /**
     * The member chosen for the blacklist; the REQUEST_CODE_ADD_TO_BLACKLIST result passes it
     * straight to blockUser, so it must be set before that result arrives.
     */
    String blacklistUserName = null;
    UserInfo activityInfo;

    /**
     * 0 for a plain group, 1 for an activity group. It decides the extra grid entries, the labels
     * and which server calls follow.
     */
    int groupType;
    Context context;

    /**
     * Leaving has two independent parts: the SDK exit on a worker thread and, for activity groups
     * only, a POST to the leave endpoint. Neither waits for the other, so their callbacks can
     * arrive in either order.
     */
    private void exitGroup() {
        new Thread(new ExitGroupRunnable(this)).start();

        if (groupType == 1) {//活动
            String url = String.format("https://www.groupapp.example/api/activity/%s/leave/", groupId);
            AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, url, null, context,
                    new ExitGroupResponseListener(this),
                    new DeleteGroupErrorListener(this));
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    // 刷新成员列表
    static void updateMembers(ChatgroupDetailsActivity activity) {
        activity.membersAdapter.clear();
        List<String> list = new ArrayList<String>();
        list.addAll(activity.group.getMembers());
        if (activity.groupType == 0)
            list.add("plus");
        if (EMChatManager.getInstance().getCurrentUser().equals(activity.group.getOwner())) {
            list.add("minus");
        }
        activity.membersAdapter.addAll(list);
        activity.membersAdapter.notifyDataSetChanged();
    }

	public void back(View view) {
        // Returns RESULT_OK the same way onBackPressed does.
        setResult(RESULT_OK);
		finish();
	}

    // 活动群加载活动信息
    final void loadActivity() {
        // Plain groups have no server-side activity, so nothing is requested for them.
        if (groupType == 0)
            return;
        String groupId = group.getGroupId();
        // The chat group's id is sent to the getActivityId endpoint; the response listener handles
        // what comes back.
        String url = String.format("https://www.groupapp.example/api/activity/%s/getActivityId/", groupId);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(url, context,
                new ChatgroupDetailsResponseListener(this), new ExitGroupErrorListener(this));
        VolleyHelper.getRequestQueue().add(request);
    }

    // 刷新群组信息
    protected final void reloadGroup() {
        // Each call starts a new thread, so the reloads from onCreate and from the blacklist case
        // can run at the same time.
        new Thread(new ChatgroupGroupLoadTask(this)).start();
    }

    /**
     * 解散群组必须是群组的所有者
     * 
     * @param v
     */
	public void exitDeleteGroup(View v) {
		// This only asks for confirmation; the group is dissolved in onActivityResult once the
		// dialog returns RESULT_OK.
		Intent intent = new Intent(context, AlertDialog.class);
		intent.putExtra("msg", "确定解散群聊？");
		intent.putExtra("btn_ok", "解散群聊");
		intent.putExtra("cancel", true);
		startActivityForResult(intent, REQUEST_CODE_EXIT_DELETE);

	}

	public void exitGroup(View view) {
		// Like exitDeleteGroup, the actual exit happens in onActivityResult after confirmation.
		Intent intent = new Intent(context, AlertDialog.class);
		intent.putExtra("msg", "确定退出群聊？");
		intent.putExtra("btn_ok", "退出群聊");
		intent.putExtra("cancel", true);
		startActivityForResult(intent, REQUEST_CODE_EXIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled dialog or editor returns another result code, and nothing is done.
		if (resultCode == RESULT_OK) {
            // A default dialog is created once; the invite, exit and dissolve cases each replace
            // it with their own label before showing it, while the blacklist and rename cases show
            // none.
            if(progressDialog == null)
                progressDialog = LoadingDialog.create(context, "添加中");

			switch (requestCode) {
                case REQUEST_CODE_ADD_USER: // 添加群成员
                    String newmembers[] = data.getStringArrayExtra("newmembers");

                    progressDialog = LoadingDialog.create(context, "添加中");
                    progressDialog.show();

                    // The invite body sends the members as a JSON array string under "invite",
                    // plus "group_id"; for example, u1 and u2 become ["u1","u2"].
                    JSONArray invite = new JSONArray();
                    Map<String, Object> inviteMap = new HashMap<String, Object>();
                    for (int i = 0; i < newmembers.length; i++)
                        invite.put(newmembers[i]);
                    inviteMap.put("invite", invite.toString());
                    inviteMap.put("group_id", groupId);

                    AuthenticatedJsonRequest inviteRequest = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.groupapp.example/api/chat/group/invite/", inviteMap, context,
                            new ChatgroupDetailsSuccessListener(this),
                            new ChatgroupDetailsInviteErrorListener(this));
                    VolleyHelper.getRequestQueue().add(inviteRequest);

                    break;
                case REQUEST_CODE_EXIT: // 退出群
                    progressDialog = LoadingDialog.create(context, "退出中");
                    progressDialog.show();
                    exitGroup();
                    break;
                case REQUEST_CODE_EXIT_DELETE: // 解散群
                    progressDialog = LoadingDialog.create(context, "解散中");
                    progressDialog.show();

                    // Dissolving starts the SDK deletion on a thread and, for activity groups,
                    // also posts to the release endpoint without waiting for the deletion.
                    new Thread(new DeleteGroupRunnable(this)).start();

                    if (groupType == 1) {//活动 删除活动
                        String url = String.format("https://www.groupapp.example/api/activity/%s/release/", groupId);
                        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, url, null, context,
                                new DeleteGroupResponseListener(this),
                                new ChatgroupDetailsEmptyErrorListener(this));
                        VolleyHelper.getRequestQueue().add(request);
                    }

                    break;
                case REQUEST_CODE_ADD_TO_BLACKLIST: // 成员加入群黑名单，blacklistUserName 是该成员
                    try {
                        // blockUser runs on the UI thread. The group reloads only if it succeeds;
                        // an EaseMobException is just printed, with no reload and no message to
                        // the user.
                        EMGroupManager.getInstance().blockUser(groupId, blacklistUserName);
                        reloadGroup();
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_CHANGE_GROUP_NAME:
                    String chatGroupName = data.getStringExtra("data");

                    // An empty or null name from the editor is ignored; otherwise the rename runs
                    // on its own thread.
                    if (!TextUtils.isEmpty(chatGroupName)) {
                        new Thread(new ChatgroupNameUpdateTask(this, chatGroupName)).start();
                    }
                    break;
			}
		}
	}

	@Override
	public void onBackPressed() {
        setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Views registered with this listener in onCreate: the permission row (activity group
		// owners only), the rename row and the block-messages row.
		switch (v.getId()) {
            case R.id.rl_switch_permission:
                // The current state is read from which icon is visible: with the open icon
                // showing, it posts to open; otherwise it posts to close. activityInfo.id is read
                // here, so activityInfo must be non-null before the row is tapped.
                if (permissionOpenIcon.getVisibility() == View.VISIBLE) {
                    String url = String.format("https://www.groupapp.example/api/activity/%s/open/", activityInfo.id);
                    AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, url, null, context,
                            new ChatgroupDetailsStatusListener(this),
                            new ChatgroupDetailsIgnoreErrorListener(this));
                    VolleyHelper.getRequestQueue().add(request);
                } else {
                    String url = String.format("https://www.groupapp.example/api/activity/%s/close/", activityInfo.id);
                    AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, url, null, context,
                            new ChatgroupDetailsToggleListener(this),
                            new ChatgroupDetailsQuietErrorListener(this));
                    VolleyHelper.getRequestQueue().add(request);
                }
                break;
			case R.id.rl_change_group_name:
				// The editor receives the current name under "data" and returns the new one under
				// the same key, which REQUEST_CODE_CHANGE_GROUP_NAME reads.
				startActivityForResult(new Intent(ChatgroupDetailsActivity.this, EditActivity.class)
						.putExtra("data", group.getGroupName()).putExtra("name", "群聊名称").putExtra("title", "编辑群聊名"),
                        REQUEST_CODE_CHANGE_GROUP_NAME);
				break;
            case R.id.rl_switch_block_groupmsg:

                // If the block icon is visible, this unblocks on a thread. Otherwise it calls
                // addDisabledGroup with the group id and then refreshes on a thread.
                if (blockMsgIcon.getVisibility() == View.VISIBLE) {
                    EMLog.d("GroupDetailsActivity", "change to unblock group msg");
                    new Thread(new ChatgroupDetailsExitTask(this)).start();
                } else {
                    EMLog.d("GroupDetailsActivity", "change to block group msg");
                    ((EaseHelper) EaseManager.getInstance()).addDisabledGroup(groupId);

                    new Thread(new ChatgroupRefreshTask(this)).start();
                }
                break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        group = EMGroupManager.getInstance().getGroup(groupId);
		// An unknown group id closes the screen before any layout is set, so none of the views
		// below exist in that case.
		if (group == null) {
			finish();
			return;
		}
        // The description alone decides the group type: empty means plain, anything else means
        // activity.
        if(group.getDescription().isEmpty())
            groupType = 0;
        else
            groupType = 1;

		context = this;
		setContentView(R.layout.activity_chatgroup_details);
		// instance is published before the views and adapter are bound.
		instance = this;
			membersGrid = (ExpandGridView) findViewById(R.id.gridview);
			exitGroupButton = (TextView) findViewById(R.id.btn_exit_grp);
			exitDeleteButton = (TextView) findViewById(R.id.btn_exitdel_grp);
            activityLayout  = (LinearLayout) findViewById(R.id.ll_act);
            activityLogo = (ImageView) findViewById(R.id.act_logo);
            timeText = (TextView) findViewById(R.id.tv_time);
            locationText = (TextView) findViewById(R.id.tv_location);
            activityTitle = (TextView) findViewById(R.id.act_title);
			changeNameLayout = (RelativeLayout) findViewById(R.id.rl_change_group_name);
			switchPermissionLayout = (RelativeLayout) findViewById(R.id.rl_switch_permission);
			permissionOpenIcon = (ImageView) findViewById(R.id.iv_permission_open);
			permissionCloseIcon = (ImageView) findViewById(R.id.iv_permission_close);
            blockMsgLayout = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
            blockMsgIcon = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
            unblockMsgIcon = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);
            blockMsgLayout.setOnClickListener(this);

            Resources resources = getResources();
            Drawable logo = resources.getDrawable(R.drawable.circle_add);
            logoWidth = logo.getIntrinsicWidth();
            logoHeight = logo.getIntrinsicHeight();

            // The permission row starts hidden and is shown below only for owners of activity
            // groups.
            switchPermissionLayout.setVisibility(View.GONE);
            if(groupType == 0) {
                activityLayout.setVisibility(View.GONE);
            } else {
                changeNameLayout.setVisibility(View.GONE);
                exitGroupButton.setText("退出活动");
                exitDeleteButton.setText("删除活动并解散群聊");

                activityLayout.setVisibility(View.VISIBLE); // 显示活动信息
            }

			// 如果不是群创建者或没有权限
			if (group.getOwner() == null || "".equals(group.getOwner()) || !group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
				exitGroupButton.setVisibility(View.GONE);
				exitDeleteButton.setVisibility(View.GONE);
				changeNameLayout.setVisibility(View.GONE);
			}

			// 显示解散按钮
			if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
				exitGroupButton.setVisibility(View.GONE);
				exitDeleteButton.setVisibility(View.VISIBLE);
				if (groupType == 1) {
					// 活动
                    switchPermissionLayout.setVisibility(View.VISIBLE);
					switchPermissionLayout.setOnClickListener(this);
				}
			}

			((TextView) findViewById(R.id.title)).setText(group.getGroupName() + "(" + group.getAffiliationsCount() + ")");
			((TextView) findViewById(R.id.member)).setText("群聊成员" + "(" + group.getAffiliationsCount() + ")");
			((TextView) findViewById(R.id.chatgroup_name)).setText(group.getGroupName());

			// This is the same list logic as updateMembers; the two must stay in step.
			List<String> list = new ArrayList<String>();
			list.addAll(group.getMembers());
            if(groupType == 0)
                list.add("plus");
			if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
                list.add("minus");
			}

			membersAdapter = new ContactGridAdapter(this, this, list);
			membersGrid.setAdapter(membersAdapter);

			// The grid first shows the SDK's current data; the reload then runs in the background.
			reloadGroup();

            membersGrid.setOnTouchListener(new ChatgroupDetailsTouchListener(this));

			changeNameLayout.setOnClickListener(this);
        }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static handle stops helpers from reaching a destroyed screen through it.
		instance = null;
	}
}
