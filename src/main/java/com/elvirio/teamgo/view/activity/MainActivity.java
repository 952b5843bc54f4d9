/*
 * Hosts the five-tab main screen and ties it to the chat SDK. onCreate builds the tabs and queues
 * authenticated requests for the friend list and the user's tribes; onResume refreshes the unread
 * badge and registers for chat events, and onStop unregisters. Chat events reach onEvent, which
 * hands new messages to the notifier and refreshes conversations on the UI thread. A sign-in
 * conflict or an account removal shows a non-cancelable dialog once per instance, and its flag is
 * saved with the instance state so a recreated activity clears stored credentials and goes
 * straight to login. Results from child screens are routed in onActivityResult, by request and
 * result code, to detail screens, the news list or group chat creation.
 */
package com.elvirio.teamgo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.db.UserDao;
import com.elvirio.teamgo.presenter.FriendPresenter;
import com.elvirio.teamgo.presenter.FriendSilentErrorListener;
import com.elvirio.teamgo.presenter.FriendsListCallback;
import com.elvirio.teamgo.presenter.TribeLoadResponseListener;
import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.presenter.TribeSilentErrorListener;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.preferences.TokenStore;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.account.LoginActivity;
import com.elvirio.teamgo.view.activity.actnews.ActDetailActivity;
import com.elvirio.teamgo.view.activity.actnews.CreateActNewsActivity;
import com.elvirio.teamgo.view.activity.actnews.MyActActivity;
import com.elvirio.teamgo.view.activity.actnews.NewsDetailActivity;
import com.elvirio.teamgo.view.activity.actnews.UserNewsfeedActivity;
import com.elvirio.teamgo.view.activity.message.ChatActivity;
import com.elvirio.teamgo.view.activity.message.GroupPickContactsActivity;
import com.elvirio.teamgo.view.activity.message.MessageFragment;
import com.elvirio.teamgo.view.activity.profile.MyFriendsActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;
import com.elvirio.teamgo.view.activity.tribe.ChooseTribeTypeDialog;
import com.elvirio.teamgo.view.activity.tribe.DiscoverFragment;
import com.elvirio.teamgo.view.activity.tribe.MyTribeActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeListActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeRecommendActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeSearchActivity;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.elvirio.teamgo.widget.MyFragmentTabHost;
import com.elvirio.teamgo.widget.TabInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 程序主界面
 * 底栏的切换事件处理跟此类有关
 */
public class MainActivity extends FragmentActivity implements EMEventListener{
    private String logTag = "Main Activity";
    /**
     * Static handles to tab fragments. mainFragment is assigned in MainFragment.onCreateView, so
     * code here must cope with null until a fragment has been created, as onResume does for
     * meFragment.
     */
    public static MainFragment mainFragment;
    public static MessageFragment messageFragment;
    public static MeFragment meFragment;

    private FriendPresenter friendPresenter;
    private TribePresenter tribePresenter;

    private TextView unreadCountView;
    private UserDao userDao;

    /**
     * Parallel arrays indexed by tab position. They must have the same length because setupTabs
     * loops over tabFragmentClasses.length; index 2 is the centre publish button, which has no
     * fragment class and no icon.
     */
    private Class tabFragmentClasses[] = {MainFragment.class,DiscoverFragment.class,null,MessageFragment.class,MeFragment.class};
    private String[] tabTitles = new String[]{ "首页","发现","publish", "消息", "我"};
    private int[] tabIcons = new int[]{R.drawable.tab_home,R.drawable.tab_group,0,R.drawable.tab_message,R.drawable.tab_setting};


    /**
     * Set only after the matching dialog has actually been shown. They are written to the saved
     * state in onSaveInstanceState, and while either is true onResume skips the badge update and
     * activityResumed.
     */
    public boolean isConflict = false;
    public boolean isAccountRemoved = false;

    /**
     * Per-instance guards so a repeated conflict or removal intent shows its dialog only once.
     * They are not saved; after recreation the saved isConflict and account_removed flags are
     * checked first in onCreate instead.
     */
    private boolean conflictHandled;
    private boolean accountRemovedHandled;

    protected EMEventListener eventListener = null;

