/*
 * Handles a tap on an icon row of IconAdapter. onClick packs the listener, the view and a join
 * point into a closure and hands it to SingleClickAspect, while onClick_aroundBody0 holds the
 * tap's own work. The static join point is built once, when the class loads, and describes the
 * click method for the aspect. The adapter and view holder given to the constructor supply the
 * row's position and its data.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.utils.OtherUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class IconAdapterClickListener implements View.OnClickListener {
    final IconAdapter outer;
    final IconAdapter.ViewHolder holder;
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initClickJoinPoint();
    }
    private static void initClickJoinPoint(){
        Factory factory = new Factory("IconAdapter.java", IconAdapterClickListener.class);
        // The signature names IconAdapter$1.onClick(View v), so the aspect sees this click as that
        // method.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.adapter.IconAdapter$1", "android.view.View", "v", "", "void"),0);
    }
    // The click runs through SingleClickAspect, which throttles repeated taps
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] objects = new Object[]{this,v,joinPoint};

            singleClickAspect.throttleClick(new IconClickListenerClosure(objects)
            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    IconAdapterClickListener(final IconAdapter adapter, final IconAdapter.ViewHolder holder){
        this.outer = adapter;
        this.holder = holder;
    }


    static final void onClick_aroundBody0(IconAdapterClickListener iconClickListener, View view,JoinPoint joinPoint){
        // The position comes from ll_icon1's tag, which must hold the row's Integer position. A
        // null tag fails on unboxing.
        Integer position = (Integer) iconClickListener.holder.ll_icon1.getTag();
        iconClickListener.outer.Sensors(position.intValue());
        // Event names count from one, so position 0 sends jingangqu_1.
        OtherUtils.MobCount(iconClickListener.outer.mContext, "jingangqu_" + (position.intValue() +1));
        ArouteUtils.route(iconClickListener.outer.mInfoList.get(((Integer) iconClickListener.holder.ll_icon1.getTag()).intValue()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
