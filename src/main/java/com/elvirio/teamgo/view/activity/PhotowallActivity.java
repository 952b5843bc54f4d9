/*
 * Full-screen photo viewer: it reads photo_list and page from the intent extras, pages through
 * them, and saves the long-pressed photo when the context menu reports a save.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.widget.HackyViewPager;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;

public class PhotowallActivity extends BaseActivity {
    
    

    Context context;
    private ViewPager pager;
    
    /**
     * Set by PhotoLongClickListener and read on the 17/18 result; being static, it holds only the
     * last long-pressed URL.
     */
    static String pendingPhotoUrl = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 17)
        {
            if(resultCode == 18)
            {
                // Sizes of 0 ask Volley for the image undecoded-down at full size;
                // SavePhotoListener writes it out.
                VolleyHelper.imageLoader.get(PhotowallActivity.pendingPhotoUrl, new SavePhotoListener(PhotowallActivity.this), 0, 0);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        context = this;
        super.onCreate(savedInstanceState);
	setContentView(R.layout.photo_wall);
	
	pager = (HackyViewPager)findViewById(R.id.view_pager);
	setContentView(pager);
	Bundle extras = getIntent().getExtras();
	// The extras bundle must exist or this throws; a missing page extra defaults to 0.
	ArrayList<String> photoList = extras.getStringArrayList("photo_list");
	int page_num = extras.getInt("page");
	pager.setAdapter(new PhotoPagerAdapter(context, photoList));
	pager.setCurrentItem(page_num);
    }
}
