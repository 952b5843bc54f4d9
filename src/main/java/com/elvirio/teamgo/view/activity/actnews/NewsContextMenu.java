/*
 * Acts as a pop-up menu for one news item. It reads the item from the launching intent's extras,
 * shows only the buttons the current user may use, and ends with a result code for the tapped
 * action. Each handler sets one code and finishes: 23 delete, 24 top, 25 untop, 26 report, and 27
 * and 28 for sharing. A touch event reaching the activity closes it without setting a code.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.model.TribeInfo;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.preferences.UserStore;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

import java.util.Map;

public class NewsContextMenu extends BaseActivity {
	Bundle extras;
	LinearLayout deleteButton;
	LinearLayout topButton;
	LinearLayout untopButton;
	LinearLayout reportButton;
	TribeInfo news;
	TribeDao tribeDao;
	Map tribeMap;

	public void delete_news(View view) {
		this.setResult(23);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = this.getIntent().getExtras();
		news = BundleConverter.bundleToNews(extras);
		setContentView(R.layout.context_menu_for_news);
		deleteButton = (LinearLayout) findViewById(R.id.delete);
		topButton = (LinearLayout) findViewById(R.id.top);
		untopButton = (LinearLayout) findViewById(R.id.untop);
		reportButton = (LinearLayout) findViewById(R.id.report);

		tribeDao = new TribeDao(this);
		tribeMap = TribeDao.getTribeMap();
		// Null when the item's tribe is absent from the map; then only the report button, or
		// delete for the owner, can show.
		Tribe tribe = (Tribe) tribeMap.get(news.tribe.id);

		deleteButton.setVisibility(View.GONE);
		topButton.setVisibility(View.GONE);
		untopButton.setVisibility(View.GONE);
		reportButton.setVisibility(View.VISIBLE);
		// Top or untop requires a rank above 100 in the tribe. A news rank of exactly 100 counts
		// as topped, so with myRank 150 and rank 100, untop shows.
		if (tribe != null && tribe.myRank >100) {
			if (news.rank < 100) {
				topButton.setVisibility(View.VISIBLE);
			} else {
				untopButton.setVisibility(View.VISIBLE);
			}
		}
		// Owners get delete instead of report; users ranked above 100 in the tribe get delete
		// alongside report.
		if (news.owner.getUsername().equals(
				UserStore.getUserId(this))) {
			deleteButton.setVisibility(View.VISIBLE);
			reportButton.setVisibility(View.GONE);
		} else if (tribe != null && tribe.myRank >100) {
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	public void report_news(View view) {

		this.setResult(26);
		this.finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

	public void share_to_wechat_friend(View view) {
		this.setResult(27);
		this.finish();
	}

	public void share_to_wechat_circle(View view) {
		this.setResult(28);
		this.finish();
	}

	public void top_news(View view) {
		this.setResult(24);
		this.finish();
	}

	public void untop_news(View view) {
		this.setResult(25);
		this.finish();
	}

}
