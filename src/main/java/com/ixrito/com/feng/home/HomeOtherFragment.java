/*
 * Shows a paged, sortable list of goods fetched from a server endpoint chosen by the platform
 * argument, with pull-to-refresh, load-more and four sort headers. onCreateView and onClick are
 * passed through aspect closures into static body methods: the view-creation body inflates and
 * binds the layout, reads id, sortType, sortKey and platform from the arguments, registers for
 * EventBus and wires the listeners. Every load path (lazy load, pull-to-refresh, sort tap,
 * load-more) adjusts mCurrPage and calls requestData, whose result reaches onItemListResponse or
 * onItemListFailure. These methods share the page counter, sort fields and loading dialog. Login
 * and logout events reload at once when the fragment is visible, or else set a flag so the next
 * onVisible reloads.
 */
package com.ixrito.com.feng.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.GoodsAdapter;
import com.ixrito.com.feng.event.LogoutEvent;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.api.ItemListApi;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.DefaultResultCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.view.LoadingDialog;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment acts as its own refresh, load-more, header-click and item-click listener; init()
 * registers it with each source.
 */
public class HomeOtherFragment extends FNBaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener, BaseQuickAdapter.OnItemClickListener{
    // Join point descriptions used to route onCreateView and onClick through their aspects
    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onClickPart;
    /**
     * The bound view fields below are set by HomeOtherFragment_ViewBinding when ButterKnife.bind
     * runs during view creation, and are set back to null on unbind.
     */
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.line_zonghe)
    View lineZonghe;
    @BindView(R.id.ll_zonghe)
    LinearLayout llZonghe;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.iv_yongjin)
    ImageView ivYongjin;
    @BindView(R.id.line_yongjin)
    View lineYongjin;
    @BindView(R.id.ll_yongjin)
    LinearLayout llYongjin;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.iv_xiaoliang)
    ImageView ivXiaoliang;
    @BindView(R.id.line_xiaoliang)
    View lineXiaoliang;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout llXiaoliang;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.iv_jiage)
    ImageView ivJiage;
    @BindView(R.id.line_jiage)
    View lineJiage;
    @BindView(R.id.ll_jiage)
    LinearLayout llJiage;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Material id read from the "id" argument and sent as materialId with every request.
     */
    private String mId;
    protected ItemListApi mItemListApi;
    /**
     * Reset to 1 for any new query and incremented only after a non-empty page, so a load-more
     * request asks for the page after the last one shown.
     */
    protected int mCurrPage = 1;    //请求的商品列表页数
    private GoodsAdapter mGoodsAdapter;
    private List<GoodsInfo> mGoodsInfoList;
    private String UUID = "";
    Unbinder unbinder;
    /**
     * Total row count as text, taken from the response for platforms other than "2" and compared
     * with the adapter's size to decide when loading ends.
     */
    private String mTotal;
    /**
     * Sort type and key are sent with every request; the argument values replace these defaults,
     * and sort-header taps replace them later (the zonghe header clears both to empty).
     */
    private String mSortType = "1";
    private String mSortKey = "";
    /**
     * Set when a login or logout event arrives while hidden, so the next onVisible reloads page 1
     * once.
     */
    private boolean refresh;
    /**
     * Chooses the request URL and the response format; replaced by the "platform" argument during
     * view creation.
     */
    private String platform = "2";
    /**
     * Direction toggles for the three sortable headers: true means the next tap on that header
     * picks its first direction, and tapping any header resets the other two toggles to true.
     */
    private boolean jiage = true, xiaoliang = true ,yongjin = true;

    /**
     * Only the latest dialog is referenced; requestData dismisses any earlier one before showing a
     * new one.
     */
    private LoadingDialog loadingDialog;

    static {
        // Join points are built once at class load, before any instance can reach onCreateView or
        // onClick.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeOtherFragment.java", HomeOtherFragment.class);
        // Describes onCreateView's declaring class, parameter types, parameter names and return
        // type, so the aspect can identify the method it wraps; the onClick part below does the
        // same for onClick.
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.home.HomeOtherFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 106);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.home.HomeOtherFragment",
                "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Packs the fragment, view and join point into an OnClickClosure and hands it to
     * SingleClickAspect; the header logic runs only when the aspect invokes the closure, which
     * calls onClickBodyHandler.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.throttleClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The real click logic: each sort header highlights itself, greys the others, resets the other
     * icons and the page to 1, sets the sort key and type, and requests page 1 again.
     */
    static final void onClickBodyHandler(HomeOtherFragment fragment, View v, JoinPoint point) {
        switch (v.getId()) {
            // The zonghe header clears the sort key and type, resets all three icons and toggles,
            // and so starts every column over from its first direction.
            case R.id.ll_zonghe:
                fragment.tvZonghe.setTextColor(fragment.getResources().getColor(R.color.colorF3));
                fragment.tvYongjin.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvXiaoliang.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvJiage.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.ivYongjin.setImageResource(R.drawable.sort);
                fragment.ivJiage.setImageResource(R.drawable.sort);
                fragment.ivXiaoliang.setImageResource(R.drawable.sort);
                fragment.mSortKey = "";
                fragment.mSortType = "";
                fragment.mCurrPage = 1;
                fragment.jiage = true;fragment.xiaoliang = true ;fragment.yongjin = true;
                fragment.requestData();
                break;
            case R.id.ll_yongjin:
                fragment.tvZonghe.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvYongjin.setTextColor(fragment.getResources().getColor(R.color.colorF3));
                fragment.tvXiaoliang.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvJiage.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.ivXiaoliang.setImageResource(R.drawable.sort);
                fragment.ivJiage.setImageResource(R.drawable.sort);
                fragment.mSortKey = "2";
                fragment.mCurrPage = 1;
                fragment.jiage = true;fragment.xiaoliang = true ;
                // Yongjin alternates: the first tap sends type "1" with the down icon and sets the
                // toggle false, the second sends "2" with the up icon and sets it back to true.
                if (fragment.yongjin){
                    fragment.mSortType = "1";
                    fragment.ivYongjin.setImageResource(R.drawable.sort_down);
                    fragment.yongjin = false;
                }else{
                    fragment.mSortType = "2";
                    fragment.ivYongjin.setImageResource(R.drawable.sort_up);
                    fragment.yongjin = true;
                }
                fragment.requestData();
                break;
            case R.id.ll_xiaoliang:
                fragment.tvZonghe.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvYongjin.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvXiaoliang.setTextColor(fragment.getResources().getColor(R.color.colorF3));
                fragment.tvJiage.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.ivYongjin.setImageResource(R.drawable.sort);
                fragment.ivJiage.setImageResource(R.drawable.sort);
                fragment.mSortKey = "1";
                fragment.mCurrPage = 1;
                fragment.yongjin = true;fragment.jiage = true ;
                if (fragment.xiaoliang){
                    fragment.mSortType = "1";
                    fragment.ivXiaoliang.setImageResource(R.drawable.sort_down);
                    fragment.xiaoliang = false;
                }else{
                    fragment.mSortType = "2";
                    fragment.ivXiaoliang.setImageResource(R.drawable.sort_up);
                    fragment.xiaoliang = true;
                }
                fragment.requestData();
                break;
            // Jiage starts in the opposite order from the other two: the first tap sends type "2"
            // with the up icon, the second sends "1" with the down icon.
            case R.id.ll_jiage:
                fragment.tvZonghe.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvYongjin.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvXiaoliang.setTextColor(fragment.getResources().getColor(R.color.color2b));
                fragment.tvJiage.setTextColor(fragment.getResources().getColor(R.color.colorF3));
                fragment.ivXiaoliang.setImageResource(R.drawable.sort);
                fragment.ivYongjin.setImageResource(R.drawable.sort);
                fragment.mSortKey = "5";
                fragment.mCurrPage = 1;
                fragment.yongjin = true;fragment.xiaoliang = true ;
                if (fragment.jiage){
                    fragment.mSortType = "2";
                    fragment.ivJiage.setImageResource(R.drawable.sort_up);
                    fragment.jiage = false;
                }else{
                    fragment.mSortType = "1";
                    fragment.ivJiage.setImageResource(R.drawable.sort_down);
                    fragment.jiage = true;
                }
                fragment.requestData();
                break;
        }
        // Runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs the view-creation work for onCreateView through OnCreateViewClosure and returns the
     * inflated, bound view.
     */
    static final View onClickBody(HomeOtherFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        View view = inflater.inflate(R.layout.fm_home_other_layout, container, false);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.mGoodsInfoList = new ArrayList<>();
        fragment.mItemListApi = ItemListApi.newInstance();
        // Requires arguments to be set; "id" is read with get and cast, so it must be a String or
        // absent.
        fragment.mId = (String) fragment.getArguments().get("id");
        // The current field values ("1" and "") are the defaults, so a missing argument keeps
        // them.
        fragment.mSortType = fragment.getArguments().getString("sortType", fragment.mSortType);
        fragment.mSortKey = fragment.getArguments().getString("sortKey", fragment.mSortKey);
        // Unlike the sort fields, no default is given here, so a missing argument sets platform to
        // null.
        fragment.platform = fragment.getArguments().getString("platform");
        // Both subscriptions are sticky, so registering here can deliver the last posted
        // LogoutEvent or LoginInfo at once.
        EventBus.getDefault().register(fragment);
        // Must follow ButterKnife.bind, because init uses the bound views.
        fragment.init();
        return view;
    }

    /**
     * Hands the work to PerformanceAspect as an OnCreateViewClosure; the view returned is whatever
     * the aspect's call returns from running that closure.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, point};
            return (View) aspect.getSetContentViewTime(new OnCreateViewClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reloads from page 1 with the current sort settings.
     */
    @Override
    public void lazyLoad() {
        mCurrPage = 1;
        requestData();
    }
    /**
     * Sets up a vertical list backed by mGoodsInfoList and attaches the fragment to the adapter,
     * the refresh layout and the four sort headers.
     */
    private void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvGoods.setLayoutManager(mLayoutManager);
        mGoodsAdapter = new GoodsAdapter(mGoodsInfoList);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(this);
        srl.setOnRefreshListener(this);
        // Passing rvGoods lets the adapter watch this list for scrolling to its end and then call
        // onLoadMoreRequested.
        mGoodsAdapter.setOnLoadMoreListener(this, rvGoods);
        llZonghe.setOnClickListener(this);
        llJiage.setOnClickListener(this);
        llXiaoliang.setOnClickListener(this);
        llYongjin.setOnClickListener(this);
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs a reload that was deferred because an event arrived while the fragment was hidden,
        // then clears the flag so it runs only once.
        if (refresh) {
            lazyLoad();
            refresh = false;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Keeps a loading dialog from staying on screen after the fragment is hidden.
        if (loadingDialog!=null) loadingDialog.dismiss();
    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogout(final LogoutEvent event) {
        // Reloads at once when visible; otherwise the reload waits for onVisible.
        if (isVisible) {
            lazyLoad();
        }else {
            refresh = true;
        }
    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo info) {
        if (isVisible) {
            lazyLoad();
        }else {
            refresh = true;
        }
    }

    /**
     * Desc: 发起商品列表请求
     */
    protected void requestData() {
        // The dialog is shown only for page 1 and only when the swipe spinner isn't already
        // showing, so pull-to-refresh and load-more show no dialog.
        if (srl != null && !srl.isRefreshing() && mCurrPage==1){
            if (loadingDialog!=null) loadingDialog.dismiss();
            loadingDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
            loadingDialog.show();
        }
        // Platform "2" uses one endpoint and "4" or "5" another; any other value leaves the URL
        // empty.
        String url = "";
        if ("2".equals(platform)) {
            url = "https://shop.example/api/productserver/product/searchOptimusMaterial";
        } else if("4".equals(platform)||"5".equals(platform)) {
            url = "https://shop.example/api/productserver/common/cps/getProductList";
        }
        Map<String,String> map = new HashMap<>();
        //页数
        map.put("page",mCurrPage+"");
        // Fixed page size of 10, which the total check in onItemListResponse relies on.
        map.put("size","10");
        //排序
        map.put("sortKey",mSortKey);
        map.put("sortType",mSortType);
        map.put("materialId", mId);
        map.put("platform",platform);
        // Posts the parameters, maps the raw body to a goods list, applies the shared scheduler
        // transform and routes the result to onItemListResponse or onItemListFailure.
        HttpOptions.url(url).params(map).post2Observable()
                .map(s -> {
                    // Platform "2" returns a bare JSON array; other platforms return an object
                    // whose "total" is saved to mTotal and whose "rows" holds the list.
                    if ("2".equals(platform)) {
                        return JSONUtils.jsonToList(s,GoodsInfo[].class);
                    } else {
                        JSONObject jsonObject  = new JSONObject(s);
                        mTotal = jsonObject.optString("total");
                        return JSONUtils.jsonToList(jsonObject.optString("rows"),GoodsInfo[].class);
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<GoodsInfo>>(this) {
                    @Override
                    public void onNext(List<GoodsInfo> goodsInfoList) {
                        onItemListResponse(goodsInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty later page ends the list; other failures leave it to be retried.
                        if (mCurrPage > 1 && e instanceof ApiException && DefaultResultCallBack.DATA_EMPTY.equals(((ApiException) e).getCode())) {
                            onItemListResponse(null);
                        } else {
                            onItemListFailure();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls srl, so responses that arrive after the view is gone stop at the null
        // check in onItemListResponse and onItemListFailure.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Stops the spinner and dialog, then either shows the page and decides whether more can load,
     * or handles an empty page.
     */
    public void onItemListResponse(List<GoodsInfo> goodsInfoList) {
        // srl is null once the view has been unbound, so late responses are ignored.
        if (null == srl) return;
        srl.setRefreshing(false);
        if (loadingDialog!=null)loadingDialog.dismiss();
        if (goodsInfoList != null && goodsInfoList.size() > 0) {
            srl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            mGoodsInfoList.addAll(goodsInfoList);
            // Page 1 replaces the adapter's data, so a refresh or re-sort drops the earlier rows;
            // later pages are appended.
            if (mCurrPage == 1) {
                mGoodsAdapter.setNewData(goodsInfoList);
            } else {
                mGoodsAdapter.addData(goodsInfoList);
            }
            // Platform "2" gives no total, so the page counter advances after every non-empty page
            // and loading ends only when a later page comes back empty.
            if ("2".equals(platform)) {
                if (goodsInfoList.size() > 0) {
                    //还有数据 页数加1
                    mCurrPage++;
                    mGoodsAdapter.loadMoreComplete();
                } else {
                    mGoodsAdapter.loadMoreEnd();
                }
            }else {
                // Example with total "25": after page 1 the adapter holds 10 < 25, so the page
                // becomes 2; after page 3 it holds 25 >= 25, so loading ends.
                if (mGoodsAdapter.getData().size() >= Integer.parseInt(mTotal)) {
                    mGoodsAdapter.loadMoreEnd();
                } else {
                    mCurrPage++;
                    mGoodsAdapter.loadMoreComplete();
                }
            }
        } else {
            // An empty first page shows the no-data view, while an empty later page ends the list
            // (the Taobao list has no total; completing would ask for the same page again).
            if (mCurrPage == 1) {
                srl.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                mGoodsAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * On page 1 the list is swapped for the no-data view; on later pages the adapter shows
     * load-more failure, and the page counter is left unchanged so a retry asks for the same page.
     */
    public void onItemListFailure() {
        if (null == srl) return;
        srl.setRefreshing(false);
        if (mCurrPage == 1) {
            srl.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            mGoodsAdapter.loadMoreFail();
        }
        if (loadingDialog!=null)loadingDialog.dismiss();
        ToastUtils.show("请求失败");
    }

    /**
     * A pull-to-refresh restarts at page 1; since srl is refreshing, requestData shows no dialog.
     */
    @Override
    public void onRefresh() {
        mCurrPage = 1;
        requestData();
    }

    /**
     * Uses mCurrPage unchanged, because onItemListResponse already moved it past the last page
     * loaded.
     */
    @Override
    public void onLoadMoreRequested() {
        requestData();
    }
    /**
     * Opens the detail screen for the tapped row's item from the adapter's data.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsInfo goodsInfo = mGoodsAdapter.getItem(position);
        JumpUtils.toGoodsDetail(mContext,goodsInfo);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog!=null)loadingDialog.dismiss();
        // Also releases the item-list API instance created in the view-creation body.
        if (mItemListApi != null) mItemListApi.onDestory();
    }

    // Rethrows any throwable unchecked so the aspect calls need no throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
