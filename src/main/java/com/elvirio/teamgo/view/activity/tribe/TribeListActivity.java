/*
 * Lists the tribes in one category, read from the "category" extra and shown in the title.
 * loadTribes calls the static TribePresenter.loadByCategory with this activity and builds its
 * response listener with the requested page. The load-more listener is built with this activity,
 * and page 0 is requested once the list, footer and adapter are in place.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.TribeResultAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class TribeListActivity extends BaseActivity {
    ZrcListView listView;
    private TribePresenter presenter;

    /**
     * Created in onCreate before the adapter and handed to it; the listeners built with this
     * activity reach it through this package-visible field.
     */
    List tribes;
    TribeResultAdapter adapter;

    private TextView titleView;
    private TextView leftTextView;
    private TextView rightTextView;

    String category;
    /**
     * Starts at 0 and nothing in this class changes it.
     */
    int page = 0;

    public final void loadTribes(int page, String category) {
        TribePresenter.loadByCategory(page, category, this, new TribeListPageResponseListener(this, page), new TribeListRefreshErrorListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // getString returns null for a missing key, and the title then begins with "null".
        category = bundle.getString("category");

        setContentView(R.layout.tribe_list);

        leftTextView = (TextView) findViewById(R.id.leftText);
        rightTextView = (TextView) findViewById(R.id.rightText);
        titleView = (TextView) findViewById(R.id.title);

        leftTextView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        titleView.setText(category + "部落");

        listView = (ZrcListView) findViewById(R.id.listview);
        presenter = new TribePresenter(this);

        SimpleFooter footer = new SimpleFooter(listView.getContext());
        footer.textColor = -13386770;
        listView.setFootable(footer);

        listView.setOnLoadMoreStartListener(new TribeListLoadMoreListener(this));

        tribes = new ArrayList<>();
        adapter = new TribeResultAdapter(this, tribes);
        listView.setAdapter(adapter);

        // The first request goes out only after the adapter is set.
        loadTribes(0, category);
    }
}
