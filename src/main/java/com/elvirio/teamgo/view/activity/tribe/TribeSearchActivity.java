/*
 * Search screen for tribes. It sets up the input, a no-result label and a result list over tribes.
 * search rejects empty input with a toast, and otherwise clears tribes and sends the query, with
 * TribeSearchLoadListener and TribeSearchErrorListener handling the reply.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.teamgo.presenter.TribePresenter;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.adapter.TribeResultAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 部落搜索界面
 */
public class TribeSearchActivity extends BaseActivity {

	private EditText searchInput;
	TextView noResultView;
	private TribePresenter presenter;
	ListView resultList;
	/**
	 * The adapter holds this list, and search clears it before each new query.
	 */
	List tribes;
	TribeResultAdapter adapter;

	public TribeSearchActivity() {
		tribes = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenter = new TribePresenter(TribeSearchActivity.this);

		setContentView(R.layout.search_page);

		searchInput = (EditText) findViewById(R.id.edit_note);
		searchInput.setHint("搜索部落ID/部落名");

		noResultView = (TextView) findViewById(R.id.no_result);

		resultList = (ListView) findViewById(R.id.search_result);

		adapter = new TribeResultAdapter(this, tribes);
		resultList.setAdapter(adapter);

		noResultView.setText("没有找到相关部落");

	}

	public void search(View view) {
		String search = searchInput.getText().toString();

		// Empty input shows a prompt and returns before the earlier results are cleared or any
		// request is sent.
		if (search == null || search.length() == 0) {
			Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
			return;
		}

		// The old results are removed before sending, but the adapter is not notified here.
		tribes.clear();
		TribePresenter.searchTribes(search, this,
				new TribeSearchLoadListener(this), new TribeSearchErrorListener(
						this));
	}
}
