/*
 * Small chooser screen that reports the chosen gender to its caller as a result code, 20 from boy
 * and 21 from girl, and then closes. A touch event that reaches the activity itself closes it with
 * no result set.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

public class GenderContextMenu extends BaseActivity {

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Returning true consumes the touch, and the caller then sees neither 20 nor 21.
	    finish();
	    return true;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu_for_gender);
	}
	
	public void boy(View v) {
		this.setResult(20);
		finish();
	}
	
	public void girl(View v) {
		this.setResult(21);
		finish();
	}
	
}
