/*
 * Shows a profile and offers a way into the editor. By default this is the signed-in session's own
 * profile; otherwise it is the id given in the "user" extra. onCreate reads the id, has
 * ProfilePresenter load it with UserProfileLoadListener and UserProfileErrorListener, then
 * inflates the layout and looks up the views. Coming back from CreateProfileActivity under request
 * code 8 repeats the load. It extends Activity directly, not BaseActivity as the other profile
 * screens do.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.presenter.ProfilePresenter;
import com.elvirio.teamgo.view.adapter.PhotoWallAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class UserProfileActivity extends Activity{
	ImageView sexIcon;
    TextView ageView;
    TextView constellationView;
    TextView nicknameView;
    TextView schoolView;
    TextView signatureView;
	TextView gradeView;
	TextView majorView;
	TextView tgidView;
	
	RoundedImageView avatarView;
	GridView imageGrid;
	
	List photos = new ArrayList();
	
	PhotoWallAdapter adapter;
	private ProfilePresenter presenter;
    
	Context context;
	
    private int userId;
    
    private void loadProfile() {
        presenter.loadProfile(userId, new UserProfileLoadListener(this), new UserProfileErrorListener(this));
    }
    
    /**
     * The push_right animations are set just before finish, and they apply to this screen's exit.
     */
    public void click_left(View v) {
    	overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
    
    public void click_to_edit_profile(View v) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
    	b.putInt("userId", userId);
    	intent.putExtras(b);
		intent.setClass(this, CreateProfileActivity.class);
		// Request code 8 marks the editor, so onActivityResult knows to reload.
		startActivityForResult(intent, 8);
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result code reloads, including a back press that leaves the editor without saving.
    	if(requestCode == 8) {
    		loadProfile();
    	}
    }
    
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
    	Bundle b = getIntent().getExtras();
    	this.context = this;
    	getApplication();
    	// Falls back to the session id when the "user" extra is absent; a non-numeric session id
    	// makes parseInt throw.
    	this.userId = b.getInt("user", Integer.parseInt(TeamgoApplication.getSessionId()));
    	
    	presenter = new ProfilePresenter(this);
        // The load starts before setContentView. The views its listener fills are looked up below
        // in this same method.
        loadProfile();
	    
	    setContentView(R.layout.user_profile);
    	imageGrid = (GridView) findViewById(R.id.image_gridview);
    	sexIcon = (ImageView) findViewById(R.id.icon_sex);
    	ageView = (TextView) findViewById(R.id.icon_age);
    	constellationView = (TextView) findViewById(R.id.icon_constellation);
    	schoolView = (TextView) findViewById(R.id.school);
    	nicknameView = (TextView) findViewById(R.id.nickname);
    	avatarView = (RoundedImageView) findViewById(R.id.user_icon);
    	signatureView = (TextView) findViewById(R.id.signature);
    	gradeView = (TextView) findViewById(R.id.grade); 
    	majorView = (TextView) findViewById(R.id.major);
    	tgidView = (TextView) findViewById(R.id.tgid);
	}
}
