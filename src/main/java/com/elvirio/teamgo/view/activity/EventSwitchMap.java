package com.elvirio.teamgo.view.activity;

import com.easemob.EMNotifierEvent;

// Maps notifier events to the case numbers used when switching on them.
final class EventSwitchMap {

	/**
	 * Sized to the enum so every ordinal has a slot. Slots that are not assigned stay 0.
	 */
	static final int EVENT_MAP[] = new int[EMNotifierEvent.Event.values().length];

	static {
		// Each lookup is guarded, so a constant missing at runtime leaves its slot at 0 and does
		// not break class loading.
		try {
			EVENT_MAP[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			EVENT_MAP[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			EVENT_MAP[EMNotifierEvent.Event.EventConversationListChanged.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
