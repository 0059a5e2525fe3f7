package com.ixrito.common.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.ixrito.common.R;
import com.ixrito.common.base.widget.LoadingWindow;

/**
 * Base screen of the Java pages: a toolbar over a content container that holds the layout of
 * onCreateContentViewId(). Subclasses fill in the init hooks, which run once, in order, in
 * onCreate. Fragments of type BaseFragment share its loading window.
 */
public abstract class BaseActivity extends FNBaseActivity {

    protected Toolbar mToolbar;
    public LoadingWindow mLoadingWindow;

    private FrameLayout mContentParentView;
    private View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_root);
        mToolbar = findViewById(R.id.act_root_toolbar);
        mToolbar.setTitle(getTitle());
        mContentParentView = findViewById(R.id.contentView);
        int contentId = onCreateContentViewId();
        if (contentId > 0) {
            mContentView = LayoutInflater.from(this).inflate(contentId, mContentParentView, false);
            mContentParentView.addView(mContentView, new ViewGroup.LayoutParams(-1, -1));
        }
        mLoadingWindow = new LoadingWindow(mContentParentView);
        initStatusBar();
        initFirst();
        initView();
        initListener();
        initData();
        setContentViewMargin();
    }

    protected abstract int onCreateContentViewId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void initFirst() {
    }

    /**
     * Status bar setup, before the views are set up; the default leaves the theme's.
     */
    protected void initStatusBar() {
    }

    /**
     * Places the content under the toolbar while it shows, or at the top of the window when it
     * is gone. Call again after changing the toolbar's visibility or padding.
     */
    protected void setContentViewMargin() {
        if (mToolbar.getVisibility() == View.GONE) {
            setContentTopMargin(0);
        } else {
            // The toolbar's height is known only once it is laid out.
            mToolbar.post(() -> setContentTopMargin(mToolbar.getVisibility() == View.GONE ? 0 : mToolbar.getHeight()));
        }
    }

    private void setContentTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContentParentView.getLayoutParams();
        if (lp.topMargin != topMargin) {
            lp.topMargin = topMargin;
            mContentParentView.setLayoutParams(lp);
        }
    }

    /**
     * Shows the content and takes the loading window away.
     */
    protected void showContentView() {
        if (mContentView != null) mContentView.setVisibility(View.VISIBLE);
        mLoadingWindow.dismiss();
    }
}
