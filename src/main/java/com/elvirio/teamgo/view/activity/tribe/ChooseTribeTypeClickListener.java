/*
 * Starts tribe creation from the tribe-type dialog. A click passes the tapped view's tag to
 * CreateTribeActivity as the "tag" extra, closes the dialog, and launches the screen from the
 * hosting MainActivity with request code 7.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.view.activity.MainActivity;

final class ChooseTribeTypeClickListener implements View.OnClickListener {

    final ChooseTribeTypeDialog dialog;

    ChooseTribeTypeClickListener(ChooseTribeTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Each clickable view must carry a non-null tag, or toString() throws here before the
        // dialog closes.
        bundle.putString("tag", view.getTag().toString());
        intent.putExtras(bundle);
        intent.setClass(dialog.context, CreateTribeActivity.class);

        dialog.dismiss();
        ((MainActivity) dialog.context).startActivityForResult(intent, 7);
    }
}
