package com.yvbqixpgh.nucblq.startup;

import android.app.Activity;

import com.a.a.a.b.b_2;
import com.elvirio.teamgo.TeamgoApplication;
import com.elvirio.teamgo.utils.VolleyHelper;

/**
 * Run by the splash screen: sets up the request queue and the upload client.
 */
public final class AppInitializer {

    public static void init(Activity activity) {
        // the image cache takes an eighth of the heap
        new VolleyHelper(activity.getApplicationContext(), (int) (Runtime.getRuntime().maxMemory() / 8));
        TeamgoApplication.ossClient = new b_2();
    }
}
