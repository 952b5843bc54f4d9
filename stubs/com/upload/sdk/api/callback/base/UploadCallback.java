// Stand-in for the upload SDK's save callback (shrunk name com.a.a.a.b.a.c_2; this is its readable
// name): exactly one of the two methods is called, off the UI thread, when an upload ends.
package com.upload.sdk.api.callback.base;

public abstract class UploadCallback {
    // The upload stored the bytes under this object key.
    public abstract void onSuccess(String key);

    public abstract void onFailure();
}
