/*
 * Abstract model behind EaseManager. Subclasses must report login, connection and contact state
 * and supply the current user and password; the other hooks default to doing nothing, to false, or
 * to true for shouldNotify.
 */
package com.elvirio.teamgo.utils.easemod;

public abstract class EaseModelBase {

	public abstract boolean isAuthenticated();

	public abstract boolean login(String username);

	public abstract boolean isContactsLoaded();

	public abstract boolean isOnline();

	public abstract String getCurrentUsername();

	public abstract boolean isConnected();

	public abstract String getPassword();

	public void onLogout() {
	}

	public boolean hasPendingUpdates() {
		return false;
	}

	public void onReset() {
	}

	public boolean needsSync() {
		return false;
	}

	public void onReconnect() {
	}

	public boolean isActive() {
		return false;
	}

	public boolean shouldNotify() {
		return true;
	}

}
