/*
 * A category page of goods driven by visibility. onUserVisibleChange does the first load only
 * once. After that, the adapter's load-more calls loadPage for each later page. page always holds
 * the next page number to request. All requests go into one CompositeDisposable, which is cleared
 * on detach, and the load state is reset there when nothing was loaded.
 */
package com.ixrito.com.feng.home.v2.category;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrito.com.feng.adapter.GoodsAdapter;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.nestedrecyclerview.ChildRecyclerView;
import com.ixrito.nestedrecyclerview.OnUserVisibleChange;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home goods categories: the category's goods (searchOptimusMaterial by its
 * themeId), 10 a page, loaded when the page is first shown. Goods the home model preloaded for
 * the category stand as its first page. A tap opens the goods detail.
 */
public class CategoryView extends ChildRecyclerView implements OnUserVisibleChange {
    private static final int PAGE_SIZE = 10;

    private final HomeConfig.ThirdCategoryListBean category;
    private final GoodsAdapter adapter = new GoodsAdapter(new ArrayList<>());
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The next page to request. It is 2 after preloaded goods, so load-more does not fetch page 1
     * again.
     */
    private int page = 1;
    /**
     * Guards the first load. Detaching resets it when the list is empty, so an empty page tries
     * again the next time it is shown.
     */
    private boolean loaded;

    public CategoryView(Context context, HomeConfig.ThirdCategoryListBean category) {
        super(context);
        this.category = category;
        setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener((a, view, position) -> {
            GoodsInfo goods = adapter.getItem(position);
            if (goods != null && !Util.isEmpty(goods.getItemId())) {
                JumpUtils.toGoodsDetail(getContext(), goods);
            }
        });
        // Passes this list to the adapter's load-more setup together with loadPage, which requests
        // whatever page currently holds.
        adapter.setOnLoadMoreListener(this::loadPage, this);
        setAdapter(adapter);
    }

    @Override
    public void onUserVisibleChange(boolean isUserVisible) {
        // Hidden pages and pages that already loaded return at once, so repeated visibility calls
        // are harmless.
        if (!isUserVisible || loaded) return;
        loaded = true;
        List<GoodsInfo> preGoods = category.getPreGoodsInfos();
        if (!Util.isEmpty(preGoods)) {
            // Copies the preloaded list, so the adapter's later additions do not change the
            // category's own list.
            adapter.setNewData(new ArrayList<>(preGoods));
            page = 2;
        } else {
            page = 1;
            loadPage();
        }
    }

    /**
     * True when the list cannot scroll up any further, which also holds for an empty list.
     */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

    private void loadPage() {
        // Captures the page number, so the reply is applied to the page it asked for.
        final int requested = page;
        disposables.add(HttpOptions.url("https://api.shop.example/api/productserver/product/searchOptimusMaterial")
                .params("page", String.valueOf(requested))
                .params("size", String.valueOf(PAGE_SIZE))
                .params("materialId", category.getThemeId())
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, GoodsInfo[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(goods -> {
                    // Page 1 replaces the list; any later page is appended.
                    if (requested == 1) {
                        adapter.setNewData(goods);
                    } else {
                        adapter.addData(goods);
                    }
                    page = requested + 1;
                    // A short page ends loading. For example, 7 goods on page 3 set page to 4 and
                    // show the end, while exactly 10 allow another load.
                    if (goods.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }, e -> {
                    e.printStackTrace();
                    // page is not advanced on failure, so a retry asks for the same page.
                    adapter.loadMoreFail();
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending requests, so no reply lands on a detached list. A load-more still marked
        // as running is closed so it can start again later.
        disposables.clear();
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        loaded = adapter.getData().size() > 0;
    }
}
