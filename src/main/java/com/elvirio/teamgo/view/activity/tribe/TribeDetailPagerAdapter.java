/*
 * Feeds two tabs into TribeDetailActivity's pager. Position 0 maps to the activity's newsFragment
 * and every other position maps to actFragment. Tab views are TextViews, inflated from tab_top or
 * reused, labelled from titles by position.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;

final class TribeDetailPagerAdapter extends com.shizhefei.view.indicator.m {
   final TribeDetailActivity activity;
   private String[] titles = new String[]{"动态", "活动"};

   public TribeDetailPagerAdapter(TribeDetailActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
      super(fragmentManager);
      this.activity = activity;
   }

   @Override
   public final int a() {
      // Returns 2, the length of titles, so the positions used below run from 0 to 1.
      return this.titles.length;
   }

   @Override
   public final Fragment a(int position) {
       // Any position other than 0 falls through to actFragment. Position 1 gets it, and so would
       // an out-of-range index.
       if (position == 0) {
           return this.activity.newsFragment;
       } else {
           return this.activity.actFragment;
       }
   }

   @Override
   public final View a(int position, View convertView, ViewGroup container) {
      TextView textView;
      // A passed-in view is reused as a TextView without inflating, so it must come from this
      // method. A position of 2 or more would overflow titles at setText.
      if (convertView == null) {
         textView = (TextView)this.activity.layoutInflater.inflate(R.layout.tab_top, container, false);
      } else {
         textView = (TextView)convertView;
      }

      textView.setText(this.titles[position]);
      return textView;
   }
}
