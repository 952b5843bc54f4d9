/*
 * Receives the photo upload SDK's result for CreateNewsFragment and passes the follow-up to the UI
 * thread through runOnUiThread, since both outcomes touch views or show toasts.
 */
package com.elvirio.teamgo.view.activity.actnews;

final class UploadCallback extends com.upload.sdk.api.callback.base.UploadCallback {
    UploadCallback(CreateNewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(String rspUrl) {
        fragment.getActivity().runOnUiThread(new UploadedPhotoAdder(this, rspUrl));
    }
    
    @Override
    public final void onFailure() {
        fragment.getActivity().runOnUiThread(new UploadFailureToast(this));
    }
    
    final CreateNewsFragment fragment;
}
