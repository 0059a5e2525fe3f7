package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Endless pager that cycles through a fixed list of views.
 */
public class ViewPagerAdapter extends PagerAdapter{

	private LayoutInflater inflater;
	private Context context;
	private List<View>list_view;
	public ViewPagerAdapter(Context context,List<View> list_view){
		this.context=context;
		this.list_view=list_view;
		inflater=(LayoutInflater)context.getSystemService("layout_inflater");
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Position wraps with the modulus. An empty list throws ArithmeticException here and in
		// instantiateItem.
		container.removeView(list_view.get(position % list_view.size()));

	}
	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		// A view can have only one parent; getCount keeps lists too short to wrap from showing one
		// view at two attached positions.
		container.addView(list_view.get(position % list_view.size()));
		return list_view.get(position % list_view.size());
	}
	@Override
	public int getCount() {
		// A near-unbounded count lets the pager scroll without an end, once the list has more views
		// than the three the pager keeps attached; a shorter list pages once through.
		return list_view.size() < 3 ? list_view.size() : Integer.MAX_VALUE;
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
