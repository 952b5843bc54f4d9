/*
 * Watches the chat input field and keeps exactly one of the more and send buttons visible as text
 * appears or is cleared. Only onTextChanged does any work.
 */
package com.elvirio.teamgo.view.activity.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ChatInputWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // 有输入内容时显示发送按钮，否则显示更多按钮
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero length alike, so deleting the last character
        // brings the more button back.
        if (!TextUtils.isEmpty(s)){
            activity.moreButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
        }else{
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
        }
    }
}
