/*
 * Turns a tap on a PlayerView control into a skip request for the view's listener plus a Sensors
 * Data click event. onClick puts itself, the tapped view and a join point into a closure and hands
 * it to SingleClickAspect, and the closure's run is what calls onClick_aroundBody0.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class PlayerViewClickListener2 implements View.OnClickListener
{

    final PlayerView playerView;

    PlayerViewClickListener2(PlayerView playerview)
    {
        playerView = playerview;
        
    }

	public void onClick(final View v){
        try {
            // Routed through SingleClickAspect so repeated clicks are throttled
            SingleClickAspect.aspectOf().throttleClick(new PlayerViewClickListener2AjcClosure1(new Object[]{this,v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }
    
	/**
	 * Tracking sits outside the null check, so the tap is reported even when no listener is set.
	 */
	static final void onClick_aroundBody0(final PlayerViewClickListener2 $this,View v,JoinPoint ajc$thisJoinPoint){
        if ($this.playerView.playerListener != null) {

            $this.playerView.playerListener.onSkip();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    static{
    	ajc$preClinit();
    }

	private static void ajc$preClinit(){
		Factory factory = new Factory("<Unknown>", PlayerViewClickListener2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.PlayerView$2", "android.view.View", "v", "", "void"), 0);
	}

	/**
	 * Lets a checked Throwable from the aspect leave onClick unwrapped: T is inferred as
	 * RuntimeException at the call site, and the return type lets the caller write throw
	 * rethrow$(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
    private static JoinPoint.StaticPart ajc$tjp_0;

}
