package com.elvirio.teamgo.view.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.bi;
import android.view.View;

import java.util.List;

public class ExpressionPagerAdapter extends bi{
	private List items;
	
	
	public ExpressionPagerAdapter(List items){
		super();
		this.items = items;
	}
	
	// 页数
	@Override
	public final int b() {
		return items.size();
	}

	// 判断页面是否对应该对象
	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}
	
	// 移除该位置的页面
	@Override
	public final void b(View container, int position) {
		((ViewPager) container).removeView((View) items.get(position));
	}
	
	// 添加并返回该位置的页面
	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView((View)  items.get(position));
		return  items.get(position);
	}
	

	
}
