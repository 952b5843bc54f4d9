/*
 * Click listener that closes the ChooseTribeTypeDialog it was built with whenever the view it is
 * attached to is clicked.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;

final class ChooseTribeTypeDismissListener implements View.OnClickListener {
	final ChooseTribeTypeDialog dialog;

	ChooseTribeTypeDismissListener(ChooseTribeTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
