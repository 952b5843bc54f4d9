/*
 * Static table that maps each Easemob notifier event ordinal to a switch case number. New message,
 * delivery ack, read ack and offline message map to 1 to 4, and unlisted events stay 0.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.EMNotifierEvent;

/**
 * 环信通知事件在 switch 中使用的序号映射表
 */
final class EventSwitchMap {
    static final int[] EVENT_MAP = new int[EMNotifierEvent.Event.values().length];

    static {
        // Each entry has its own try, so an event constant missing from the SDK at run time skips
        // only that entry.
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
