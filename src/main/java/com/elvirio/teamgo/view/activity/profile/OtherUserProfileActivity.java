/*
 * Shows another user's profile with a single action button whose effect depends on relationState:
 * 0 sends a friend request, 1 opens a chat, 2 accepts a pending request. onCreate reads the user
 * id and starts loading through ProfilePresenter, with the OtherUserProfile listeners, and through
 * FriendPresenter. It then inflates the layout and looks up the views those results fill. The show
 * helpers restyle the button for each state, and the static ones take the activity as a parameter.
 * Returning from the profile editor under request code 8 reloads both sources.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.presenter.FriendPresenter;
import com.elvirio.teamgo.presenter.ProfilePresenter;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.activity.actnews.UserNewsfeedActivity;
import com.elvirio.teamgo.view.activity.message.ChatActivity;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class OtherUserProfileActivity extends BaseActivity implements View.OnClickListener {
	RoundedImageView avatarView;
	GridView imageGrid;
	
	Context context;
	List friendNewsList = new ArrayList();
	List<String> photoList = new ArrayList();
	List pendingList = new ArrayList();
	
	/**
	 * Id of the profile shown, set once in onCreate from the "user" extra.
	 */
	int userId;
	
	/**
	 * Read by click_to_user_news; this class never assigns it.
	 */
	UserModel user;
    TextView nameView;
    TextView ageView;
    TextView constellationView;
    
    TextView schoolView;
    TextView gradeView;
    TextView majorView;
    TextView signatureView;
    TextView tgidView;
    TextView actionButton;
    
    ImageView sexIcon;
    ListView groupList;
    ImageView news1View;
    ImageView news2View;
    ImageView news3View;
    ImageView news4View;
    
    private ProfilePresenter profilePresenter;
    FriendPresenter friendPresenter;

    /**
     * Chooses what onClick does: 0 posts a friend request, 1 opens ChatActivity, 2 posts an
     * accept. Any other value makes the button do nothing. This class never assigns it.
     */
    int relationState;
    
    /**
     * onClick calls this before queuing the request, so the disabled button blocks a second tap
     * while the first request is pending.
     */
    final void showRequestSent() {
		actionButton.setText("已申请");
		actionButton.setBackgroundResource(R.drawable.button_bg_noclick);
		actionButton.setClickable(false);
    }
    
    /**
     * Starts both loads together; neither waits for the other, and each reports through its own
     * listeners.
     */
    private void loadProfile() {
        profilePresenter.loadProfile(userId, new OtherUserProfileLoadListener(this), new OtherUserProfileErrorListener(this));
        friendPresenter.loadProfile(String.valueOf(userId));
    }
    
    /**
     * The three button helpers differ only in text and background. Each one re-enables clicks,
     * which undoes showRequestSent.
     */
    static void showSendMessageButton(OtherUserProfileActivity activity) {
		activity.actionButton.setText("发送消息");
		activity.actionButton.setBackgroundResource(R.drawable.button_bg_green);
		activity.actionButton.setClickable(true);
    }
    
    static void showAddFriendButton(OtherUserProfileActivity activity) {
		activity.actionButton.setText("添加好友");
		activity.actionButton.setBackgroundResource(R.drawable.button_bg);
		activity.actionButton.setClickable(true);
    }
    
    static void showAcceptRequestButton(OtherUserProfileActivity activity) {
		activity.actionButton.setText("接受请求");
		activity.actionButton.setBackgroundResource(R.drawable.button_bg);
		activity.actionButton.setClickable(true);
    }
	
    public void click_to_edit_profile(View v) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
    	b.putInt("userId", userId);
    	intent.putExtras(b);
		// CreateProfileActivity reads this id under "userId", while this activity reads its own id
		// under "user".
		intent.setClass(this, CreateProfileActivity.class);
		startActivityForResult(intent, 8);
	}
    
    public void click_to_user_news(View v) {
    	Bundle b = new Bundle();
        b.putString("uid", String.valueOf(userId));
        // user must be non-null here, so the profile must have loaded before this is tapped.
        b.putString("uname", user.getNick());
        
        Intent intent = new Intent();
        intent.setClass(this, UserNewsfeedActivity.class);
        intent.putExtras(b);
        
        startActivity(intent);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result code reloads, so leaving the editor with back also refreshes.
    	if(requestCode == 8) {
    		loadProfile();
    	}
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.profile_button) {
			if(relationState == 0) {
				showRequestSent();
				// The request has no body. The target id is part of the path, and
				// FriendRequestSentListener and FriendRequestErrorListener handle the reply.
				AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.appserver.example/api/friends/request/create/" + userId + "/", null, context, new FriendRequestSentListener(this), new FriendRequestErrorListener(this));
	    	    VolleyHelper.getRequestQueue().add(request);
			} else if(relationState == 1) {
    			Intent intent = new Intent(context, ChatActivity.class);
    	        Bundle b = new Bundle();
    	        // ChatActivity receives the id as a string under "userId".
    	        b.putString("userId", ""+userId);
    	        intent.putExtras(b);
    			context.startActivity(intent);
    		} else if(relationState == 2) {
    			// Accepting also posts with no body and the id in the path, and the FriendAdd
    			// listeners handle the reply.
    			AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST, "https://www.appserver.example/api/friends/request/accept/" + userId + "/", null, context, new FriendAddSuccessListener(this), new FriendAddErrorListener(this));
	    	    VolleyHelper.getRequestQueue().add(request);
    		}
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	Bundle b = getIntent().getExtras();
    	this.context = this;
        getApplication();
    	// With no "user" extra, the session's own id is used; a non-numeric session id makes
    	// Integer.parseInt throw NumberFormatException.
    	this.userId = b.getInt("user", Integer.parseInt(TeamgoApplication.getSessionId()));
    	
    	friendPresenter = new FriendPresenter(context);
    	profilePresenter = new ProfilePresenter(this);
        // The load starts before setContentView, so its listeners can touch the views only after
        // this method has looked them up below.
        loadProfile();
	    
	    setContentView(R.layout.user_profile_others);
    	imageGrid = (GridView) findViewById(R.id.image_gridview);
    	sexIcon = (ImageView) findViewById(R.id.icon_sex);
    	ageView = (TextView) findViewById(R.id.icon_age);
    	constellationView = (TextView) findViewById(R.id.icon_constellation);
    	nameView = (TextView) findViewById(R.id.icon_name);
    	schoolView = (TextView) findViewById(R.id.icon_school);
    	avatarView = (RoundedImageView) findViewById(R.id.user_icon);
    	news1View = (ImageView) findViewById(R.id.news1);
    	news2View = (ImageView) findViewById(R.id.news2);
    	news3View = (ImageView) findViewById(R.id.news3);
    	news4View = (ImageView) findViewById(R.id.news4);
    	signatureView = (TextView) findViewById(R.id.signature);
    	gradeView = (TextView) findViewById(R.id.grade); 
    	majorView = (TextView) findViewById(R.id.major);
    	actionButton = (TextView) findViewById(R.id.profile_button);
    	// The button is wired in code, so onClick must keep checking for profile_button.
    	actionButton.setOnClickListener(this);
    	tgidView = (TextView) findViewById(R.id.tgid);
    	
    	groupList = (ListView) findViewById(R.id.group_list);
	}
}
