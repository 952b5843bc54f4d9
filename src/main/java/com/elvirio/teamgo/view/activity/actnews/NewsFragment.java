/*
 * Shows a pull-to-refresh, load-more news feed for one of four categories. onCreateView builds the
 * list, header, footer and adapter once and keeps the root view for later calls. The refresh and
 * load-more listeners receive this fragment, and loadNews passes its base value to the response
 * listener, which merges the page into newsList. newsList is shared with the adapter, so changes
 * to it are followed by notifyDataSetChanged.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.presenter.NewsFeedPresenter;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.adapter.NewsFeedAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.SimpleHeader;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {
  private View rootView;
  public ZrcListView newsListView;
  NewsFeedAdapter newsAdapter;
  private NewsFeedPresenter presenter;
  private TribeDao tribeDao;
  List newsList;
  Context context;

  public int category = 0;  // 0: 最新 1: 热门 2: 群动态  3: 好友动态

  /**
   * Removes the item at position, which must be a valid index into newsList, then redraws the
   * list.
   */
  public void delete(int position) {
    this.newsList.remove(position);
    this.newsAdapter.notifyDataSetChanged();
  }

  /**
   * Requests one page of the current category with base as a query parameter. The listeners are
   * stored on the shared presenter, replacing any set by an earlier call, and the response
   * listener also receives base so it can decide how to merge the page.
   */
  final public void loadNews(int base) {
    NewsFeedPresenter presenter = this.presenter;
    int category = this.category;
    NewsFragmentResponseListener responseListener = new NewsFragmentResponseListener(this, base);
    NewsFragmentErrorListener errorListener = new NewsFragmentErrorListener(this);
    presenter.responseListener = responseListener;
    presenter.errorListener = errorListener;

    AuthenticatedJsonRequest request;
    if (category == 0) {
      request = new AuthenticatedJsonRequest("https://www.service.example/api/news/list/?base=" + base,
                                             presenter.context, responseListener, errorListener);
    }
    else if (category == 1) {
      request = new AuthenticatedJsonRequest("https://www.service.example/api/news/hot_news/?base=" + base,
                                             presenter.context, responseListener, errorListener);
    }
    else if (category == 2) {
      request = new AuthenticatedJsonRequest("https://www.service.example/api/news/group_news/?base=" + base,
                                             presenter.context, responseListener, errorListener);
    }
    else {
      // Category 3, and any value outside 0 to 2, loads the friends feed.
      request = new AuthenticatedJsonRequest("https://www.service.example/api/news/friends_news/?base=" + base,
                                             presenter.context, responseListener, errorListener);
    }
    VolleyHelper.getRequestQueue().add(request);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // A new presenter and context are taken on every call, even when the cached view below is
    // reused.
    this.presenter = new NewsFeedPresenter(getActivity());
    this.context = getActivity();

    // The view tree, adapter and list are built only on the first call; later calls return the
    // same rootView with its loaded items.
    if (rootView == null) {
      rootView = View.inflate(getActivity(), R.layout.newsfeed_page, null);
      tribeDao = new TribeDao(getActivity());

      newsListView = (ZrcListView)rootView.findViewById(R.id.listview);

      // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
      SimpleHeader header = new SimpleHeader(this.newsListView.getContext());
      header.backgroundColor = 0xff0066aa;
      header.textColor = 0xff33bbee;
      this.newsListView.setHeadable(header);

      // 设置加载更多的样式（可选）
      SimpleFooter footer = new SimpleFooter(this.newsListView.getContext());
      footer.textColor = 0xff33bbee;
      this.newsListView.setFootable(footer);

      // 设置列表项出现动画（可选）
      this.newsListView.setItemAnimForTopIn(R.anim.topitem_in);
      this.newsListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

      // 下拉刷新事件回调（可选）
      this.newsListView.setOnRefreshStartListener(new NewsFragmentRefreshListener(this));

      // 上拉加载更多事件回调（可选）
      this.newsListView.setOnLoadMoreStartListener(new NewsFragmentLoadMoreListener(this));

      // 自动刷新
      this.newsList = new ArrayList();
      // newsList must exist before the adapter that shares it and before refresh() starts the
      // first load.
      this.newsAdapter = new NewsFeedAdapter(this.newsList, getActivity());
      this.newsListView.setAdapter(this.newsAdapter);
      this.newsListView.refresh();
    }

    // the kept view is still in the frame of its last attach: it leaves that frame first
    if (rootView.getParent() != null)
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    return rootView;
  }
}
