/*
 * Settings screen whose click_to_ methods take a View, the shape Android needs for layout onClick
 * handlers, and start the feedback, logout and update flows. Feedback and logout build dialogs
 * whose buttons are separate listener classes; update sends an authenticated GET and leaves the
 * reply to its two listeners.
 */
package com.elvirio.teamgo.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

public class SettingActivity extends BaseActivity {

	/**
	 * Set to this at the end of onCreate; click handlers and LogoutClickListener use it, so they
	 * rely on onCreate having run.
	 */
	Context context;
	TextView titleView, rightText, leftText;
	ImageView leftImage;
	ProgressDialog progressDialog;

	String apkUrl;

	/**
	 * Static, so a caller outside the instance passes the activity in; not cancellable, so only
	 * the two buttons close it.
	 */
	static void showUpdateDialog(SettingActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("检测到新版本，需要更新吗？");
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新", new UpdateConfirmListener(activity));
		builder.setNegativeButton("下次再说", new CancelClickListener(activity));
		builder.create().show();
	}
	
	public void click_to_feedback(View v) {
		// The field is handed to FeedbackClickListener together with the activity when the dialog
		// is built.
		final EditText editText = new EditText(context);
		AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
		inputDialog.setTitle("意见反馈").setView(editText)
				.setPositiveButton("确定", new FeedbackClickListener(this, editText))
				.setNegativeButton("返回", new FeedbackCancelListener(this))
				.show();
	}

	public void click_to_logout(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确认退出账号吗？")
				.setPositiveButton("确定", new LogoutClickListener(this))
				.setNegativeButton("返回", new DismissClickListener(this)).show();
	}

	public void click_to_update(View v) {
		// The version response and any error are handled by the two listeners.
		AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.GET,
				"https://www.appvendor.example/api/latest_version/?platform=android", null,
				context, new VersionCheckListener(this), new UpdateErrorListener(this));
		// Volley runs the request asynchronously, so this returns at once and the listeners are
		// called later.
		VolleyHelper.getRequestQueue().add(request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page);
		titleView = (TextView) findViewById(R.id.title);
		leftImage = (ImageView) findViewById(R.id.leftImg);
		leftText = (TextView) findViewById(R.id.leftText);
		rightText = (TextView) findViewById(R.id.rightText);
		// The header shows only the title and left image; both side texts are hidden.
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		titleView.setText("设置");
		context = this;
	}
}
