/*
 * Toggles the PlayerView's mute state on a tap. It swaps the icon, sets the media volume to 0 or
 * 1, calls the listener's onPause or onResume, and reports the click to Sensors Data. As with the
 * other control listeners, onClick hands a closure to SingleClickAspect, and the closure's run
 * calls onClick_aroundBody0.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class PlayerViewPlayPauseListener3 implements View.OnClickListener
{

    final PlayerView playerView;

    PlayerViewPlayPauseListener3(PlayerView playerview)
    {
        playerView = playerview;
    }

    public void onClick(View v)
    {
        try {
            // Routed through SingleClickAspect so repeated clicks are throttled
            SingleClickAspect.aspectOf().throttleClick(new PlayerViewPlayPauseListener3AjcClosure1(new Object[]{this,v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }
    
    static final void onClick_aroundBody0(PlayerViewPlayPauseListener3 $this, View v, JoinPoint ajc$thisJoinPoint){
        // When mute is disabled, neither the flag, the icon nor the volume changes; the tap is
        // only tracked.
        if ($this.playerView.muteDisabled) {
        	SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else
        {
            // The flag and icon change even when mediaPlayer is null, but the volume and listener
            // calls need a player. Example: muted is false, one tap sets it true, shows mutedIcon
            // and sets volume 0.
            $this.playerView.muted = !$this.playerView.muted;
            if ($this.playerView.muted)
            {
                $this.playerView.muteView.setBackgroundResource($this.playerView.mutedIcon);
                if ($this.playerView.mediaPlayer != null){
                	$this.playerView.mediaPlayer.setVolume(0.0F, 0.0F);
                	
                	if ($this.playerView.playerListener != null){

                		$this.playerView.playerListener.onPause();
                		// This early return follows its own tracking call, and every other path
                		// reaches the shared call at the end, so each tap is tracked exactly once.
                		SensorsDataAutoTrackHelper.trackViewOnClick(v);
                		return;
                	
                	}
                	
                }
                
            } else
            {
            	$this.playerView.muteView.setBackgroundResource($this.playerView.unmutedIcon);
                if ($this.playerView.mediaPlayer != null){
                	$this.playerView.mediaPlayer.setVolume(1.0F, 1.0F);
                	  if ($this.playerView.playerListener != null){

                		 
                          $this.playerView.playerListener.onResume();
                      }
                }
               
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
        }
    }   
    static{
    	ajc$preClinit();
    }
	private static void ajc$preClinit(){
		Factory factory = new Factory("<Unknown>", PlayerViewPlayPauseListener3.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.PlayerView$3", "android.view.View", "v", "", "void"), 0);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
    private static JoinPoint.StaticPart ajc$tjp_0;

}
