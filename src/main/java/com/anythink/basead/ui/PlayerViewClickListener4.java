/*
 * Turns a tap on a PlayerView control into a replay request for the view's listener plus a Sensors
 * Data click event. It uses the same path as the other control listeners: onClick hands a closure
 * to SingleClickAspect, and the closure's run calls onClick_aroundBody0.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class PlayerViewClickListener4 implements View.OnClickListener
{

    final PlayerView playerView;

    PlayerViewClickListener4(PlayerView playerview)
    {
        playerView = playerview;
    }

    public void onClick(final View v)
    {
        try {
            // Routed through SingleClickAspect so repeated clicks are throttled
            SingleClickAspect.aspectOf().throttleClick(new PlayerViewClickListener4AjcClosure1(new Object[]{this,v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    static final void onClick_aroundBody0(PlayerViewClickListener4 $this,View v,JoinPoint ajc$thisJoinPoint){
    	  // With no listener set, only the tracking call runs and onReplay is skipped.
    	  if ($this.playerView.playerListener != null)
          {
    		  $this.playerView.playerListener.onReplay();
          }
    	  SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static{
    	// Must fill ajc$tjp_0 before any onClick builds a join point from it; the field declared
    	// below has no initializer, so reaching it later in textual order does not reset this
    	// value.
    	ajc$preClinit();
    }
	private static void ajc$preClinit(){
		Factory factory = new Factory("<Unknown>", PlayerViewClickListener4.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.PlayerView$4", "android.view.View", "v", "", "void"), 0);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
    private static JoinPoint.StaticPart ajc$tjp_0;

}
