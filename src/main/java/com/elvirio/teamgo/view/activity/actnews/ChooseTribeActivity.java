/*
 * Lists the recently active tribes from TribeDao so the user can pick one; the item click listener
 * gets this activity. CreateActNewsActivity starts it for a result and reads tribe_id, tribe_name
 * and tribe_logo from the returned intent.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.SimpleTribeAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public class ChooseTribeActivity extends BaseActivity {

    Context context;
    TextView titleText;
    ListView tribeList;
    SimpleTribeAdapter adapter;
    TribeDao tribeDao;
    List tribes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.publish_choose_tribe);
        tribeList = (ListView)findViewById(R.id.list);
        titleText = (TextView)findViewById(R.id.title);
        titleText.setText("选择部落");
        tribeDao = new TribeDao(context);
        // The same list object goes to the adapter and stays in tribes for the click listener to
        // read.
        tribes = TribeDao.getRecentTribes();

        adapter = new SimpleTribeAdapter(context, tribes);
        tribeList.setAdapter(adapter);
        tribeList.setOnItemClickListener(new ChooseTribeItemClickListener(this));
    }
}
