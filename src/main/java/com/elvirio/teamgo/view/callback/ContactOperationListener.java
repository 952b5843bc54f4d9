package com.elvirio.teamgo.view.callback;

public interface ContactOperationListener {
	void onAddSuccess();
	void onAddFailed(String message);
	void onRemoveSuccess();
	void onRemoveFailed(String message);
	void onComplete();
}
