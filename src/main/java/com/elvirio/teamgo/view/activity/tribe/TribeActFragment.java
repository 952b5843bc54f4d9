/*
 * Shows one tribe's activities in a pull-to-refresh, load-more list and works only inside a
 * TribeDetailActivity. The view is built once; its refresh and load-more listeners are built with
 * this fragment, and listView.refresh() at the end of the first build starts the first load.
 * loadPage queues an authenticated request for one page of the host's tribe and builds its
 * response listener with that page number.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.adapter.ActivityAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.SimpleHeader;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class TribeActFragment extends Fragment {
    private View rootView;
    Context context;

    ZrcListView listView;
    ActivityAdapter adapter;

    /**
     * Created once with the view and handed to the adapter; the listeners built with this fragment
     * reach it through this package-visible field.
     */
    List<com.elvirio.teamgo.model.UserInfo> activities;

    /**
     * Starts at 0 and nothing in this class changes it.
     */
    private int page = 0;

    public final void loadPage(int page) {
        // The host activity must be a TribeDetailActivity, since the tribe id is read through this
        // cast; for example tribe 7 and page 2 give the path for 7 with the query base=2.
        AuthenticatedJsonRequest jsonRequest = new AuthenticatedJsonRequest(String.format("https://www.tribe-app.example/api/activity/group/%d/",
                ((TribeDetailActivity)context).tribe.id) + "?base=" + page, context, new TribeActResponseListener(this, page), new TribeActErrorListener(this));
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is updated on every call, before the null check, so loadPage uses the current
        // activity even when the view is reused.
        context = getActivity();

        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.refresh_list, null);

            listView = (ZrcListView) rootView.findViewById(R.id.list);

            SimpleHeader header = new SimpleHeader(listView.getContext());
            header.backgroundColor = -16750934;
            header.textColor = -13386770;
            listView.setHeadable(header);

            SimpleFooter footer = new SimpleFooter(listView.getContext());
            footer.textColor = -13386770;
            listView.setFootable(footer);

            listView.setItemAnimForTopIn(R.anim.topitem_in);
            listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

            activities = new ArrayList<>();

            listView.setOnRefreshStartListener(new TribeActRefreshListener(this));
            listView.setOnLoadMoreStartListener(new TribeActLoadMoreListener(this));

            adapter = new ActivityAdapter(activities, context);
            listView.setAdapter(adapter);

            // Called after the adapter is set, so the first load already has a list to fill.
            listView.refresh();
        }

        return rootView;
    }
}
