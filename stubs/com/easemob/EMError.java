// Stand-in for the EaseMob chat SDK 2.x (com.easemob.EMError): codes passed to
// EMConnectionListener.onDisconnected.
package com.easemob;

public class EMError {

    public static final int CONNECTION_CONFLICT = -1014;
    public static final int USER_REMOVED = -1023;
}
