/*
 * A small menu for one chat message. It chooses a layout from the "type" extra, a message-type
 * ordinal, and each button handler returns the "position" extra with a result code naming the
 * action before closing. Codes are copy 1, delete 2, forward 3, open 4, download 5 and toCloud 6.
 * Any touch that reaches the activity itself closes it with no result.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

public class ContextMenu extends BaseActivity {
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives -1, which matches no type; an unmatched type sets no layout at
		// all. Image messages reuse the location layout.
		int type = getIntent().getIntExtra("type", -1);
		if (type == EMMessage.Type.TXT.ordinal())
			setContentView(R.layout.context_menu_for_text);
		else if (type == EMMessage.Type.LOCATION.ordinal())
			setContentView(R.layout.context_menu_for_location);
		else if (type == EMMessage.Type.IMAGE.ordinal())
			setContentView(R.layout.context_menu_for_location);
		// A missing position is returned as -1 unchanged.
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// No result is set, so the caller gets Android's default RESULT_CANCELED.
		finish();
		return true;
	}

	public void copy(View view) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(1, intent);
		finish();
	}

	public void delete(View view) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(2, intent);
		finish();
	}

	public void forward(View view) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(3, intent);
		finish();
	}

	public void open(View view) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(4, intent);
		finish();
	}

	public void download(View view) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(5, intent);
		finish();
	}
	
	public void toCloud(View view){
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(6, intent);
		finish();
	}
}
