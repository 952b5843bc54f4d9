package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreateNewsErrorListener2 implements Response.ErrorListener {
    CreateNewsErrorListener2(CreateNewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onErrorResponse(VolleyError err) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.context, "发布失败", 0).show();
    }
    
    final CreateNewsFragment fragment;
}