    android.app.AlertDialog.Builder conflictDialogBuilder;
    android.app.AlertDialog.Builder userRemovedDialogBuilder;
    Context activityContext;
    Dialog loadingDialog;

    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
		
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;

        // Recreated after an account removal: clears the stored user and token, logs out of chat
        // and restarts at login in a fresh task. The return skips building the tabs and queuing
        // requests.
        if(savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)){
            UserStore.clear(this);
            TokenStore.clear(this);
            EaseHelper.getInstance().logout(true, null);
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }else if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)){
            UserStore.clear(this);
            TokenStore.clear(this);
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        else if(getIntent().getBooleanExtra("conflict", false) && !conflictHandled) {
                showConflictDialog();
        } else if(getIntent().getBooleanExtra("account_removed", false) && !accountRemovedHandled) {
                showAccountRemovedDialog();
        }	    //程序启动

        userDao = new UserDao(this);

        setContentView(R.layout.main_tab_layout);
        TeamgoApplication teamgoApplication = (TeamgoApplication)getApplication();
        // Registers this activity on the application object so other code can reach the running
        // main screen.
        teamgoApplication.mainActivity = this;


        setupTabs();

        friendPresenter = new FriendPresenter(getApplicationContext());
        tribePresenter = new TribePresenter(getApplicationContext());

        // 加载好友列表
        FriendPresenter friends = friendPresenter;
        // Both loads run asynchronously on the shared Volley queue and report to listeners bound
        // to the presenters, so onCreate returns before any data arrives.
        AuthenticatedJsonRequest friendsRequest = new AuthenticatedJsonRequest("https://www.appserver.example/api/friends/list/",
                friends.context, new FriendsListCallback(friends), new FriendSilentErrorListener(friends));
        VolleyHelper.getRequestQueue().add(friendsRequest);

        // 加载我的部落
        TribePresenter tribes = tribePresenter;
        AuthenticatedJsonRequest tribesRequest = new AuthenticatedJsonRequest("https://www.appserver.example/api/group/list_mine/",
                tribes.context, new TribeLoadResponseListener(tribes), new TribeSilentErrorListener(tribes));
        VolleyHelper.getRequestQueue().add(tribesRequest);
    }

    private void setupTabs() {
        // The layout must contain a MyFragmentTabHost with the id android.R.id.tabhost, and setup
        // has to run before any tab is added.
        MyFragmentTabHost tabHost = (MyFragmentTabHost)findViewById(android.R.id.tabhost);

        tabHost.setup(this, getSupportFragmentManager());

        int count = tabFragmentClasses.length;
        for(int i=0; i<count; i++)
        {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
            View tabIndicatorView;
            // The centre tab uses its own layout and gets no icon or title, which is why tabIcons
            // holds 0 at this index.
            if (i==2){
                tabIndicatorView = View.inflate(this.getBaseContext(), R.layout.tab_center_item, null);
            }else{
                tabIndicatorView = View.inflate(this.getBaseContext(), R.layout.tab_item_view, null);
                ImageView imageView = (ImageView) tabIndicatorView.findViewById(R.id.imageview);
                imageView.setBackgroundResource(tabIcons[i]);
                TextView textView = (TextView) tabIndicatorView.findViewById(R.id.textview);
                textView.setText(tabTitles[i]);
                // Keeps the message tab's badge view for updateUnreadBadge, so that method must
                // not run before setupTabs.
                if (i==3){
                    unreadCountView = (TextView)tabIndicatorView.findViewById(R.id.unread_count);
                }
            }
            TabHost.TabSpec indicatorSpec = tabSpec.setIndicator(tabIndicatorView);

            // 添加tab，已存在且未detach的fragment先detach
            Class fragmentClass = tabFragmentClasses[i];
            indicatorSpec.setContent(new MyFragmentTabHost.DummyTabFactory(tabHost.context));
            String tag = indicatorSpec.getTag();
            TabInfo tabInfo = new TabInfo(tag, fragmentClass);
            // If the host is already attached, the fragment manager may already hold a fragment
            // under this tag. It is detached so that only the selected tab's fragment stays
            // visible.
            if (tabHost.attached) {
                tabInfo.fragment = tabHost.fragmentManager.findFragmentByTag(tag);
                if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                    FragmentTransaction transaction = tabHost.fragmentManager.beginTransaction();
                    transaction.detach(tabInfo.fragment);
                    transaction.commit();
                }
            }
            tabHost.tabs.add(tabInfo);
            tabHost.addTab(indicatorSpec);
        }
        // Tab switches are handled by TabChangeListener, which is given this activity.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    private void refreshConversations() {
        // Chat events may arrive off the main thread; runOnUiThread runs the refresh at once when
        // already on the UI thread and otherwise posts it there.
        runOnUiThread(new RefreshRunnable(this));
    }

    public void add_chat(View v){
        Intent intent = new Intent();
        intent.setClass(this, GroupPickContactsActivity.class);
        // Request code 34 brings the picked members back to onActivityResult.
        this.startActivityForResult(intent, 34);
    }

    public void choose_category(View v){

        // The clicked view must carry a tag; its string form becomes the "category" extra for the
        // tribe list.
        String tabKey = v.getTag().toString();
        Bundle bundle = new Bundle();
        bundle.putString("category",tabKey);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activityContext, TribeListActivity.class);
        startActivity(intent);

    }

    public void click_search(View v){
        startActivity(new Intent().setClass(activityContext, TribeSearchActivity.class));
    }

    public void click_to_friends(View v){
        Intent intent = new Intent();
        intent.setClass(this, MyFriendsActivity.class);
        this.startActivity(intent);
    }

    public void click_to_my_act(View v){
        Intent intent = new Intent();
        intent.setClass(this, MyActActivity.class);
        this.startActivity(intent);
    }

    public void click_to_my_newsfeed(View v){
        Intent intent = new Intent();
        String uid = UserStore.getUserId(this.getBaseContext());
        SharedPreferences userSession = this.getBaseContext().getSharedPreferences("User",MODE_PRIVATE);
        // The nickname comes from the "User" preferences and falls back to an empty string when
        // none is stored.
        String uname = userSession.getString("nickname","");

        Bundle bundle = new Bundle();
        bundle.putString("uid",uid);
        bundle.putString("uname",uname);
        intent.putExtras(bundle);
        intent.setClass(this, UserNewsfeedActivity.class);
        startActivity(intent);

    }

    public void click_to_my_tribe(View v){
        Intent intent = new Intent();
        intent.setClass(this, MyTribeActivity.class);
        this.startActivity(intent);
    }

    public void click_to_profile(View v){
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, UserProfileActivity.class);
        this.startActivity(intent);
    }

    public void click_to_recommend_tribe(View v){
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, TribeRecommendActivity.class);
        this.startActivity(intent);
    }

    public void click_to_settings(View v){
        Intent intent = new Intent();
        intent.setClass(this, SettingActivity.class);
        this.startActivity(intent);
    }

    public void create_actnews(View v){
        Intent intent = new Intent();
        intent.setClass(this, CreateActNewsActivity.class);
        // Request code 36 is shared by news and activity creation; onActivityResult tells them
        // apart by result code 103 or 104.
        this.startActivityForResult(intent, 36);
    }

    public void create_tribe(View v){
        ChooseTribeTypeDialog dialog = new ChooseTribeTypeDialog(this);
        dialog.show();
    }

    /**
     * update unread message count
     */
    public final void updateUnreadBadge() {
        // get unread message count
        int count = EMChatManager.getInstance().getUnreadMsgsCount();

        // 聊天室的消息不算
        Map<String, EMConversation> convs = EMChatManager.getInstance().getAllConversations();
        // Chat-room unread messages are subtracted from the SDK total. For example, 7 unread with
        // 2 in chat rooms shows 5, and 3 unread all in chat rooms gives 0, which hides the badge.
        int total = 0;
        for (EMConversation conv : convs.values()) {
            if (conv.getType() == com.easemob.chat.EMConversation.EMConversationType.ChatRoom) {
                total += conv.getUnreadMsgCount();
            }
        }
        count -= total;
        if (count > 0) {
            unreadCountView.setText(String.valueOf(count));
            unreadCountView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the tab layout.
            unreadCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 创建部落成功后回调
        if (requestCode == 7 && resultCode == RESULT_OK){
            Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
            tribePresenter.loadMyTribes();

            Bundle bundlefromcreate = data.getExtras();
            Intent intentToTribeDetail = new Intent();
            intentToTribeDetail.setClass(getApplicationContext(), TribeDetailActivity.class);
            intentToTribeDetail.putExtras(bundlefromcreate);
            startActivity(intentToTribeDetail);
        }

        // 创建动态成功后回调
        if (requestCode == 36 && resultCode == 103){

            Bundle bundlefromcreate = data.getExtras();
            Intent intentToNewsDetail = new Intent();
            intentToNewsDetail.setClass(getApplicationContext(), NewsDetailActivity.class);
            intentToNewsDetail.putExtras(bundlefromcreate);
            startActivity(intentToNewsDetail);

        }

        // 创建活动成功后回调
        if (requestCode == 36 && resultCode == 104){


            Bundle bundlefromcreate = data.getExtras();
            Intent intentToActDetail = new Intent();
            intentToActDetail.setClass(getApplicationContext(), ActDetailActivity.class);
            intentToActDetail.putExtras(bundlefromcreate);
            startActivity(intentToActDetail);
        }

        // 删除动态后回调
        if (requestCode == 29 && resultCode ==23){
            MainFragment mainFragment = MainActivity.mainFragment;
            // A missing "position" yields -1 and nothing is deleted. A valid position relies on
            // MainActivity.mainFragment having been created.
            int rmPos = data.getIntExtra("position",-1);
            if (rmPos>=0){
                mainFragment.newsFragment.delete(rmPos);
            }
        }

        // 选择加入群聊后回调
        if (requestCode == 34 && resultCode==RESULT_OK){
            String[] newmembers = data.getStringArrayExtra("newmembers");
            // One picked member opens a one-to-one chat, several create a group, and an empty
            // array does nothing.
            if (newmembers.length == 1){

                Intent intent = new Intent(activityContext, ChatActivity.class);
                intent.putExtra("userId", newmembers[0]);
                startActivity(intent);

            }else if (newmembers.length > 1){
                loadingDialog = LoadingDialog.create(this,"创建中");

                loadingDialog.show();

                // Members are sent as one JSON-array string, for example picking "u1" and "u2"
                // posts members=["u1","u2"].
                JSONArray mems =  new JSONArray();

                Map<String, String> params = new HashMap<String, String>();

                for (int i = 0;i<newmembers.length;i++){
                    mems.put(newmembers[i]);
                }

                params.put("members",mems.toString());

                AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.appserver.example/api/chat/group/create/",params,
                        activityContext,
                        new DismissResponseListener(this),
                        new CreateErrorListener(this));
                // The loading dialog stays up until the response or error listener, both given
                // this activity, acts on it.
                VolleyHelper.getRequestQueue().add(request);



            }
        }


    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching the running instance gets the same once-only handling as in
        // onCreate.
        if (intent.getBooleanExtra("conflict", false) && !conflictHandled) {
                showConflictDialog();

        } else if(intent.getBooleanExtra("account_removed", false)&& !accountRemovedHandled){
                showAccountRemovedDialog();
        }
    }


    private void showConflictDialog(){
        // Marked handled before logging out, so a second conflict intent is ignored even if
        // building the dialog fails.
        conflictHandled = true;
        EaseHelper.getInstance().logout(false,null);
        // No dialog is built for a finishing activity; the chat logout above has already happened
        // either way.
        if (!this.isFinishing()) {
            try {
                if (conflictDialogBuilder == null)
                    conflictDialogBuilder = new android.app.AlertDialog.Builder(this);
                conflictDialogBuilder.setTitle("账号在别处登录");
                conflictDialogBuilder.setMessage("对不起，您的账号已在别处登录");
                conflictDialogBuilder.setPositiveButton("确定", new LogoutDialogListener(this));


                conflictDialogBuilder.setCancelable(false);
                conflictDialogBuilder.create().show();
                // Set only after show succeeds, so an exception leaves isConflict false and
                // nothing about the conflict goes into the saved state.
                isConflict = true;
            } catch (Exception e) {
                EMLog.e(logTag, "---------color conflictBuilder error" + e.getMessage());
            }

        }
    }

    private void showAccountRemovedDialog(){
            // The same once-only guard as for conflicts, set before the chat logout.
            accountRemovedHandled = true;
            EaseHelper.getInstance().logout(true,null);
            if (!this.isFinishing()) {
                try {
                    if (userRemovedDialogBuilder == null)
                        userRemovedDialogBuilder = new android.app.AlertDialog.Builder(this);
                    userRemovedDialogBuilder.setTitle("账号被移除");
                    userRemovedDialogBuilder.setMessage("对不起，您的账号已被移除");
                    userRemovedDialogBuilder.setPositiveButton("确定", new AccountRemovedLogoutListener(this));

                    userRemovedDialogBuilder.setCancelable(false);
                    userRemovedDialogBuilder.create().show();
                    // Likewise set only once the removal dialog has been shown.
                    isAccountRemoved = true;
                } catch (Exception e) {
                    EMLog.e(logTag, "---------color userRemovedBuilder error" + e.getMessage());
                }

            }

    }

    // 确定后清除本地登录信息（聊天账号已在弹框前退出）
    static void logoutOnConflict(MainActivity activity) {
        // Dropping the builder also means onDestroy has nothing left to dismiss.
        activity.conflictDialogBuilder = null;
        UserStore.clear(activity);
        TokenStore.clear(activity);
    }

    static void logoutOnAccountRemoved(MainActivity activity) {
        activity.userRemovedDialogBuilder = null;
        UserStore.clear(activity);
        TokenStore.clear(activity);
    }

	@Override
    protected void onSaveInstanceState(Bundle outState){
        // Saving these flags lets onCreate of a recreated instance send the user to login instead
        // of rebuilding the main screen.
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isAccountRemoved);
        super.onSaveInstanceState(outState);
    }
	
	/**
	 * 按返回键时将程序退到后台
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK){
            // With false, moveTaskToBack only moves the task when this activity is its root, and
            // true is returned so the key is consumed and the activity is not finished.
            moveTaskToBack(false);
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStop() {
        // Paired with the registration and pushActivity in onResume, so chat events reach this
        // screen only while it is started.
        EMChatManager.getInstance().unregisterEventListener(this);
        ((EaseHelper) EaseHelper.getInstance()).removeActivity(this);
		super.onStop();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(conflictDialogBuilder != null){
            conflictDialogBuilder.create().dismiss();
            conflictDialogBuilder=null;
        }


    }


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a conflict or removal, the unread count and the SDK resume are skipped, while the
		// rest of onResume still runs.
		if (!isConflict && !isAccountRemoved) {
			updateUnreadBadge();
            EMChatManager.getInstance().activityResumed();
		}
        // register the event listener when enter the foreground
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged });
        ((EaseHelper) EaseHelper.getInstance()).pushActivity(this);

        // 在meFragment中更新个人信息
        if (MainActivity.meFragment!=null && MainActivity.meFragment.isVisible()){
            // 个人信息回调
            MeFragment meFragment = MainActivity.meFragment;
            meFragment.getActivity().getApplication();
            // The session id must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            int user_id = Integer.parseInt(TeamgoApplication.getSessionId());
            meFragment.presenter.loadProfile(user_id, new ProfileResponseListener(meFragment),new ProfileErrorListener(meFragment));
        }

        MobclickAgent.onResume(this);

	}

	

    @Override
    public void onEvent(EMNotifierEvent event) {
        // EventNewMessage has no break, so after the notifier handles the message it falls into
        // EventConversationListChanged and refreshes the list too.
        switch (event.getEvent()) {
        case EventOfflineMessage: {

            refreshConversations();
            break;
        }
            case EventNewMessage:
            {
                //获取到message
                EMMessage message = (EMMessage) event.getData();

                EaseHelper.getInstance().getNotifier().handleMessage(message);

                // 继续执行下面的刷新
            }
        case EventConversationListChanged: {
            refreshConversations();
            break;
        }

        default:
            break;
        }

    }

}
