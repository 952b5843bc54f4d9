package com.elvirio.teamgo.utils.easemod;

import android.content.Intent;

import com.easemob.chat.EMMessage;

/**
 * Texts and target of the new-message notification.
 */
public interface MessagePresenter {

    String formatSummary(EMMessage message);

    String formatSummary(EMMessage message, int messageNum);

    Intent createIntent(EMMessage message);
}
