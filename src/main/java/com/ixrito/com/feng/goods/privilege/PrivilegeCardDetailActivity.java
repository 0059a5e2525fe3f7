/*
 * Shows a privilege product's detail page: it requests product info by brand and product id, then
 * either fills the views or shows a sold-out panel, and lets the user pick a quantity up to a
 * server-given limit before buying. initView runs in onCreate right after binding and disables
 * both stepper buttons. initDatas posts the request and passes the reply to updateDetail or
 * showSellOut. The quantity lives as text in numTv: changeNum and the buy click parse it back, and
 * gotoOrderSure hands produtNum and buyNum to the order confirmation screen.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.model.MemberOrderDetail;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PrivilegeCardDetailActivity extends PrivilegeDetailActivity {

    @BindView(R.id.titleview_name)
    TextView titleTv;
    @BindView(R.id.titleview_right_tv)
    TextView rightTitleTv;

    @BindView(R.id.member_detail_poster)
    ImageView posterImg;
    @BindView(R.id.item_privilege_product_img)
    ImageView orderImg;
    @BindView(R.id.item_privilege_product_name)
    TextView orderNameTv;
    @BindView(R.id.item_privilege_product_des)
    TextView orderDesTv;
    @BindView(R.id.item_privilege_member_price)
    TextView oderPriceTv;
    @BindView(R.id.item_privilege_origin_price)
    TextView orderOriginPriceTv;
    @BindView(R.id.item_privilege_discount)
    TextView orderDisountTv;
    @BindView(R.id.member_detail_retruntip)
    TextView returnTip;
    @BindView(R.id.member_detail_num)
    TextView numTv;
    @BindView(R.id.member_detail_notice)
    TextView noticeTv;

    @BindView(R.id.member_detail_numminus)
    View minusV;
    @BindView(R.id.member_detail_numplus)
    View plusV;
    @BindView(R.id.member_detail_empty)
    View emptyContainer;

    @BindColor(R.color.c_d58001)
    int tipLightColor;
    @BindColor(R.color.colorF5)
    int numBgColor;

    /**
     * Last product name from the server; showSellOut falls back to it when the intent carries no
     * name.
     */
    String prodcutName;
    /**购买数量*/
    int produtNum;
    /**
     * Stays 1 until a response supplies a limit; it caps the plus button and goes to the
     * confirmation screen.
     */
    int buyNum = 1;//最大可购买的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_card_detail);
        // Binding must come before initView, which styles and disables the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void gotoOrderSure() {
        Intent intent = new Intent(this, PrivilegeOrderSureActivity.class);
        // Every incoming extra is copied first, so the confirmation screen gets the same product
        // context plus the two counts.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("product_num", produtNum);
        intent.putExtra("buy_num", buyNum);
        startActivity(intent);
    }

    @Override
    public void initDatas() {
        // brandId and productId are inherited fields. A failed result does nothing here; only
        // onFailure shows its error.
        HttpOptions.url("https://api.shop.example/api/privilegeserver/app/product/getProductInfo")
                .params("brandId", brandId)
                .params("productId", productId)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.getSuccess()) {
                            String json = result.getData();
                            // A successful reply with null, empty or literal "null" data means the
                            // product is gone, so the sold-out panel is shown instead of parsing.
                            if (json == null || json.length() == 0 || "null".equals(json)) {
                                showSellOut();
                                return;
                            }
                            try {
                                // A parse exception only shows a toast, and a null bean is
                                // ignored, so the page keeps whatever it showed before.
                                MemberOrderDetail detail = JSONUtils.jsonToBean(json, MemberOrderDetail.class);
                                if (detail != null) {
                                    updateDetail(detail);
                                }
                            } catch (Exception e) {
                                ToastUtils.show("数据异常");
                            }
                        }
                    }
                    @Override
                    public void onFailure(int statesCode, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    private void showSellOut() {
        // The title falls back in order: the "prodcut_name" extra, then the last loaded name, then
        // a fixed default.
        String name = getIntent().getStringExtra("prodcut_name");
        if (Util.isEmpty(name)) {
            if (!Util.isEmpty(prodcutName)) {
                name = prodcutName;
            } else {
                name = "商品详情";
            }
        }
        titleTv.setText(name);
        // The right title text turns into a close action; onClick finishes the activity when it is
        // tapped.
        rightTitleTv.setText("关闭");
        emptyContainer.setVisibility(View.VISIBLE);
    }

    private void updateDetail(MemberOrderDetail detail) {
        // Clearing the close text and hiding the empty panel lets a later successful load undo an
        // earlier sold-out state.
        rightTitleTv.setText(null);
        emptyContainer.setVisibility(View.GONE);

        String notice = detail.getUseNotice();
        if (!Util.isEmpty(notice)) {
            ((ViewGroup)noticeTv.getParent()).setVisibility(View.VISIBLE);
            noticeTv.setText(notice);
        } else {
            ((ViewGroup)noticeTv.getParent()).setVisibility(View.GONE);
        }

        // brandType is an inherited field and must be set before initBrandType reads it at the end
        // of this method.
        brandType = detail.getBrandType();
        prodcutName = detail.getProductName();
        titleTv.setText(prodcutName);

        GlideUtils.loadImageOrGif(mContext, detail.getBannerUrl(), posterImg);
        GlideUtils.loadImageOrGif(mContext, detail.getProductImg(), orderImg,
                ScreenUtils.dp2px(6), R.drawable.goods_placeholder);
        orderNameTv.setText(detail.getProductName());
        orderDesTv.setText(detail.getSubName());

        // A null limit keeps the previous buyNum, which is 1 on the first load.
        if (detail.getBuyNum() != null) {
            buyNum = detail.getBuyNum();
        }
        // The shown count is brought back within the limit, e.g. after a reload lowered it.
        if (buyNum < 1 || Integer.parseInt(numTv.getText().toString()) > buyNum) {
            // With a shown count of 5 and a limit of 3, the text becomes 3. A limit of 0 puts 0 on
            // screen, and the buy click then rejects it.
            numTv.setText(String.valueOf(buyNum));
        }
        // produtNum is 0 until the buy button has been tapped, so on a first load this reduces to
        // buyNum > 1. The minus button stays disabled until changeNum runs.
        plusV.setEnabled(buyNum > 1 && produtNum < buyNum);
        String sellPrice = detail.getPrice();
        String marketPrice = detail.getOriginalPrice();
        // The currency sign is drawn at 0.63 of the size of the formatted price that follows it.
        TextUtils.getBuilder("\u00A5").setProportion(0.63f).append(Util.priceFomartZero(sellPrice)).into(oderPriceTv);
        TextUtils.setMiddleLine(orderOriginPriceTv);
        orderOriginPriceTv.setText("\u00A5"+marketPrice);

        initBrandType();
        upateCoupons(detail.getCoupons());
        saveCouponDesription(detail.getCouponDescription());
        queryUpPayOrder();
    }

    private void initView() {
        orderDisountTv.setVisibility(View.GONE);
        UiUtil.initTitleView(this, null, null);

        // Resizes the poster relative to the screen width using the given ratio.
        ScreenUtils.adjustScreenWidth(posterImg, 0.48055556416511536);
        returnTip.setBackground(DrawableUtil.getRectDrawalbe(this, 0, 7, R.color.c_f8ee));
        ((ViewGroup)returnTip.getParent()).setBackground(DrawableUtil.getRectDrawalbe(this, 8, 7, R.color.white));
        // The middle segment is coloured with tipLightColor and bolded between two plain segments.
        TextUtils.getBuilder("购买")
                .append(" 当日有效 ").setForegroundColor(tipLightColor).setBold()
                .append("超时或非质量问题不支持退换").into(returnTip);
        numTv.setBackground(DrawableUtil.getRectDrawalbe(5, numBgColor));
        // Both steppers stay disabled until updateDetail decides whether plus may be used.
        minusV.setEnabled(false);
        plusV.setEnabled(false);
    }

    @OnClick({R.id.customer_contact_tv, R.id.member_imme_buy_btn, R.id.member_detail_numminus, R.id.member_detail_numplus,
            R.id.titleview_right_tv, R.id.sellout_back_btn, R.id.sellout_look_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_contact_tv:
                BusinessUtil.goService(this);
                break;
            case R.id.member_detail_numminus:
                changeNum(false);
                break;
            case R.id.member_detail_numplus:
                changeNum(true);
                break;
            case R.id.member_imme_buy_btn:
                // The count is read back from the text because changeNum and updateDetail keep it
                // only there. Any count of 1 or more goes on to claim coupons through
                // receiveCouponBath.
                produtNum = Integer.parseInt(numTv.getText().toString());
                if (produtNum < 1) {
                    ToastUtils.show("无法购买，请确认购买数量！");
                } else {
                    receiveCouponBath();
                    sensorsButton();
                }
                break;
            case R.id.sellout_back_btn:
            case R.id.titleview_right_tv:
                finish();
                break;
            case R.id.sellout_look_btn:
                // Opens the main screen with toIndex "2".
                startActivity(new Intent(mContext, MainActivityFN.class)
                        .putExtra("toIndex", "2"));
                break;
        }
        // Runs after the switch, so every bound click is tracked, including the ones that finish
        // the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void changeNum(boolean isPoitive) {
        // With 2 shown and buyNum 3, plus gives 3, which enables minus (3 > 1) and disables plus
        // (3 is not below 3).
        int num = Integer.parseInt(numTv.getText().toString()) + (isPoitive?1:-1);
        numTv.setText(String.valueOf(num));
        minusV.setEnabled(num > 1);
        plusV.setEnabled(num < buyNum);
    }
}
