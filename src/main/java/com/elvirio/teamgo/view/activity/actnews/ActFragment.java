/*
 * Shows the paged activity list in a pull-to-refresh ZrcListView. The view is inflated and wired
 * once and then reused on later onCreateView calls. loadPage queues an authenticated list request
 * whose listeners get this fragment and the requested page number. Refresh and load-more gestures
 * go to listener objects that receive this fragment, and a refresh starts as soon as the list is
 * set up.
 */
package com.elvirio.teamgo.view.activity.actnews;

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

public class ActFragment extends Fragment {

    Context context;
    /**
     * Created once in onCreateView and handed to ActivityAdapter as its data.
     */
    List items;
    ZrcListView listView;
    ActivityAdapter adapter;
    private int page = 0;
    private View rootView;

    /**
     * The page number becomes the base query parameter, e.g. loadPage(2) asks for base=2, and the
     * response listener is given the same page.
     */
    public final void loadPage(final int page) {

        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest("https://www.eventhub.example/api/activity/list/?base=" + page, context,
                new ActFragmentResponseListener(this, page),
                new ActFragmentErrorListener(this));
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The null check lets the setup run only on the first call; later calls return the kept
        // view with its list, adapter and loaded items.
        if (rootView == null) {
            rootView= View.inflate(getActivity(), R.layout.newsfeed_page, null);
            listView = (ZrcListView) rootView.findViewById(R.id.listview);

            // 设置下拉刷新的样式
            SimpleHeader header = new SimpleHeader(listView.getContext());
            header.backgroundColor = -16750934;
            header.textColor = -13386770;
            listView.setHeadable(header);

            // 设置加载更多的样式
            SimpleFooter footer = new SimpleFooter(listView.getContext());
            footer.textColor = -13386770;
            listView.setFootable(footer);

            // 设置列表项出现动画
            listView.setItemAnimForTopIn(R.anim.topitem_in);
            listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

            items = new ArrayList<>();

            // 下拉刷新事件回调
            listView.setOnRefreshStartListener(new ActFragmentRefreshListener(this));

            // 加载更多事件回调
            listView.setOnLoadMoreStartListener(new ActFragmentLoadMoreListener(this));

            adapter = new ActivityAdapter(items, context);
            listView.setAdapter(adapter);
            // Starts a refresh right away, so loading begins as soon as the list is created.
            listView.refresh();
        }
        // the kept view is still in the frame of its last attach: it leaves that frame first
        if (rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        return rootView;
    }

}
