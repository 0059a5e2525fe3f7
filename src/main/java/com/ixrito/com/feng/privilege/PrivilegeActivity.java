/*
 * Shows the VIP privilege screen: a RecyclerView of MyInvitation rows loaded 20 at a time from
 * findPrivilege, with a header, a pay amount and a title bar that fades in as the list scrolls.
 * onCreate reads the list type from the intent, then getDataInit sets up the layout manager and
 * scroll listener, works out the user level and sends the privilege, list and pay-amount requests,
 * and initRV builds the adapter whose tabs reload page 1 with type 1 or 2. Paging state is shared
 * by iPage, listType and canLoadMore, which getListData, restoreLoadMore and setNoData keep in
 * step. EventBus events rerun setup after a WeChat info event and reload the list two seconds
 * after a payment.
 */
package com.ixrito.com.feng.privilege;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.event.WXInfoEvent;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyBackDialog;
import com.ixrito.com.feng.privilege.model.MyInvitation;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.NetJudgeUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus in onCreate and unregistered in onDestroy; both handlers run on the
 * main thread.
 */
public class PrivilegeActivity extends FNBaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_myinvitation)
    RecyclerView rvMyinvitation;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_daoshi)
    ImageView imDaoshi;

    private List<MyInvitation> myInvitationList;
    private MyInvitationAdapter myInvitationAdapter;
    /**
     * User level as text, "0" when UserInfoUtils has none; levels "0" and "1" hide the tutor
     * image.
     */
    private String myLevel = "";
    /**
     * Page number sent to findPrivilege, starting at 1; raised by the scroll listener, lowered
     * again by restoreLoadMore and reset to 1 by the tabs and setNoData.
     */
    private Integer iPage = 1;
    /**
     * Scroll distance over which the title bar goes from clear to opaque, set on the first scroll
     * to twice the bar's height once the bar has been measured.
     */
    private int headHeight;
    private String tutorWeChatNo;
    /**
     * Replaced by the payInfo amount after a round trip through Double, so "9.80" becomes "9.8".
     */
    private String mMoney = "9.8"; //默认9.8元
    /**
     * Sent as "type": 1 or 2 from the tabs, or the number parsed from the intent extra.
     */
    private int listType = 1;
    /**
     * Running sum of -dy, so -totalDy is how far the list has been scrolled down.
     */
    private int totalDy = 0;
    /** True while the last page came back full (20 rows) and no request is running. */
    private boolean canLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_privilege);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        ImmersionBar.setTitleBar(this, llTitle, rvMyinvitation);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        EventBus.getDefault().register(this);
        // The bar starts fully transparent and the scroll listener raises its alpha; mutate keeps
        // the change off drawables shared with other views.
        llTitle.getBackground().mutate().setAlpha(0);

        String type = getIntent().getStringExtra("type");
        // A missing or empty extra means type 1; a non-numeric one throws NumberFormatException
        // here.
        listType = Util.isEmpty(type) ? 1 : Integer.parseInt(type);
        getDataInit();
        // initRV runs after getDataInit, so the adapter it builds takes the myLevel just computed;
        // the list requests already sent fill it from their callbacks.
        initRV();
    }

    /**
     * 接口访问之前，判断控件是否存在
     */
    public void getDataInit() {
        if (rvMyinvitation == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMyinvitation.setLayoutManager(layoutManager);
        rvMyinvitation.setHasFixedSize(true);
        rvMyinvitation.setNestedScrollingEnabled(false);
        layoutManager.setAutoMeasureEnabled(false);
        //RV滚动监听
        rvMyinvitation.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive while scrolling down, so totalDy grows more negative as the
                // content moves up.
                totalDy -= dy;
                if (headHeight == 0) {
                    headHeight = llTitle.getHeight() * 2;
                }
                float scale;
                // Example: with a 100 px title bar headHeight is 200; after 50 px scrolled, scale
                // is 0.25 and alpha (int) 63.75 = 63; past 200 px the bar stays at 255.
                if (-totalDy > headHeight) {
                    scale = 1;
                } else {
                    scale = (float) -totalDy / headHeight;
                }
                float alpha = scale * 255;
                llTitle.getBackground().mutate().setAlpha((int) (alpha));//透明度变化
                // Reaching the bottom requests the next page of 20 with the current listType, once
                // per full page.
                if (canLoadMore && !rvMyinvitation.canScrollVertically(1)) {
                    iPage++;
                    // getListData clears canLoadMore before its request, which stops later scroll
                    // events from asking for the same page again.
                    getListData();
                }

                if (!rvMyinvitation.canScrollVertically(-1)) {
                    //滚动到顶部
                }
            }
        });
        // A null or empty level is treated as "0".
        if (UserInfoUtils.getLevel() == null || UserInfoUtils.getLevel().isEmpty() ||
                "".equals(UserInfoUtils.getLevel())) {
            myLevel = "0";
        } else {
            myLevel = UserInfoUtils.getLevel();
        }

        // On the first call no adapter exists yet; initRV passes the level to the new adapter
        // instead.
        if (myInvitationAdapter != null) myInvitationAdapter.setMyLevel(myLevel);
        if (myLevel.equals("0") || myLevel.equals("1")) {
            imDaoshi.setVisibility(View.GONE);
        } else {
            imDaoshi.setVisibility(View.VISIBLE);
        }
        // Without a connection none of the three requests is sent and the list stays empty, but
        // initView still attaches the click listeners.
        if (NetJudgeUtils.getNetConnection(mContext)) {
            getPrivilegeInfo();
            getListData();
            getPayAmount();
        } else {
            ToastUtils.show("网络异常");
        }
        initView();
    }

    //获取vip    体验特权  支付的开课金额  来显示
    private void getPayAmount() {
        HttpOptions.url("https://api.shop.example/api/operationserver/cardOpeningPage/payInfo")
                .params("busType", "1")
                .post2ObservableJson().map(object -> {
            return JSONUtils.jsonToBean(object, PayTypeInfoV2.class);
        }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PayTypeInfoV2>(this) {
                    @Override
                    public void onNext(PayTypeInfoV2 payTypeInfoV2) {
                        if (!Util.isEmpty(payTypeInfoV2.getMoney())) {
                            // A money string that is not a number throws NumberFormatException
                            // inside onNext.
                            mMoney = String.valueOf(Double.parseDouble(payTypeInfoV2.getMoney()));
                        }

                        if (myInvitationAdapter != null) {
                            // The adapter is told only when the amount differs from the default;
                            // initListView also passes mMoney on every page that loads.
                            if (!"9.8".equals(mMoney)) {
                                myInvitationAdapter.setAmount(mMoney);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The level stored under priv_myLevel is compared with the current one: the first visit
        // only stores it; later, a change to any level other than "0" shows a dialog that cannot
        // be cancelled and stores the new level, so the dialog appears once per change.
        String currentLevel = UserInfoUtils.getLevel();
        String priv_mylevel = UserSPUtils.getString("priv_myLevel", "");
        if (Util.isEmpty(priv_mylevel)) {
            UserSPUtils.setString("priv_myLevel", UserInfoUtils.getLevel());
        } else {
            if (currentLevel != null && !priv_mylevel.equals(currentLevel) && !currentLevel.equals("0")) {
                BottomBuyBackDialog buyBackDialog = new BottomBuyBackDialog(this, R.style.DialogTheme, UserInfoUtils.getLevel());
                buyBackDialog.setCancelable(false);
                buyBackDialog.show();
                UserSPUtils.setString("priv_myLevel", UserInfoUtils.getLevel());
            }
        }
    }

    private void getPrivilegeInfo() {
        HashMap<String, String> params = new HashMap<>();
        HttpOptions.url("https://api.shop.example/api/userserver/user/app/privilegeInfo")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(httpResult.getData());
                                jsonObject.optString("cumulativeProfit");//累计收益
                                jsonObject.optString("yearMoney");
                                tutorWeChatNo = jsonObject.optString("tutorWeChatNo");//导师的微信号
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            JumpUtils.checkTokenExpiration(httpResult.getErrorCode());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });

    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(listType));
        params.put("page", String.valueOf(iPage));
        params.put("size", "20");
        // Cleared before sending so no further page is requested while this one is pending; a
        // successful page sets it again from its row count, a failure through restoreLoadMore.
        canLoadMore = false;
        HttpOptions.url("https://api.shop.example/api/userserver/user/app/findPrivilege")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(httpResult.getData());
                                String rows = jsonObject.optString("rows");
                                // A JSON null rows value comes back from optString as the text
                                // "null", so that case is handled as no data.
                                if (rows != null && !rows.equals("null")) {
                                    List<MyInvitation> list = JSONUtils.jsonToList(rows, MyInvitation[].class);
                                    // Only a full page allows another request: 20 rows on page 2
                                    // lets page 3 load, 13 rows stops paging.
                                    canLoadMore = list.size() >= 20;
                                    // Page 1 starts a fresh list; later pages append to the list
                                    // built so far.
                                    if (iPage == 1) {
                                        myInvitationList = new ArrayList<>();
                                    }
                                    myInvitationList.addAll(list);
                                    initListView();

                                } else {
                                    setNoData();
                                }

                            } catch (Exception e) {
                                // Any parse failure resets to page 1 and shows an empty list.
                                setNoData();
                            }
                        } else {
                            restoreLoadMore();
                            JumpUtils.checkTokenExpiration(httpResult.getErrorCode());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        restoreLoadMore();
                        ToastUtils.show(errorMsg);
                    }
                });

    }

    /**
     * Undoes the iPage++ made by the scroll listener so the same page is tried again at the next
     * bottom reach; on page 1 it changes nothing and canLoadMore stays false. Example: a failed
     * page 3 sets iPage back to 2 and loading on again.
     */
    private void restoreLoadMore() {
        if (iPage > 1) {
            iPage--;
            canLoadMore = true;
        }
    }

    private void setNoData() {
        // The existing adapter keeps myLevel, the amount and the tab listener; only its list is
        // replaced. A new adapter is built only if none exists yet.
        iPage = 1;
        myInvitationList = new ArrayList<>();
        if (myInvitationAdapter == null)
            myInvitationAdapter = new MyInvitationAdapter(mContext, myInvitationList);
        myInvitationAdapter.setMyInvitationList(myInvitationList);
        rvMyinvitation.setAdapter(myInvitationAdapter);
    }


    private void initView() {
        initListener();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(WXInfoEvent wei) {
        if (wei != null) {
            // The WeChat info event reruns the whole setup, including all three requests, only on
            // API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDataInit();
            }
        }
    }

    private void initRV() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("VIP特权");
        // myInvitationList is still null when this first runs; the adapter gets a real list only
        // when getListData or setNoData replaces it.
        myInvitationAdapter = new MyInvitationAdapter(mContext, myInvitationList);
        myInvitationAdapter.setMyLevel(myLevel);
        myInvitationAdapter.setOnButtonClick(new MyInvitationAdapter.OnButtonClick() {
            @Override
            public void OnLeftClick() {
                // Resetting iPage to 1 makes the response replace the current list rather than
                // append to it.
                iPage = 1;
                listType = 1;
                getListData();

            }

            @Override
            public void OnRightClick() {
                iPage = 1;
                listType = 2;
                myInvitationList = new ArrayList<>();
                getListData();
            }
        });
        rvMyinvitation.setAdapter(myInvitationAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(UpPayEvent event) {
        //支付成功以后的1  时候
        if (event != null) {
            if (1 == event.getPay()) {
                // The reload uses the current iPage and listType, so after paging it fetches that
                // page and appends it rather than starting from page 1.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Long>(this) {
                            @Override
                            public void onNext(Long aLong) {
                                getListData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        });

            }
        }
    }

    private void initListener() {
        imDaoshi.setOnClickListener(new ImDaoshiClickListener(this));
        llBack.setOnClickListener(new BackClickListener(this));
    }

    private void initListView() {
        // For a new user the fetched rows are dropped and the adapter is given an empty list.
        if (UserInfoUtils.isNewUser()) {
            myInvitationList = new ArrayList<>();
        }
        if (myInvitationAdapter == null) {
            myInvitationAdapter = new MyInvitationAdapter(mContext, myInvitationList);
            rvMyinvitation.setAdapter(myInvitationAdapter);
        } else {
            myInvitationAdapter.setMyInvitationList(myInvitationList);
        }
        // A new header view is inflated on every page that loads and handed to the adapter,
        // together with the current amount and list type.
        View view = View.inflate(mContext, R.layout.pri_head, null);
        myInvitationAdapter.setHeaderView(view);
        myInvitationAdapter.setAmount(mMoney);
        myInvitationAdapter.setListType(listType);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
