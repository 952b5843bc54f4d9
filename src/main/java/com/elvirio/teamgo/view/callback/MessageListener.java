/*
 * Callback for registration steps: failure, a received validation code, an uploaded avatar's path
 * and URL, and completion.
 */
package com.elvirio.teamgo.view.callback;

public interface MessageListener {

	void onFailure(String message);
	
	void onValidateCode(String code);
	
	void onAvatarUploaded(String path,String url);
	
	void onRegistered();
}
