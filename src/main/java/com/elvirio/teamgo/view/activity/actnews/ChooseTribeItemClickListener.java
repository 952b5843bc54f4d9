/*
 * Returns the tapped tribe to the calling screen: its id, name and logo go into the result intent
 * as tribe_id, tribe_name and tribe_logo with RESULT_OK, and the chooser finishes.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.model.Tribe;

final class ChooseTribeItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseTribeActivity activity;

    ChooseTribeItemClickListener(ChooseTribeActivity chooseTribeActivity) {
        this.activity = chooseTribeActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position indexes tribes directly, so the list must hold items in the order the adapter
        // shows them.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("tribe_id", ((Tribe) this.activity.tribes.get(position)).id).putExtra("tribe_name", ((Tribe) this.activity.tribes.get(position)).name).putExtra("tribe_logo", ((Tribe) this.activity.tribes.get(position)).logo));
        this.activity.finish();
    }
}
