/*
 * Context menu for the photo viewer: the save handler returns 18 and closes, while any touch the
 * views leave unconsumed closes it with the default cancelled result.
 */
package com.elvirio.teamgo.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

public class PhotowallContextMenu extends BaseActivity {
    
    TextView saveButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.context_menu_for_photowall);
        
        saveButton = (TextView)findViewById(R.id.save);
    }
    
    public void save(View v)
    {
        // 18 is what PhotowallActivity checks under request 17 before saving.
        setResult(18);
        finish();
    }
    
   
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
