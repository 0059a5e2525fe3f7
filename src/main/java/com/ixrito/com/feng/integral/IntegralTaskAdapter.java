/*
 * Fills task rows with an icon, a title, the subtitle or an earned total, a remaining count and a
 * status button whose text and background depend on completion and manual claiming. When the first
 * task has a second icon, a 3-second timer refreshes the whole list. Each refresh flips every such
 * row's typeAnimType, so its two icons cross-fade back and forth. setNewData starts or stops that
 * timer.
 */
package com.ixrito.com.feng.integral;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.integral.IntegralTaskBean;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.common.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralTaskBean, BaseViewHolder> {

    private final int ANIME_DURATION = 1000;

    /**
     * 任务类型
     */
    private int taskType;

    /**
     * 定时器disposable
     */
    private Disposable intervalDisposable = null;

    /**
     * Set in onAttachedToRecyclerView. clearAnim does nothing while it is still null.
     */
    RecyclerView mRecyclerView;

    public IntegralTaskAdapter(List<IntegralTaskBean> data) {
        super(R.layout.layout_integral_task_item, data);
    }

    /**
     * newTaskType is stored before super.setNewData so that rows rebound by that call already read
     * the new type.
     */
    public void setNewData(List<IntegralTaskBean> data, int newTaskType) {

        taskType = newTaskType;
        super.setNewData(data);

        // Only the first item decides the timer: a second icon there starts it if it is not
        // running, and no second icon stops it. A list that Util.isEmpty rejects leaves the timer
        // as it was.
        if(!Util.isEmpty(data)){
            IntegralTaskBean taskBean = data.get(0);
            if(!Util.isEmpty(taskBean.getIconSecondUrl())) {
                if(intervalDisposable == null)  startInterval();
            }else{
                if(intervalDisposable != null)  clearAnim();
            }
        }
    }

    /**
     * Runs on every bind, including each timer refresh, so each branch resets the padding, min
     * width and visibility that the other branch changes.
     */
    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskBean item) {

        GlideApp.with(helper.itemView)
                .load(item.getIconUrl())
                .error(R.drawable.goods_placeholder)
                .into((ImageView)helper.getView(R.id.iti_iv_icon));

        String iconSecondUrl = item.getIconSecondUrl();

        View first = helper.getView(R.id.iti_iv_icon);
        View second = helper.getView(R.id.iti_iv_second_icon);

        if(!Util.isEmpty(iconSecondUrl)){//有第二个图标的时候
            GlideApp.with(helper.itemView)
                    .load(iconSecondUrl)
                    .error(R.drawable.goods_placeholder)
                    .into((ImageView)helper.getView(R.id.iti_iv_second_icon));

           // typeAnimType alternates per bind. With 1, the first icon fades out, the second fades
           // in and the flag becomes 0, and the next bind reverses this.
           if(item.getTypeAnimType() == 1){
                startAnim(first,second);
                item.setTypeAnimType(0);
            }else{
                startAnim(second,first);
                item.setTypeAnimType(1);
            }

        }else{
            // A recycled row may still show the second image from an earlier item, so a visible
            // second view is faded back to the first.
            if(second.getAlpha() > 0){
                startAnim(second, first);
            }
        }

        // Clicks on ll_behavior go to BaseQuickAdapter's child-click listener, and the button is
        // disabled once the task is finished.
        helper.setText(R.id.iti_tv_title, item.getTitle())
                .setText(R.id.iti_tv_content, item.getSubTitle())
                .addOnClickListener(R.id.ll_behavior)
                .getView(R.id.ll_behavior).setEnabled(!item.isIsFinish());

        // For taskType 0 with at least one completion, the subtitle is replaced by the earned
        // total. For example, fnAmount 10 and completeNum 3 show 30 in red.
        if(item.getCompleteNum() > 0 && taskType == 0){
            //完成次数大于0时展示已获得的蜂鸟币
            helper.setText(R.id.iti_tv_content,
                    TextUtils.getBuilder("已获得").append(String.valueOf(item.getFnAmount() * item.getCompleteNum()))
                            .setForegroundColor(0xFFFF3333).append( "蜂鸟币").create()
            );
        }else {
            helper.setText(R.id.iti_tv_content, item.getSubTitle());
        }


        TextView tvIntegralCount = helper.getView(R.id.iti_btn_behavior);
        tvIntegralCount.setTypeface(Util.getDINProBoldFontType());

        //判断任务状态
        if (item.isIsFinish()) {//完成
            tvIntegralCount.setPadding(0, 0, 0, 0);
            tvIntegralCount.setMinWidth(ScreenUtils.dp2px(80));
            tvIntegralCount.setText("已完成");
            helper.setBackgroundRes(R.id.ll_behavior, R.drawable.shape_gray_gradient_fillet25);
            // setGone with false hides the coin as GONE so it takes no space, while tv_count is
            // only made INVISIBLE and keeps its slot.
            helper.setGone(R.id.iv_task_coin, false);
            helper.setVisible(R.id.tv_count,false);
        } else {
            tvIntegralCount.setPadding(ScreenUtils.dp2px(4), 0, 0, 0);
            tvIntegralCount.setMinWidth(ScreenUtils.dp2px(56));
            helper.setGone(R.id.iv_task_coin, true);

            int num = item.getNum();//需要完成的次数
            int completeNum = item.getCompleteNum();//已完成的次数

            // The count shows only when more than one completion remains. num 5 with completeNum 3
            // shows 2, while completeNum 4 leaves 1 and hides the count.
            if(num > 0 && num-completeNum > 1){
                int count = num-completeNum;
                helper.setText(R.id.tv_count,TextUtils.getBuilder("还剩")
                        .append(String.valueOf(count)).setForegroundColor(0xFFFF3333).append("次").create()).setVisible(R.id.tv_count,true);
            }else{
                helper.setVisible(R.id.tv_count,false);
            }

            // Tasks claimed by hand get a red background and others get orange. Both labels append
            // fnAmount.
            if(item.isHasHandOperation()){//需要手动领取的
                helper.setText(R.id.iti_btn_behavior,"领"+ item.getFnAmount());
                helper.setBackgroundRes(R.id.ll_behavior, R.drawable.shape_points_red_gradient_r50);
            }else{
                helper.setText(R.id.iti_btn_behavior, "赚" + item.getFnAmount());
                helper.setBackgroundRes(R.id.ll_behavior, R.drawable.shape_points_orange_gradient_r50);
            }
        }
    }

    /**
     * 3秒计数
     */
    private void startInterval(){
        // Each tick runs notifyDataSetChanged on the main thread. On error the stack trace is
        // printed and a new interval replaces the disposable.
        intervalDisposable = Observable.interval(3, TimeUnit.SECONDS)       //每3秒刷新一次列表
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( l->{
                        notifyDataSetChanged();
                }, e->{
                    e.printStackTrace();
                    startInterval();
                });
    }


    /**
     * Stops the refresh timer and nulls the disposable so that setNewData can start a fresh one
     * later.
     */
    public void clearAnim(){
        if(mRecyclerView == null){
            return;
        }
        if(intervalDisposable!=null&&!intervalDisposable.isDisposed()){
            intervalDisposable.dispose();
            intervalDisposable = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }


    float showAlpha = 1.0f;
    float hideAlpha = 0.0f;
    /**
     * Cross-fades two views over ANIME_DURATION milliseconds: hideView goes from alpha 1 to 0 and
     * showView from 0 to 1, starting from those values whatever the current alpha is. Either view
     * may be null, and then only the other one animates.
     */
    private void startAnim(View hideView,View showView){

        ObjectAnimator instagramAnim = null;
        ObjectAnimator youtuberAnim = null;
        if(hideView!=null) instagramAnim = ObjectAnimator.ofFloat(hideView, "alpha", showAlpha, hideAlpha);
        if(showView!=null) youtuberAnim = ObjectAnimator.ofFloat(showView, "alpha", hideAlpha, showAlpha);
        if(instagramAnim!=null&&youtuberAnim!=null){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(instagramAnim, youtuberAnim);
            animatorSet.setDuration(ANIME_DURATION);
            animatorSet.start();
        }else if(youtuberAnim!=null){
            youtuberAnim.setDuration(ANIME_DURATION);
            youtuberAnim.start();
        }else if(instagramAnim!=null){
            instagramAnim.setDuration(ANIME_DURATION);
            instagramAnim.start();
        }
    }

}
