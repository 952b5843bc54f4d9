package com.elvirio.teamgo.view.callback;

public interface RegisterListener {

	void onFailure(String message);
	
	void onValidateCode(String code);
	
	void onAvatarUploaded(String path,String url);
	
	void onRegistered();
}
