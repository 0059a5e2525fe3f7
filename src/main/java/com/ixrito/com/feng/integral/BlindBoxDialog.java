/*
 * Shows a dialog in one of two modes chosen by type: type 0 shows a received blind-box reward from
 * the bean given to setBlindBoxInfo, and any other type shows a sign-in result built from day,
 * signMoney and isResign. The setters only store values. onCreate reads them once, so they must be
 * called before the dialog is first shown, and later changes do not redraw it. The confirm button
 * either just dismisses (type 1) or opens BlindBoxShareDialog with the same bean and then
 * dismisses (type 0). The close icon always dismisses.
 */
package com.ixrito.com.feng.integral;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.model.integral.ReceiveBlindBoxBean;
import com.beltebex.common.utils.text.TextUtils;

public class BlindBoxDialog extends Dialog {

    @BindView(R.id.bbd_tv_title)
    TextView bbdTvTitle;
    @BindView(R.id.bbd_tv_text)
    TextView bbdTvText;
    @BindView(R.id.bbd_iv_image)
    ImageView bbdIvImage;
    @BindView(R.id.bbd_tv_integral)
    TextView bbdTvIntegral;
    @BindView(R.id.bbd_btn_confirm)
    Button bbdBtnConfirm;
    @BindView(R.id.bbd_iv_close)
    ImageView bbdIvClose;
    @BindView(R.id.ll_sign_center)
    LinearLayout ll_sign_center;
    @BindView(R.id.dtc_tv_integral)
    TextView dtc_tv_integral;
    @BindView(R.id.bbd_tv_phone_fee)
    TextView bbdTvPhoneFee;
    @BindView(R.id.bbd_fl_image)
    FrameLayout bbdFlImage;
    private ReceiveBlindBoxBean mReceiveBlindBoxBean;
    /**
     * Read by both onCreate and onViewClicked, and 0 means blind-box mode. A value other than 0 or
     * 1 gets the sign-in layout, but then the confirm button does nothing.
     */
    private int type = 0;
    private String signMoney;
    /**
     * Day number placed in the sign-in title. setDay can store null, which string concatenation
     * prints as "null".
     */
    private Integer day=0;
    private boolean isResign=false;
    public BlindBoxDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blind_box);
        // Must come after setContentView so the annotated view fields point at inflated views
        // before either branch uses them.
        ButterKnife.bind(this);
        if (type==0) {
            initBlindBox();
        }else{
            // Sign-in mode hides the reward image and amount, shows the sign-in block and puts a
            // plus sign before the amount. For example, signMoney "5" is displayed as "+5".
            bbdFlImage.setVisibility(View.GONE);
            bbdTvIntegral.setVisibility(View.GONE);
            ll_sign_center.setVisibility(View.VISIBLE);
            bbdBtnConfirm.setText("我知道了");
            dtc_tv_integral.setText("+"+signMoney);
            bbdTvText.setText("记得明天继续来哦～");
            // isResign only picks between the two title wordings, and both embed day, e.g. day 3
            // puts 3 into the title.
            if (isResign){
                bbdTvTitle.setText("第"+day+"天补签成功");
            }else{
                bbdTvTitle.setText("第"+day+"天签到成功");
            }
        }

    }

    /**
     * The sign-in block is hidden and the button relabelled before the null check. With no bean,
     * the dialog still switches to blind-box styling but keeps whatever texts and images the
     * layout defines.
     */
    private void initBlindBox() {
        ll_sign_center.setVisibility(View.GONE);
        bbdBtnConfirm.setText("炫耀一下");
        if (mReceiveBlindBoxBean == null){
            return;
        }
        // The amount string starts the styled text, and the unit label appended next depends on
        // amountType.
        TextUtils.Builder builder = TextUtils.getBuilder(mReceiveBlindBoxBean.getPromfitAmount());
        // amountType 0 hides the phone-fee overlay. amountType 1 swaps the image and overlays the
        // amount on it. Any other value appends no unit and leaves the image and overlay as they
        // were.
        if (mReceiveBlindBoxBean.getAmountType() == 0){
            builder.append(" 蜂鸟币");
            bbdIvImage.setImageResource(R.drawable.reward_integrals);
            bbdTvPhoneFee.setVisibility(View.GONE);
        }else if (mReceiveBlindBoxBean.getAmountType() == 1){
            builder.append(" 话费");
            bbdIvImage.setImageResource(R.drawable.integral_phone_fee);
            bbdTvPhoneFee.setText(mReceiveBlindBoxBean.getPromfitAmount());
            bbdTvPhoneFee.setVisibility(View.VISIBLE);

        }
        // Scales the whole built text to 90% size, centres it, then writes it into the amount
        // view.
        builder.setProportion(0.9f)
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .into(bbdTvIntegral);

        // The month from the bean fills the %s slot, and the next-month number leads the subtitle.
        bbdTvTitle.setText(String.format("蜂鸟%s月盲盒领取成功", mReceiveBlindBoxBean.getMonth()));
        bbdTvText.setText(mReceiveBlindBoxBean.getNextMonthNum() + "月好礼更丰厚");
        // Made visible only when a bean is present, because a null bean returns before this point.
        bbdFlImage.setVisibility(View.VISIBLE);
        bbdTvIntegral.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.bbd_btn_confirm, R.id.bbd_iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bbd_btn_confirm:
                if (type==1){
                    dismiss();
                }else if (type==0) {
                    // The share popup is created on the activity returned by
                    // MainApplication.currentActivity rather than on this dialog's context, and it
                    // receives the same bean.
                    new BlindBoxShareDialog(MainApplication.currentActivity(),mReceiveBlindBoxBean).showPopupWindow();
                    dismiss();
                }
                break;
            case R.id.bbd_iv_close:
                dismiss();
                break;
        }
    }


    public void setDay(Integer day) {
        this.day = day;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setSignMoney(String signMoney) {
        this.signMoney = signMoney;
    }
    public void setResign(boolean resign) {
        isResign = resign;
    }

    /**
     * Forces blind-box mode, so the last of setType and setBlindBoxInfo to be called decides the
     * mode.
     */
    public void setBlindBoxInfo(ReceiveBlindBoxBean receiveBlindBoxBean) {
        type=0;
        mReceiveBlindBoxBean = receiveBlindBoxBean;
    }
}
