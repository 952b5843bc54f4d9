/*
 * Orders (timestamp, conversation) pairs newest first by comparing the Long keys in descending
 * order. For example, keys 5 and 9 return 1, which places 9 first. Equal keys return 0, so a
 * stable sort keeps their prior order.
 */
package com.elvirio.teamgo.view.activity.message;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * 按 first 值降序排序
 */
final class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {
    final MessageFragment fragment;

    ConversationTimeComparator(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Pair<Long, EMConversation> lhs, final Pair<Long, EMConversation> rhs) {
        if (lhs.first == rhs.first || lhs.first.equals(rhs.first)) {
            return 0;
        } else if (rhs.first > lhs.first) {
            return 1;
        } else {
            return -1;
        }
    }
}
