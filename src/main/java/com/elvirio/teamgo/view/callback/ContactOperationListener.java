/*
 * Callback for login outcomes: plain and WeChat login success or failure, plus an unregistered
 * WeChat account.
 */
package com.elvirio.teamgo.view.callback;

public interface ContactOperationListener {
	void onLoginSuccess();
	void onLoginFailed(String message);
	void onWeChatLoginSuccess();
	void onWeChatLoginFailed(String message);
	void onWeChatNotRegistered();
}
