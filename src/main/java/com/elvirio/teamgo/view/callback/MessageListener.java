package com.elvirio.teamgo.view.callback;

public interface MessageListener {

	void onMessage(String message);
	
	void onNotice(String message);
	
	void onMessageFrom(String from,String message);
	
	void onFinish();
}
