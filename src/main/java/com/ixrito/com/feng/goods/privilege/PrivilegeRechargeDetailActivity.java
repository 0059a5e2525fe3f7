/*
 * Shows one recharge product and takes the account to recharge. initDatas posts brandId and
 * productId, then fills the banner, buy notice, account hint and member-type list from the parsed
 * MemberOrderDetail, or shows the empty container when the reply carries no data. checkProductId
 * turns the incoming productId into a type index and a position among that type's prices, and
 * these preselect both lists. Picking a type rebuilds the price list from mDetail, and picking a
 * price records productName and duration for the confirmation popup. The buy button stores the
 * account text, and gotoOrderSure later reads it with the price adapter's selected id, doing
 * nothing until mDetail has loaded.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.dialog.AccountSurePop;
import com.ixrito.com.feng.model.MemberOrderDetail;
import com.ixrito.com.feng.model.MemberPriceBean;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeRechargeDetailActivity extends PrivilegeDetailActivity {

    @BindView(R.id.member_recharge_account)
    EditText accountEdt;
    @BindView(R.id.member_pro_use_notice)
    TextView usetNoticeTv;
    @BindView(R.id.member_recharge_type)
    RecyclerView memberTypeRLV;
    @BindView(R.id.member_recharge_price)
    RecyclerView memberPriceRLV;
    @BindView(R.id.member_pro_img)
    ImageView memberProImg;
    @BindView(R.id.member_pro_buy_notice)
    TextView buyNoticeTv;

    @BindView(R.id.titleview_right_tv)
    TextView rightTitleTv;
    @BindView(R.id.recharge_detail_empty)
    View emptyContainer;

    /**
     * Set only after a successful parse; gotoOrderSure and the type listener both need it
     * non-null.
     */
    MemberOrderDetail mDetail;
    /**
     * Both indices start at 0, so when productId matches no price the first type and the first
     * price are preselected.
     */
    int typeIndex;
    int priceIndex;
    /**
     * Cleared by the first type selection, so priceIndex is applied only to the first price list
     * built; later type switches set no preselected index.
     */
    private boolean isInit = true;
    private MemberPriceAdapter mPriceAdapter;
    /**
     * Filled from the account field once the buy button's empty check passes; gotoOrderSure passes
     * it to the popup.
     */
    String acount;
    String productName;
    String duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_recharge_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void hidenKeyBord() {
        OtherUtils.hideKeyBoard(PrivilegeRechargeDetailActivity.this);
    }

    /**
     * Replaces the inherited productId with the price currently selected, so the popup gets the
     * latest choice; without a price adapter the productId already held is used.
     */
    @Override
    protected void gotoOrderSure() {
        if (mDetail != null) {
            if (mPriceAdapter != null) {
                productId = mPriceAdapter.getSelctedProductId();
            }
            new AccountSurePop(PrivilegeRechargeDetailActivity.this, productId, acount, productName, duration).show();
        }
    }

    private void initView() {
        UiUtil.initTitleView(PrivilegeRechargeDetailActivity.this, "特权充值", null);
        ScreenUtils.adjustScreenWidth(memberProImg, 0.2361111044883728);
    }

    @Override
    public void initDatas() {
        // A non-success result updates nothing, and onFailure only shows the message.
        HttpOptions.url("https://api.shop.example/api/privilegeserver/app/product/getProductInfo")
                .params("brandId", brandId)
                .params("productId", productId)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.getSuccess()) {
                            String s = result.getData();
                            if (Util.isServiceEmpty(s)) {
                                // The right title view also finishes the screen in onClick, so
                                // this label makes it the way out of the empty state.
                                rightTitleTv.setText("关闭");
                                emptyContainer.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    // Reset here in case an earlier response had set the empty
                                    // state.
                                    rightTitleTv.setText(null);
                                    emptyContainer.setVisibility(View.GONE);
                                    // Any exception from parsing or from filling the views below
                                    // lands in the catch and only shows a toast, so the later
                                    // steps are skipped.
                                    MemberOrderDetail detail = JSONUtils.jsonToBean(s, MemberOrderDetail.class);
                                    mDetail = detail;
                                    brandType = mDetail.getBrandType();
                                    productName = detail.getProductName();
                                    accountEdt.setHint(detail.getText());
                                    GlideUtils.loadImageOrGif(mContext, detail.getBannerUrl(), memberProImg);
                                    buyNoticeTv.setText(detail.getBuyNotice());
                                    // Must run before the type adapter is built: typeIndex is read
                                    // on the next lines and priceIndex when the first price list
                                    // is made.
                                    checkProductId(detail.getMemberTypeList(), detail.getMemberPriceList());
                                    MemberTypeAdapter typeAdapter = new MemberTypeAdapter(detail.getMemberTypeList(), typeSelectedLi);
                                    typeAdapter.setSelectedIndex(typeIndex);
                                    memberTypeRLV.setAdapter(typeAdapter);
                                    initBrandType();
                                    upateCoupons(detail.getCoupons());
                                    saveCouponDesription(detail.getCouponDescription());
                                    queryUpPayOrder();
                                }catch (Exception e){
                                    ToastUtils.show("数据异常");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });

    }

    /**
     * Scans the types in order and, within each, counts only the prices of that type, so
     * priceIndex is a position in the filtered list that onSelected builds. For types [A, B] and
     * prices [A:p1, B:p2, B:p3] with productId p3, type A gives no match, then type B counts p2 as
     * 0 and p3 as 1, so typeIndex is 1 and priceIndex is 1. With no match both indices keep their
     * earlier values.
     */
    private void checkProductId(List<String> types, List<MemberPriceBean> memberPriceList) {
        for (int i = 0; i < types.size(); i++) {
            String memberType = types.get(i);
            int hasIndex = -1;
            for (MemberPriceBean bean : memberPriceList) {
                if (bean == null) {
                    continue;
                }
                if (!TextUtils.equals(memberType, bean.getMemberType())) {
                    continue;
                }
                hasIndex++;
                if (TextUtils.equals(productId, bean.getProductId())) {
                    typeIndex = i;
                    priceIndex = hasIndex;
                    return;
                }
            }
        }
    }

    /**
     * Every branch except the empty-account return falls through to the tracking call at the end,
     * and that return tracks the click first, so each handled click is reported once.
     */
    @OnClick({R.id.titleview_right_tv, R.id.sellout_back_btn, R.id.sellout_look_btn, R.id.member_imme_buy_btn, R.id.customer_contact_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sellout_back_btn:
            case R.id.titleview_right_tv:
                finish();
                break;
            case R.id.member_imme_buy_btn:
                acount = accountEdt.getText().toString();
                if (Util.isEmpty(acount)) {
                    ToastUtils.show("请输入充值账号！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //领卷
                receiveCouponBath();
                sensorsButton();
                break;
            case R.id.customer_contact_tv:
                BusinessUtil.goService(PrivilegeRechargeDetailActivity.this);
                break;
            case R.id.sellout_look_btn:
                startActivity(new Intent(mContext, MainActivityFN.class).putExtra("toIndex", "2"));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds a new price adapter on each type choice from the prices whose memberType matches, in
     * their original order, so the priceIndex found by checkProductId points at the same item.
     */
    private final MemberTypeAdapter.OnDataSelectedLisener typeSelectedLi = new MemberTypeAdapter.OnDataSelectedLisener() {

        @Override
        public void onSelected(String selectedType) {
            List<MemberPriceBean> priceList = mDetail.getMemberPriceList();
            List<MemberPriceBean> listPrice = new ArrayList<>();
            for (MemberPriceBean model : priceList) {
                if (TextUtils.equals(selectedType, model.getMemberType())) {
                    listPrice.add(model);
                }
            }
            mPriceAdapter = new MemberPriceAdapter(listPrice, priceSelectLi);
            if (isInit) {
                isInit = false;
                mPriceAdapter.setSelectedIndex(priceIndex);
            }
            // The lookup is set only on a grid layout, and it gives each price cell one span.
            if (memberPriceRLV.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) memberPriceRLV.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
            }
            memberPriceRLV.setAdapter(mPriceAdapter);
        }
    };

    /**
     * Keeps the selected price's name and duration for the popup, replacing the product name taken
     * from the detail.
     */
    private final MemberPriceAdapter.OnPriceSelectListener priceSelectLi = new MemberPriceAdapter.OnPriceSelectListener() {
        @Override
        public void onSelected(MemberPriceBean item) {
            productName = item.getProductName();
            duration = item.getDuration();
            usetNoticeTv.setText(item.getUseNotice());
        }
    };
}
