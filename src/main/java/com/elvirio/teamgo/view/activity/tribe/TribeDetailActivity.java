/*
 * Shows one tribe, rebuilt from the launching bundle, with a news tab and an activity tab in a
 * ViewPager driven by an indicator. Its public fields are read from outside; TribeActFragment
 * casts its context to this class to read tribe. onActivityResult routes by request and result
 * code pairs: published news refreshes the news list, the context menu's edit and leave choices
 * open EditTribeActivity or a confirm dialog, and a delete result removes a news item by position.
 * Joining and publishing are layout click handlers.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.elvirio.teamgo.db.TribeDao;
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.BundleConverter;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.BaseActivity;
import com.elvirio.teamgo.view.activity.actnews.CreateNewsActivity;
import com.elvirio.teamgo.widget.LoadingDialog;
import com.yvbqixpgh.nucblq.R;

public class TribeDetailActivity extends BaseActivity {
    Context context;

    LayoutInflater layoutInflater;
    private TribeDao tribeDao;
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorPager;

    /**
     * Both fragments are created in onCreate before the pager adapter, which is built with this
     * activity.
     */
    public TribeNewsFragment newsFragment;
    public TribeActFragment actFragment;

    /**
     * Public because TribeActFragment reads its id through the hosting context.
     */
    public Tribe tribe;

    public TextView titleView;
    public TextView rightTextView;

    public void click_join(View v) {
        // The dialog is handed to both listeners, since nothing else here keeps a reference to it.
        Dialog progressDialog = LoadingDialog.create(context, "加入中");
        progressDialog.show();

        // The POST carries no parameters; the tribe id is in the path only.
        AuthenticatedJsonRequest jsonRequest = new AuthenticatedJsonRequest(Request.Method.POST, String.format("https://www.tribe-app.example/api/group/%d/join/", tribe.id), null, this, new JoinTribeSuccessListener(this, progressDialog), new JoinTribeErrorListener(this, progressDialog));
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    public void click_publish(View v) {
        // Request code 9; a result of 102 refreshes the news list below.
        startActivityForResult(new Intent(this, CreateNewsActivity.class).putExtra("tribe_id", tribe.id).putExtra("tribe_name", tribe.name), 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled pairs: 9/102 refresh news, 10/11 edit, 12/13 nothing, 10/14 confirm leaving,
        // 29/23 delete a news item; any other pair is ignored.
        if (requestCode == 9 && resultCode == 102) {
            newsFragment.listView.refresh();
        } else if (requestCode == 10 && resultCode == 11) {
            Intent intent = new Intent();
            intent.setClass(context, EditTribeActivity.class);
            // The tribe goes back into a bundle, the same form this activity was launched with.
            intent.putExtras(BundleConverter.tribeToBundle(tribe));
            startActivityForResult(intent, 12);
        } else if (requestCode == 12 && resultCode == 13) {

        } else if (requestCode == 10 && resultCode == 14) {
            new AlertDialog.Builder(this).setTitle("确认退出\"" + tribe.name + "\"吗?")
                    .setPositiveButton("确定", new TribeLeaveConfirmListener(this)).setNegativeButton("返回", new TribeDetailCancelListener(this)).show();
        } else if (requestCode == 29 && resultCode == 23) {
            // data must be non-null here; a missing "position" extra gives -1, which is passed to
            // delete unchanged.
            int position = data.getIntExtra("position", -1);
            this.newsFragment.delete(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.tribe_detail);

        Bundle bundle = getIntent().getExtras();
        tribe = BundleConverter.bundleToTribe(bundle);

        titleView = (TextView) findViewById(R.id.title);
        rightTextView = (TextView) findViewById(R.id.rightText);

        newsFragment = new TribeNewsFragment();
        actFragment = new TribeActFragment();
        tribeDao = new TribeDao(context);

        Resources resources = getResources();
        ViewPager viewPager = (ViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        com.shizhefei.view.indicator.Indicator indicator = (com.shizhefei.view.indicator.Indicator) findViewById(R.id.fragment_tabmain_indicator);
        indicator.setScrollBar(new com.shizhefei.view.indicator.a.a_2(context, resources.getColor(R.color.lightskyblue)));

        // Selected tab text is 16 and unselected 15; the transition listener takes colors and
        // sizes with the selected value first.
        float unSelectSize = 15;
        float selectSize = 16f;

        int selectColor = resources.getColor(R.color.tgblack);
        int unSelectColor = resources.getColor(R.color.tggray);
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.b.a_2().a(selectColor, unSelectColor).a(selectSize, unSelectSize));
        indicatorPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);

        layoutInflater = getLayoutInflater();

        // The adapter receives this activity, so the fragments above must exist before this line.
        TribeDetailPagerAdapter pagerAdapter = new TribeDetailPagerAdapter(this, getSupportFragmentManager());
        indicatorPager.setAdapter(pagerAdapter);
        context = this;

        titleView.setText(tribe.name);
        // The right text in the title bar is hidden on this screen.
        rightTextView.setVisibility(View.GONE);
    }
}
