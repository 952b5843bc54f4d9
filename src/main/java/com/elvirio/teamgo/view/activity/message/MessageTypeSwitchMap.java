package com.elvirio.teamgo.view.activity.message;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

/**
 * 消息类型与通知事件在 switch 中使用的序号映射表
 */
final class MessageTypeSwitchMap {
    /**
     * Message types map by ordinal: TXT is 1 and IMAGE is 2. Every other type stays 0.
     */
    static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
    static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event;

    static {
        // A type missing from the library at runtime leaves its slot 0 instead of failing class
        // loading.
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // This uses the same event numbering as EventSwitchMap, 1 to 4.
        $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
