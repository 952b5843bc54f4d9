package com.elvirio.teamgo.view.activity.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ChatInputWatcher implements TextWatcher {
    final ChatActivity ctx;

    ChatInputWatcher(ChatActivity chatactivity) {
        ctx = chatactivity;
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
        // TextUtils.isEmpty treats null as empty too. Whitespace-only input still counts as
        // content and shows the send button.
        if (!TextUtils.isEmpty(s)){
            ctx.moreButton.setVisibility(View.GONE);
            ctx.sendButton.setVisibility(View.VISIBLE);
        }else{
            ctx.moreButton.setVisibility(View.VISIBLE);
            ctx.sendButton.setVisibility(View.GONE);
        }
    }
}
