/*
 * Volley error listener tied to a RegisterPresenter; it ignores the VolleyError's content and uses
 * only the presenter's context to show a short toast.
 */
package com.elvirio.teamgo.presenter;

import android.widget.Toast;

import com.android.volley.VolleyError;

public final class RegisterErrorToastListener  implements com.android.volley.Response.ErrorListener {
    final RegisterPresenter presenter;

    public RegisterErrorToastListener(RegisterPresenter register) {
        presenter = register;
    }

    @Override
        public final void onErrorResponse(VolleyError volleyerror) {
            // Every request error shows the same fixed toast.
            Toast.makeText(presenter.context, "注册失败", Toast.LENGTH_SHORT).show();
            return;
        }
    }
