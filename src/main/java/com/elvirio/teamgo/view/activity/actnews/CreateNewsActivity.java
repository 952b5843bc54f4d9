/*
 * Screen for writing a news post in one tribe, whose id and name come from the launching intent,
 * with text, an emoji panel and up to nine photos. Chosen photos are uploaded one by one through
 * ImageUploader with callbacks that get this activity. photoPaths holds the paths to send, and
 * images mirrors it for the grid with a trailing null while there is room for more. Publishing
 * sends the text, the tribe id and the paths as a JSON array in an authenticated request, and
 * records the tribe as recently active. The emoji panel and the soft keyboard are toggled against
 * each other.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.ImageUploader;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.ExpressionAdapter;
import com.elvirio.teamgo.view.adapter.ExpressionPagerAdapter;
import com.elvirio.teamgo.view.adapter.IconAdapter;
import com.elvirio.teamgo.widget.ExpandGridView;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONArray;

public class CreateNewsActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    EditText contentInput;
    ExpandGridView imageGrid;
    TextView sendButton;
    IconAdapter imageAdapter;
    Dialog progressDialog;
    /**
     * Grid data: every entry of photoPaths in order, plus a null at the end while fewer than nine
     * are present.
     */
    List images;
    /**
     * Paths sent as images when publishing; their count is checked against the nine-photo limit.
     */
    List photoPaths;
    private int tribeId;
    private TextView titleText;
    private TextView tribeNameText;
    private InputMethodManager inputManager;
    View rootView;
    LinearLayout bottomBar;
    ImageView emojiNormalButton;
    ImageView emojiCheckedButton;
    View moreView;
    LinearLayout emojiContainer;
    private InputMethodManager inputMethod;
    private List emojis;
    private ViewPager emojiPager;
    private TribeDao tribeDao;
    /**
     * Index into photoPaths of the photo to remove when a result with request 15 and result 16
     * arrives; reset to -1 after the removal.
     */
    public int selectedPosition;

    /**
     * Page n, for n from 1 to 6, takes emoji indices 20n-20 up to 20n-1. Page 7 takes the last
     * five, indices 120 to 124. Each page then gets a delete_expression entry, so full pages hold
     * 21 cells and page 7 holds 6. Any other page number gives only the delete cell.
     */
    private View createEmojiPage(int page) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gridview = (ExpandGridView) view.findViewById(R.id.gridview);
        ArrayList<String> emojiIdList = new ArrayList<>();
        if (page == 1) {
            emojiIdList.addAll(emojis.subList(0, 20));
        } else if (page == 2) {
            emojiIdList.addAll(emojis.subList(20, 40));
        } else if (page == 3) {
            emojiIdList.addAll(emojis.subList(40, 60));
        } else if (page == 4) {
            emojiIdList.addAll(emojis.subList(60, 80));
        } else if (page == 5) {
            emojiIdList.addAll(emojis.subList(80, 100));
        } else if (page == 6) {
            emojiIdList.addAll(emojis.subList(100, 120));
        } else if (page == 7) {
            emojiIdList.addAll(emojis.subList(120, 125));
        }
        emojiIdList.add("delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, emojiIdList);
        gridview.setAdapter(expressionAdapter);

        // The listener gets this activity and this page's adapter.
        gridview.setOnItemClickListener(new SmileItemClickListener(this, expressionAdapter));
        return view;
    }

    /**
     * Builds ee_1 to ee_125; the subList bounds in createEmojiPage rely on exactly 125 names.
     */
    private static List loadEmojiNames() {
        List names = new ArrayList<>();
        for (int i = 1; i <= 125; i++) {
            names.add("ee_" + i);
        }
        return names;
    }

    public void choose_pic(View w) {
        PhotoPickerIntent i = new PhotoPickerIntent(context);
        // Passes the room left under nine, e.g. 9 - 7 = 2 with seven photos already chosen.
        i.a(9 - photoPaths.size());
        i.a();
        i.b();
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 15/16 result removes the photo at selectedPosition, then rebuilds images from
        // photoPaths and gives it to a new IconAdapter. For example, nine photos had no null slot;
        // after removing one, eight remain and the trailing null comes back.
        if (requestCode == 15 &&
                resultCode == 16) {

            photoPaths.remove(selectedPosition);
            selectedPosition = -1;
            images.clear();
            images.addAll(photoPaths);
            if (photoPaths.size() < 9) {
                images.add(null);
            }
            imageAdapter = new IconAdapter(images, context);
            imageGrid.setAdapter(imageAdapter);
        }
        else  if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1: //相册
                    // Each selected path starts its own upload with a callback that gets this
                    // activity, so results arrive per photo.
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for (int i = 0; i < photos.size(); ++i) {
                            ImageUploader.uploadImage(photos.get(i), new UploadCallbackImpl(this));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rightText:
                String content = contentInput.getText().toString();
                // Empty text is allowed when photos exist, and photos are not needed when there is
                // text.
                if ((content == null || content.length() == 0) && photoPaths.size() == 0) {
                    Toast.makeText(v.getContext(), "请输入文字或添加图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Making the button unclickable before the request goes out stops a second tap
                // from sending the same post again.
                sendButton.setClickable(false);
                progressDialog = LoadingDialog.create(this, "发布中");
                progressDialog.show();
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("group_id", tribeId + "");
                headers.put("content", content);
                // Two paths a.jpg and b.jpg are sent as ["a.jpg","b.jpg"] in the images field.
                JSONArray imageArray = new JSONArray();
                for (int i = 0; i < photoPaths.size(); ++i) {
                    imageArray.put(photoPaths.get(i));
                }
                // Marks the tribe active before the request is sent, so this happens even if the
                // post later fails.
                TribeDao.updateLastActive(tribeId);
                headers.put("images", imageArray.toString());
                AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(Request.Method.POST,
                        "https://www.eventhub.example/api/news/create/",
                        headers,
                        context,
                        new PublishNewsListener(this),
                        new CreateNewsErrorListener(this));
                VolleyHelper.getRequestQueue().add(request);
                break;
            case R.id.iv_emoticons_normal:  // 表情
                moreView.setVisibility(View.VISIBLE);
                emojiNormalButton.setVisibility(View.GONE);
                emojiCheckedButton.setVisibility(View.VISIBLE);
                emojiContainer.setVisibility(View.VISIBLE);
                // Hiding the keyboard needs the focused view's window token, so the step is
                // skipped when nothing has focus.
                if (getCurrentFocus() != null) {
                    inputMethod.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
                break;
            case R.id.iv_emoticons_checked:  // 收起表情框，显示软键盘
                emojiNormalButton.setVisibility(View.VISIBLE);
                emojiCheckedButton.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                inputMethod.showSoftInput(contentInput,0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeDao = new TribeDao(this);
        setContentView(R.layout.create_news);
        rootView = findViewById(R.id.rootView);
        titleText = (TextView)findViewById(R.id.title);
        sendButton = (TextView)findViewById(R.id.rightText);
        sendButton.setBackgroundResource(R.drawable.button_bg);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText("发布");
        sendButton.setOnClickListener(this);
        tribeNameText = (TextView)findViewById(R.id.tribe_name);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bottomBar = (LinearLayout)findViewById(R.id.bar_bottom);

        emojiNormalButton = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emojiCheckedButton = (ImageView) findViewById(R.id.iv_emoticons_checked);
        moreView = findViewById(R.id.more);
        emojiContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        emojiPager = (ViewPager) findViewById(R.id.vPager);

        Bundle bundle = getIntent().getExtras();
        titleText.setText("发布动态");

        tribeNameText.setText(bundle.getString("tribe_name"));
        // The extras must be present; a missing tribe_id reads as 0.
        tribeId = bundle.getInt("tribe_id");

        imageGrid = (ExpandGridView)findViewById(R.id.image_gridview);
        contentInput = (EditText)findViewById(R.id.content);

        images = new ArrayList();
        photoPaths = new ArrayList();
        // images starts with only its trailing null slot while photoPaths is empty.
        images.add(null);
        imageAdapter = new IconAdapter(images, this);
        imageGrid.setAdapter(imageAdapter);
        context = this;

        emojiNormalButton.setVisibility(View.VISIBLE);
        emojiCheckedButton.setVisibility(View.GONE);

        emojiNormalButton.setOnClickListener(this);
        emojiCheckedButton.setOnClickListener(this);

        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // Must run before the pages below are built, because they slice this list.
        emojis = loadEmojiNames();

        List<View> pageViews = new ArrayList<>();
        View view1 = createEmojiPage(1);
        View view2 = createEmojiPage(2);
        View view3 = createEmojiPage(3);
        View view4 = createEmojiPage(4);
        View view5 = createEmojiPage(5);
        View view6 = createEmojiPage(6);
        View view7 = createEmojiPage(7);
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
        pageViews.add(view5);
        pageViews.add(view6);
        pageViews.add(view7);
        // The seven pages together cover all 125 emojis.
        emojiPager.setAdapter(new ExpressionPagerAdapter(pageViews));


        contentInput.setOnClickListener(new OpenPermissionListener(this));


        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new CreateNewsKeyboardListener(this));
    }

}
