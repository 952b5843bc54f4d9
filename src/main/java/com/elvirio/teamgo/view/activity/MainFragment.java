/*
 * Home tab fragment that builds its view once and reuses it. The first onCreateView inflates the
 * layout, publishes itself through MainActivity.mainFragment, creates the news and activity child
 * fragments and the feed popup, and links a view pager to a tab indicator through MainTabAdapter.
 * Later calls return the cached view after removing it from its previous parent.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.view.activity.actnews.ActFragment;
import com.elvirio.teamgo.view.activity.actnews.NewsFeedPopupWindow;
import com.elvirio.teamgo.view.activity.actnews.NewsFragment;

public class MainFragment extends Fragment{

	private View rootView;

    public NewsFeedPopupWindow feedPopup;
    public NewsFragment newsFragment;
    public ActFragment actFragment;

    private com.shizhefei.view.indicator.IndicatorViewPager tabIndicator;

    TextView rightText;

    public int currentIndex = 0;
    LayoutInflater layoutInflater;
    private Context hostContext;

	public MainFragment() {
    }


	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // hostContext is refreshed on every call, while the views below are built only on the
        // first.
        hostContext = getActivity();


        //使用缓存的rootview
        if (rootView == null){
            getActivity();
            // MainActivity.onActivityResult reaches newsFragment through this static, so deleting
            // a news item from there works only after this first creation.
            MainActivity.mainFragment = this;

            rootView = View.inflate(getActivity(), R.layout.fragment_main, null);

            rightText = (TextView) rootView.findViewById(R.id.rightText);

            //set up tabs
            newsFragment = new NewsFragment();
            actFragment = new ActFragment();

            // The popup receives a listener bound to this fragment, and the right-hand title text
            // opens it through DropdownClickListener.
            feedPopup = new NewsFeedPopupWindow(getActivity(), new MainFragmentTitleListener(this));

            rightText.setOnClickListener(new DropdownClickListener(this));

            Resources res = getResources();
            ViewPager viewPager = (ViewPager)rootView.findViewById(R.id.fragment_tabmain_viewPager);
            com.shizhefei.view.indicator.Indicator indicator = (com.shizhefei.view.indicator.Indicator) rootView.findViewById(R.id.fragment_tabmain_indicator);
            indicator.setScrollBar(new com.shizhefei.view.indicator.a.a_2(hostContext, res.getColor(R.color.lightskyblue)));

            // Selected and unselected tab colours come from resources and are handed to the
            // indicator's transition listener together with the two text sizes.
            int selectedColor = res.getColor(R.color.tgblack);
            int unSelectedColor = res.getColor(R.color.tggray);
            indicator.setOnTransitionListener(new com.shizhefei.view.indicator.b.a_2().a(selectedColor, unSelectedColor).a(18.0F, 17.0F));
            tabIndicator = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);

            layoutInflater = inflater;

            // The child fragment manager keeps the pager's pages owned by this fragment rather
            // than by the hosting activity.
            tabIndicator.setAdapter(new MainTabAdapter(this, getChildFragmentManager()));

        }



		// the kept view is still in the frame of its last attach: it leaves that frame first
		if (rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);
		// Removing the view from its old parent is required, because adding a view that already
		// has a parent throws IllegalStateException.
		return rootView;
	}


}
