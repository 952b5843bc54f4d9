/*
 * Callback for failure, an uploaded avatar's local path and URL, and finished registration.
 */
package com.elvirio.teamgo.view.callback;

public interface SelectListener {

	void onFailure(String message);

	void onAvatarUploaded(String path, String url);

	void onRegistered();

}
