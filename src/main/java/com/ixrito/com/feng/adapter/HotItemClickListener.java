/*
 * Handles taps on a hot-goods row by routing them through SingleClickAspect.throttleClick. When
 * the aspect allows the click, onClick_aroundBody0 opens the goods detail page for the row's
 * current adapter position and reports the click to Sensors analytics. The static part is built
 * once at class load, while each click makes its own join point from the listener and the view.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.model.GoodsInfo;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HotItemClickListener implements View.OnClickListener{
    /**
     * The adapter and holder are read at click time, so the goods come from the current list
     * contents.
     */
    final HotItemAdapter outer;
    final HotItemAdapter.MyViewHolder holder;
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("HotItemAdapter.java", HotItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1"
                , "onClick"
                , "com.ixrito.com.feng.adapter.HotItemAdapter$1"
                , "android.view.View"
                , "v"
                , ""
                , "void")
                , 0);
    }

    // The click runs through SingleClickAspect, which throttles repeated taps
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The order listener, view, join point must match the indexes read by
            // HotItemClickListenerClosure.run.
            Object[] state = new Object[]{this,v,joinPoint};
            singleClickAspect.throttleClick(
                    new HotItemClickListenerClosure(state).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    HotItemClickListener(final HotItemAdapter adapter, final HotItemAdapter.MyViewHolder holder){
        this.outer = adapter;
        this.holder = holder;
    }

    static final void onClick_aroundBody0(HotItemClickListener hotItemClickListener, View view, JoinPoint joinPoint){
        // The position is taken from the holder when the tap happens, so the goods match the row
        // even if items moved after binding.
        GoodsInfo goodsInfo = (GoodsInfo)(hotItemClickListener.outer.mList.get(hotItemClickListener.holder.getAdapterPosition()));
        JumpUtils.toGoodsDetail(hotItemClickListener.outer.mContext,goodsInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
