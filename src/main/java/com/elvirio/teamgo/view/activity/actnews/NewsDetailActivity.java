/*
 * Shows one news post with its paged comment list, plus a reply bar that switches between the soft
 * keyboard and a seven-page emoticon grid. onCreate builds the views and emoticon pages, applies
 * any reply target from the launch extras, requests the first comment page and queries the server
 * about the post. Comment sends, deletions, pinning, reports and shares go out as authenticated
 * requests on the shared Volley queue, and their replies go to listener classes that receive this
 * activity. The post menu and comment menu are separate activities whose result codes
 * onActivityResult turns into actions. The comment list and post are shared with the adapter, so
 * each local change is followed by notifyDataSetChanged.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elvirio.teamgo.model.CommentItem;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.presenter.NewsFeedPresenter;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;
import com.elvirio.teamgo.view.adapter.ExpressionPagerAdapter;
import com.elvirio.teamgo.view.adapter.NewsDetailAdapter;
import com.elvirio.teamgo.widget.ExpandGridView;
import com.elvirio.teamgo.widget.PasteEditText;
import com.elvirio.teamgo.widget.SimpleFooter;
import com.elvirio.teamgo.widget.ZrcListView;
import com.yvbqixpgh.nucblq.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Request codes that tell a comment-menu result apart from a post-menu result in
   * onActivityResult.
   */
  private static final int COMMENT_MENU_ACTIVITY_ID = 31;
  private static final int NEWS_MENU_ACTIVITY_ID = 22;
  private InputMethodManager softInputManager;
  public PasteEditText inputEditText;
  ImageView emoticonsButton;
  ImageView keyboardButton;
  private InputMethodManager inputMethodManager;
  /**
   * Holds the names "ee_1" through "ee_125", filled in onCreate before any emoticon page is built.
   */
  private List expressionNames;
  private ViewPager expressionPager;
  ZrcListView listView;
  NewsDetailAdapter newsAdapter;
  int newsId;
  int position;
  TribeInfo news;
  Dialog dialog;
  Button sendButton;
  private RelativeLayout editLayout;
  View moreView;
  LinearLayout faceContainer;
  private NewsFeedPresenter presenter;
  /**
   * Id of the comment being replied to, or -1 for a plain comment on the post; it is sent with
   * every new comment.
   */
  public int replyId = -1;
  public String replyName;
  /**
   * Loaded comments in display order, shared with newsAdapter; the last entry's id is the cursor
   * for the next page.
   */
  List comments;
  private ClipboardManager clipboard;
  private IWXAPI wxApi;
  Context context;

  /**
   * Builds one emoticon grid page. Pages 1 to 6 take 20 names each (page 3 takes indices 40 to 59)
   * and page 7 takes the last 5 (120 to 124), and every page ends with a delete entry. Any other
   * page number gives a page holding only that delete entry.
   */
  private View createExpressionPage(int page) {
    View view = View.inflate(this, R.layout.expression_gridview, null);
    ExpandGridView gridview = (ExpandGridView)view.findViewById(R.id.gridview);
    List list = new ArrayList();

    if (page == 1) {
      list.addAll(expressionNames.subList(0, 20));
    }
    else if (page == 2) {
      list.addAll(expressionNames.subList(20, 40));
    }
    else if (page == 3) {
      list.addAll(expressionNames.subList(40, 60));
    }
    else if (page == 4) {
      list.addAll(expressionNames.subList(60, 80));
    }
    else if (page == 5) {
      list.addAll(expressionNames.subList(80, 100));
    }
    else if (page == 6) {
      list.addAll(expressionNames.subList(100, 120));
    }
    else if (page == 7) {
      list.addAll(expressionNames.subList(120, 125));
    }

    list.add("delete_expression");
    final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, list);
    gridview.setAdapter(expressionAdapter);

    gridview.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));

    return view;
  }

  /**
   * Requests the comments after the last one loaded, passing that comment's id, or 0 when none are
   * loaded yet, so each later call continues the list instead of repeating it.
   */
  final void loadComments() {
    int lastCommentId = 0;

    if(comments.size() != 0) {
      lastCommentId = ((CommentItem)comments.get(comments.size() - 1)).commentId;
    }

    NewsFeedPresenter.loadComments(newsId, lastCommentId, this,
                                   new CommentListResponseListener(this),
                                   new CommentListErrorListener(this)
                                   );
  }

  /**
   * Hiding needs a window token, taken from the focused view; when nothing has focus there is no
   * token and the call is skipped.
   */
  private void hideKeyboard() {
    if (this.getCurrentFocus() != null) {
      softInputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                                               .getWindowToken(),
                                               0);
    }
  }

  private void showKeyboard() {
    softInputManager.showSoftInput(inputEditText, 0);
  }

  /**
   * Opens the post menu with the current post packed into the intent extras; the user's choice
   * comes back through onActivityResult under NEWS_MENU_ACTIVITY_ID.
   */
  public void NewsMenu(View v) {
    Intent i = new Intent();
    Bundle bundle = BundleConverter.newsToBundle(this.news);
    i.setClass(this, NewsContextMenu.class);
    i.putExtras(bundle);
    this.startActivityForResult(i, NEWS_MENU_ACTIVITY_ID);
  }

  /**
   * Puts the input in reply mode: the hint names the target, the old text is cleared, the caret
   * moves to the end and the keyboard is raised, while the emoticon panel closes and the emoticon
   * button is shown again.
   */
  final public void setReplyTarget(int replyId, String replyName) {
    this.replyId = replyId;
    this.replyName = replyName;
    this.inputEditText.setHint("回复" + this.replyName + ":");
    this.inputEditText.setText("");
    this.inputEditText.setSelection(this.inputEditText.length());
    this.inputEditText.requestFocus();
    this.showKeyboard();

    emoticonsButton.setVisibility(View.VISIBLE);
    keyboardButton.setVisibility(View.GONE);
    faceContainer.setVisibility(View.GONE);
    moreView.setVisibility(View.GONE);
  }

  /**
   * Tapping the input while the emoticon area is open closes that area and restores the emoticon
   * button; when the area is already closed, nothing changes.
   */
  public void editClick(View view) {
    if (moreView.getVisibility() == View.VISIBLE) {
      moreView.setVisibility(View.GONE);
      emoticonsButton.setVisibility(View.VISIBLE);
      keyboardButton.setVisibility(View.GONE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode,
                                            Intent result) {
    if (requestCode == COMMENT_MENU_ACTIVITY_ID) {
      // Result 32 copies text to the clipboard: position -1 means the post itself, and any other
      // value indexes comments.
      if (resultCode == 32) {
        int commentPosition = result.getIntExtra("position", -1);

        if(commentPosition == -1) {
          clipboard.setText(news.content);
        }
        else {
          clipboard.setText(((CommentItem)comments.get(commentPosition)).content);
        }
      }
      else if (resultCode == 33) {
        // Result 33 deletes a comment: the server request is queued and the comment is removed
        // from the list at once, without waiting for the reply.
        int commentPosition = result.getIntExtra("position", -1);
        int commentId = ((CommentItem)comments.get(commentPosition)).commentId;
        AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
            Request.Method.POST,
            String.format("https://www.service.example/api/news/delete_comment/%d/", commentId),
            null,
            context,
            new ContentDeleteResponseListener(this),
            new ContentDeleteErrorListener(this));
        VolleyHelper.getRequestQueue().add(req);

        comments.remove(commentPosition);
        newsAdapter.notifyDataSetChanged();
      }

    }
    else if (requestCode == NEWS_MENU_ACTIVITY_ID) {
      // Result 24 pins the post by setting its rank to 100 locally before the server call, and
      // result 25 below unpins it the same way by setting rank 0.
      if (resultCode == 24) {
        news.rank = 100;
        newsAdapter.notifyDataSetChanged();
        AuthenticatedJsonRequest sreq = new AuthenticatedJsonRequest(
            Request.Method.POST,
            String.format("https://www.service.example/api/news/%d/top/", newsId),
            null,
            context,
            new NewsPinResponseListener(this),
            new NewsPinErrorListener(this));
        VolleyHelper.getRequestQueue().add(sreq);
      }
      else if (resultCode == 26) {
        // Result 26 asks for a report reason; the confirm listener receives the text field so it
        // can read what was typed.
        final EditText reasonInput = new EditText(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle("举报该动态的原因").setView(reasonInput)
            .setPositiveButton("确定",
                               new NewsReportConfirmListener(this, reasonInput)
                               );

        builder.setNegativeButton("取消", new NoOpDialogListener(this));
        builder.show();
      }
      else if (resultCode == 25) {
        news.rank = 0;
        newsAdapter.notifyDataSetChanged();
        AuthenticatedJsonRequest sreq = new AuthenticatedJsonRequest(
            Request.Method.POST,
            String.format("https://www.service.example/api/news/%d/untop/",
                          newsId),
            null,
            context,
            new NewsUnpinResponseListener(this),
            new NewsUnpinErrorListener(this));
        VolleyHelper.getRequestQueue().add(sreq);
      }
      else if (resultCode == 23) {
        // Result 23 asks for delete confirmation; the wording differs when the stored user id
        // matches the post owner's username, because anyone else deletes with tribe-owner rights.
        String deleteText;
        String userid = UserStore.getUserId(this);

        if(news.owner.getUsername().equals(userid)) {
          deleteText = "确定删除这条动态吗?";
        }
        else {
          deleteText = "确定行使群主权力删除这条动态吗?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(deleteText)
            .setPositiveButton("确定", new NewsDeleteConfirmListener(this));

        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.show();
      }
      else if (resultCode == 27 || resultCode == 28) {
        // Results 27 and 28 share a link to the post page through the WeChat SDK.
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = String.format("http://www.service.example/news_share/%d/", newsId);

        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Emoticon tokens of "[:ee_" plus one to three characters and "]", such as "[:ee_12]",
        // become "[表情]" so the shared text shows no raw codes.
        String description = news.content.replaceAll("\\[:ee_.{1,3}\\]", "[表情]");

        // 28 shares to the timeline, 27 to a chat session
        if (resultCode == 28) {
          msg.title = "【" + news.tribe.name + "】" + description;
        }
        else {
          msg.title = "【" + news.tribe.name + "】" +
              news.owner.getNick() + "发布了动态";
          msg.description = description;
        }

        // The app icon, compressed to PNG, serves as the share thumbnail.
        msg.thumbData = NewsDetailActivity.bitmapToPngBytes(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        SendMessageToWX.Req weReq = new SendMessageToWX.Req();
        // The time suffix gives each share request its own transaction string.
        weReq.transaction = "webpage" + System.currentTimeMillis();
        weReq.message = msg;
        if (resultCode == 28) {
          weReq.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        else {
          weReq.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxApi.sendReq(weReq);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

    case R.id.btn_send:
      String content = inputEditText.getText().toString();
      // Empty input shows a toast and sends nothing.
      if (content == null || content.length() == 0) {
        Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show();
        return;
      }

      String replyTarget = news.owner.getUsername();

      // A reply gets a "回复name: " prefix on the sent text. The reply id is always sent as a
      // string, so a plain comment sends "-1".
      if(replyId >= 0) {
        content = "回复" + replyName + ": " + content;
        replyTarget += replyId;
      }

      hideKeyboard();
      inputEditText.setText("");
      // The send button becomes unclickable before the request; this method never makes it
      // clickable again.
      sendButton.setClickable(false);
      NewsFeedPresenter.addComment(newsId,
                                   String.valueOf(replyId),
                                   content,
                                   this,
                                   new NewsDetailSuccessListener(this),
                                   new CommentSendErrorListener(this)
                                   );
      break;

    // The emoticon button opens the emoticon panel, swaps in the keyboard button and hides the
    // soft keyboard so the two do not overlap.
    case R.id.iv_emoticons_normal:
      moreView.setVisibility(View.VISIBLE);
      emoticonsButton.setVisibility(View.GONE);
      keyboardButton.setVisibility(View.VISIBLE);
      faceContainer.setVisibility(View.VISIBLE);
      hideKeyboard();
      break;

    // The keyboard button does the reverse: it closes the panel and raises the soft keyboard.
    case R.id.iv_emoticons_checked:
      emoticonsButton.setVisibility(View.VISIBLE);
      keyboardButton.setVisibility(View.GONE);
      faceContainer.setVisibility(View.GONE);
      moreView.setVisibility(View.GONE);
      showKeyboard();
      break;

    case R.id.et_sendmessage:
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    context = this;
    setContentView(R.layout.newsfeed_detail);
    clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
    inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

    // The post and its id come from the launch extras, so those extras must be present; position
    // defaults to -1 when absent.
    Bundle bundle = getIntent().getExtras();
    news = BundleConverter.bundleToNews(bundle);
    newsId = news.id;
    position = bundle.getInt("position", -1);
    this.presenter = new NewsFeedPresenter();
    this.listView = (ZrcListView)this.findViewById(R.id.listview);

    // 设置底部
    SimpleFooter footer = new SimpleFooter(this.listView.getContext());
    footer.textColor = 0xff33bbee;
    this.listView.setFootable(footer);

    emoticonsButton = (ImageView)this.findViewById(R.id.iv_emoticons_normal);
    keyboardButton = (ImageView)this.findViewById(R.id.iv_emoticons_checked);
    moreView = this.findViewById(R.id.more);
    faceContainer = (LinearLayout)this.findViewById(R.id.ll_face_container);
    inputEditText = (PasteEditText)this.findViewById(R.id.et_sendmessage);
    inputEditText.setOnClickListener(this);
    editLayout = (RelativeLayout)findViewById(R.id.edittext_layout);
    sendButton = (Button)findViewById(R.id.btn_send);
    expressionPager = (ViewPager)findViewById(R.id.vPager);

    // 动态表情初始化
    emoticonsButton.setVisibility(View.VISIBLE);
    keyboardButton.setVisibility(View.GONE);
    emoticonsButton.setOnClickListener(this);
    keyboardButton.setOnClickListener(this);
    softInputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

    // 表情list
    List<String> expressionNames = new ArrayList<String>();
    // The names must be filled before the pages below are built, since createExpressionPage reads
    // them.
    for (int i = 1; i <= 125; i++) {
      expressionNames.add("ee_" + i);
    }
    this.expressionNames = expressionNames;

    // 初始化表情viewpager
    List<View> views = new ArrayList<View>();
    View gv1 = createExpressionPage(1);
    View gv2 = createExpressionPage(2);
    View gv3 = createExpressionPage(3);
    View gv4 = createExpressionPage(4);
    View gv5 = createExpressionPage(5);
    View gv6 = createExpressionPage(6);
    View gv7 = createExpressionPage(7);
    views.add(gv1);
    views.add(gv2);
    views.add(gv3);
    views.add(gv4);
    views.add(gv5);
    views.add(gv6);
    views.add(gv7);
    expressionPager.setAdapter(new ExpressionPagerAdapter(views));

    // This listener replaces the one set on the input earlier, so taps on the input are handled
    // here.
    inputEditText.setOnClickListener(new ToggleViewsClickListener(this));

    // The comment list is created before the adapter that shares it and before loadComments reads
    // it.
    comments = new ArrayList();

    newsAdapter = new NewsDetailAdapter(this, comments, news);

    listView.setAdapter(newsAdapter);
    listView.setOnLoadMoreStartListener(new NewsRefreshListener(this));

    // A reply_id of 0 or more in the extras opens the screen in reply mode; setReplyTarget needs
    // the input and panel views found above.
    replyId = bundle.getInt("reply_id", -1);
    if(replyId >= 0) {
      replyName = bundle.getString("reply_name");
      setReplyTarget(replyId, replyName);
    }

    loadComments();

    // After the first comment page is requested, this queries the server's exist endpoint for the
    // post, and the response listener handles the outcome.
    AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
        String.format("https://www.service.example/api/news/%d/exist/", newsId),
        context,
        new NewsDetailResponseListener(this),
        new NewsDetailErrorListener(this));

    VolleyHelper.getRequestQueue().add(req);
  }

  /**
   * Compresses the bitmap to PNG at quality 100 (PNG is lossless, so the quality value has no
   * effect) and recycles the bitmap, so the caller must not use it afterwards. A failure when
   * closing the stream is only logged, because the bytes are already copied out.
   */
  private static byte[] bitmapToPngBytes(Bitmap bmp) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    bmp.recycle();
    byte[] res = os.toByteArray();

    try {
      os.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return res;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
