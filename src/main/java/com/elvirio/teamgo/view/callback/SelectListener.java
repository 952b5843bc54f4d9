package com.elvirio.teamgo.view.callback;

public interface SelectListener {

	void onItemSelected(String imagePath);

	void onItemSelectedWith(String before, String after);

	void onCancelled();

}
