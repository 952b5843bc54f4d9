/*
 * Click handler for the tribe name area in TribeNewsAdapter's header row; when the user has a rank
 * in the tribe it opens TribeContextMenu for a result with request code 10, passing that rank.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.view.activity.tribe.TribeContextMenu;
import com.elvirio.teamgo.view.activity.tribe.TribeDetailActivity;

final class TribeHeaderClickListener implements View.OnClickListener {
    final TribeNewsAdapter adapter;

    
    TribeHeaderClickListener(TribeNewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A negative myRank makes the click do nothing; zero and above open the menu.
        if (adapter.tribe.myRank >= 0) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, TribeContextMenu.class);
            // The launch that follows casts the adapter's context to TribeDetailActivity so the
            // result returns there; any other context type throws ClassCastException.
            intent.putExtra("my_rank", adapter.tribe.myRank);
            ((TribeDetailActivity)adapter.context).startActivityForResult(intent, 10);
        }
    }
}
