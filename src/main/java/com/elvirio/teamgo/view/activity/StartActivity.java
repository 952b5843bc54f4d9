/*
 * Splash screen: it plays a two-second fade-in on the words view, runs the app initializer, and on
 * each onStart starts a background thread that picks the next screen.
 */
package com.elvirio.teamgo.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.yvbqixpgh.nucblq.R;
import com.yvbqixpgh.nucblq.startup.AppInitializer;

/**
 * 闪屏页
 * 
 * */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launch_page);
		YoYo.with(Techniques.FadeInDown).duration(2000L).playOn(findViewById(R.id.words));
		AppInitializer.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		new Thread(new StartupRunnable(this)).start();
	}
}
