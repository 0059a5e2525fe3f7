/*
 * Shows the result of a link conversion: the constructor stores the result bean, onCreate inflates
 * the layout and binds views through initView, then branches on the turn result to fill the count
 * line, red failed links and summed estimated earnings. Each click listener wraps its work in an
 * AroundClosure plus a JoinPoint and hands it to SingleClickAspect.throttleClick; the static
 * copyClick, shareClick, contentClick and dismissClick methods hold the real click bodies that the
 * closures' run methods call. The four static join point parts are built once in the static
 * initializer and shared by every instance.
 */
package com.ixrito.com.feng.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.changelink.ChangeLinkV2Bean;
import com.ixrito.common.base.base.RxDialog;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeMultipleChangeLinkDialog extends RxDialog {

    // Join point descriptions of the click lambdas, passed to SingleClickAspect
    private static JoinPoint.StaticPart dismissClickPart = null;
    private static JoinPoint.StaticPart contentClickPart = null;
    private static JoinPoint.StaticPart shareClickPart = null;
    private static JoinPoint.StaticPart copyClickPart = null;

    /**
     * Set once in the constructor and may be null; onCreate then falls through to the all-failed
     * state.
     */
    private ChangeLinkV2Bean changeLinkV2Bean;

    /**
     * These views are assigned in initView, so every set* method and allFailed must run after it.
     */
    private TextView tv_change_link_count_info,
            tv_earn, tv_copy,
            tv_share, tv_prompt, tv_content;
    private ImageView iv_status;
    private NestedScrollView scrollView;
    private TextView tv_status;
    private Group group_success;
    /**
     * Created on the first share click and then reused through this field.
     */
    private IWXAPI wxApi;

    static {
        // The class initializer runs before any instance exists, so the parts are non-null by the
        // time a listener builds a join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeMultipleChangeLinkDialog.java", HomeMultipleChangeLinkDialog.class);
        // Each static part describes a one-argument lambda taking View v and returning void, and
        // becomes the static part of the join point made for that click.
        dismissClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3",
                "com.ixrito.com.feng.home.dialog.HomeMultipleChangeLinkDialog", "android.view.View", "v", "",
                "void"), 0);
        contentClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$2",
                "com.ixrito.com.feng.home.dialog.HomeMultipleChangeLinkDialog", "android.view.View", "v", "",
                "void"), 0);
        shareClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.home.dialog.HomeMultipleChangeLinkDialog", "android.view.View", "v", "",
                "void"), 0);
        copyClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.home.dialog.HomeMultipleChangeLinkDialog", "android.view.View", "v", "",
                "void"), 0);
    }

    public HomeMultipleChangeLinkDialog(Context context, ChangeLinkV2Bean result) {
        super(context, R.style.custom_dialog2);
        this.changeLinkV2Bean = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to come first because every branch below writes to the views it binds.
        setContentView(R.layout.dialog_home_multiple_change_link);
        initView();
        // A null bean or an empty word goes to allFailed and skips both listener registrations, so
        // copy and share get no handlers in that case.
        if (changeLinkV2Bean != null && !Util.isEmpty(changeLinkV2Bean.getWord())) {
            tv_content.setText(changeLinkV2Bean.getWord());
            if (changeLinkV2Bean.getTurnResult() != null) {
                // The Integer is unboxed here; values other than 1, 2 or 3 leave only the content
                // text set, and case 3 runs all three setters, e.g. count line, red error
                // substrings and summed earnings.
                switch (changeLinkV2Bean.getTurnResult()) {
                    case 1://全部成功
                        tv_change_link_count_info.setVisibility(View.GONE);
                        setEarn();
                        break;
                    case 2://全部失败
                        allFailed();
                        break;
                    case 3://部分失败
                        setCountInfo();
                        setErrorLink();
                        setEarn();
                        break;
                }
            }
            // The join point uses this as both this and target with v as argument, and the state
            // order {this, v, point} must match the casts in CopyClickClosure.run.
            tv_copy.setOnClickListener(v -> {
                try {
                    JoinPoint point = Factory.makeJP(copyClickPart, this, this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] args = {this, v, point};
                    aspect.throttleClick(new CopyClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // rethrow lets any Throwable from throttleClick leave the lambda with its
                    // original type, even though View.OnClickListener declares no checked
                    // exceptions.
                    throw rethrow(throwable);
                }
            });
            // Same pattern as the copy listener, but the closure is ShareClickClosure so run ends
            // in shareClick.
            tv_share.setOnClickListener(v -> {
                try {
                    JoinPoint point = Factory.makeJP(shareClickPart, this, this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] args = {this, v, point};
                    aspect.throttleClick(new ShareClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
        } else {
            allFailed();
        }

    }

    /**
     * Copies the content text and then reports the click to the Sensors tracker.
     */
    static final void copyClick(HomeMultipleChangeLinkDialog dialog, View view, JoinPoint point) {
        dialog.copyText();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Copies the text before opening WeChat; the IWXAPI is created with the application context
     * and registered with WXUtils.APP_ID only on the first share, then reused from wxApi.
     */
    static final void shareClick(HomeMultipleChangeLinkDialog dialog, View view, JoinPoint point) {
        dialog.copyText();
        if (dialog.wxApi == null) {
            dialog.wxApi = WXAPIFactory.createWXAPI(dialog.mContext.getApplicationContext(), WXUtils.APP_ID, true);
            dialog.wxApi.registerApp(WXUtils.APP_ID);
        }
        dialog.wxApi.openWXApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void copyText() {
        // toString drops any spans set by setErrorLink, so only plain text reaches the clipboard.
        Util.copyText(mContext, tv_content.getText().toString());
        ToastUtils.show("文案复制成功");
    }

    //全部失败
    private void allFailed() {
        // The bean can be null when called from the else branch of onCreate, and setCountInfo
        // dereferences it.
        if (changeLinkV2Bean != null) {
            setCountInfo();
        }
        // The whole content turns red, the status reads failure, the earnings line shows ¥0.00 and
        // the success group is hidden.
        tv_content.setTextColor(0xFFFF3333);
        tv_status.setText("转链失败");
        iv_status.setImageResource(R.drawable.img_failure);
        setEarnText("0.00");
        group_success.setVisibility(View.GONE);
    }

    //设置预估赚金
    private void setEarn() {
        // An empty turn-chain list hides both the earnings line and its prompt instead of showing
        // a zero.
        if (Util.isEmpty(changeLinkV2Bean.getTurnChainList())) {
            tv_earn.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.GONE);
        } else {
            BigDecimal decimal = new BigDecimal(0);
            for (ChangeLinkV2Bean.TurnChainListBean turnChainListBean : changeLinkV2Bean.getTurnChainList()) {
                // Entries with no product or an empty earn string are skipped; a non-numeric earn
                // string makes the BigDecimal constructor throw NumberFormatException.
                if (turnChainListBean.getProduct() != null && !Util.isEmpty(turnChainListBean.getProduct().getEarn())) {
                    decimal = decimal.add(new BigDecimal(turnChainListBean.getProduct().getEarn()));
                }
            }

            // Truncates toward zero, e.g. 1.235 + 0.5 = 1.735 becomes 1.73; going through
            // doubleValue then prints 1.50 as "1.5" and a zero sum as "0.0".
            decimal = decimal.setScale(2, RoundingMode.DOWN);
            setEarnText(String.valueOf(decimal.doubleValue()));
        }

    }

    private void setEarnText(String earn) {
        // Builds "预估佣金 ¥<earn>" with one setProportion call after the space and another after the
        // amount, then writes the result into tv_earn.
        TextUtils.getBuilder("预估佣金")
                .append(" ")
                .setProportion(0.4f)
                .append("¥")
                .append(earn)
                .setProportion(1.53f)
                .into(tv_earn);
    }

    //创建错误链接
    private void setErrorLink() {
        // With no error list or no word, the plain text set earlier in onCreate stays unchanged.
        if (Util.isEmpty(changeLinkV2Bean.getErrorList()) || Util.isEmpty(changeLinkV2Bean.getWord())) {
            return;
        }
        // The builder starts from the same word, so indexes found in getWord line up with
        // positions in the spannable.
        SpannableStringBuilder mSpannableString = new SpannableStringBuilder(changeLinkV2Bean.getWord());
        for (String error : changeLinkV2Bean.getErrorList()) {
            if (Util.isEmpty(error)) {
                continue;
            }
            // indexOf finds only the first occurrence, e.g. word "a x b x" with error "x" colours
            // only positions 2 to 3, and a duplicate error re-colours that same range.
            int startIndex = changeLinkV2Bean.getWord().indexOf(error);
            if (startIndex < 0) {
                continue;
            }
            int endIndex = startIndex + error.length();
            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(0xFFFF3333);
            mSpannableString.setSpan(mForegroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces the plain text set in onCreate with the coloured version.
        tv_content.setText(mSpannableString);
    }

    //设置 转链成功 1条，失败 1条
    private void setCountInfo() {
        // Renders "转链成功 N 条，失败 M 条" with both counts bold and the failure count red.
        TextUtils.getBuilder("转链成功 ")
                .append(String.valueOf(changeLinkV2Bean.getSuccess()))
                .setBold()
                .append(" 条，失败 ")
                .append(String.valueOf(changeLinkV2Bean.getError()))
                .setForegroundColor(0xFFFF3333)
                .setBold()
                .append(" 条")
                .into(tv_change_link_count_info);
        // Bottom padding grows by 28dp on every call, so each path through onCreate calls this at
        // most once.
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), scrollView.getPaddingBottom() + ScreenUtils.dp2px(28.0f));
        tv_change_link_count_info.setVisibility(View.VISIBLE);

    }

    private void initView() {
        // This join point has null this and target because contentClick takes no dialog; the state
        // is {v, point} to match ContentClickClosure.run.
        findViewById(R.id.content_layout).setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(contentClickPart, null, null, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {v, point};
                aspect.throttleClick(new ContentClickClosure(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // The outer dialog_room view dismisses through DismissClickClosure, with state {this, v,
        // point}.
        findViewById(R.id.dialog_room).setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(dismissClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new DismissClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // The view lookups can follow the listeners because the listeners read fields only when a
        // click happens.
        iv_status = findViewById(R.id.iv_status);
        tv_status = findViewById(R.id.tv_status);
        scrollView = findViewById(R.id.scrollView);
        tv_content = findViewById(R.id.tv_content);
        tv_change_link_count_info = findViewById(R.id.tv_change_link_count_info);
        tv_earn = findViewById(R.id.tv_earn);
        tv_copy = findViewById(R.id.tv_copy);
        tv_share = findViewById(R.id.tv_share);
        tv_prompt = findViewById(R.id.tv_prompt);
        group_success = findViewById(R.id.group_success);

        // Fake bold draws the earnings and status text heavier without switching to a bold
        // typeface.
        tv_earn.getPaint().setFakeBoldText(true);
        tv_status.getPaint().setFakeBoldText(true);


    }

    /**
     * Only reports the click; unlike dismissClick it leaves the dialog open.
     */
    static final void contentClick(View view, JoinPoint point) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses first, then reports the click.
     */
    static final void dismissClick(HomeMultipleChangeLinkDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the original throwable propagate unwrapped, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
