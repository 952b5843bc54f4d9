/*
 * Checks whether the device's Android API level reaches a given level.
 */
package com.elvirio.teamgo.utils;

import android.os.Build;

public final class BuildVersion {

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;

    }


}
