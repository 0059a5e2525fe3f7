/*
 * Drives a search screen that, before a search, shows hot words from the server and a locally
 * stored keyword history fitted into a limited number of lines, and after a search shows a
 * two-column result grid. search() checks and stores the keyword. loadData() then fetches page 1
 * by zipping the brand and product requests and later pages from the product request alone. On a
 * non-API error, which includes both first-page lists being empty, it falls back to a
 * recommendation list. The shared fields page, total, mSearchOffset, mSpanStartPosition and
 * isRecommend carry paging and layout state between the request chains, the adapter callbacks and
 * the item decoration, and clearing the text field returns to the history view through the text
 * watcher.
 */
package com.ixrito.com.feng.privilege.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.ixrito.com.feng.goods.privilege.PrivilegeProductActivity;
import com.ixrito.com.feng.model.privilege.BrandSearchBean;
import com.ixrito.com.feng.model.privilege.PrivilegeIndexBean;
import com.ixrito.com.feng.model.privilege.PrivilegeProductBean;
import com.ixrito.com.feng.model.privilege.SearchResult;
import com.ixrito.com.feng.privilege.adapter.PrivilegeSearchAdapter;
import com.ixrito.com.feng.privilege.adapter.Search365HistoryAdapter;
import com.ixrito.com.feng.privilege.adapter.Search365HotWordAdapter;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.common.base.Config;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.db.DbController;
import com.ixrito.common.model.SearchHistoryEntity;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeSearchActivity extends FNBaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_search_365_hot_word)
    RecyclerView rv_search_365_hot_word;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private Unbinder unbinder;

    private DbController dbController;/*数据库controller*/
    private String mKeyWord;
    private List<PrivilegeIndexBean.HotSearchListBean> mHotSearchListBeans;
    @BindView(R.id.fl_search_365_history)
    FrameLayout fl_search_365_history;
    @BindView(R.id.rv_search_365_history)
    RecyclerView rv_search_365_history;
    @BindView(R.id.tv_search_365_hot_word)
    TextView tv_search_365_hot_word;

    @BindView(R.id.rv_365_search)
    RecyclerView rv_365_search;
    @BindView(R.id.history_365_clear)
    ImageView history_365_clear;

    /**
     * True while the result grid is showing; showResult sets it, showHistory and onBackPressed
     * clear it, and back navigation and the hot-word and history views check it.
     */
    private boolean isResult = false;
    /**
     * Number of entries before the first product in the adapter (brand title, brands, product
     * title), so adapter size minus this offset counts the loaded products for comparison with
     * total; for example, a brand title, three brands and the product title give 5.
     */
    private int mSearchOffset = 0;
    /**
     * Adapter index of the first half-width item, written by the zip and recommend chains and
     * handed to the item decoration; -1 until such a list has been built.
     */
    private int mSpanStartPosition = -1;
    /**
     * When false the history shows at most two lines plus an expand entry; tapping that entry sets
     * it true, which allows five lines.
     */
    private boolean historyOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_search);
        unbinder = ButterKnife.bind(this);
        dbController = DbController.getInstance(mContext);
        // A keyword passed in the launching intent starts a search at once, before hot words and
        // history are requested.
        String keyWord = getIntent().getStringExtra("keyWord");
        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(ScreenUtils.dp2px(12f));
        itemMargin = dp2px(34);
        openItemWidth = dp2px(40);
        itemMax = dp2px(160);
        initView();
        if (!Util.isEmpty(keyWord)) {
            search(keyWord);
        }
        getHotWord();
        getHistory();
    }

    private void initView() {
        // The keyboard's search action runs a search with the field text; returning false leaves
        // the event to default handling as well.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field reloads the history from the database and switches back to the
                // history view, which is how the back and clear actions leave the results.
                if (Util.isEmpty(s)) {
                    getHistory();
                    showHistory();
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_search, R.id.history_365_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // From the results, the back arrow clears the field, which through the watcher
                // returns to the history view; otherwise it closes the screen.
                if (isResult) {
                    setText("");
                } else {
                    finish();
                }
                break;
            case R.id.iv_clear:
                setText("");
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.history_365_clear:
                // All history is deleted only when the dialog reports position 1 to its callback.
                PromptDialog promptDialog = new PromptDialog(mContext, "确认删除全部历史记录？"
                        , position -> {
                    if (position == 1) {
                        deleteHistory();
                    }
                });
                promptDialog.show();
                break;
        }
    }

    /**
     * Removes every type-1 history row, the same type that insertHistory writes and getHistory
     * reads, then redraws the history list.
     */
    private void deleteHistory() {
        dbController.deleteAllByType(1);
        getHistory();
    }


    private void search() {
        search(null);
    }

    /**
     * Starts a fresh search by resetting paging and recommend state and emptying the current
     * results before any request. A non-empty argument, such as a tapped hot word or history
     * entry, is trimmed and written into the field; otherwise the field text is used. A blank
     * keyword shows a toast, clears the field and stops with mKeyWord left null.
     */
    private void search(String keyWord) {
        page = 1;
        isRecommend = false;
        mKeyWord = null;
        if (mSearchAdapter != null) {
            mSearchAdapter.setNewData(new ArrayList<>());
        }
        if (!Util.isEmpty(keyWord)) {
            keyWord = keyWord.trim();
            setText(keyWord);
        } else {
            keyWord = et_search.getText().toString().trim();
        }

        if (Util.isEmpty(keyWord)) {
            ToastUtils.show("请输入搜索关键词");
            setText("");
            return;
        }
        // Both request builders read mKeyWord, so it must be set before loadData.
        mKeyWord = keyWord;
        AndroidUtils.hideInput(mContext, et_search);
        // The keyword is stored before the request, so it is recorded even if the search fails.
        insertHistory(keyWord);
        ViewLoading.show(mContext);
        loadData();
    }

    /**
     * Set once the recommend fallback has been used; loadData then ends paging, since that list
     * has no further pages.
     */
    private boolean isRecommend = false;

    /**
     * Loads the current page: page 1 combines brands and products, later pages fetch products
     * only. Errors other than ApiException are replaced by the recommendation list, so an empty
     * first page, which the zip throws as an exception, shows the empty marker and
     * recommendations. An ApiException reaches onError, which runs the base handling and then
     * dismisses the loading view.
     */
    private void loadData() {
        if (isRecommend) {
            mSearchAdapter.loadMoreEnd();
            return;
        }
        Observable<List<SearchResult>> observable;
        if (page == 1) {
            observable = getBrandAndProductZip();
        } else {
            observable = getV2SearchObservable();
        }
        observable.onErrorResumeNext(throwable -> {
            if (throwable instanceof ApiException) {
                return Observable.error(throwable);
            }
            return getRecommendList();
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<List<SearchResult>>(this) {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                ViewLoading.dismiss(mContext);
                // The adapter and decorations are built once, on the first result; later first
                // pages replace the data and give the decoration the new span start.
                if (mSearchAdapter == null) {
                    initList(searchResults);
                } else {
                    if (page == 1) {
                        mPrivilegeItemDecoration.setSpanStartPosition(mSpanStartPosition);
                        mSearchAdapter.setNewData(searchResults);
                    } else {
                        mSearchAdapter.addData(searchResults);
                    }

                }
                // Paging continues only for real search results that are non-empty and, when total
                // is positive, only while the loaded product count is below it. With offset 5, 15
                // entries and total 25, 10 of 25 products are loaded, so page advances; with total
                // 10 the list ends.
                if (!isRecommend && !Util.isEmpty(searchResults) && (total <= 0
                        || mSearchAdapter.getData().size() - mSearchOffset < total)) {
                    mSearchAdapter.loadMoreComplete();
                    page++;
                } else {
                    mSearchAdapter.loadMoreEnd();
                }
                showResult();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ViewLoading.dismiss(mContext);

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isResult) {
            setText("");
            isResult = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private static final int MAX_COLUMN = 5;
    private static final int MIN_COLUMN = 2;

    /**
     * Fills the hot-word list in a flex layout, and tapping a word searches it. The views are
     * shown only while no results are displayed, because this response can arrive after a search
     * has finished.
     */
    private void initRvHotWord(List<PrivilegeIndexBean.HotSearchListBean> listBeans) {
        rv_search_365_hot_word.setLayoutManager(new FlexboxLayoutManager(this));
        Search365HotWordAdapter hotWordAdapter = new Search365HotWordAdapter(listBeans);
        hotWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrivilegeIndexBean.HotSearchListBean bean = hotWordAdapter.getItem(position);
            search(bean.getName());
        });
        rv_search_365_hot_word.setAdapter(hotWordAdapter);
        if (!isResult) {
            tv_search_365_hot_word.setVisibility(View.VISIBLE);
            rv_search_365_hot_word.setVisibility(View.VISIBLE);
        }
    }

    private Search365HistoryAdapter mHistoryAdapter;
    private float historyRvWidth;
    private float itemMargin;
    private float openItemWidth;
    private float itemMax;
    private TextPaint mTextPaint;


    /**
     * Converts dp to pixels with the display metrics of the application-wide context in Config.
     */
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Config.mContext.getResources().getDisplayMetrics());
    }

    /**
     * Fetches the index data and keeps only its hot search list. An empty list hides the hot-word
     * title and list and clears mHotSearchListBeans, which showHistory checks before showing them
     * again; errors are only printed.
     */
    private void getHotWord() {
        HttpOptions.url("https://api.example/api/privilegeserver/app/index/getAppIndex")
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s
                        , PrivilegeIndexBean.class)
                        .getHotSearchList())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<PrivilegeIndexBean.HotSearchListBean>>(this) {
                    @Override
                    public void onNext(List<PrivilegeIndexBean.HotSearchListBean> hotSearchListBeans) {
                        if (!Util.isEmpty(hotSearchListBeans)) {
                            mHotSearchListBeans = hotSearchListBeans;
                            initRvHotWord(mHotSearchListBeans);
                        } else {
                            mHotSearchListBeans = null;
                            tv_search_365_hot_word.setVisibility(View.GONE);
                            rv_search_365_hot_word.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    // 联网查询活动商品和品牌的信息相关
    private long total;
    /**
     * One-based page requested next; search resets it to 1 and loadData increments it after each
     * page that may be followed by more. Each product response writes total, and the recommend
     * chain sets it to 0.
     */
    private int page = 1; /*页码*/

    /**
     * 品牌搜索
     */
    private Observable<List<BrandSearchBean>> getBrandObservable() {
        // Requests brands for the keyword with a page size of 10000, so a single page can carry up
        // to that many brands; the rows field of the JSON response is parsed into a brand list on
        // the io scheduler.
        return HttpOptions.url("https://api.example/api/privilegeserver/app/index/search")
                .params("name", mKeyWord)
                .params("page", String.valueOf(page))
                .params("size", "10000")
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map(jsonObject -> {
                    String rows = jsonObject.optString("rows");
                    return JSONUtils.jsonToList(rows, BrandSearchBean[].class);
                });
    }

    /**
     * 联网关键字搜索商品获取数据
     *
     * @return 商品observable
     */
    private Observable<List<SearchResult>> getV2SearchObservable() {
        // Requests one page of ten products. Parsing stores the response's total count in the
        // shared total field as a side effect, then wraps each product as a product-type
        // SearchResult.
        return HttpOptions.url("https://api.example/api/privilegeserver/app/index/v2/search")
                .params("name", mKeyWord)/*表示搜索名*/
                .params("page", String.valueOf(page)) /*页数*/
                .params("size", String.valueOf(10))   /*表示单页长度*/
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map((jsonObject) -> {
                    total = jsonObject.optLong("total");
                    String rows = jsonObject.optString("rows");
                    return JSONUtils.jsonToList(rows, PrivilegeProductBean[].class);
                }).map(privilegeProductBeans -> {
                    List<SearchResult> searchResults = new ArrayList<>();
                    for (PrivilegeProductBean s : privilegeProductBeans) {
                        searchResults.add(new SearchResult(s, PrivilegeSearchAdapter.PSA_ITEM_TYPE_PRODUCT));
                    }
                    return searchResults;
                });
    }

    /**
     * 合并搜索获取商品和品牌数据
     *
     * @return 合并搜索observable
     */
    private Observable<List<SearchResult>> getBrandAndProductZip() {
        // Waits for both requests and builds one list: a brand title followed by the brands, then
        // a product title followed by the products. If both are empty it throws, and loadData's
        // error handler turns that into the recommend list. mSpanStartPosition becomes 1, just
        // after the brand title, and mSearchOffset the index after the product title, which is 1
        // with no brands and 5 with three.
        return Observable.zip(getBrandObservable(), getV2SearchObservable(), (brandBeans, productBeans) -> {
            boolean brandNull = Util.isEmpty(brandBeans);
            boolean productNull = Util.isEmpty(productBeans);
            if (brandNull && productNull) {
                throw new NullPointerException("暂无记录");
            } else {
                List<SearchResult> baseEntities = new ArrayList<>();
                if (!brandNull) {
                    baseEntities.add(new SearchResult(PrivilegeSearchAdapter.PSA_ITEM_TYPE_BRAND_TITLE));
                    mSpanStartPosition = baseEntities.size();
                    for (BrandSearchBean s : brandBeans) {
                        baseEntities.add(new SearchResult(s, PrivilegeSearchAdapter.PSA_ITEM_TYPE_BRAND));
                    }
                }

                if (!productNull) {
                    baseEntities.add(new SearchResult(PrivilegeSearchAdapter.PSA_ITEM_TYPE_PRODUCT_TITLE));
                    mSearchOffset = baseEntities.size();
                    baseEntities.addAll(productBeans);
                }
                return baseEntities;
            }
        });
    }


    // 推荐列表请求数据相关
    private PrivilegeSearchAdapter mSearchAdapter;
    /**
     * Decoration that spaces the half-width cells; it needs the span start index, refreshed on
     * each new first page.
     */
    private PrivilegeItemDecoration mPrivilegeItemDecoration;

    /**
     * Builds the two-column grid from the first results: titles pin as headers, brand and
     * recommend cells take one column each and every other entry takes the full row. A product tap
     * opens the detail page. A brand or recommend tap follows the brand's redirect link when its
     * type is "1" and otherwise opens the product list for its brandId. Reaching the end of the
     * list calls loadData for the next page.
     */
    private void initList(List<SearchResult> searchResults) {
        rv_365_search.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_365_search.addItemDecoration(new PinnedHeaderItemDecoration.Builder(PrivilegeSearchAdapter.PSA_ITEM_TYPE_BRAND_TITLE).create());
        rv_365_search.addItemDecoration(new PinnedHeaderItemDecoration.Builder(PrivilegeSearchAdapter.PSA_ITEM_TYPE_RECOMMEND_TITLE).create());
        rv_365_search.addItemDecoration(new PinnedHeaderItemDecoration.Builder(PrivilegeSearchAdapter.PSA_ITEM_TYPE_PRODUCT_TITLE).create());
        mPrivilegeItemDecoration = new PrivilegeItemDecoration(2, PrivilegeSearchAdapter.PSA_ITEM_TYPE_PRODUCT, PrivilegeSearchAdapter.PSA_ITEM_TYPE_RECOMMEND, PrivilegeSearchAdapter.PSA_ITEM_TYPE_BRAND);
        mPrivilegeItemDecoration.setSpanStartPosition(mSpanStartPosition);
        rv_365_search.addItemDecoration(mPrivilegeItemDecoration);
        mSearchAdapter = new PrivilegeSearchAdapter(searchResults);
        mSearchAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int type = mSearchAdapter.getItemViewType(position);
            // recommended and found brands are laid out two per row
            if (type == PrivilegeSearchAdapter.PSA_ITEM_TYPE_RECOMMEND || type == PrivilegeSearchAdapter.PSA_ITEM_TYPE_BRAND) {
                return 1;
            }
            return gridLayoutManager.getSpanCount();
        });
        rv_365_search.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResult searchResult = mSearchAdapter.getItem(position);
            switch (searchResult.getItemType()) {
                case PrivilegeSearchAdapter.PSA_ITEM_TYPE_PRODUCT:
                    PrivilegeProductBean data = (PrivilegeProductBean) searchResult.getData();
                    BusinessUtil.gotoPrivilegeDetail(this, data.getProductType(), data.getBrandId(), String.valueOf(data.getId())
                            , data.getProductName(), data.getRedirectLink());
                    break;
                case PrivilegeSearchAdapter.PSA_ITEM_TYPE_RECOMMEND:
                case PrivilegeSearchAdapter.PSA_ITEM_TYPE_BRAND:
                    BrandSearchBean bean = (BrandSearchBean) searchResult.getData();
                    String storeType = bean.getBrandType();
                    if ("1".equals(storeType)) {
                        ArouteUtils.route(bean.getRedirectLink());
                    } else {
                        startActivity(new Intent(mContext, PrivilegeProductActivity.class)
                                .putExtra("brandId", bean.getBrandId()));
                    }
                    break;
            }
        });
        mSearchAdapter.setOnLoadMoreListener(this::loadData, rv_365_search);
    }

    /**
     * Builds the fallback list and marks recommend mode at once, so loadData will end paging. A
     * failed recommend request becomes an empty list, so the result always starts with the empty
     * marker. Recommendations, when present, follow a title, with mSpanStartPosition 2 pointing at
     * the first of them, and total is zeroed.
     */
    private Observable<List<SearchResult>> getRecommendList() {
        isRecommend = true;
        return HttpOptions.url("https://api.example/api/privilegeserver/app/index/v2/recommend")
                .post2ObservableJson()
                .map(jsonObject -> {
                    String recommendList = jsonObject.optString("recommendList");
                    return JSONUtils.jsonToList(recommendList, BrandSearchBean[].class);
                })
                .onErrorReturnItem(new ArrayList<>())
                .map(s -> {
                    total = 0;
                    List<SearchResult> searchResults = new ArrayList<>();
                    searchResults.add(new SearchResult(PrivilegeSearchAdapter.PSA_ITEM_TYPE_EMPTY));
                    if (!Util.isEmpty(s)) {
                        searchResults.add(new SearchResult(PrivilegeSearchAdapter.PSA_ITEM_TYPE_RECOMMEND_TITLE));
                        mSpanStartPosition = searchResults.size();
                        for (BrandSearchBean bean : s) {
                            searchResults.add(new SearchResult(bean, PrivilegeSearchAdapter.PSA_ITEM_TYPE_RECOMMEND));
                        }
                    }
                    return searchResults;
                });
    }

    /**
     * History list entry: a keyword row when data is present (item type 1) and the expand entry
     * when data is null (type 0); the history click handler branches on this type.
     */
    public static class HistoryBean implements MultiItemEntity {
        public SearchHistoryEntity getData() {
            return data;
        }

        public void setData(SearchHistoryEntity data) {
            this.data = data;
        }

        private SearchHistoryEntity data;

        public HistoryBean(SearchHistoryEntity entity) {
            this.data = entity;
        }

        @Override
        public int getItemType() {
            return data != null ? 1 : 0;
        }
    }

    private void setText(String text) {
        et_search.setText(text);
    }

    /**
     * Writes or refreshes the keyword as a type-1 history row.
     */
    private void insertHistory(String keyWord) {
        dbController.insertOrUpdate(keyWord, 1);

    }

    private void getHistory() {
        List<SearchHistoryEntity> entities = dbController.selectAllByType(1);
        if (!Util.isEmpty(entities)) {
            List<HistoryBean> historyBeans = new ArrayList<>();
            int line = historyOpen ? 5 : 2;
            int currentLine = 0;
            // The available width is computed once, from the screen width minus the list's left
            // padding.
            if (historyRvWidth == 0) {
                historyRvWidth = ScreenUtils.WIDTH - rv_search_365_history.getPaddingLeft();
            }
            float currentItemWidth = 0;
            for (SearchHistoryEntity entity : entities) {
                float textWidth = mTextPaint.measureText(entity.getKet_word()) + itemMargin;
                textWidth = textWidth < itemMax ? textWidth : itemMax;
                currentItemWidth = currentItemWidth + textWidth;
                boolean isNextLine;
                if (!historyOpen && currentLine == 1) {
                    isNextLine = currentItemWidth + openItemWidth >= historyRvWidth;
                } else {
                    isNextLine = currentItemWidth >= historyRvWidth;
                }
                if (isNextLine) {
                    currentItemWidth = textWidth;
                    currentLine++;
                }
                // Reaching the line limit stops the loop, and only the collapsed view adds the
                // expand entry, so in the expanded view entries past five lines are not shown.
                if (currentLine < line) {/*小于可以显示的行数直接填充显示*/
                    historyBeans.add(new HistoryBean(entity));
                } else {
                    /*超过时,就添加一个显示更多按钮*/
                    if (!historyOpen) {
                        historyBeans.add(new HistoryBean(null));
                    }
                    break;
                }
            }
            // Tapping a keyword searches it, and tapping the expand entry sets historyOpen and
            // rebuilds the list with five lines.
            if (mHistoryAdapter == null) {
                rv_search_365_history.setLayoutManager(new FlexboxLayoutManager(this));
                mHistoryAdapter = new Search365HistoryAdapter(historyBeans);
                rv_search_365_history.setAdapter(mHistoryAdapter);
                mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                    HistoryBean bean = mHistoryAdapter.getItem(position);
                    if (bean.getItemType() == 1) {
                        search(bean.getData().getKet_word());
                    } else {/*历史纪录展开显示*/
                        historyOpen = true;
                        getHistory();
                    }
                });
            } else {
                mHistoryAdapter.setNewData(historyBeans);
            }
            // The history is made visible only while results are not shown, and with no history
            // rows both views are hidden.
            if (!isResult) {
                fl_search_365_history.setVisibility(View.VISIBLE);
                rv_search_365_history.setVisibility(View.VISIBLE);
            }
        } else {
            fl_search_365_history.setVisibility(View.GONE);
            rv_search_365_history.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the result grid and hides the hot words and history.
     */
    private void showResult() {
        isResult = true;
        tv_search_365_hot_word.setVisibility(View.GONE);
        rv_search_365_hot_word.setVisibility(View.GONE);
        fl_search_365_history.setVisibility(View.GONE);
        rv_search_365_history.setVisibility(View.GONE);
        rv_365_search.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the pre-search view, and hot words reappear only if the last hot-word response
     * had entries.
     */
    private void showHistory() {
        isResult = false;
        if (mHotSearchListBeans != null) {
            tv_search_365_hot_word.setVisibility(View.VISIBLE);
            rv_search_365_hot_word.setVisibility(View.VISIBLE);
        }
        fl_search_365_history.setVisibility(View.VISIBLE);
        rv_search_365_history.setVisibility(View.VISIBLE);
        rv_365_search.setVisibility(View.GONE);
    }
}
