/*
 * Binds privilege orders to list rows and runs one shared per-second countdown for unpaid orders.
 * convert fills each row's images, texts and amount summary, then styles the status and action
 * button by status and order type; for status 0 orders of type 2, 3 or 20 that are not H5 orders
 * it calls startCountdown, which writes the remaining pay time and registers the row position in
 * countdownHashMap. A single interval subscription re-runs startCountdown for every registered row
 * each tick and disposes itself after three ticks in a row with no live countdown. When a
 * countdown reaches zero, endCountdown clears all entries, stops the ticker and, on the
 * RecyclerView's queue, removes that row. The host calls onResume and onStop, and setNewData
 * resets the countdown state.
 */
package com.ixrito.com.feng.mine.order.privilege;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.mine.order.PrivilegeOrderActivity;
import com.ixrito.com.feng.model.privilege.PrivilegeOrderV2Bean;
import com.ixrito.common.utils.LogUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PrivilegeOrderAdapter extends BaseQuickAdapter<PrivilegeOrderV2Bean, BaseViewHolder> {
    /**
     * Keyed by adapter layout position; stays null until the first countdown is registered, and
     * afterwards is only cleared, never set back to null.
     */
    private HashMap<Integer, PrivilegeOrderCountdownBean> countdownHashMap;//倒计时容器
    /**
     * Holds the one ticker subscription; startObservable creates a new one only when this is null
     * or disposed.
     */
    private Disposable countdownDisposable;//倒计时容器observable
    /**
     * Counts ticks in a row on which no countdown was live; any live countdown resets it to zero.
     */
    private int emptyCount;//空Observable计数
    private static final String ORDER_DETAIL = "订单详情";
    public static final String GO_PAY = "去支付";
    public static final String CHECK_COUPON_CODE = "查看券码";

    public PrivilegeOrderAdapter(List<PrivilegeOrderV2Bean> data) {
        super(R.layout.layout_privilege_order_v2_item,data);
        countdownHashMap = null;
        countdownDisposable = null;
        emptyCount = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeOrderV2Bean item) {
        GlideUtils.loadImageOrGif(mContext,item.getOrderIconUrl(),helper.getView(R.id.iv_order_icon));
        GlideUtils.loadImageOrGif(mContext, item.getProductImg(),helper.getView(R.id.iv_order_img));
        // getAmountInfo builds the styled total, discount and payable summary shown in one line.
        helper.setText(R.id.tv_order_type_name,item.getOrderTypeDesc())//订单类型名
                .setText(R.id.tv_order_create_time,item.getCreateTime())//创建时间
                .setText(R.id.tv_order_status,item.getStatusDesc())//状态
                .setText(R.id.tv_order_title,item.getProductName())//订单标题
                .setText(R.id.tv_order_count,"x" + item.getQuantity())//数量
                .setText(R.id.tv_order_amount_info, getAmountInfo(item));//金额
        try {
            // The unit price is shown only when it parses as a positive number; "0", an empty
            // value or unparseable text all leave the view empty, the last through the catch.
            if(!Util.isEmpty(item.getUnitPrice()) && Double.parseDouble(item.getUnitPrice()) > 0){
                helper.setText(R.id.tv_unit_price,
                        TextUtils.getBuilder("¥ ")
                                .setProportion(0.68f)
                                .append(Util.priceFomartZero(item.getUnitPrice()))
                                .create());
            }else{
                helper.setText(R.id.tv_unit_price,"");
            }

        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_unit_price,"");
        }
        //按钮
        helper.addOnClickListener(R.id.tv_order_btn);
        boolean isWhetherH5Order = false;
        PrivilegeOrderV2Bean.PrivilegeExpansion privilegeExpansion = item.getPrivilegeExpansion();
        // An H5 order never gets the pay button, the countdown or the coupon-code button.
        if(privilegeExpansion != null && privilegeExpansion.isWhetherH5Order()) {
            isWhetherH5Order = true;
        }
        // Set to false for statuses 9, 12, 15 and 18, which makes setOrderParams show only the
        // value in a single color.
        boolean isSetParams = true;

        switch (item.getStatus()){
            case 0:
                boolean isShowOrderNo = false;
                if((item.getOrderType() == 2
                        || item.getOrderType() == 3
                        || item.getOrderType() == 20)
                        && !isWhetherH5Order){
                    helper.setTextColor(R.id.tv_order_status,0xFFFE5014)//状态
                            .setBackgroundRes(R.id.tv_order_btn,R.drawable.shape_red_r50)//按钮
                            .setTextColor(R.id.tv_order_btn,0xFFFFFFFF)
                            .setText(R.id.tv_order_btn,GO_PAY);//按钮文字
                    //设置倒计时
                    isShowOrderNo = startCountdown(helper.getLayoutPosition(),
                            new PrivilegeOrderCountdownBean(item,helper.getView(R.id.tv_order_no)));
                }
                // Status 0 rows never reach setOrderNo, so here tv_order_no carries only the
                // countdown text and the copy button stays hidden.
                helper.setVisible(R.id.tv_order_no, isShowOrderNo)//是否显示订单号
                        .setVisible(R.id.tv_order_copy,false);//是否显示订单复制按钮
                break;
            case 9:
            case 12:
            case 15:
            case 18:
                isSetParams = false;
                // Status 9 gets one status color and statuses 12, 15 and 18 get the other; all
                // four show the order-detail button.
                helper.setTextColor(R.id.tv_order_status,
                        9 == item.getStatus() ? 0xFFFF3333 : 0xFF999999)//状态
                        .setBackgroundRes(R.id.tv_order_btn,R.drawable.shape_stroke_gray_cc_radius20)//按钮
                        .setTextColor(R.id.tv_order_btn,0xFF222222)
                        .setText(R.id.tv_order_btn,ORDER_DETAIL);//按钮文字
                break;
            default:
                // The coupon-code button appears only for status 6, order type 2, not an H5 order;
                // every other status here gets the order-detail button.
                if(item.getStatus() == 6 && item.getOrderType() == 2 && !isWhetherH5Order){
                    helper.setBackgroundRes(R.id.tv_order_btn,R.drawable.shape_red_r50)//按钮
                            .setTextColor(R.id.tv_order_btn,0xFFFFFFFF)
                            .setText(R.id.tv_order_btn,CHECK_COUPON_CODE);//按钮文字
                } else {
                    helper.setBackgroundRes(R.id.tv_order_btn,R.drawable.shape_stroke_gray_cc_radius20)//按钮
                            .setTextColor(R.id.tv_order_btn,0xFF222222)
                            .setText(R.id.tv_order_btn,ORDER_DETAIL);//按钮文字
                }
                helper.setTextColor(R.id.tv_order_status,
                        3 == item.getStatus() ? 0xFF1676FF : 0xFF222222);//状态
                break;
        }
        //设置订单号
        if(item.getStatus() != 0){
            setOrderNo(helper,item);
        }
        //设置订单参数
        setOrderParams(helper,item,isSetParams);

        //订单状态前文字颜色
        int orderTypeNamTxtColor = 15 == item.getStatus()
                || 18 == item.getStatus() ? 0xFF999999 : 0xFF222222;

        helper.setTextColor(R.id.tv_order_type_name,orderTypeNamTxtColor);
        helper.setTextColor(R.id.tv_order_title,orderTypeNamTxtColor);

        // Comes after the switch, so type 4 hides the button whatever styling the status gave it.
        if(item.getOrderType() == 4){
            //隐藏按钮
            helper.setVisible(R.id.tv_order_btn,false);
        }else{
            helper.setVisible(R.id.tv_order_btn,true);
        }

    }

    /*设置订单参数*/
    private void setOrderParams(BaseViewHolder helper, PrivilegeOrderV2Bean item,boolean isSetParams) {
        // A missing orderTxt or empty value clears the text, so a reused row does not keep the
        // previous order's parameters.
        if(item.getOrderTxt() != null && !Util.isEmpty(item.getOrderTxt().getValue())){
            if(isSetParams){
                // Shows the key followed by a space, when a key is present, and then the value.
                helper.setText(R.id.tv_order_params,
                        TextUtils.getBuilder( !Util.isEmpty(item.getOrderTxt().getKey()) ? item.getOrderTxt().getKey() + " " : "")
                                .setForegroundColor(0xFF999999)
                                .append(item.getOrderTxt().getValue())
                                .create());
            }else{
                helper.setText(R.id.tv_order_params,
                        TextUtils.getBuilder(item.getOrderTxt().getValue())
                                .setForegroundColor(0xFFFF3333)
                                .create());
            }
        }else{
            helper.setText(R.id.tv_order_params,"");
        }
    }

    /*设置订单号*/
    private void setOrderNo(BaseViewHolder helper, PrivilegeOrderV2Bean item) {
        // With an order number, shows it with a "订单号 " prefix and the copy button, and registers
        // copy taps; without one, both views are hidden.
        if(!Util.isEmpty(item.getOrderNo())){
            //是否展示订单号
            helper.setText(R.id.tv_order_no,
                    TextUtils.getBuilder("订单号 ")
                            .append(item.getOrderNo())
                            .setForegroundColor(0xFF222222)
                            .create())
                    .addOnClickListener(R.id.tv_order_copy)
                    .setVisible(R.id.tv_order_no,true)
                    .setVisible(R.id.tv_order_copy,true);
        }else{
            helper.setVisible(R.id.tv_order_no,false)
                    .setVisible(R.id.tv_order_copy,false);
        }
    }

    /*获取金额信息*/
    private CharSequence getAmountInfo(PrivilegeOrderV2Bean item){
        // Title by status: 0, 15 and 18 give "需付款", 9 and 12 give "退款金额", and any other status
        // keeps "实付款".
        String amountTitle = "实付款";
        switch (item.getStatus()){
            case 0:
            case 15:
            case 18:
                amountTitle = "需付款";
                break;
            case 9:
            case 12:
                amountTitle = "退款金额";
                break;
        }
        TextUtils.Builder builder = TextUtils.getBuilder("");

        // Each part has its own try, so a total that fails to parse only drops the total and still
        // lets the discount and payable parts through.
        try {
            if(!Util.isEmpty(item.getTotalPrice()) && Double.parseDouble(item.getTotalPrice()) > 0){
                builder.append("总价 ")
                        .append("¥")
                        .setProportion(0.83f)
                        .append(Util.priceFomartZero(item.getTotalPrice()))
                        .setProportion(1.16f)
                .append("    ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(!Util.isEmpty(item.getPreferentialPrice()) && Double.parseDouble(item.getPreferentialPrice()) > 0){
                // Subsidy type 3 is labeled "返现" and any other type "优惠"; unlike the other
                // amounts, this one is appended as received, without priceFomartZero.
                builder.append( (item.getSubsidyType() == 3) ? "返现 " : "优惠 ")
                        .append("¥")
                        .setProportion(0.83f)
                        .append(item.getPreferentialPrice())
                        .setProportion(1.16f)
                        .append("    ");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only emptiness is checked here, so any non-empty payable value is passed on to
        // priceFomartZero.
        if(!Util.isEmpty(item.getPayPrice())){
            builder.append(amountTitle + " ")
                    .setProportion(1.16f)
                    .setFontFamily("sans-serif-medium")
                    .setForegroundColor(0xFF333333)
                    .append("¥")
                    .setFontFamily("sans-serif-medium")
                    .setForegroundColor(0xFF333333)
                    .append(Util.priceFomartZero(item.getPayPrice()))
                    .setFontFamily("sans-serif-medium")
                    .setProportion(1.33f)
                    .setForegroundColor(0xFF333333);
        }

        return builder.create();
    }

    /*****************************倒计时**********************************************/

    /**
     * 开启倒计时
     */
    private void startObservable(){
        // Keeps a single ticker: calling this while a subscription is live does nothing.
        if(countdownDisposable != null && !countdownDisposable.isDisposed()){ return; }
        // The first tick fires at once and then every second; results are observed on the main
        // thread because each tick updates TextViews.
        countdownDisposable = Observable.interval(0,1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(time -> {
            LogUtils.w(">>>>>>>>>> time : " + time + " emptyCount : " + emptyCount);
            if (!Util.isEmpty(countdownHashMap)) {
                boolean isHasBean = false;
                // startCountdown can reach endCountdown, which clears the whole map; the isEmpty
                // check below exits the loop before the iterator advances over the cleared map.
                for (Map.Entry<Integer,PrivilegeOrderCountdownBean> entry : countdownHashMap.entrySet()) {
                    //设置倒计时
                    if(startCountdown(entry.getKey(),entry.getValue())){
                        isHasBean = true;
                    }
                    if(countdownHashMap.isEmpty()){
                        break;
                    }
                }
                // One live countdown is enough to reset the idle counter and keep ticking.
                if(isHasBean){
                    emptyCount = 0;
                    return;
                }
            }
            // With no live countdown, emptyCount goes 1, 2, 3, and on the third such tick in a row
            // the ticker disposes itself and resets the count.
            emptyCount++;
            if(emptyCount > 2){
                emptyCount = 0;
                countdownDisposable.dispose();
            }
        });
    }

    /**
     * 设置倒计时
     * position : 列表位置
     * countdownBean : 倒计时数据
     */
    private boolean startCountdown(int position,PrivilegeOrderCountdownBean countdownBean){
        try {
            // A row with no pay end time, or one marked stopped while detached, is skipped and
            // returns false; it stays in the map for when it is attached again.
            if(Util.isEmpty(countdownBean.data.getPayEndTime()) || countdownBean.isStop){
                return false;
            }
            // Remaining milliseconds = pay end time − (now − offset); for example end 1,000,000,
            // now 990,000 and offset 2,000 give 12,000 ms left.
            long endTime = TimeUtil.timeStamp(countdownBean.data.getPayEndTime()) -
                    (System.currentTimeMillis() - countdownBean.data.getCurrentTimeOffset());
            LogUtils.w(">>>>>>>> endTime : " + endTime);
            if(endTime > 0) {
                // Writes into the tv_order_no view captured when the row was bound.
                countdownBean.textView.setText(
                            TextUtils.getBuilder("请在")
                                    .append(TimeUtil.ms2HMSCN(endTime))
                                    .setForegroundColor(0xFFFF3333)
                                    .append("内完成订单支付")
                                    .create());
                if(countdownHashMap == null){
                    countdownHashMap = new HashMap<>();
                }
                // Putting by position replaces any entry from an earlier bind of the same row.
                countdownHashMap.put(position,countdownBean);
                // No-op while the ticker already runs; otherwise restarts it.
                startObservable();
                return true;
            }else{
                endCountdown(position);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*结束倒计时*/
    private void endCountdown(int position){
        // Clears every entry, not only this position; rows still waiting to pay register again
        // when notifyDataSetChanged rebinds them through convert.
        if(!Util.isEmpty(countdownHashMap)) {
            countdownHashMap.clear();
        }
        //停止倒计时
        if(countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        if(getRecyclerView() != null) {
            // Posted to the RecyclerView queue so the row is not removed inside the bind or tick
            // that found the countdown expired.
            getRecyclerView().post(() -> {
                // Checked again because the adapter may have lost its RecyclerView before the
                // posted task ran.
                if(getRecyclerView() == null){ return; }
                EventBus.getDefault().post(new PrivilegeOrderCountdownEndEvent());
                // The position was captured earlier and may be past the end of the list by now, so
                // removal happens only within bounds.
                if (position < getItemCount()) {
                    try {
                        remove(position);
                        notifyDataSetChanged();
                        //通知主界面更新待支付提示
                        if(mContext instanceof PrivilegeOrderActivity){
                            ((PrivilegeOrderActivity)mContext).updateWaitPayRemind();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Marker event with no fields, posted on the default EventBus when a countdown expires.
     */
    public static class PrivilegeOrderCountdownEndEvent{ }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(!Util.isEmpty(countdownHashMap)){
            // When a row with a registered countdown comes back on screen, it is unmarked and the
            // ticker is restarted if it had stopped.
            PrivilegeOrderCountdownBean bean = countdownHashMap.get(holder.getLayoutPosition());
                if(bean != null){
                    bean.isStop = false;
                    if(countdownDisposable == null || countdownDisposable.isDisposed()){
                        startObservable();
                    }
                    LogUtils.w(">>>>>>>> onViewAttachedToWindow isStop : " + false);
                }
            }

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(!Util.isEmpty(countdownHashMap)){
            // Marks the row stopped so ticks skip it while it is off screen; the entry itself is
            // kept.
            PrivilegeOrderCountdownBean bean = countdownHashMap.get(holder.getLayoutPosition());
            if(bean != null){
                bean.isStop = true;
                LogUtils.w(">>>>>>>> onViewDetachedFromWindow isStop : " + true);
            }

        }
    }

    @Override
    public void setNewData(List<PrivilegeOrderV2Bean> data) {
        super.setNewData(data);
        // The new list changes positions, so the ticker is stopped and the position-keyed entries
        // are dropped; convert registers them again.
        if(countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        if(!Util.isEmpty(countdownHashMap)){
            countdownHashMap.clear();
        }
    }

    /*显示时启动*/
    public void onResume(){
        // Restarts the ticker only when countdowns are registered.
        if(!Util.isEmpty(countdownHashMap)){
            startObservable();
        }
    }

    /*隐藏时停止*/
    public void onStop(){
        // Stops the ticker but keeps countdownHashMap, so onResume can restart the same
        // countdowns.
        if(countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
    }

    /**
     * Pairs an order with the TextView its countdown writes to; isStop is true while the row is
     * detached from the window.
     */
    static class PrivilegeOrderCountdownBean{
        PrivilegeOrderV2Bean data;
        TextView textView;
        boolean isStop;

        public PrivilegeOrderCountdownBean(PrivilegeOrderV2Bean data, TextView textView) {
            this.data = data;
            this.textView = textView;
            this.isStop = false;
        }
    }
}
