/*
 * Static lookup tables that turn Easemob message type and notifier event ordinals into switch case
 * numbers. TXT maps to 1 and IMAGE to 2, and the four events map to 1 through 4 in the same order
 * as the standalone event table.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

/**
 * 消息类型与通知事件在 switch 中使用的序号映射表
 */
final class MessageTypeSwitchMap {
    /**
     * Sized from values() so every type has a slot. Types other than TXT and IMAGE read 0, which
     * falls to the default case.
     */
    static final int[] MESSAGE_TYPE_MAP = new int[EMMessage.Type.values().length];
    static final int[] EVENT_MAP;

    static {
        try {
            MESSAGE_TYPE_MAP[EMMessage.Type.TXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MESSAGE_TYPE_MAP[EMMessage.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Built after the type table within the same static block, so each table is filled exactly
        // once, when the class loads.
        EVENT_MAP = new int[EMNotifierEvent.Event.values().length];
        try {
            EVENT_MAP[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_MAP[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_MAP[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EVENT_MAP[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
