/*
 * Shows recommended tribes in a load-more list. The first onCreateView builds the view, presenter
 * and adapter, asks the presenter for page 0 and queues a second, separate authenticated request;
 * later calls return the same view. The tribes and focusTribes lists are given to the adapter, and
 * both requests' listeners are built with this fragment. loadTribes builds its response listener
 * with the requested page number.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.adapter.TribeDiscoverAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends Fragment {
    private View rootView;
    Context context;

    /**
     * Package-visible, like the adapter and lists, so the listeners built with this fragment can
     * reach them.
     */
    ZrcListView listView;
    private TribePresenter presenter;
    TribeDiscoverAdapter adapter;

    /**
     * Raw lists; they are created once here and handed to the adapter in onCreateView.
     */
    List tribes = new ArrayList<>();
    List focusTribes = new ArrayList<>();

    /**
     * Set to 0 before the first load; nothing else in this class changes it.
     */
    int page;

    /**
     * The page number goes both to the presenter and to the response listener.
     */
    final void loadTribes(int page) {
        presenter.loadRecommended(page, new DiscoverRefreshResponseListener(this, page), new DiscoverRefreshErrorListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the view is built once and reused on later calls
        if (rootView == null) {
            context = getActivity();

            rootView = View.inflate(context, R.layout.fragment_discover, null);

            listView = (ZrcListView) rootView.findViewById(R.id.listview);

            presenter = new TribePresenter(context);

            adapter = new TribeDiscoverAdapter(context, tribes, focusTribes);
            listView.setAdapter(adapter);

            page = 0;
            // The first page is requested before the footer and load-more listener are attached.
            loadTribes(page);

            SimpleFooter footer = new SimpleFooter(listView.getContext());
            footer.textColor = -13386770;
            listView.setFootable(footer);

            listView.setOnLoadMoreStartListener(new DiscoverLoadMoreListener(this));

            // This request is queued independently of the presenter's load, so their replies can
            // arrive in either order.
            AuthenticatedJsonRequest jsonRequest = new AuthenticatedJsonRequest("https://www.tribe-app.example/api/activity/discover_focus/", context, new DiscoverResponseListener(this), new DiscoverErrorListener(this));
            VolleyHelper.getRequestQueue().add(jsonRequest);
        }

        // the kept view is still in the frame of its last attach: it leaves that frame first
        if (rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
