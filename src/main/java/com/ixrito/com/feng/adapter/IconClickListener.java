/*
 * Handles clicks on fixed entrance icons by passing them through SingleClickAspect.throttleClick,
 * and the real work runs only when the aspect proceeds. onClick wraps the listener, the view and a
 * join point in an IconClickClosure. The join point is built from a static part created once in
 * the static initializer. onClickBody reads the view's id as the entry index and its tag as the
 * HomeModelInfo, reports the click to analytics, then routes to the entry.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.utils.OtherUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IconClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            //交给 SingleClickAspect 拦截快速重复点击
            aspect.throttleClick(new IconClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, is thrown on unchanged instead
            // of being wrapped.
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    final HomeFixedEntranceAdapter adapter;
    //初始化连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeFixedEntranceAdapter.java", IconClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.adapter" +
                        ".HomeFixedEntranceAdapter$1", "android.view.View", "view", "",
                        "void"), 0);
    }

    static {
        initJoinPoints();
    }

    IconClickListener(final HomeFixedEntranceAdapter adapter) {
        this.adapter = adapter;
    }

    //点击的实际处理：埋点后跳转
    static final void onClickBody(final IconClickListener iconClickListener, final View view, final JoinPoint joinPoint) {
        // The view must be an item built by initIcons, with its list index as id and its model as
        // tag, or the cast and lookups fail.
        LinearLayout selfView = (LinearLayout) view;

        iconClickListener.adapter.Sensors(selfView.getId());

        // The counter name is one-based, so the entry at index 0 reports jingangqu_huadong_1.
        int postinsin = selfView.getId() + 1;
        OtherUtils.MobCount(iconClickListener.adapter.context, "jingangqu_huadong_" + postinsin);
        HomeModelInfo entranceBean = (HomeModelInfo) selfView.getTag();
        ArouteUtils.route(entranceBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //不经声明抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, and the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
