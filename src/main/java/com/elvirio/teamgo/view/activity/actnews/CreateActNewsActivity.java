/*
 * Hosts a two-page pager with a tab indicator: page 0 is the news fragment and any other page is
 * the activity fragment. Publish and picture actions act on the current page. Tribe choices
 * returned by ChooseTribeActivity are pushed to both fragments, so either page can use them.
 * Request code 10 only records the tribe, while 35, started by the activity fragment when it has
 * no tribe, records it and then publishes.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.elvirio.teamgo.view.activity.BaseActivity;
import com.yvbqixpgh.nucblq.R;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class CreateActNewsActivity extends BaseActivity {

    /**
     * Links the tab indicator to the ViewPager; its current item picks which fragment publish and
     * choose_pic act on.
     */
    public com.shizhefei.view.indicator.IndicatorViewPager indicator;
    public CreateNewsFragment newsFragment;
    CreateActFragment actFragment;
    LayoutInflater inflater;

    public void choose_pic(View w) {
        // Does nothing on the activity page. On the news page the picker is started from the
        // fragment, so the result returns to that fragment with request code 1.
        int page = indicator.getCurrentItem();
        if (page == 0) {
            CreateNewsFragment fragment = this.newsFragment;
            PhotoPickerIntent intent = new PhotoPickerIntent(fragment.context);
            // Passes the room left under nine photos, e.g. 9 - 4 = 5 when four are already
            // selected.
            intent.a(9 - fragment.selectedImages.size());
            intent.a();
            intent.b();
            fragment.startActivityForResult(intent, 1);
        }
    }
    private Context context;

    public void choose_tribe(View v) {
        Intent intent = new Intent();
        intent.setClass(context, ChooseTribeActivity.class);
        startActivityForResult(intent, 10);
    }

    public final void startChooseTribe() {
        Intent intent = new Intent();
        intent.setClass(context, ChooseTribeActivity.class);
        startActivityForResult(intent, 35);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the same extras, and both fragments must already be set. tribe_id
        // falls back to -1 when absent, the same value CreateActFragment treats as no tribe.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            int tribeId = data.getIntExtra("tribe_id", -1);
            String tribeName = data.getStringExtra("tribe_name");
            String tribeLogo = data.getStringExtra("tribe_logo");
            newsFragment.setTribeInfo(tribeId, tribeName, tribeLogo);
            actFragment.setTribe(tribeId, tribeName, tribeLogo);
        }
        else if (requestCode == 35 && resultCode == RESULT_OK) {
            int tribeId = data.getIntExtra("tribe_id", -1);
            String tribeName = data.getStringExtra("tribe_name");
            String tribeLogo = data.getStringExtra("tribe_logo");
            newsFragment.setTribeInfo(tribeId, tribeName, tribeLogo);
            actFragment.setTribe(tribeId, tribeName, tribeLogo);
            // Publishing again once the tribe is set lets the request that was blocked for lack of
            // a tribe go out without another tap.
            publish(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.create_actnews_activity);

        Resources resource = getResources();
        ViewPager viewPager = (ViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        com.shizhefei.view.indicator.Indicator indicatorView = (com.shizhefei.view.indicator.Indicator) findViewById(R.id.fragment_tabmain_indicator);
        com.shizhefei.view.indicator.a.a_2 scrollBar = new com.shizhefei.view.indicator.a.a_2(context, resource.getColor(R.color.lightskyblue));
        indicatorView.setScrollBar(scrollBar);
        int minColor = resource.getColor(R.color.tgblack);
        int maxColor = resource.getColor(R.color.tggray);
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.b.a_2().a(minColor, maxColor).a(18.0F, 17.0F));
        indicator = new com.shizhefei.view.indicator.IndicatorViewPager(indicatorView, viewPager);
        inflater = LayoutInflater.from(context);

        // CreateActPagerAdapter receives this activity and the support fragment manager.
        indicator.setAdapter(new CreateActPagerAdapter(this, getSupportFragmentManager()));
    }

    public void publish(View v) {
        int page = indicator.getCurrentItem();
        if (page == 0) {
            newsFragment.publish();
        } else {
            actFragment.publish();
        }
    }
}
