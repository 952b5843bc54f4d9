package com.elvirio.teamgo.view.activity.actnews;

final class UploadCallback extends com.a.a.a.b.a.c_2 {
    UploadCallback(CreateNewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void a(String rspUrl) {
        fragment.getActivity().runOnUiThread(new UploadedPhotoAdder(this, rspUrl));
    }
    
    @Override
    public final void a() {
        fragment.getActivity().runOnUiThread(new UploadFailureToast(this));
    }
    
    final CreateNewsFragment fragment;
}
