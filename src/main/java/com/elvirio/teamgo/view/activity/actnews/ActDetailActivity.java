/*
 * Shows one activity's detail screen. onCreate rebuilds a UserInfo from the launching intent's
 * extras, paints it at once through ActDetailUpdater on the UI thread, and then queues an
 * authenticated detail request whose listeners get this activity. The activity field is the model
 * every step reads: the URL takes its id and the tribe link takes its tribe. Detail is requested
 * again on every resume, so the screen is refreshed whenever it comes back to the foreground.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;
import com.yvbqixpgh.nucblq.R;

public class ActDetailActivity extends BaseActivity {

    /**
     * Model for the screen, filled from the intent in onCreate; loadDetail and click_to_tribe read
     * its id and tribe from here.
     */
    UserInfo activity;
    TextView statusText;
    TextView timeText;
    TextView titleText;
    TextView locationText;
    TextView membersText;
    TextView limitText;
    TextView descriptionView;
    ImageView coverImage;
    TextView chatButton;
    ImageView avatar1;
    ImageView avatar2;
    ImageView avatar3;
    ImageView avatar4;
    ImageView avatar5;
    ImageView avatar6;
    /**
     * Holds avatar2 to avatar6 in that order, five slots; avatar1 is kept out of this array.
     */
    ImageView[] avatarViews;
    TextView tribeTitleView;
    ImageView tribeLogoView;
    TextView tribeContentView;
    Context context;
    LinearLayout timeLayout;
    LinearLayout locationLayout;

    /**
     * Wraps the update in ActDetailUpdater and posts it with runOnUiThread, so it may be called
     * from any thread; on the UI thread it runs at once.
     */
    void showActivity(UserInfo a) {
        runOnUiThread(new ActDetailUpdater(this, a));
    }

    /**
     * Layout click handler. It opens the tribe built from activity.tribe, which onCreate fills
     * from the tribe_* extras.
     */
    public void click_to_tribe(View v) {
        Bundle bundle = BundleConverter.tribeToBundle(activity.tribe);
        Intent intent = new Intent();
        intent.setClass(context, TribeDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The detail URL is built from activity.id, which holds the "id" extra. Each call queues a
     * new request, and the listeners are given this activity.
     */
    private void loadDetail() {
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(String.format("https://www.eventhub.example/api/activity/%d/detail/", activity.id),
                context,
                new ActDetailLoadListener(this),
                new ActDetailErrorListener(this));
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Makes the chat button a visible green button labelled to enter the activity's group chat,
     * with ActChatClickListener handling taps. It changes views, so it belongs on the UI thread.
     */
    public final void setupChatButton() {
        chatButton.setText("进入活动群聊");
        chatButton.setBackgroundResource(R.drawable.button_bg_green);
        chatButton.setVisibility(View.VISIBLE);
        chatButton.setOnClickListener(new ActChatClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail);
        // Kept as a field so the intents and requests built in other methods use this activity as
        // their Context.
        context = this;

        coverImage = (ImageView) findViewById(R.id.img_cover);
        statusText = (TextView)findViewById(R.id.tv_status);
        timeText = (TextView)findViewById(R.id.tv_time);
        titleText = (TextView)findViewById(R.id.tv_title);
        locationText = (TextView)findViewById(R.id.tv_location);
        membersText = (TextView)findViewById(R.id.tv_members);
        avatar1 = (ImageView)findViewById(R.id.avatar1);
        avatar2 = (ImageView)findViewById(R.id.avatar2);
        avatar3 = (ImageView)findViewById(R.id.avatar3);
        avatar4 = (ImageView)findViewById(R.id.avatar4);
        avatar5 = (ImageView)findViewById(R.id.avatar5);
        avatar6 = (ImageView)findViewById(R.id.avatar6);
        limitText = (TextView)findViewById(R.id.tv_limit);
        avatarViews = new ImageView[]{avatar2, avatar3, avatar4, avatar5, avatar6};
        tribeTitleView = (TextView)findViewById(R.id.tribe_title);
        tribeContentView = (TextView)findViewById(R.id.tribe_content);
        tribeLogoView = (ImageView)findViewById(R.id.tribe_logo);
        timeLayout = (LinearLayout)findViewById(R.id.ll_time);
        locationLayout = (LinearLayout)findViewById(R.id.ll_location);
        descriptionView = (TextView)findViewById(R.id.tv_description);

        chatButton = (TextView)findViewById(R.id.btn_activity);

        // The starting intent must carry extras. Bundle keys map onto UserInfo fields with
        // different names: "members_count" goes to memberCount and "members_limit" to
        // memberLimit.
        Bundle bundle = getIntent().getExtras();
        UserInfo userInfo = new UserInfo();
        // getInt gives 0 and getString gives null for a missing key, so an absent extra leaves
        // that field at those values. user and tribe are written through, so UserInfo's
        // constructor must have created both objects.
        userInfo.id = bundle.getInt("id");
        userInfo.user.avatar = bundle.getString("creator_avatar");
        userInfo.content = bundle.getString("content");
        userInfo.title = bundle.getString("title");
        userInfo.image = bundle.getString("image");
        userInfo.memberCount = bundle.getInt("members_count");
        userInfo.memberLimit = bundle.getInt("members_limit");
        userInfo.status = bundle.getInt("status");
        userInfo.place = bundle.getString("location");
        userInfo.date = bundle.getString("time");
        userInfo.chatGroupId = bundle.getString("chatgroup_id");
        userInfo.tribe.id = bundle.getInt("tribe_id");
        userInfo.tribe.name = bundle.getString("tribe_title");
        userInfo.tribe.logo = bundle.getString("tribe_logo");
        userInfo.tribe.content = bundle.getString("tribe_content");
        // Runs after the chatgroup_id read, so chatGroupId ends up holding the chat_key extra, or
        // null if that key is absent.
        userInfo.chatGroupId = bundle.getString("chat_key");

        activity = userInfo;

        // Paints the intent data first so the screen has content while the detail request is in
        // flight.
        showActivity(activity);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so the first showing queues the detail
        // request twice. Later resumes refresh the data.
        loadDetail();
    }
}
