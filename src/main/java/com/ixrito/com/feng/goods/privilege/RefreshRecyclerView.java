/*
 * Wraps a vertical RecyclerView in a SmartRefreshLayout with a classic pull header and loads a
 * server list page by page. Pull-to-refresh resets the page to 1, while the adapter's load-more
 * hook keeps the current page; both only call the listener's onUpdate, where the owner makes the
 * request through updateData. updateData sends page and size, reads total and rows from the JSON
 * reply, then replaces or appends the adapter's data and advances mPageNum while fewer than total
 * items are held. setAdapter has to come before results arrive, because onNext drops data when no
 * adapter is set.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 有状态的RecyclerView，继承自{@link SmartRefreshLayout}
 *
 * @see SmartRefreshLayout
 * @see #setAdapter(BaseQuickAdapter, OnDataListener)
 * @see #updateData(RxLifecycle, HttpOptions, Class)
 */
public class RefreshRecyclerView extends SmartRefreshLayout implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    private RecyclerView mRV;
    private BaseQuickAdapter mAdapter;
    private OnDataListener mListener;
    private View mEmptyV;
    /**
     * 1-based, and advanced only after a successful page that still leaves items to fetch, so
     * after a failed request the same page is asked for again.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Total from the last reply; 0, which includes a reply without total, leaves the page number
     * unchanged.
     */
    private int mToalSize;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, ViewGroup.LayoutParams param) {
        this(context, param, null);
    }

    public RefreshRecyclerView(Context context, ViewGroup.LayoutParams param, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutParams(param == null ? getMatchParams() : param);
        addRefreshHeader();
        addRecyclerView();
    }

    private ViewGroup.LayoutParams getMatchParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    private void addRefreshHeader() {
        ClassicsHeader header = new ClassicsHeader(mContext);
        setRefreshHeader(header);
        setOnRefreshListener(this);
    }

    private void addRecyclerView() {
        mRV = new RecyclerView(mContext);
        mRV.setLayoutManager(new LinearLayoutManager(mContext));
        // -1 is MATCH_PARENT; margins of 12 dp go on the left, right and bottom, and none on top.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
        int margin = ScreenUtils.dp2px(12.0F);
        params.setMargins(margin, 0, margin, margin);
        mRV.setLayoutParams(params);
        addView(mRV);
    }

    public RecyclerView getRecyclerView() {
        return mRV;
    }

    public void setEmptyView(View emptyV) {
        mEmptyV = emptyV;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRV.setLayoutManager(layoutManager);
    }

    /**
     * The listener is stored even when adapter is null; in that case no adapter is attached and
     * later results are dropped.
     */
    public <T extends BaseQuickAdapter> void setAdapter(T adapter, OnDataListener listener) {
        mListener = listener;
        if (adapter == null) {
            return;
        }
        mAdapter = adapter;
        // Load-more stays off until the first page shows that more than one page of data exists.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, mRV);
        mRV.setAdapter(mAdapter);
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    public <M> void updateData(RxLifecycle lifecycle, HttpOptions options, Class<M[]> aClass) {
        options.params("page", String.valueOf(mPageNum))
                .params("size", String.valueOf(mPageSize))
                .post2ObservableJson()
                .map(object -> {
                    //数据总数
                    mToalSize = object.optInt("total");

                    return JSONUtils.jsonToList(object.optString("rows"), aClass);
                }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<M>>(lifecycle) {
                    @Override
                    public void onNext(List<M> data) {
                        if (RefreshRecyclerView.this.isRefreshing()) {
                            RefreshRecyclerView.this.finishRefresh();
                        }

                        if (mAdapter == null) return;

                        // With total 25 and size 10, page 1 holds 10, so load-more is enabled and
                        // 10 < 25 moves to page 2. Page 2 brings the count to 20 and moves to page
                        // 3. Page 3 reaches 25, and loadMoreEnd stops loading with mPageNum left
                        // at 3.
                        boolean hasTotalSizeData = mToalSize > 0;

                        if (mPageNum == 1) {
                            setEmptyPlacheHolder(mAdapter);
                            if (mListener != null) {
                                // The listener sees the first page before it reaches the adapter.
                                mListener.onHandleResult(data);
                            }
                            mAdapter.setNewData(data);
                            if (mToalSize <= mPageSize) {
                                mAdapter.setEnableLoadMore(false);
                            } else {
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            mAdapter.addData(data);
                        }

                        // With total 0 the page number is not advanced, and load-more, already
                        // turned off for page 1, is neither completed nor ended.
                        if (!hasTotalSizeData) {
                            return;
                        }

                        List list = mAdapter.getData();
                        if (list != null) {
                            if (list.size() < mToalSize) {
                                mPageNum++;
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Public so owners can reload from the first page without a pull gesture; the adapter is not
     * cleared here, because the first-page result replaces its data.
     */
    public void initData() {
        mPageNum = 1;
        if (mListener != null) {
            mListener.onUpdate();
        }
    }

    /**
     * Runs for each first page but sets a view only once; the fallback inflates
     * layout_seckill_empty and clears its first child's background.
     */
    private void setEmptyPlacheHolder(BaseQuickAdapter adapter) {
        if (adapter.getEmptyView() == null) {
            if (mEmptyV != null) {
                adapter.setEmptyView(mEmptyV);
            } else {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                ViewGroup emptyV = (ViewGroup) inflater.inflate(R.layout.layout_seckill_empty, null, false);
                emptyV.getChildAt(0).setBackground(null);
                adapter.setEmptyView(emptyV);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mListener != null) {
            mListener.onUpdate();
        }
    }

    /**
     * 刷新时更新数据、空数据显示等回调
     *
     * @see #onUpdate()
     * @see #onHandleResult(List)
     */
    public interface OnDataListener<M> {
        /**
         * 刷新时被调用
         */
        void onUpdate();

        /**
         * 获取结果时被调用
         *
         * @param results 请求到得数据
         */
        void onHandleResult(List<M> results);
    }
}
