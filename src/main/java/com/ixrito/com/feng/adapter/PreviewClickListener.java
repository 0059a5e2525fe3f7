package com.ixrito.com.feng.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.feng.fenxiang.PreviewImageVideoActivity;
import com.ixrito.common.model.FXListInfo;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles a tap on a thumbnail by opening PreviewImageVideoActivity with the shared post, the row
 * position and the tapped media item. onClick does not open it directly. It builds a JoinPoint
 * from the static descriptor made at class load, packs listener, view and join point into a
 * ClickClosure, and passes that to SingleClickAspect.throttleClick, which decides whether
 * handleClick runs.
 */
class PreviewClickListener implements View.OnClickListener {
    final FXListInfo.MediaVoListBean item;
    final BaseViewHolder helper;
    final FXImageAdapter adapter;
    PreviewClickListener(FXImageAdapter adapter, BaseViewHolder helper, FXListInfo.MediaVoListBean item) {
        super();
        this.adapter = adapter;
        this.helper = helper;
        this.item = item;
    }
    /**
     * Set once by the static block at class load and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint=null;
    static {
        initStaticPart();
    }
    @Override
    public void onClick(View view) {
        try{
            JoinPoint joinPoint = Factory.makeJP(PreviewClickListener.joinPoint,this,this,view);
            // Routes the click through SingleClickAspect so repeated taps are throttled
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Order matters: ClickClosure.run reads index 0 as the listener, 1 as the view and 2
            // as the join point.
            Object[] obj = {this, view, joinPoint};
            singleClickAspect.throttleClick(new ClickClosure(obj).linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw rethrow(throwable);
        }
    }
    /**
     * The position is read from the holder at tap time, not bind time. The click is reported to
     * SensorsDataAutoTrackHelper after the activity is started.
     */
    static final void handleClick(PreviewClickListener listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.adapter.mContext,PreviewImageVideoActivity.class);
        intent.putExtra("info",listener.adapter.mFXListInfo);
        intent.putExtra("position",listener.helper.getAdapterPosition());
        intent.putExtra("mdia_info",listener.item);
        listener.adapter.mContext.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    private static void initStaticPart() {
        Factory factory = new Factory("FXImageAdapter.java", PreviewClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.adapter.FXImageAdapter$1", "android.view.View", "v", "", "void"), 0);
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
