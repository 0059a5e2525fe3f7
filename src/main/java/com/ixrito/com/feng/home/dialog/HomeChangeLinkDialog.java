/*
 * Shows the result of a link conversion held in a ChangeLinkV2Bean. onCreate sets the layout,
 * initView binds the views and click listeners, and then the bean's turnResult picks a branch. A
 * value of 1 shows the product and wires the copy and share buttons; any other value shows the
 * failure state with the counts and hides the buttons. Each listener builds a JoinPoint from a
 * static part, packs its arguments into one of the AjcClosure classes and passes it to
 * SingleClickAspect.throttleClick. The click's actual work sits in the static AroundBody methods,
 * which the closure's run method calls.
 */
package com.ixrito.com.feng.home.dialog;

import android.content.Context;
import android.os.Bundle;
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
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeChangeLinkDialog extends RxDialog {

    /**
     * These four parts start as null, and the static block fills them when the class loads, before
     * any instance can install a listener.
     */
    private static JoinPoint.StaticPart dismissClickPart = null;
    private static JoinPoint.StaticPart contentLayoutClickPart = null;
    private static JoinPoint.StaticPart shareClickPart = null;
    private static JoinPoint.StaticPart copyClickPart = null;

    /**
     * This may be null. onCreate then returns right after initView, so only the layout defaults
     * and the two listeners from initView are in place.
     */
    private ChangeLinkV2Bean changeLinkV2Bean;
    private ImageView iv_status, iv_goods;
    private TextView tv_status, tv_content, tv_goods_title, tv_goods_earn, tv_prompt_and_earn, tv_copy;
    private TextView tv_share;
    private TextView tv_change_link_count_info;
    private Group group_success, group_btn;
    private NestedScrollView scrollView;

    /**
     * Created on the first share click and reused by later share clicks on the same dialog.
     */
    private IWXAPI wxApi;

    static {
        // Runs once per class load, and all dialog instances share the parts it creates.
        initJoinPoints();
    }

    // Static join point parts for the throttled click listeners
    private static void initJoinPoints() {
        // Each static part describes a method-execution join point whose signature takes one View
        // named v and returns void. The factory records the source name and class for the
        // JoinPoints made from these parts.
        Factory factory = new Factory("HomeChangeLinkDialog.java", HomeChangeLinkDialog.class);
        dismissClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3",
                        "com.ixrito.com.feng.home.dialog.HomeChangeLinkDialog", "android.view.View", "v", "", "void"),
                0);
        contentLayoutClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$2",
                        "com.ixrito.com.feng.home.dialog.HomeChangeLinkDialog", "android.view.View", "v", "", "void"),
                0);
        shareClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                        "com.ixrito.com.feng.home.dialog.HomeChangeLinkDialog", "android.view.View", "v", "", "void"),
                0);
        copyClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.home.dialog.HomeChangeLinkDialog", "android.view.View", "v", "", "void"),
                0);
    }

    public HomeChangeLinkDialog(Context context, ChangeLinkV2Bean changeLinkV2Bean) {
        super(context, R.style.custom_dialog2);
        // The bean is only stored here and is first read in onCreate.
        this.changeLinkV2Bean = changeLinkV2Bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.dialog_home_change_link);
        initView();

        if (changeLinkV2Bean == null) {
            return;
        }
        // When the word is empty, tv_content keeps its layout text, and copyText later copies that
        // text.
        if (!Util.isEmpty(changeLinkV2Bean.getWord())) {
            tv_content.setText(changeLinkV2Bean.getWord());
        }
        // The null check comes first because comparing a null boxed value with 1 would throw when
        // it unboxes. Null, 0, 2 and every value other than 1 fall to the failure branch.
        if (changeLinkV2Bean.getTurnResult() != null && changeLinkV2Bean.getTurnResult() == 1) {
            setGoodsInfo();

            // Copy the text, throttled through SingleClickAspect
            tv_copy.setOnClickListener(view -> {
                try {
                    // This and target are both the dialog, and the view is the single argument.
                    // The state order {dialog, view, point} must match the casts in
                    // HomeChangeLinkDialog$AjcClosure7.run.
                    JoinPoint point = Factory.makeJP(copyClickPart, this, this, view);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = {this, view, point};
                    aspect.throttleClick(new HomeChangeLinkDialog$AjcClosure7(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // rethrow always throws before it returns. Writing throw here only lets the
                    // lambda end in a throw while checked throwables from throttleClick still get
                    // out.
                    throw rethrow(throwable);
                }
            });

            // Copy the text and open WeChat, throttled through SingleClickAspect
            tv_share.setOnClickListener(view -> {
                try {
                    // Same pattern as the copy listener, but the state is unpacked by
                    // HomeChangeLinkDialog$AjcClosure5 and the work runs in shareAroundBody4.
                    JoinPoint point = Factory.makeJP(shareClickPart, this, this, view);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = {this, view, point};
                    aspect.throttleClick(new HomeChangeLinkDialog$AjcClosure5(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
        } else {
            // In this branch copy and share get no listeners, and setNoGoodsView hides their
            // group, so neither button can be pressed.
            tv_content.setTextColor(0xffff3333);
            tv_status.setText("\u8f6c\u94fe\u5931\u8d25");
            iv_status.setImageResource(R.drawable.img_failure);

            setNoGoodsView();
        }
    }

    static final void copyAroundBody6(HomeChangeLinkDialog dialog, View view, JoinPoint point) {
        // The text is copied first, so the clipboard is filled before the click is reported to
        // SensorsData.
        dialog.copyText();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void shareAroundBody4(HomeChangeLinkDialog dialog, View view, JoinPoint point) {
        // The copy happens before WeChat opens, so the text can be pasted there.
        dialog.copyText();
        if (dialog.wxApi == null) {
            // This runs only on the first share, which builds the IWXAPI from the application
            // context and registers WXUtils.APP_ID once.
            dialog.wxApi = WXAPIFactory.createWXAPI(dialog.mContext.getApplicationContext(), WXUtils.APP_ID, true);
            dialog.wxApi.registerApp(WXUtils.APP_ID);
        }
        dialog.wxApi.openWXApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setNoGoodsView() {
        // The count line is made visible, while the prompt, the product group and the button group
        // are all set to GONE.
        setCountInfo();
        tv_prompt_and_earn.setVisibility(View.GONE);
        group_success.setVisibility(View.GONE);
        group_btn.setVisibility(View.GONE);
    }

    private void setCountInfo() {
        // Builds one styled line from the success and error counts. For success 3 and error 1 it
        // reads prefix, bold 3, middle text, bold 1 in the same color used on failed content, then
        // the suffix.
        TextUtils.getBuilder("\u8f6c\u94fe\u6210\u529f ")
                .append(String.valueOf(changeLinkV2Bean.getSuccess()))
                .setBold()
                .append(" \u6761\uff0c\u5931\u8d25 ")
                .append(String.valueOf(changeLinkV2Bean.getError()))
                .setForegroundColor(0xffff3333)
                .setBold()
                .append(" \u6761")
                .into(tv_change_link_count_info);
        // Leave room below the scroll view for the count info
        scrollView.setPadding(
                scrollView.getPaddingLeft(),
                scrollView.getPaddingTop(),
                scrollView.getPaddingRight(),
                scrollView.getPaddingBottom() + ScreenUtils.dp2px(28.0f));
        // The 28dp is added to the scroll view's existing bottom padding rather than replacing it,
        // so the layout's own padding is kept.
        tv_change_link_count_info.setVisibility(View.VISIBLE);
    }

    private void setGoodsInfo() {
        // Only the first chain entry is shown. It needs a list that Util.isEmpty accepts and a
        // non-null product, and otherwise the product group and prompt are hidden.
        if (!Util.isEmpty(changeLinkV2Bean.getTurnChainList())
                && changeLinkV2Bean.getTurnChainList().get(0).getProduct() != null) {
            ChangeLinkV2Bean.TurnChainListBean.ProductBean product = changeLinkV2Bean.getTurnChainList().get(0).getProduct();
            GlideUtils.loadThumbImage(mContext, product.getPictUrl(), product.getPlatform(), iv_goods, 4);
            tv_goods_title.setText(product.getTitle());
            if (Util.isEmpty(product.getEarn())) {
                // INVISIBLE keeps the space of both views in the layout, unlike the GONE used
                // elsewhere.
                tv_goods_earn.setVisibility(View.INVISIBLE);
                tv_prompt_and_earn.setVisibility(View.INVISIBLE);
            } else {
                tv_goods_earn.setVisibility(View.VISIBLE);
                tv_prompt_and_earn.setVisibility(View.VISIBLE);
                // The earn value is appended after a fixed prefix and scaled with
                // setProportion(1.53f). For example, earn "12.5" shows the prefix followed by an
                // enlarged 12.5.
                TextUtils.getBuilder("\u9884\u4f30\u4f63\u91d1\u00a5")
                        .append(product.getEarn())
                        .setProportion(1.53f)
                        .into(tv_goods_earn);
            }
        } else {
            group_success.setVisibility(View.GONE);
            tv_prompt_and_earn.setVisibility(View.GONE);
        }
    }

    private void copyText() {
        // Copies what tv_content currently shows, not the bean's word, so an empty word copies the
        // layout's default text. The toast is shown after every copy call.
        Util.copyText(mContext, tv_content.getText().toString());
        ToastUtils.show("\u6587\u6848\u590d\u5236\u6210\u529f");
    }

    private void initView() {
        findViewById(R.id.content_layout).setOnClickListener(view -> {
            try {
                // Null this and target, plus a state without the dialog, match the static
                // contentLayoutAroundBody2, which takes only the view and the point.
                JoinPoint point = Factory.makeJP(contentLayoutClickPart, null, null, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {view, point};
                aspect.throttleClick(new HomeChangeLinkDialog$AjcClosure3(state).linkClosureAndJoinPoint(65536));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        findViewById(R.id.dialog_room).setOnClickListener(view -> {
            try {
                // This listener on dialog_room dismisses the dialog through
                // HomeChangeLinkDialog$AjcClosure1. It passes the same linking value as the copy
                // and share listeners, while the content listener passes a different one.
                JoinPoint point = Factory.makeJP(dismissClickPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new HomeChangeLinkDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // Every view field is bound here, and onCreate, setGoodsInfo and setCountInfo all depend
        // on these fields being set first.
        iv_status = findViewById(R.id.iv_status);
        tv_status = findViewById(R.id.tv_status);
        scrollView = findViewById(R.id.scrollView);
        tv_content = findViewById(R.id.tv_content);
        iv_goods = findViewById(R.id.iv_goods);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_goods_earn = findViewById(R.id.tv_goods_earn);
        tv_prompt_and_earn = findViewById(R.id.tv_prompt_and_earn);
        tv_copy = findViewById(R.id.tv_copy);
        tv_share = findViewById(R.id.tv_share);
        tv_change_link_count_info = findViewById(R.id.tv_change_link_count_info);
        group_success = findViewById(R.id.group_success);
        group_btn = findViewById(R.id.group_btn);
        // Makes the status text bold by drawing it with the Paint's synthetic bold.
        tv_status.getPaint().setFakeBoldText(true);
    }

    // Click on the content area only gets tracked
    static final void contentLayoutAroundBody2(View view, JoinPoint point) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void dismissAroundBody0(HomeChangeLinkDialog dialog, View view, JoinPoint point) {
        // The dialog is dismissed first, and the clicked dialog_room view is reported to
        // SensorsData after that.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the unchecked cast lets any
        // Throwable, checked or not, pass through without a throws clause. The RuntimeException
        // return type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }
}
