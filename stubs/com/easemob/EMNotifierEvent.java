// Stand-in for the EaseMob chat SDK 2.x (com.easemob.EMNotifierEvent).
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventNewCMDMessage, EventReadAck, EventDeliveryAck, EventOfflineMessage,
        EventConversationListChanged
    }

    private final Event event;
    // an EMMessage, or a List<EMMessage> for EventOfflineMessage
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
