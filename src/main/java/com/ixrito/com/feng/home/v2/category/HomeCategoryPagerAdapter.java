/*
 * Shows prebuilt CategoryView pages from a list the caller owns; the pager only attaches and
 * detaches them. views and categories are read at the same position. The caller must keep them
 * parallel, with categories at least as long as views.
 */
package com.ixrito.com.feng.home.v2.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixrito.com.feng.model.v2hoem.HomeConfig;

import java.util.List;

/**
 * The pages of the home goods categories: one CategoryView per category, titled by the
 * category's title. A page is told it is visible when it becomes the primary item.
 */
public class HomeCategoryPagerAdapter extends PagerAdapter {
    private final List<CategoryView> views;
    private final List<HomeConfig.ThirdCategoryListBean> categories;

    public HomeCategoryPagerAdapter(List<CategoryView> views, List<HomeConfig.ThirdCategoryListBean> categories) {
        this.views = views;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CategoryView view = views.get(position);
        // A page kept in the list can still have a parent, and adding a view that already has one
        // throws, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the page; the view stays in the list and keeps its goods for the next
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Called on every primary-item pass, not just on a page change; CategoryView ignores the
        // repeats once it has loaded.
        if (object != null) ((CategoryView) object).onUserVisibleChange(true);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }
}
