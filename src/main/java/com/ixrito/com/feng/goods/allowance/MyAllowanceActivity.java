/*
 * Shows the user's allowance balance, today's allowance and a paged list of allowance records.
 * Pull-to-refresh loads page one, and scrolling to the end of the list loads the next page. Both
 * paths call the same request, which uses pageNum to choose the page. The response's total count
 * decides whether the list or the empty view is shown and when paging stops. The header amounts
 * are written only when page one arrives.
 */
package com.ixrito.com.feng.goods.allowance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.MyAllowanceItem;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

public class MyAllowanceActivity extends FNBaseActivity
		implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.my_allowance_rlv)
	RecyclerView mRecyclerView;
	@BindView(R.id.my_allowance_srl)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.my_allowance_amonut)
	TextView mAllowanceAmountTv;
	@BindView(R.id.today_allowance_tv)
	TextView mTodayAllowanceTv;
	@BindView(R.id.my_allowance_back_img)
	ImageView mBackImg;
	@BindView(R.id.my_allowance_empty)
	TextView mEmptyV;
	@BindView(R.id.my_allowance_titleview)
	View mTitleView;

	MyCashAdapter mAdapter;

	String cashAmount;
	String dayCashAmount;
	/**
	 * The next page to request; a refresh resets it to 1, and it grows by one after each page that
	 * leaves records still unloaded.
	 */
	int pageNum = 1;
	int pageSize = 20;
	/**
	 * Total record count reported by the last response; it is compared with the adapter's size to
	 * decide when paging ends.
	 */
	long toalSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_allowance);
		// Must run before initView, which uses the bound views.
		ButterKnife.bind(this);

		ImmersionBar.with(this)
				.init();
		ImmersionBar.setTitleBar(this, mTitleView);
		initView();
	}

	private void initView() {
		setBackFinish(mBackImg);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new MyCashAdapter(R.layout.item_my_allowance);
		mRecyclerView.setAdapter(mAdapter);
		mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

		// Starts the first load by triggering onRefresh, which requests page 1.
		mRefreshLayout.autoRefresh();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		pageNum = 1;
		updateData();
	}

	@Override
	public void onLoadMoreRequested() {
		updateData();
	}

	/**
	 * Shared by refresh and load-more; the only difference between them is the value pageNum holds
	 * when this is called.
	 */
	private void updateData() {
		HttpOptions.url("https://app.example/api/userserver/userCash/myCash")
				.params("page", String.valueOf(pageNum))
				.params("size", String.valueOf(pageSize))
				.post2ObservableJson()
				.map(jsonObject -> {
					// The map step stores the summary fields and the total, and onNext reads them
					// afterward.
					cashAmount = jsonObject.optString("cashAmount");
					dayCashAmount = jsonObject.optString("dayCashAmount");
					JSONObject cashInfo = jsonObject.optJSONObject("cashInfo");
					// A response without cashInfo makes this line throw, and the error then
					// reaches onError.
					toalSize = cashInfo.optLong("total");
					return JSONUtils.jsonToList(cashInfo.optString("rows"), MyAllowanceItem[].class);
				})
				.compose(RxUtils.rxSchedulerHelper())
				.subscribe(new BaseObserver<List<MyAllowanceItem>>(this) {
					@Override
					public void onNext(List<MyAllowanceItem> item) {
						if (mRefreshLayout.isRefreshing()) {
							mRefreshLayout.finishRefresh();
						}
						// Read before pageNum is advanced below, so it reflects the page this
						// response answered.
						boolean isRefresh = pageNum == 1;
						if (toalSize > 0) {
							mRefreshLayout.setVisibility(View.VISIBLE);
							mEmptyV.setVisibility(View.GONE);
							if (isRefresh)
							{
								// Example: with a page size of 20 and a total of 45, load-more is
								// enabled; with a total of 15, everything fits on page 1 and it
								// stays off.
								mAdapter.setEnableLoadMore(pageSize < toalSize);
								mAdapter.setNewData(item);
							}
							else
							{
								mAdapter.addData(item);
							}
							// Example for a total of 45: after page 1 the list holds 20, so
							// pageNum becomes 2; after page 3 it holds 45, so loading ends.
							if (mAdapter.getData().size() >= toalSize)
							{
								mAdapter.loadMoreEnd();
							}else {
							    pageNum++;
                                mAdapter.loadMoreComplete();
                            }
						} else {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
							// A total of zero hides the whole refresh layout and shows the empty
							// view instead of an empty list.
							mRefreshLayout.setVisibility(View.GONE);
							mEmptyV.setVisibility(View.VISIBLE);
						}
						// Load-more responses carry the same summary fields, but the header is
						// written only from page 1.
						if (isRefresh) {
							mAllowanceAmountTv.setText("¥" + cashAmount);
							mTodayAllowanceTv.setText("今日购物津贴： " + dayCashAmount);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (mRefreshLayout.isRefreshing()) {
							mRefreshLayout.finishRefresh();
						}
						// pageNum is not advanced on failure, so the next load-more asks for the
						// same page again.
						if (mAdapter.isLoading())
							mAdapter.loadMoreComplete();
					}
				});
	}

	/**
	 * Binds each record's type, creation time and amount into one row of the list.
	 */
	private static class MyCashAdapter extends BaseQuickAdapter<MyAllowanceItem, BaseViewHolder> {

		public MyCashAdapter(int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder helper, MyAllowanceItem item) {
			helper.setText(R.id.item_my_allowance_title, item.getCashType());
			helper.setText(R.id.item_my_allowance_date, item.getCreateTime());
			helper.setText(R.id.item_my_allowance_amount, item.getCashAmount());
		}
	}
}
