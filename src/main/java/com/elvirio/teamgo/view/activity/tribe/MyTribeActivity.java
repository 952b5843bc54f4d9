/*
 * Lists the user's tribes from the local TribeDao in two sections. refreshTribes reads every
 * stored tribe, splits them by myRank and rebuilds the one tribes list the adapter was created
 * with, then notifies the adapter. onCreate refreshes from the database before and after calling
 * the presenter's loadMyTribes, and onResume refreshes again each time the screen returns.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.TribeListAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class MyTribeActivity extends BaseActivity {
    Context context;

    ListView listView;
    /**
     * The same list object for the whole lifetime; refreshTribes only clears and refills it.
     */
    private List tribes;
    private TribeListAdapter adapter;
    private TribePresenter presenter;

    /**
     * Reads only the database, not the network.
     */
    private void refreshTribes() {
        List allTribes = TribeDao.getTribes();

        List myTribes = new ArrayList<>();
        List followedTribes = new ArrayList<>();

        // split by rank: above 100 in the first section, the rest in the second
        for (int i=0; i<allTribes.size(); i++) {
            Tribe tribe = (Tribe)allTribes.get(i);
            // For example myRank 101 goes to the first section and 100 to the second.
            if (tribe.myRank > 100) {
                myTribes.add(tribe);
            } else {
                followedTribes.add(tribe);
            }
        }

        // Cleared in place rather than replaced, because the adapter was given this very list.
        tribes.clear();

        // each section starts with a header entry holding its item type and size
        Tribe myTribeItem = new Tribe();
        // For example three tribes ranked above 100 and two others give seven entries: a role 1
        // header with count 3, three tribes, a role 2 header with count 2, two tribes; with none
        // stored both headers remain with count 0.
        myTribeItem.role = 1;
        myTribeItem.memberCount = myTribes.size();
        tribes.add(myTribeItem);
        tribes.addAll(myTribes);
        Tribe followedTribeItem = new Tribe();
        followedTribeItem.role = 2;
        followedTribeItem.memberCount = followedTribes.size();
        tribes.add(followedTribeItem);
        tribes.addAll(followedTribes);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.tribe_page);
        listView = (ListView)findViewById(R.id.list);

        tribes = new ArrayList<>();
        presenter = new TribePresenter(context);
        adapter = new TribeListAdapter(context, tribes);

        refreshTribes();

        listView.setAdapter(adapter);
        // The list is rebuilt after this call and again in every onResume.
        presenter.loadMyTribes();

        refreshTribes();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTribes();
    }
}
