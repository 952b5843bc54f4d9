/*
 * Opens the member list of the tribe a TribeNewsAdapter shows, passing its id, name and member
 * count as extras.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.view.activity.tribe.TribeMemberActivity;

public final class TribeMembersClickListener implements View.OnClickListener {
    final TribeNewsAdapter adapter;

    public TribeMembersClickListener(TribeNewsAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The tribe comes from the adapter rather than from a row, so the listener needs no
        // position and every tap opens the same tribe.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", adapter.tribe.id);
        bundle.putString("tribe_name", adapter.tribe.name);
        bundle.putInt("member_count", adapter.tribe.memberCount);
        intent.putExtras(bundle);
        intent.setClass(adapter.context, TribeMemberActivity.class);
        adapter.context.startActivity(intent);
    }
}
