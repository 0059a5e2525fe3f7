/*
 * Base fragment that builds one reusable root view. onCreateView passes through PerformanceAspect,
 * whose closure calls the private onCreateView to inflate frag_root once and run the init hooks in
 * a fixed order. The subclass's content layout sits in a FrameLayout container. showDefaultView,
 * showContentView and showErrorView switch that container between hidden content, shown content
 * and an overlaid ErrorView. The error view's retry button calls onTryClick, and lifecycle
 * callbacks keep mIsResume and mIsDestory current while forwarding fragment events to the Sensors
 * analytics helper.
 */
package com.ixrito.common.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixrito.common.R;
import com.ixrito.common.base.widget.ErrorView;
import com.ixrito.common.base.widget.LoadingWindow;
import com.ixrito.common.utils.CheckNetUtils;
import com.beltebex.core.aop.PerformanceAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment extends Fragment {

    /**
     * Join point description for onCreateView, set once by the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    protected boolean mIsResume = false;//是否处于resume状态
    protected boolean mIsDestory = false;//是否销毁
    /**
     * Decremented by onRequestBack; nothing else here changes it.
     */
    protected int mRequestLeave = 0;

    public BaseFragment() {

    }

    protected View mRootView;//根布局文件
    protected LoadingWindow mLoadingWindow;

    private View mContentView;//内容View
    private ErrorView mErrorView;
    private FrameLayout mContentParentView;//填充View容器

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.common.base.base.BaseFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 41);
    }

    /**
     * Closure body that builds or reuses the root view and then returns mRootView, so the aspect's
     * return value is always this cached view.
     */
    static final View onCreateView_aroundBody0(BaseFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        fragment.onCreateView();
        return fragment.mRootView;
    }

    /**
     * 创建视图的过程交给PerformanceAspect统计耗时
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            // The array order must match the indexes that BaseFragment$AjcClosure1 reads.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspect.getSetContentViewTime(new BaseFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * On the first call mRootView is null, so the layout is inflated and initRoot, initFirst,
     * initView, initListener, initOther and initData run in that order. initRoot comes first
     * because it fills the container that later hooks reach through findViewById. Later calls
     * reuse the same view and run no hook again.
     */
    private void onCreateView() {
        if (mRootView != null) {
            //第二次进入Fragment的，复用，防止重复findviewByid等操作消耗性能
            ViewGroup mRootViewParent = (ViewGroup) mRootView.getParent();
            if (mRootViewParent == null) {
                return;
            } else {
                // A view still attached to a parent cannot be added again; without this removal,
                // re-attaching the cached root would throw IllegalStateException.
                mRootViewParent.removeView(mRootView);
            }
        } else {
            //只有第一次进入Fragment的，都需要初始化
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_root, null);
            initRoot();
            initFirst();
            initView();
            initListener();
            initOther();
            initData();
        }
    }

    /**
     * Layout id of the content; a value of 0 or less means no content view is inflated.
     */
    protected abstract int onCreateContentViewId();

    /**
     * ------------------初始化方法---------------------
     */

    protected abstract void initData();

    protected abstract void initListener();

    protected void initOther() {
    }

    protected abstract void initView();

    protected void initFirst() {
    }


    /**
     * Searches mRootView, so it works only after the first onCreateView. The cast to T is
     * unchecked, so a wrong type fails at the caller's assignment.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }

    /**
     * 初始化布局
     */
    private void initRoot() {
        mContentParentView = findViewById(R.id.contentView);
        int contentId = onCreateContentViewId();
        if (onCreateContentViewId() > 0) {
            mContentView = LayoutInflater.from(getActivity()).inflate(contentId, null);
            mContentParentView.addView(mContentView, new ViewGroup.LayoutParams(-1, -1));
        }

        // Inside a BaseActivity the fragment shares the activity's loading window; otherwise it
        // creates its own on the content container.
        if (getActivity() instanceof BaseActivity) {
            mLoadingWindow = ((BaseActivity) getActivity()).mLoadingWindow;
        } else {
            mLoadingWindow = new LoadingWindow(mContentParentView);
        }
        // A new fragment starts with its content hidden until showContentView is called.
        showDefaultView();
    }

    /**
     * 显示默认布局
     */
    protected void showDefaultView() {
        if (mContentView != null && mContentView.getVisibility() == View.VISIBLE)
            mContentView.setVisibility(View.GONE);
        if (mErrorView != null && mErrorView.getParent() != null)
            mContentParentView.removeView(mErrorView);
    }

    /**
     * 显示正常布局
     */
    protected void showContentView() {
        // The default and content states both remove an attached error view; they differ only in
        // whether the content view is GONE or VISIBLE.
        if (mContentView != null && mContentView.getVisibility() == View.GONE)
            mContentView.setVisibility(View.VISIBLE);

        if (mErrorView != null && mErrorView.getParent() != null)
            mContentParentView.removeView(mErrorView);
    }

    /**
     * 显示错误界面
     */
    protected void showErrorView() {
        // Picks type 2 when CheckNetUtils reports a connection and type 1 when it does not.
        if (CheckNetUtils.isConnected()) {
            showErrorView(2);
        } else {
            showErrorView(1);
        }
    }

    /**
     * 显示指定类型的错误界面
     *
     * @param type 错误类型
     */
    protected void showErrorView(int type) {
        // The error view is created on first use and then reused, so its retry listener is
        // attached only once.
        if (mErrorView == null) {
            mErrorView = new ErrorView(getActivity());
            mErrorView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            mErrorView.setOnActionClickListener(new BaseFragment$1(this));
        }
        mErrorView.show(type);
        // The view is added only while detached, so repeated calls don't stack duplicate error
        // views.
        if (mErrorView.getParent() == null)
            mContentParentView.addView(mErrorView, new ViewGroup.LayoutParams(-1, -1));
        if (mContentView != null && mContentView.getVisibility() == View.VISIBLE)
            mContentView.setVisibility(View.GONE);
    }


    protected void onRequestBack() {
        mRequestLeave--;
    }

    /**
     * By default a retry only returns to the default state; subclasses can override it to add
     * their own retry work.
     */
    protected void onTryClick() {
        showDefaultView();
    }

    /**
     * Ids that aren't found are ignored instead of throwing.
     */
    protected void addClickListener(View.OnClickListener listener, int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    public void onDestroy() {
        // Once set, this flag stays true; nothing here resets it.
        mIsDestory = true;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    //神策 Fragment
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Rethrows any Throwable unchanged, letting checked exceptions leave onCreateView, which
     * declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
