package com.elvirio.teamgo.utils.easemod;

import com.easemob.chat.GroupChangeListener;

/**
 * Group events a chat screen reacts to: the group was dissolved or the user was removed.
 */
public abstract class EaseGroupChangeListener implements GroupChangeListener {
}
