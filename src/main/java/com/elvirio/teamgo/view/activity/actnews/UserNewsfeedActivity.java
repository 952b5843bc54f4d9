/*
 * Lists one user's news posts, chosen by the uid and uname launch extras, in a pull-to-refresh,
 * load-more list. loadUserNews requests a page for that user and hands base to the response
 * listener, which updates newsList, the list shared with the adapter. onActivityResult removes a
 * post when the screen opened under request 29 reports result 23.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.teamgo.presenter.NewsFeedPresenter;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.NewsFeedAdapter;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.SimpleHeader;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

public class UserNewsfeedActivity extends BaseActivity {
  String uid;
  private String uname;
  ZrcListView listView;
  NewsFeedAdapter newsAdapter;
  List newsList;
  private NewsFeedPresenter presenter;

  Context context;
  private ImageView leftImg;
  private TextView leftText;
  private TextView rightText;
  private TextView titleView;

  /**
   * Stores both listeners on the shared presenter, replacing any earlier ones, then queues the
   * request with uid in the path and base in the query.
   */
  final public void loadUserNews(String uid, int base) {
    NewsFeedPresenter presenter = this.presenter;
    UserNewsfeedResponseListener responseListener = new UserNewsfeedResponseListener(this, base);
    UserNewsfeedErrorListener errorListener = new UserNewsfeedErrorListener(this);
    presenter.responseListener = responseListener;
    presenter.errorListener = errorListener;
    AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(
        "https://www.service.example/api/news/user_news_list/" + uid + "/?base=" + base,
        presenter.context, responseListener, errorListener);
    VolleyHelper.getRequestQueue().add(request);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode,
                                            Intent result) {
    super.onActivityResult(requestCode, resultCode, result);

    // Only request 29 with result 23 removes a post; the position defaults to 0 when the extra is
    // missing, so the first item is removed in that case.
    if (requestCode == 29) {
      if (resultCode == 23) {
        int commentPosition = result.getIntExtra("position", 0);
        this.newsList.remove(commentPosition);
        this.newsAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The uid and uname extras are read here, so the launching intent must carry extras; uname
    // also builds the title "name的动态".
    Bundle bundle = this.getIntent().getExtras();
    this.uid      = bundle.getString("uid");
    this.uname    = bundle.getString("uname");

    this.context = this;
    this.setContentView(R.layout.listview_with_header);
    leftImg = (ImageView)findViewById(R.id.leftImg);
    leftText = (TextView)findViewById(R.id.leftText);
    rightText = (TextView)findViewById(R.id.rightText);
    titleView = (TextView)findViewById(R.id.title);
    // Only the left image stays in the header bar; both text slots are hidden.
    leftText.setVisibility(View.GONE);
    rightText.setVisibility(View.GONE);
    titleView.setText(uname + "的动态");

    this.listView = (ZrcListView)this.findViewById(R.id.listview);
    this.presenter = new NewsFeedPresenter(this);

    // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
    SimpleHeader header = new SimpleHeader(this.listView.getContext());
    header.backgroundColor = 0xff0066aa;
    header.textColor = 0xff33bbee;
    this.listView.setHeadable(header);

    // 设置加载更多的样式（可选）
    SimpleFooter footer = new SimpleFooter(this.listView.getContext());
    footer.textColor = 0xff33bbee;
    this.listView.setFootable(footer);

    // 设置列表项出现动画（可选）
    this.listView.setItemAnimForTopIn(R.anim.topitem_in);
    this.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

    // 下拉刷新事件回调（可选）
    this.listView.setOnRefreshStartListener(new UserNewsfeedRefreshListener(this));

    // 上拉加载更多事件回调（可选）
    this.listView.setOnLoadMoreStartListener(new UserNewsfeedLoadMoreListener(this));

    // The list and adapter exist before the first load, which starts at base 0 by calling
    // loadUserNews directly instead of through the header's refresh.
    this.newsList    = new ArrayList();
    this.newsAdapter = new NewsFeedAdapter(this.newsList, this);
    this.listView.setAdapter(this.newsAdapter);
    this.loadUserNews(this.uid, 0);
  }
}
