package com.elvirio.teamgo.view.callback;

public interface WeChatRegisterListener {

	void onFailure(String message);

	void onAvatarUploaded(String path, String url);

	void onRegistered();

}
