/*
 * Lists share posts in pages of ten with pull-to-refresh and load-more, and runs each row's copy,
 * share and goods-detail actions. A refresh resets mPage to 1 and replaces the list. Load-more
 * requests mPage and appends, and mPage moves on only when a page brings rows and the list is
 * still below the server's total. Sharing runs in order: token check, an optional coupon check,
 * then a link request that builds the ShareActivity intent and finally countShare, which copy also
 * calls.
 */
package com.ixrito.com.feng.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.FenXiangAdapter;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.api.constants.StoreHttpConstants;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.FXListInfo;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The shared posts (share material) of the home header's entry, paged. Copying a post copies its
 * text; sharing checks the goods' coupon, makes the user's promotion links and opens ShareActivity;
 * the goods card opens the goods detail. A copy or share is reported, and the post's count goes up.
 */
public class HomeShareActivity extends FNBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as size on every page request.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private TextView mEmptyView;
    private FenXiangAdapter mAdapter;
    /** Next page to request, 1-based; advanced only after a page arrives and more posts remain. */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_share);
        setBackFinish(findViewById(R.id.home_share_back));
        mEmptyView = findViewById(R.id.home_share_empty);
        mRefreshLayout = findViewById(R.id.home_share_srl);
        RecyclerView recyclerView = findViewById(R.id.home_share_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first page comes from the auto-refresh below.
        mAdapter = new FenXiangAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getItem gives null for a position outside the data, and such a click is ignored.
            FXListInfo item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.ll_copy) {
                copy(item);
            } else if (id == R.id.ll_share) {
                share(item);
            } else if (id == R.id.ll_goods) {
                // The goods card needs no token check; only sharing does one.
                JumpUtils.toGoodsDetail(mContext, item.getItemId(), item.getTitle(), platform(item));
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before loading, so the reply counts as page 1 and replaces the list.
            mPage = 1;
            loadPosts();
        });
        // Shows the refresh header and fires the listener above, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses mPage as the last reply left it, so after a failure the same page is requested.
        loadPosts();
    }

    private void loadPosts() {
        // The page is copied now because mPage can change before the reply arrives, and the reply
        // uses this copy to choose between replacing and appending. Example: a refresh with mPage
        // 1 sends page 1 and calls setNewData; a later load-more with mPage 2 sends page 2 and
        // calls addData.
        int page = mPage;
        HttpOptions.url(StoreHttpConstants.FN_SHARE_PRODUCT_LIST)
                .params("page", String.valueOf(page))
                .params("size", String.valueOf(PAGE_SIZE))
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject json) {
                        mRefreshLayout.finishRefresh();
                        List<FXListInfo> rows = JSONUtils.jsonToList(json.optString("rows"), FXListInfo[].class);
                        if (page == 1) {
                            mAdapter.setNewData(rows);
                        } else {
                            mAdapter.addData(rows);
                        }
                        // Read after setNewData or addData, so it covers the whole list and not
                        // just this page.
                        boolean empty = mAdapter.getData().isEmpty();
                        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // Loading ends when the page was empty or the list has reached the total.
                        // Example: with a total of 23, the list holds 20 after page 2, so mPage
                        // becomes 3; after page 3 it holds 23, so loadMoreEnd runs. A missing
                        // total reads as 0, which ends loading after the first page.
                        if (rows.isEmpty() || mAdapter.getData().size() >= json.optInt("total")) {
                            // Passing empty hides the end footer when the list holds nothing.
                            mAdapter.loadMoreEnd(empty);
                        } else {
                            mPage = page + 1;
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh header has to be closed here too, since onNext does not run
                        // for this request.
                        mRefreshLayout.finishRefresh();
                        // The page was not advanced, so the footer asks for the same page again.
                        if (mAdapter.isLoading()) {
                            mAdapter.loadMoreFail();
                        }
                        // Recomputed so that a failed first load shows the empty view.
                        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void copy(FXListInfo item) {
        // Nothing is copied or counted when the post has no text.
        if (Util.isEmpty(item.getContent())) {
            ToastUtils.show("暂无可复制的文案");
            return;
        }
        Util.copyText(mContext, item.getContent());
        ToastUtils.show("文案已复制");
        // Counted only once the text was actually copied.
        countShare(item);
    }

    /** Checks a coupon first (a sold-out item stops here, an ended coupon is only told), then makes the links. */
    private void share(FXListInfo item) {
        // Stops when JumpUtils.checkTokenExpiration answers true; no request is made then.
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        // A post without a coupon amount skips the coupon check and goes straight to the links.
        if (!OtherUtils.hasCoupon(item.getCouponAmount())) {
            makeLinks(item);
            return;
        }
        HttpOptions.url(StoreHttpConstants.FN_SHARE_PRODUCT_CHECK_COUPON)
                .params("itemId", item.getItemId())
                .params("platform", platform(item))
                .params("type", "1")
                .params("jdCouponUrl", item.getClickUrl())
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        makeLinks(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 400004 still shares after its toast, 400002 stops the share, and
                        // any other error goes to the base observer and nothing is shared.
                        if (e instanceof ApiException && "400004".equals(((ApiException) e).getCode())) {
                            ToastUtils.show("券已失效");
                            makeLinks(item);
                        } else if (e instanceof ApiException && "400002".equals(((ApiException) e).getCode())) {
                            ToastUtils.show("该商品已售罄，请查看其他商品");
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /** Makes the user's links for the post's goods and opens the share screen with them. */
    private void makeLinks(FXListInfo item) {
        // The intent is built in map from the link reply, so the share screen gets shortUrl and
        // mobileShortUrl as extras, and a missing key gives an empty string. If toGoods throws,
        // the error reaches the observer and the screen is not opened.
        HttpOptions.url(StoreHttpConstants.FN_SHARE_CHANGE_LINK)
                .params("id", String.valueOf(item.getId()))
                .params("itemId", item.getItemId())
                .params("platform", platform(item))
                .params("title", item.getTitle())
                .post2ObservableJson()
                .map(links -> new Intent(mContext, ShareActivity.class)
                        .putExtra("goods_info", toGoods(item))
                        .putExtra("buy_url", links.optString("shortUrl"))
                        .putExtra("pdd_erwei_url", links.optString("mobileShortUrl")))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<Intent>(this, true) {
                    @Override
                    public void onNext(Intent intent) {
                        // The share is counted only after the share screen has been started.
                        startActivity(intent);
                        countShare(item);
                    }
                });
    }

    /** Reports one share of the post; the reply is its new count, shown in its row. */
    private void countShare(FXListInfo item) {
        HttpOptions.url(StoreHttpConstants.FN_SHARE_COUNT)
                .params("id", String.valueOf(item.getId()))
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String count) {
                        // The reply body is the new count as plain text; trim drops surrounding
                        // whitespace before parsing.
                        item.setShowShareNum(Integer.parseInt(count.trim()));
                        // The row is found by equals; if a refresh has since replaced the list, it
                        // may be absent and nothing is redrawn.
                        int index = mAdapter.getData().indexOf(item);
                        if (index >= 0) {
                            // Adapter positions count header views before the data, so the header
                            // count is added. Example: one header and data index 4 redraw adapter
                            // position 5.
                            mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The copy or share already happened; a failed report only leaves the count as it was.
                    }
                });
    }

    /** The post's goods as the share screen reads them: the post's fields, its pictures as smallImages. */
    private static GoodsInfo toGoods(FXListInfo item) throws Exception {
        // Starts from the post serialized to JSON, so each post field whose name matches a
        // GoodsInfo field carries over.
        JSONObject goods = new JSONObject(JSONUtils.obj2Str(item));
        // Dropping id keeps the post's id out of the goods' id field.
        goods.remove("id");
        goods.put("platform", platform(item));
        JSONArray images = new JSONArray();
        if (item.getMediaVoList() != null) {
            for (FXListInfo.MediaVoListBean media : item.getMediaVoList()) {
                // Only media of type 1 or 2 that have an address count as pictures.
                if ((media.getType() == 1 || media.getType() == 2) && !Util.isEmpty(media.getMediaUrl())) {
                    images.put(media.getMediaUrl());
                }
            }
        }
        // Falls back to pictUrl when no media picture qualified, so the list stays empty only if
        // that is missing too.
        if (images.length() == 0 && !Util.isEmpty(item.getPictUrl())) {
            images.put(item.getPictUrl());
        }
        goods.put("smallImages", images);
        return JSONUtils.jsonToBean(goods, GoodsInfo.class);
    }

    /** The post's platform code; the int terrace carries the same code when the text one is absent. */
    private static String platform(FXListInfo item) {
        // Example: an empty platform with terrace 2 gives "2", while platform "1" is returned as
        // it is.
        return Util.isEmpty(item.getPlatform()) ? String.valueOf(item.getTerrace()) : item.getPlatform();
    }
}
