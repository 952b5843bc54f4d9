/*
 * Context menu for a picture: delete returns result 16 and closes, and any touch the views leave
 * unconsumed closes it with the default cancelled result.
 */
package com.elvirio.teamgo.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

public class PicContextMenu extends BaseActivity {
    
    TextView deleteButton;
    
    public void delete(View v)
    {
        // The result is set before finish so the caller's onActivityResult receives 16.
        setResult(16);
        finish();  
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.context_menu_for_pic);
        
        deleteButton = (TextView)findViewById(R.id.delete);
    }
    
   
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
