/*
 * Builds one pager page per ExtParamsBean to show a redeem code. A page can be a QR code, a
 * barcode, both, a link to open, a password, or a card number with a password. The constructor
 * inflates every page up front, chooses the layout by card type, and appends each page to the base
 * adapter's mViewList in list order. The show methods fill the layouts, and the set helpers draw
 * code bitmaps into them. Copy buttons put text on the clipboard and show a toast, and every click
 * handler also reports the tap to the analytics helper.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.ExtParamsBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.utils.QrCodeUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.adapter.CommonPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CodeAdapter  extends CommonPagerAdapter {
    /**
     * Used only as the parent when inflating, so each page gets layout parameters that suit the
     * pager.
     */
    ViewPager mPager;
    public CodeAdapter(Context context, ViewPager viewPager,List<ExtParamsBean> list){
        super(context);
        this.mPager = viewPager;
        // Card types 0 to 5 map to one page each; any other value adds no page, so there can be
        // fewer pages than beans.
        for(ExtParamsBean bean:list){
            int type = bean.getCardType();
            switch (type){
                case 0: mViewList.add(showQrCode(bean.getUniqueCode()));break;
                case 1: mViewList.add(showBarCode(bean.getUniqueCode()));break;
                case 2:mViewList.add(showBarAndQrCode(bean.getUniqueCode()));break;
                case 3:mViewList.add(showLink(bean));break;
                case 4:mViewList.add(showPsw(bean));break;
                case 5: mViewList.add(showCardAndPsw(bean));break;
            }
        }
    }

    private View showCardAndPsw(ExtParamsBean bean) {
        // The card number and the password each get their own copy button, with its own toast
        // text.
        final View view = inflate(R.layout.member_pay_card);
        TextView cardtv = (TextView) view.findViewById(R.id.redeemcode_card_no);
        TextView cardCopy = (TextView) view.findViewById(R.id.redeemcode_card_no_copy);
        cardtv.setText(bean.getCardNo());
        cardCopy.setOnClickListener(v -> {
            Util.copyText(mContext,bean.getCardNo());
            ToastUtils.show("卡号复制成功！");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView psw = (TextView) view.findViewById(R.id.redeemcode_psw);
        TextView pswCopy = (TextView) view.findViewById(R.id.redeemcode_psw_copy);
        psw.setText(bean.getCardPwd());
        pswCopy.setOnClickListener(v -> {
            Util.copyText(mContext,bean.getCardPwd());
            ToastUtils.show("密码复制成功！");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
    }


    private View showQrCode(String code) {
        View view = inflate(R.layout.member_pay_qrcode);
        setQrCode(code, view);
        return view;
    }

    /**
     * Draws a square QR bitmap, 154dp per side, so the given layout must contain member_pc_qrcode.
     */
    private View setQrCode(String code, View view) {
        ImageView qr = (ImageView) view.findViewById(R.id.member_pc_qrcode);
        int size = ScreenUtils.dp2px(154);
        qr.setImageBitmap(QrCodeUtils.createQRImage(code,size,size));
        return view;
    }

    /**
     * Shows the code both as text and as a 234dp by 77dp barcode, so the layout must contain both
     * barcode views.
     */
    private View setBarCode(String code, View view) {
        ImageView bar = (ImageView) view.findViewById(R.id.member_pc_barcode);
        TextView barnum = (TextView) view.findViewById(R.id.member_pc_barnum);
        barnum.setText(code);
        int width = ScreenUtils.dp2px(234);
        int height = ScreenUtils.dp2px(77);
        bar.setImageBitmap(QrCodeUtils.createBarcode(code,width,height));
        return view;
    }

    private View inflate(int resId) {
        // The view is not attached here, and mPager only supplies the layout parameters.
        return LayoutInflater.from(mContext).inflate(resId,mPager,false);
    }

    private View showBarCode(String code) {
        View view = inflate(R.layout.member_pay_barcode);
        setBarCode(code, view);
        return view;
    }


    /**
     * Type 2 uses a layout that holds both the QR view and the barcode views, so the same code is
     * drawn both ways.
     */
    private View showBarAndQrCode(String code) {
        View view = inflate(R.layout.member_pay_code);
        setQrCode(code, view);
        setBarCode(code, view);
        return view;
    }

    private View showPsw(ExtParamsBean bean) {
        final View view = inflate(R.layout.remdeem_code_psw);
        TextView psw = (TextView) view.findViewById(R.id.redeem_psw);
        TextView copy = (TextView) view.findViewById(R.id.redeem_copy);
        psw.setText(bean.getCardPwd());
        copy.setOnClickListener(v -> {
            Util.copyText(mContext,bean.getCardPwd());
            ToastUtils.show("密码复制成功！");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    /**
     * The URL is shown as text, and the button opens it through ArouteUtils.route.
     */
    private View showLink(ExtParamsBean bean) {
        final View view = inflate(R.layout.member_pay_text);
        TextView content = (TextView) view.findViewById(R.id.member_pay_text);
        TextView tv = (TextView) view.findViewById(R.id.member_pay_btn);
        tv.setText("打开链接");
        content.setText(bean.getLinkUrl());
        tv.setOnClickListener(v -> {
            ArouteUtils.route(bean.getLinkUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    /**
     * This hook supplies no view, because the pages are the ones already built in the constructor.
     */
    @Override
    public View getChildView(Context context) {
        return null;
    }
}
