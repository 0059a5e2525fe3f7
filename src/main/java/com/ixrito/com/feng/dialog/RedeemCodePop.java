/*
 * Full-screen popup that pages through a list of code entries in a ViewPager, with a
 * "current/total" indicator and left and right arrows that wrap around. onCreate reads the first
 * entry's card type to pick the title, which extra text views to show and the vertical margins of
 * the pager's parent, then installs the adapter and the page listener. Clicks on the close button
 * or the arrows build an AspectJ join point and hand SingleClickAspect.throttleClick a closure
 * whose run calls onClickBody, which dismisses the popup or calls switchPage.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.CodeAdapter;
import com.ixrito.com.feng.model.ExtParamsBean;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RedeemCodePop extends FullScreenPopupView implements ViewPager.OnPageChangeListener, View.OnClickListener {

    TextView indictor_v, title_tv;
    ViewPager page_vp;
    /**
     * Number of entries in params, set in onCreate; it is both the indicator total and the bound
     * for switchPage.
     */
    int maxIndcatorLen;
    Context context;
    private List<ExtParamsBean> params;
    private String prodcuntName;

    public RedeemCodePop(@NonNull Context context, List<ExtParamsBean> params, String prodcuntName) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.context = context;
        this.params = params;
        this.prodcuntName = prodcuntName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_redeemcode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        maxIndcatorLen = params.size();
        findViewById(R.id.pop_close_v).setOnClickListener(this);
        indictor_v = findViewById(R.id.redeemcode_indicator);
        ImageView right_arrow_iv = findViewById(R.id.redeemcode_arrow_right);
        ImageView left_arrow_iv = findViewById(R.id.redeemcode_arrow_left);
        // The arrows and indicator show only with more than one entry; with a single entry the
        // indicator is INVISIBLE, so it still keeps its space.
        if (maxIndcatorLen > 1) {
            left_arrow_iv.setVisibility(VISIBLE);
            right_arrow_iv.setVisibility(VISIBLE);
            indictor_v.setVisibility(VISIBLE);
        } else {
            left_arrow_iv.setVisibility(GONE);
            right_arrow_iv.setVisibility(GONE);
            indictor_v.setVisibility(INVISIBLE);
        }
        indictor_v.setBackground(DrawableUtil.getRectDrawalbe(context, 9, R.color.colorF5));
        right_arrow_iv.setOnClickListener(this);
        left_arrow_iv.setOnClickListener(this);
        title_tv = findViewById(R.id.redeemcode_title);
        TextView subtitle_v = findViewById(R.id.redeemcode_subtitle);
        int margin_top = 0, margin_bottom = 0;
        page_vp = findViewById(R.id.redeemcode_vp);
        TextView name_v = findViewById(R.id.redeemcode_name);

        ViewGroup parent = (ViewGroup) page_vp.getParent();
        // The cast requires the pager's parent to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
        // Only the first entry's card type is read, so params is expected to be non-empty and
        // every page shares one layout choice. Types 3, 4 and 5 hide the subtitle and name and get
        // a 29 dp bottom margin. Any other type shows the product name with no bottom margin, and
        // a type outside 0 to 2 leaves the top margin at 0.
        int rechare_type = params.get(0).getCardType();
        if (rechare_type == 3 || rechare_type == 4 || rechare_type == 5) {
            subtitle_v.setVisibility(GONE);
            name_v.setVisibility(GONE);
            if (rechare_type == 5) {
                margin_top = 49;
                title_tv.setText("我的卡密");
            } else if (rechare_type == 4) {
                margin_top = 35;
                title_tv.setText("我的卡密");
            } else if (rechare_type == 3) {
                margin_top = 38;
                title_tv.setText("我的链接");
            }
            margin_bottom = 29;
        } else {
            subtitle_v.setVisibility(VISIBLE);
            name_v.setVisibility(VISIBLE);
            name_v.setText(prodcuntName);

            if (rechare_type == 0) {
                margin_top = 65;
            } else if (rechare_type == 1) {
                margin_top = 70;
            } else if (rechare_type == 2) {
                margin_top = 25;
            }
            title_tv.setText("我的兑换码");
        }
        // The chosen values are dp and are converted to pixels here; for example, type 4 gives a
        // 35 dp top margin and a 29 dp bottom margin.
        layoutParams.topMargin = ScreenUtils.dp2px(margin_top);
        layoutParams.bottomMargin = ScreenUtils.dp2px(margin_bottom);
        parent.setLayoutParams(layoutParams);

        page_vp.setAdapter(new CodeAdapter(context, page_vp, params));
        page_vp.addOnPageChangeListener(this);
        page_vp.setCurrentItem(0);
        // Called directly so the indicator reads 1/N as soon as the popup opens, without relying
        // on the listener firing for page 0.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Turns the zero-based position into a one-based label; for example, position 0 of 3 shows
     * 1/3.
     */
    @Override
    public void onPageSelected(int position) {
        //设置当前的索引，即滚动到第几页
        indictor_v.setText((position + 1) + "/" + maxIndcatorLen);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //region 防止快速点击
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * The real handling happens in onClickBody when the aspect runs the closure, which carries
     * this popup, the view and the join point. Any throwable is rethrown unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect.aspectOf().throttleClick(new RedeemCodePop$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Runs once at class load, so clickJoinPoint exists before the first onClick.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("RedeemCodePop.java", RedeemCodePop.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.dialog.RedeemCodePop", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Static so the closure can call it. It dispatches on the view id, and it records the click
     * with SensorsDataAutoTrackHelper whatever the id was.
     */
    final static void onClickBody(final RedeemCodePop RedeemCodePop, final View v, final JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.pop_close_v:
                RedeemCodePop.dismiss();
                break;
            case R.id.redeemcode_arrow_left:
                RedeemCodePop.switchPage(-1);
                break;
            case R.id.redeemcode_arrow_right:
                RedeemCodePop.switchPage(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Moves one page and wraps at both ends. With 3 entries, left from index 0 gives -1 and
     * becomes 2, and right from index 2 gives 3 and becomes 0.
     */
    public void switchPage(int direction) {
        int index = page_vp.getCurrentItem();
        int upLimit = maxIndcatorLen - 1;
        index = index + direction;
        if (index < 0) {
            index = upLimit;
        }
        if (index > upLimit) {
            index = 0;
        }
        page_vp.setCurrentItem(index);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is without a throws
        // clause; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
    //endregion
}
