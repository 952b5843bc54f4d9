/*
 * Dialog button handler for cancelling a delete. Its onClick runs no code, so this choice sends no
 * request and changes no state.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	DeleteCancelListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
	final NewsDetailActivity activity;
}
