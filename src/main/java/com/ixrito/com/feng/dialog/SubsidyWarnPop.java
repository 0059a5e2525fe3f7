/*
 * Centered XPopup warning about an unused shopping allowance: the title shows the amount in a
 * highlight color, and two goods rows show a picture and a subsidy. Each button has its own static
 * join-point part and closure, so its clicks pass through SingleClickAspect before the body runs.
 * The negative button closes the popup and finishes the host Activity, while the positive button
 * only closes the popup.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.GoodsAllowanceItem;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SubsidyWarnPop extends CenterPopupView {

    /**
     * Set once by the static initializer; each button's listener passes its own part to
     * Factory.makeJP, so both must exist before any click.
     */
    private static JoinPoint.StaticPart positiveClickStaticPart;
    private static JoinPoint.StaticPart negativeClickStaticPart;

    /**
     * Both items must be non-null, because onCreate passes each one to updateItem, which reads it
     * without a check.
     */
    private GoodsAllowanceItem item1;
    private GoodsAllowanceItem item2;
    private String amount;
    /**
     * Used for drawables, colors and image loading, and cast to Activity when the negative button
     * finishes the screen, so it must be an Activity.
     */
    private Context context;

    static {
        initStaticParts();
    }

    // 两个按钮点击切入点的静态信息，供 SingleClickAspect 使用
    private static void initStaticParts() {
        Factory factory = new Factory("SubsidyWarnPop.java", SubsidyWarnPop.class);
        positiveClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                        "com.ixrito.com.feng.dialog.SubsidyWarnPop", "android.view.View", "v", "", "void"), 0);
        negativeClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.dialog.SubsidyWarnPop", "android.view.View", "v", "", "void"), 0);
    }

    public SubsidyWarnPop(Context context, String amount, GoodsAllowanceItem item1, GoodsAllowanceItem item2) {
        super(context);
        this.context = context;
        this.amount = amount;
        this.item1 = item1;
        this.item2 = item2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_subsidy_warn;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView negativeTv = findViewById(R.id.subsidy_warn_negative_tv);
        TextView positiveTv = findViewById(R.id.subsidy_warn_positive_tv);

        // Negative button gets a stroked outline in color99 and the positive one a filled shape in
        // c_f3.
        negativeTv.setBackground(DrawableUtil.getStrokeDrawable(context, 1,  21, R.color.color99));
        positiveTv.setBackground(DrawableUtil.getRectDrawalbe(context, 21, R.color.c_f3));

        // 点击经 SingleClickAspect 防抖后再处理
        negativeTv.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(negativeClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.throttleClick(new SubsidyWarnPopNegativeClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });

        positiveTv.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(positiveClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.throttleClick(new SubsidyWarnPopPositiveClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });

        TextView subsidyWarnTitleTv = findViewById(R.id.subsidy_warn_title);
        ImageView subsidyWarnItemImg1 = findViewById(R.id.subsidy_warn_img1);
        ImageView subsidyWarnItemImg2 = findViewById(R.id.subsidy_warn_img2);

        TextView subsidyWarnItem1 = findViewById(R.id.subsidy_warn_tv1);
        TextView subsidyWarnItem2 = findViewById(R.id.subsidy_warn_tv2);


        // Title reads "您还有", then amount in c_f3, then "元购物津贴未使用"; with amount "12.5" the text is
        // 您还有12.5元购物津贴未使用 with only 12.5 colored.
        TextUtils.getBuilder("您还有")
                .append(amount).setForegroundColor(DrawableUtil.getColor(context, R.color.c_f3))
                .append("元购物津贴未使用")
                .into(subsidyWarnTitleTv);

        updateItem(context,item1, subsidyWarnItemImg1, subsidyWarnItem1);
        updateItem(context, item2, subsidyWarnItemImg2, subsidyWarnItem2);
    }

    /**
     * Closes the popup, finishes the Activity behind context, then reports the click to tracking;
     * the joinPoint argument is unused.
     */
    static final void negativeClickBody(SubsidyWarnPop pop, View view, JoinPoint joinPoint) {
        pop.dismiss();
        ((Activity) pop.context).finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes only the popup and reports the click; the host screen stays open.
     */
    static final void positiveClickBody(SubsidyWarnPop pop, View view, JoinPoint joinPoint) {
        pop.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Loads the item's picture URL into the image view through GlideUtils with goods_placeholder
     * as the drawable argument, and writes the subsidy as "补贴" + value + "元", so a subsidy of 5
     * shows 补贴5元.
     */
    private void updateItem(Context context, GoodsAllowanceItem item, ImageView good_img, TextView subsidy_tv) {
        GlideUtils.loadImageOrGif(context, item.getPictUrl(),good_img,
                ScreenUtils.dp2px(4), R.drawable.goods_placeholder);
        subsidy_tv.setText("补贴" + item.getSubsidy() + "元");
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
