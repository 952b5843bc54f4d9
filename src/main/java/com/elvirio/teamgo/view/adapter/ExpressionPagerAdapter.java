/*
 * Feeds a ViewPager with pages that are ready-built Views held in the list. instantiateItem adds
 * the view at a position to the pager and returns that same view as the page key. That is why
 * isViewFromObject can be a plain identity check, and destroyItem removes the view at that
 * position again.
 */
package com.elvirio.teamgo.view.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter{
	private List items;
	
	
	public ExpressionPagerAdapter(List items){
		super();
		this.items = items;
	}
	
	// 页数
	@Override
	public final int getCount() {
		return items.size();
	}

	// 判断页面是否对应该对象
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	// 移除该位置的页面
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}
	
	// 添加并返回该位置的页面
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View)  items.get(position));
		return  items.get(position);
	}
	

	
}
