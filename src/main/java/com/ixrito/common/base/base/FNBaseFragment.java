/*
 * Base fragment that tracks real user visibility across hide/show, ViewPager user-visible hints,
 * resume/pause and nested fragments, and loads data lazily. Every path goes through
 * setVisibleState. It updates isVisible, calls lazyLoad the first time the fragment becomes
 * visible for a view, fires onVisible or onInvisible, and pushes the change down to child
 * FNBaseFragments. onDestroyView resets the flags so the next view loads again, and disposes the
 * held RxJava subscriptions.
 */
package com.ixrito.common.base.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class FNBaseFragment extends Fragment implements RxLifecycle {
    /**
     * 当前Fragment是否处于可见状态标志，防止因ViewPager的缓存机制而导致回调方法的调用
     */
    public boolean isVisible;
    /**
     * 是否已加载过数据
     */
    protected boolean isLoaded;

    /**
     * 视图是否已创建
     */
    protected boolean isInit = false;

    protected boolean isResume = false;

    public AppCompatActivity mActivity;
    public Context mContext;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 绑定数据
     *
     */
    public abstract void lazyLoad();

    /**
     * 获取网络状态
     *
     * @return
     */
    public boolean getNetConnection() {
        return isConnectInternet();
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    public boolean isConnectInternet() {
        // Needs an attached activity; when there is no active network the result is false.
        ConnectivityManager conn = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        if (netInfo != null) {
            return (netInfo.isAvailable());
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must be an AppCompatActivity, otherwise this cast throws ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show change visibility only while the fragment is resumed; otherwise onResume
        // or onPause settles it.
        if (isResumed()) {
            if (!hidden) {
                setVisibleState(true);
            } else {
                setVisibleState(false);
            }
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes count while the fragment is resumed. A true hint that arrives before the
        // fragment is added reaches setVisibleState, which returns early because the fragment
        // isn't added yet, so initVisible settles visibility later.
        if (isResumed() || (!isAdded() && isVisibleToUser)) {
            if (!isVisible && isVisibleToUser) {
                setVisibleState(true);
            } else if (isVisible && !isVisibleToUser) {
                setVisibleState(false);
            }
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void initVisible() {
        // Hidden fragments and fragments with a false hint stay invisible; the parent's state is
        // checked later inside setVisibleState.
        if (!isHidden() && getUserVisibleHint()) {
            if ((getParentFragment() != null && isFragmentVisible()) || getParentFragment() == null) {
                setVisibleState(true);
            }
        }
    }

    /**
     * 设置可见状态
     */

    private void setVisibleState(boolean isVisible) {

        // A fragment can't become visible under an invisible parent, but hiding is always allowed.
        if (isVisible && isParentInvisible()) {
            return;
        }
        // A call with the current state does nothing, so callbacks and lazyLoad never fire twice
        // in a row.
        if (this.isVisible == isVisible) {
            return;
        }
        if (isVisible) {
            // When the fragment isn't added, isVisible stays false so a later call can still
            // succeed.
            if (!isAdded()) {
                return;
            }
            this.isVisible = true;
            // lazyLoad runs once per view. isLoaded is set only after lazyLoad returns, so if
            // lazyLoad throws, the next visible call runs it again.
            if (!isLoaded) {
                lazyLoad();
                isLoaded = true;
            }
            onVisible();
        } else {
            this.isVisible = false;
            onInvisible();
        }
        // Children follow the new state only after this fragment's own callbacks have run.
        dispatchChild(isVisible);
    }

    /**
     * 父Fragment是否隐藏
     *
     * @return
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // A parent that is an FNBaseFragment is judged by its tracked flag, and any other parent
        // by Fragment.isVisible(). With no parent the result is false.
        if (parentFragment instanceof FNBaseFragment) {
            FNBaseFragment fragment = (FNBaseFragment) parentFragment;
            return !fragment.isVisible;
        } else {
            return parentFragment != null && !parentFragment.isVisible();
        }
    }

    /**
     * 通知子fragment
     *
     * @param isVisible
     */
    private void dispatchChild(boolean isVisible) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment child : fragments) {
            // Only children that are not hidden and have a true hint follow; the rest keep their
            // own state.
            if (child instanceof FNBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((FNBaseFragment) child).setVisibleState(isVisible);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Before the first load, onResume runs the full initial check; after it, onResume only
        // restores visibility lost in onPause.
        if (isLoaded) {
            if (!isVisible && isFragmentVisible()) {
                setVisibleState(true);
            }
        } else {
            initVisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        if (isVisible && isFragmentVisible()) {
            setVisibleState(false);
        }
    }


    @Override
    public void onDestroyView() {
        unSubscribe();
        // These are reset so a recreated view starts unloaded and invisible, and lazyLoad runs
        // again for it.
        isInit = false;
        isLoaded = false;
        isVisible = false;
        super.onDestroyView();
    }

    /**
     * 获取Fragment State
     *
     * @return
     */
    private boolean isFragmentVisible() {
        return !isHidden() && getUserVisibleHint();
    }

    protected void onVisible() {
        LogUtils.w("FragmentVisibleState  onVisible : " + this);
    }

    protected void onInvisible() {
        LogUtils.w("FragmentVisibleState onInvisible : " + this);
    }

    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(subscription);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean interceptSwitch(int index) {
        return false;
    }
}
