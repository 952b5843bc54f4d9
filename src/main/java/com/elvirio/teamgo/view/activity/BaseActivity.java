/*
 * Base screen for the app's activities. On resume it resets the chat notifier and reports the
 * resume to Umeng analytics, and on pause it reports the pause. click_left closes the screen, so a
 * layout can bind a back button to it by name.
 */
package com.elvirio.teamgo.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvirio.teamgo.utils.easemod.EaseManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {

    public void click_left(View v){
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onResume() {
        super.onResume();
        EaseManager.getInstance().getNotifier().reset();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
