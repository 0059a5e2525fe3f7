/*
 * Shows a paged list of goods for one theme, named by the theme id and title in the launching
 * intent, with an optional banner image above it. onCreate binds the views, builds the adapter and
 * listeners, then starts the first list request and the banner request. Pull-to-refresh, load-more
 * and the four sort tabs all end in requestData, which posts the current page, sort key and sort
 * type and passes the parsed reply to onResponseList or onFailureList. The page counter, sort key
 * and type, and the three direction flags are shared state that each click or response sets before
 * the next request reads it. Clicks first pass through SingleClickAspect's throttle, and only then
 * does onClickAround run the real handler.
 */
package com.ixrito.com.feng.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.GoodsAdapter;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.view.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own load-more, refresh and click listener, so all three kinds of event come
 * back into the methods below.
 */
public class ThemeActActivity extends FNBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Describes the execution of onClick(View). It is built once in the static block and used to
     * make a fresh join point on every click.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.ll_zonghe)
    LinearLayout llZonghe;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.iv_yongjin)
    ImageView ivYongjin;
    @BindView(R.id.ll_yongjin)
    LinearLayout llYongjin;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.iv_xiaoliang)
    ImageView ivXiaoliang;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout llXiaoliang;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.iv_jiage)
    ImageView ivJiage;
    @BindView(R.id.ll_jiage)
    LinearLayout llJiage;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;
    @BindView(R.id.iv_act)
    ImageView ivAct;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Created in initView, so it must exist before req shows it. It is dismissed in onResponseList
     * or onFailureList.
     */
    private LoadingDialog mLoadingDialog;
    private GoodsAdapter mGoodsAdapter;
    /**
     * The list handed to the adapter when the adapter is built.
     */
    private List<GoodsInfo> mGoodsInfoList;
    /**
     * The 1-based page sent to the server. Refresh and every sort tab reset it to 1, and
     * onResponseList moves it on only after a page is shown and more items remain.
     */
    private int page = 1;
    /**
     * Both are read from the intent in onCreate and may be null if the extra is absent.
     */
    private String theme_id = "", mTheme_title;
    /**
     * Null until a sort tab is clicked. The jiage tab sets the key to "5", xiaoliang to "1" and
     * yongjin to "2", and zonghe sets both the key and the type to "".
     */
    private String mSortKey, mSortType;

    /**
     * Each flag says what the next click on its tab does: true sends sortType "2" with the up
     * arrow, false sends "1" with the down arrow. Each click flips it. For example, jiage clicked
     * twice gives "2", then "1", and the flag ends true again. Switching to another tab leaves
     * these flags untouched.
     */
    private boolean jiage = true, xiaoliang = true, yongjin = true;

    static {
        // Runs before any instance exists, so clickStaticPart is ready for the first onClick.
        initJoinPoints();
    }

    /**
     * 构建 onClick 的切点信息，供防重复点击切面使用
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ThemeActActivity.java", ThemeActActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.home.ThemeActActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common);
        // Must come after setContentView, because the bindings look the views up in the layout
        // just set.
        ButterKnife.bind(this);
        // A white status bar with dark icons, to match the white title bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mGoodsInfoList = new ArrayList<>();
        theme_id = getIntent().getStringExtra("theme_id");
        mTheme_title = getIntent().getStringExtra("theme_title");
        // The order matters: initView creates mLoadingDialog and the adapter that req and the
        // callbacks use.
        initView();
        initClick();
        // The first request runs with page 1 and no sort key or type set.
        req();
        reqAD();
    }

    private void req() {
        mLoadingDialog.show();
        requestData();
    }

    private void initClick() {
        srf.setOnRefreshListener(this);
        llBack.setOnClickListener(this);
        llZonghe.setOnClickListener(this);
        llJiage.setOnClickListener(this);
        llXiaoliang.setOnClickListener(this);
        llYongjin.setOnClickListener(this);
    }

    private void initView() {
        // A null or empty title extra falls back to a fixed default title.
        if (mTheme_title != null && !mTheme_title.equals("")) {
            tvTitle.setText(mTheme_title);
        } else {
            tvTitle.setText("星河商城");
        }
        mLoadingDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        mGoodsAdapter = new GoodsAdapter(mGoodsInfoList);
        rv.setAdapter(mGoodsAdapter);
        // Passing rv lets the adapter call onLoadMoreRequested when the list is scrolled to its
        // end.
        mGoodsAdapter.setOnLoadMoreListener(this, rv);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position comes from the adapter's current data and is
                // handed to JumpUtils to open its detail screen.
                GoodsInfo info = (GoodsInfo) adapter.getItem(position);
                JumpUtils.toGoodsDetail(mContext, info);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses page as it stands, which onResponseList has already moved to the next page.
        requestData();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page but keeps the current sort key and type.
        page = 1;
        requestData();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is packed as the activity, the view and a new join point. throttleClick
            // decides whether the closure runs, and only then does onClickAround execute.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // 点击先交给切面节流，再执行真正的点击逻辑
            aspect.throttleClick(new ThemeActActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches on the clicked view's id. Back finishes the activity. Each sort tab colours its
     * own label colorF3 and the others color2b, shows the neutral arrow on the other tabs, sets
     * its sort key, resets page to 1, flips its own direction and requests again. Ids not listed
     * only reach the tracking call.
     */
    static final void onClickAround(ThemeActActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_jiage:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.ivXiaoliang.setImageResource(R.drawable.sort);
                activity.ivYongjin.setImageResource(R.drawable.sort);
                activity.mSortKey = "5";
                activity.page = 1;
                if (activity.jiage) {
                    activity.mSortType = "2";
                    activity.ivJiage.setImageResource(R.drawable.sort_up);
                    activity.jiage = false;
                } else {
                    activity.mSortType = "1";
                    activity.ivJiage.setImageResource(R.drawable.sort_down);
                    activity.jiage = true;
                }
                activity.requestData();
                break;
            case R.id.ll_xiaoliang:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.ivYongjin.setImageResource(R.drawable.sort);
                activity.ivJiage.setImageResource(R.drawable.sort);
                activity.mSortKey = "1";
                activity.page = 1;
                if (activity.xiaoliang) {
                    activity.mSortType = "2";
                    activity.ivXiaoliang.setImageResource(R.drawable.sort_up);
                    activity.xiaoliang = false;
                } else {
                    activity.mSortType = "1";
                    activity.ivXiaoliang.setImageResource(R.drawable.sort_down);
                    activity.xiaoliang = true;
                }
                activity.requestData();
                break;
            case R.id.ll_yongjin:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.ivXiaoliang.setImageResource(R.drawable.sort);
                activity.ivJiage.setImageResource(R.drawable.sort);
                activity.mSortKey = "2";
                activity.page = 1;
                if (activity.yongjin) {
                    activity.mSortType = "2";
                    activity.ivYongjin.setImageResource(R.drawable.sort_up);
                    activity.yongjin = false;
                } else {
                    activity.mSortType = "1";
                    activity.ivYongjin.setImageResource(R.drawable.sort_down);
                    activity.yongjin = true;
                }
                activity.requestData();
                break;
            // Clears the sort and shows neutral arrows on all tabs, but leaves the three direction
            // flags as they were, so a tab's next click continues from its last direction.
            case R.id.ll_zonghe:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.ivXiaoliang.setImageResource(R.drawable.sort);
                activity.ivYongjin.setImageResource(R.drawable.sort);
                activity.ivJiage.setImageResource(R.drawable.sort);
                activity.mSortKey = "";
                activity.mSortType = "";
                activity.page = 1;
                activity.requestData();
                break;
        }
        // Reached for every id, back included, so each click that passes the throttle is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 获取专场列表
     */
    private void requestData() {
        // Ten items are asked for per page. onResponseList compares the running item count against
        // total to decide whether more pages remain.
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("page", page + "");
        map.put("themeId", theme_id);
        map.put("terrace", "2");
        map.put("sortKey", mSortKey);
        map.put("sortType", mSortType);
        HttpOptions.url("https://shop.example/api/productserver/app/productTheme/getThemeProductListByThemeId")
                .params(map)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            try {
                                // The data string must be a JSON object holding list, total and
                                // isLastPage. optBoolean yields false when isLastPage is missing,
                                // so the value passed on is never null.
                                JSONObject object = new JSONObject(httpResult.getData());
                                String list = object.optString("list");
                                String total = object.optString("total");
                                Boolean isLastPage = object.optBoolean("isLastPage");
                                List<GoodsInfo> data = JSONUtils.jsonToList(list, GoodsInfo[].class);
                                onResponseList(data, total, isLastPage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFailureList(e.getMessage());
                            }
                        } else {
                            onFailureList(httpResult.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        onFailureList(msg);
                    }
                });
    }

    /**
     * 请求广告
     */
    private void reqAD() {
        // The reply is mapped to its bannerUrl field, which optString turns into "" when absent.
        // RxUtils sets the schedulers so that onNext touches the views from the helper's observe
        // scheduler.
        HttpOptions.url("https://shop.example/api/productserver/app/productTheme/getThemeBanner")
                .params("themeId", theme_id)
                .post2ObservableJson()
                .map(jsonObject -> jsonObject.optString("bannerUrl"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onNext(String adUrl) {
                        // The image is shown before loading starts and hidden again only if the
                        // load fails.
                        ivAct.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).load(adUrl).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                ivAct.setVisibility(View.GONE);
                                // Returning false leaves Glide to finish its normal failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(ivAct);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // A failed banner request hides the image, leaving only the list.
                        ivAct.setVisibility(View.GONE);
                    }

                });
    }


    /**
     * 专场列表请求成功的回调
     */
    private void onResponseList(List<GoodsInfo> data, String total, Boolean isLastPage) {
        // Every reply stops the refresh spinner and the loading dialog first, whatever it
        // contains.
        srf.setRefreshing(false);
        mLoadingDialog.dismiss();
        // An empty first page shows the placeholder. An empty later page only ends the load-more
        // spinner and keeps the rows already shown.
        if (data == null || data.size() <= 0) {
            if (page == 1) {
                showEmpty();
            } else {
                mGoodsAdapter.loadMoreComplete();
            }
        } else {
            mGoodsInfoList = data;
            ShowData();
            // The first page replaces the adapter's rows and later pages append to them.
            if (page == 1) {
                mGoodsAdapter.setNewData(data);

            } else {
                mGoodsAdapter.addData(data);
            }
            // For example, with total "25": page 1 leaves 10 rows, and 10 < 25 with isLastPage
            // false, so page becomes 2. Page 2 leaves 20 rows, so page becomes 3. Page 3 adds 5
            // rows, and 25 is not < 25, so load-more ends.
            if (mGoodsAdapter.getData().size() < Integer.parseInt(total) && (isLastPage == null || !isLastPage)) {
                page++;
                mGoodsAdapter.loadMoreComplete();
            } else {
                mGoodsAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 请求失败的回调
     */
    private void onFailureList(String msg) {
        // Whatever page was requested, this hides the list behind the empty placeholder and toasts
        // the message.
        srf.setRefreshing(false);
        mLoadingDialog.dismiss();
        showEmpty();
        ToastUtils.show(msg);
    }

    /**
     * 显示空数据
     */
    private void showEmpty() {
        // showEmpty and ShowData keep exactly one of the list container and the empty placeholder
        // visible.
        srf.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 显示有数据
     */
    private void ShowData() {
        srf.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired MobclickAgent calls, so each resume is matched by a
        // pause on the same activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 不声明地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
