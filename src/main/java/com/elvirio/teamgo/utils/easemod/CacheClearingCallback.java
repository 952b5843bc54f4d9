/*
 * Wraps a logout callback so that, on success, the helper's cached contact map is dropped and
 * MyHXSDKModel.reset() runs before the caller's own onSuccess. Errors and progress pass straight
 * through, and a null callback is allowed.
 */
package com.elvirio.teamgo.utils.easemod;

import com.easemob.EMCallBack;

final class CacheClearingCallback implements EMCallBack {

    final EaseHelper helper;
    final EMCallBack callback;

    CacheClearingCallback(EaseHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        if (callback != null)
            callback.onError(code, message);
    }

    @Override
    public final void onProgress(int progress, String status) {
        if (callback != null)
            callback.onProgress(progress, status);
    }

    @Override
    public final void onSuccess() {
        // Clearing comes before forwarding, so code run from the caller's onSuccess already sees a
        // null map, and the next getContactMap call reloads it.
        helper.contactMap = null;
        MyHXSDKModel.reset();
        if (callback != null)
            callback.onSuccess();
    }

}
