package com.elvirio.teamgo.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.daimajia.a.a.d_2;
import com.daimajia.a.a.e_2;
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
		com.daimajia.a.a.b_2 bounceIn = com.daimajia.a.a.b_2.FadeInDown;
		d_2 dur = new d_2(bounceIn, (byte) 0);
		dur.c = 2000L;
		dur.f = findViewById(R.id.words);
		// The entrance animation runs for 2000 ms, while StartupRunnable keeps the splash screen
		// up for at least 3000 ms.
		new e_2(com.daimajia.a.a.c_2.a(new com.daimajia.a.a.c_2(dur, (byte) 0)), dur.f, (byte) 0);
		AppInitializer.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Routing sleeps and loads data, so it runs off the UI thread. That keeps the animation
		// running.
		new Thread(new StartupRunnable(this)).start();
	}
}
