// Stand-in for the EaseMob chat SDK 2.x (com.easemob.util.EasyUtils).
package com.easemob.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    // true when the top task's top activity belongs to this app
    public static boolean isAppRunningForeground(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && context.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
    }
}
