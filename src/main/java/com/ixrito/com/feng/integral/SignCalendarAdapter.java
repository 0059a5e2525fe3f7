/*
 * Renders one month of sign-in days as calendar cells. convert styles each cell by one of three
 * cases: already signed; missed and before currentDay, which is offered for make-up signing at its
 * reSigninAmount; or today and later. Milestone days get a gift look. A caller that has just
 * signed a day calls setAnimDay before rebinding, and convert then plays a shrink-and-bounce on
 * that cell, which resets animDay when it finishes.
 */
package com.ixrito.com.feng.integral;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.integral.IntegralMainBean;

import java.util.List;

public class SignCalendarAdapter extends BaseQuickAdapter<IntegralMainBean.UserMonthSigninInfosBean, BaseViewHolder> {
    /**
     * Unsigned days below this value count as missed; setCurrentDay only affects cells bound after
     * the call.
     */
    private int currentDay;
    /**
     * -1 is the idle value, and it is restored once the animation ends.
     */
    private int animDay = -1;

    public SignCalendarAdapter(List<IntegralMainBean.UserMonthSigninInfosBean> dataList, int currentDay) {
        super(R.layout.item_sign, dataList);
        this.currentDay = currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    public void setAnimDay(int animDay) {
        this.animDay = animDay;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMainBean.UserMonthSigninInfosBean item) {
        LinearLayout sign_all = helper.getView(R.id.sign_all);
        TextView tvReSign = helper.getView(R.id.tv_reSign);
        LinearLayout llReSign = helper.getView(R.id.ll_reSign);
        TextView sign_text = helper.getView(R.id.sign_text);
        TextView sign_money = helper.getView(R.id.sign_money);
        RelativeLayout rSignMoney = helper.getView(R.id.r_sign_money);

        // Views are recycled, so each branch sets the text, colour, background and make-up row
        // visibility again rather than relying on earlier state.
        if (item.isStatus()) {
            sign_text.setTextColor(Color.parseColor("#ffffff"));
            sign_text.setText("已签到");
            sign_money.setText("");
            llReSign.setVisibility(View.GONE);
            sign_all.setBackgroundResource(R.drawable.shape_item_sign);

            // The freshly signed day animates, and its signed icon is set when the shrink finishes
            // instead of here.
            if (animDay == item.getDay()) {
                playScaleAnim(rSignMoney);
            } else {
                rSignMoney.setBackgroundResource(R.drawable.icon_integel_signed);
            }
        } else {
            // Example: with currentDay 8, day 3 can be made up, while day 8 and later show their
            // day number.
            boolean canResign = item.getDay() < currentDay;

            sign_money.setText("+" + item.getAmount());
            // Every fifth day up to 25 and the last cell (day equal to the item count, e.g. 30 in
            // a 30-entry list) use the gift look.
            if (item.getDay() == 5 || item.getDay() == 10 || item.getDay() == 15
                    || item.getDay() == 20 || item.getDay() == 25 || item.getDay() == getItemCount()) {
                sign_all.setBackgroundResource(R.drawable.shape_yellow_ce);
                sign_text.setTextColor(Color.parseColor("#FF5600"));
                rSignMoney.setBackgroundResource(canResign ? R.drawable.icon_gift_resign : R.drawable.icon_gift);
            } else {
                rSignMoney.setBackgroundResource(canResign ? R.drawable.icon_integel_resign : R.drawable.icon_integel_sign);
                sign_text.setTextColor(Color.parseColor("#A5A6A7"));
                sign_all.setBackgroundResource(R.drawable.shape_item_sign_not);
            }

            if (canResign) {
                tvReSign.setText(item.getReSigninAmount() + "蜂鸟币");
                // Overrides the orange set for milestone days, so a missed milestone keeps its
                // gift icon but gets grey text.
                sign_text.setTextColor(0xFFA5A6A7);
                sign_text.setText("待补签");
                llReSign.setVisibility(View.VISIBLE);
            } else {
                sign_text.setText("第" + item.getDay() + "天");
                llReSign.setVisibility(View.GONE);
            }
        }
        sign_money.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Bold.otf"));
    }


    /**
     * Shrinks the view to half size about its centre in 100 ms, then grows it back over 200 ms
     * with a strong overshoot and swaps in the signed icon.
     */
    private void playScaleAnim(final View playView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        playView.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(200);
                scaleAnimation.setInterpolator(new OvershootInterpolator(5f));
                playView.startAnimation(scaleAnimation);
                playView.setBackgroundResource(R.drawable.icon_integel_signed);
                // Clearing animDay keeps later rebinds of this cell from replaying the animation.
                animDay = -1;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
