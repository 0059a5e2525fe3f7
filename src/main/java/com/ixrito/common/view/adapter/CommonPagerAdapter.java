/*
 * Builds every pager page up front from the title list and serves them to the pager by index. The
 * constructor asks the subclass hooks for one view per title, and the stored views then decide the
 * page count. The stored view is added to the container when a page is created, removed when it is
 * destroyed, and returned as its own key. Both hooks run inside the superclass constructor, so
 * subclass fields are not yet initialised when they are called.
 */
package com.ixrito.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixrito.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用pager适配器
 */
public abstract class CommonPagerAdapter extends PagerAdapter {

    private List<String> mTitles;
    public Context mContext;
    public final List<View> mViewList = new ArrayList<>();

    public List<View> getViewList() {
        return mViewList;
    }

    /**
     * A null array becomes an empty list, so no views are built and getPageTitle is never indexed
     * past it.
     */
    public CommonPagerAdapter(Context context, String[] titles) {
        this(context, titles != null ? Arrays.asList(titles) : new ArrayList<String>());
    }

    public CommonPagerAdapter(Context context, List<String> titles) {
        mContext = context;
        mTitles = titles;
        if (titles != null) {
            int size = titles.size();
            // The context-only hook wins for an index when it returns a view, and the positional
            // hook is then skipped. If both return null the index gets no view, so getCount can be
            // smaller than the number of titles.
            for (int i = 0; i < size; i++) {
                View childView = getChildView(context);
                if (childView != null) {
                    mViewList.add(childView);
                    continue;
                }
                childView = getChildView(context, i);
                if (childView != null) {
                    mViewList.add(childView);
                }
            }
        }
    }

    /**
     * Leaves mTitles null and the view list empty, so the count is zero unless a subclass fills
     * the public mViewList itself.
     */
    public CommonPagerAdapter(Context context) {
        mContext = context;
    }

    public View getChildView(Context context){
        return null;
    }

    public View getChildView(Context context, int position){
        return null;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.printMsg("init item__" + position);
        if (mViewList != null) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        } else {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null ? mTitles.get(position) : super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils.printMsg("destroy item__" + position);
        // Removes the view stored at this index rather than the passed object; both are the same
        // instance because instantiateItem returns the stored view.
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough.
        return view == object;
    }

}
