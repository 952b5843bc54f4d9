/*
 * Builds the compose screen for a news post, with a text field, a grid of attached images and a
 * paged emoji panel, and sends the post to the server. onCreateView builds all views once and
 * caches them in rootView. setTribeInfo, onActivityResult and onClick then change that shared view
 * and list state. selectedImages holds the attached images, while imageList mirrors it for the
 * grid plus a trailing null "add" cell. publish reads the text, selectedImages and groupId, asks
 * the host activity to pick a tribe when none is set, and otherwise posts through the shared
 * Volley queue.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.elvirio.teamgo.view.adapter.ExpressionPagerAdapter;
import com.elvirio.teamgo.widget.ExpandGridView;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CreateNewsFragment extends Fragment implements OnClickListener {
	/**
	 * Index in selectedImages that is removed when the delete result (request 15, result 16)
	 * arrives; it is reset to -1 afterwards.
	 */
	public int deletePosition;

	LinearLayout bottomBar;
	LinearLayout faceContainer;
	ImageView emoticonsNormalIcon;
	ImageView emoticonsCheckedIcon;
	View moreView;

	private ViewPager expressionPager;
	private InputMethodManager softInputManager;// 软键盘管理类

	List selectedImages;
	private List expressionNames;

	Dialog progressDialog;
	/**
	 * -1 means no tribe has been chosen yet; publish checks it to decide between choosing a tribe
	 * and sending.
	 */
	private int groupId = -1;
	private String tribeLogo;
	private TribeDao tribeDao;
	private LinearLayout tribeNameLayout;
	private TextView tribeMidText;
	private TextView chooseTitleText;
	ExpandGridView imageGridView;
	EditText contentEditText;
	View baseView;
	private InputMethodManager inputMethodManager;
	com.elvirio.teamgo.view.adapter.IconAdapter imageAdapter;
	List imageList;
	public Context context;
	private View rootView;

	/**
	 * Slices expressionNames into pages of 20 names, so expressionNames must be filled first. Page
	 * 3 takes indices 40 to 59 ("ee_41" to "ee_60"), and page 7 takes only the last five, 120 to
	 * 124. Any other page number yields just the delete cell.
	 */
	private View createExpressionPage(int page) {
		View pageView = View.inflate(context, R.layout.expression_gridview,
				null);
		ExpandGridView gridview = (ExpandGridView) pageView
				.findViewById(R.id.gridview);
		List subList = new ArrayList();
		if (page == 1)
			subList.addAll(expressionNames.subList(0, 20));
		else if (page == 2)
			subList.addAll(expressionNames.subList(20, 40));
		else if (page == 3)
			subList.addAll(expressionNames.subList(40, 60));
		else if (page == 4)
			subList.addAll(expressionNames.subList(60, 80));
		else if (page == 5)
			subList.addAll(expressionNames.subList(80, 100));
		else if (page == 6)
			subList.addAll(expressionNames.subList(100, 120));
		else if (page == 7)
			subList.addAll(expressionNames.subList(120, 125));

		// Every page ends with a delete entry, so a page holds 21 cells, or 6 on page 7.
		subList.add("delete_expression");
		com.elvirio.teamgo.view.adapter.ExpressionAdapter gridViewAdapter = new com.elvirio.teamgo.view.adapter.ExpressionAdapter(
				context, subList);
		gridview.setAdapter(gridViewAdapter);
		gridview.setOnItemClickListener(new CreateNewsFragmentSmileListener(this,
				gridViewAdapter));
		return pageView;

	}

	/**
	 * Produces "ee_1" through "ee_125" in order; the 125 count matches the slices in
	 * createExpressionPage.
	 */
	private static List buildExpressionNames() {
		List expressionNames = new ArrayList();
		for (int i = 1; i <= 125; i++) {
			String facesName = "ee_" + i;
			expressionNames.add(facesName);
		}
		return expressionNames;
	}

	/**
	 * Touches views created in onCreateView, so it must run after that; setting an id here lets
	 * publish send instead of asking for a tribe.
	 */
	public final void setTribeInfo(int tribeId, String tribeName,
			String tribeAvatar) {
		this.groupId = tribeId;
		tribeLogo = tribeAvatar;
		tribeMidText.setText(tribeName);
		chooseTitleText.setVisibility(View.INVISIBLE);
		tribeNameLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Deletion result: drop the chosen image, then rebuild the grid list from selectedImages
		// with a fresh adapter. remove takes an index here, so deletePosition must point into the
		// list.
		if (requestCode == 15 && resultCode == 16) {
			selectedImages.remove(deletePosition);
			deletePosition = -1;
			imageList.clear();
			imageList.addAll(selectedImages);
			// The add cell appears only while there are fewer than nine images; deleting one of
			// nine leaves eight and restores it.
			if (selectedImages.size() < 9) {
				imageList.add(null);// add icon
			}
			imageAdapter = new com.elvirio.teamgo.view.adapter.IconAdapter(imageList,
					context);
			imageGridView.setAdapter(imageAdapter);
		}

		else if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			// 如果是直接从相册获取
			case 1:
				if (intent != null) {
					ArrayList<String> selectedUrlList = intent
							.getStringArrayListExtra("SELECTED_PHOTOS");
					// Each picked path is uploaded separately with its own callback; nothing here
					// adds it to selectedImages or imageList.
					for (int i = 0; i < selectedUrlList.size(); i++) {
						String filePath = selectedUrlList.get(i);
						ImageUploader.uploadImage(filePath, new UploadCallback(
								this));
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_emoticons_normal: // 点击显示表情框
			moreView.setVisibility(View.VISIBLE);
			emoticonsNormalIcon.setVisibility(View.GONE);
			emoticonsCheckedIcon.setVisibility(View.VISIBLE);
			faceContainer.setVisibility(View.VISIBLE);
			// getCurrentFocus can be null when no view has focus, so the keyboard is hidden only
			// when a window token is available.
			if (getActivity().getCurrentFocus() != null)
				softInputManager.hideSoftInputFromWindow(
						getActivity().getCurrentFocus().getWindowToken(), 0); // 隐藏软键盘
			break;
		case R.id.iv_emoticons_checked: // 点击隐藏表情框
			emoticonsNormalIcon.setVisibility(View.VISIBLE);
			emoticonsCheckedIcon.setVisibility(View.GONE);
			faceContainer.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			// Closing the panel hands input back to the text field's keyboard.
			softInputManager.showSoftInput(contentEditText, 0);
			break;

		}

	}

	// 会回自动被调用
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// display data
		if (rootView == null) {
			context = getActivity();
			tribeDao = new TribeDao(context);
			rootView = View.inflate(getActivity(), R.layout.fragment_create_news,
					null);
			baseView = rootView.findViewById(R.id.baseView);
			tribeNameLayout = (LinearLayout) rootView
					.findViewById(R.id.tribe_name);
			tribeMidText = (TextView) rootView.findViewById(R.id.tribe_mid);
			chooseTitleText = (TextView) rootView
					.findViewById(R.id.tribe_choose_title);
			chooseTitleText.setVisibility(View.VISIBLE);
			tribeNameLayout.setVisibility(View.INVISIBLE);

			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			bottomBar = (LinearLayout) rootView.findViewById(R.id.bar_bottom);
			emoticonsNormalIcon = (ImageView) rootView
					.findViewById(R.id.iv_emoticons_normal);
			emoticonsCheckedIcon = (ImageView) rootView
					.findViewById(R.id.iv_emoticons_checked);
			moreView = rootView.findViewById(R.id.more);
			faceContainer = (LinearLayout) rootView
					.findViewById(R.id.ll_face_container);
			expressionPager = (ViewPager) rootView.findViewById(R.id.vPager);
			imageGridView = (ExpandGridView) rootView
					.findViewById(R.id.image_gridview);
			contentEditText = (EditText) rootView.findViewById(R.id.content);

			// 初始化图片列表显示
			imageList = new ArrayList();
			selectedImages = new ArrayList();
			// A single null entry is the add cell shown while no image is attached.
			imageList.add(null);// add icon
			imageAdapter = new com.elvirio.teamgo.view.adapter.IconAdapter(imageList,
					context);
			imageGridView.setAdapter(imageAdapter);

			// 初始化显示表情框的状态icon
			emoticonsNormalIcon.setVisibility(View.VISIBLE);
			emoticonsCheckedIcon.setVisibility(View.GONE);

			// 给表情的icon添加监听
			emoticonsNormalIcon.setOnClickListener(this);
			emoticonsCheckedIcon.setOnClickListener(this);

			// 初始化软键盘管理类
			softInputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// Must come before the page builds below, which slice this list.
			expressionNames = buildExpressionNames();
			List expressionPageList = new ArrayList();

			View pageviewOne = createExpressionPage(1);
			View pageviewTwo = createExpressionPage(2);
			View pageviewThree = createExpressionPage(3);
			View pageviewFour = createExpressionPage(4);
			View pageviewFive = createExpressionPage(5);
			View pageviewSix = createExpressionPage(6);
			View pageviewSeven = createExpressionPage(7);

			expressionPageList.add(pageviewOne);
			expressionPageList.add(pageviewTwo);
			expressionPageList.add(pageviewThree);
			expressionPageList.add(pageviewFour);
			expressionPageList.add(pageviewFive);
			expressionPageList.add(pageviewSix);
			expressionPageList.add(pageviewSeven);

			ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(
					expressionPageList);

			expressionPager.setAdapter(expressionPagerAdapter);

			contentEditText.setOnClickListener(new ExpressionToggleListener(
					this));
			// Each global layout pass of baseView is reported to a listener that holds this
			// fragment.
			baseView.getViewTreeObserver().addOnGlobalLayoutListener(
					new KeyboardLayoutListener(this));

		}

		return rootView;
	}

	public void publish() {

		String content = contentEditText.getText().toString();

		// A post needs text or at least one image; with neither, a toast asks for input and
		// nothing is sent.
		if ((content != null && content.length() != 0)
				|| selectedImages.size() != 0) {

			// With no tribe chosen, the host starts tribe selection and nothing is sent. The host
			// must be a CreateActNewsActivity for the cast to succeed.
			if (groupId == -1) {

				((CreateActNewsActivity) this.getActivity())
						.startChooseTribe();

			} else {
				progressDialog = LoadingDialog.create(context, "发布中");
				progressDialog.show();

				Map params = new HashMap();
				params.put("group_id", String.valueOf(groupId));
				params.put("content", content);
				// Images are sent as one form field holding JSON array text, so two entries become
				// a two-element array string.
				JSONArray arr = new JSONArray();

				for (int i = 0; i < selectedImages.size(); i++) {
					arr.put(selectedImages.get(i));
				}
				// This runs before the request is queued, so it happens whether or not the post
				// later succeeds.
				TribeDao.updateLastActive(groupId);
				params.put("images", arr.toString());

				// POST with form params; the response and error listeners receive this fragment,
				// which owns progressDialog.
				AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
						Request.Method.POST,
						"https://www.social.example/api/news/create/", params,
						context, new CreateNewsResponseListener(this),
						new CreateNewsFragmentErrorListener(this));
				VolleyHelper.getRequestQueue().add(req);

			}
		} else {
			Toast.makeText(context, "请输入文字或添加图片", Toast.LENGTH_SHORT).show();
		}
	}
}
