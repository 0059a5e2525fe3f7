/*
 * Extends NestedScrollView to report raw scroll offsets to OnScrollChangeListener and a coarse
 * status to OnScrollStatusListener. SCROLLING is sent when a touch gesture starts.
 * SCROLL_STATE_IDLE is sent once the finger is up and no scroll change has come for 200 ms.
 * onScrollChanged, onTouchEvent and a main-looper Handler share isDown and isFinishScroll. Each
 * scroll change cancels and reposts a delayed message, so the message fires only after scrolling
 * pauses. IDLE is sent on ACTION_UP if scrolling has already stopped, or later by the handler if
 * the content keeps moving after release.
 */
package com.beltebex.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.beltebex.common.utils.LogUtils;

public class ObservableScrollView extends NestedScrollView {

    public interface OnScrollStatusListener {

        void onScrollStatus(int scrollState);
    }

    /**
     * True from the first DOWN or MOVE until the next UP or CANCEL. It stops the handler from
     * reporting IDLE while a finger is on the screen.
     */
    private boolean isDown = false;

    private OnScrollStatusListener onScrollStatusListener;

    /**
     * Set by the handler after 200 ms without a scroll change and cleared by every
     * onScrollChanged. It tells ACTION_UP whether scrolling has already stopped.
     */
    private boolean isFinishScroll = false;

    /**
     * Status values passed to OnScrollStatusListener; SCROLLING also serves as the handler's
     * message code.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLLING = 1;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLLING) {
                if (onScrollStatusListener != null) {
                    isFinishScroll = true;
                    //与isDown并非一个意思，是手指已经离开了屏幕，但是此时View依然在滚动，所以需要通知到调用方
                    if (!isDown) {
                        onScrollStatusListener.onScrollStatus(SCROLL_STATE_IDLE);
                    }
                }
            }
        }
    };

    private OnScrollChangeListener mOnScrollChangeListener;

    public interface OnScrollChangeListener {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        isFinishScroll = false;

        // Cancelling and reposting restarts the timer. For example, changes arriving every 16 ms
        // keep pushing the message back, so it fires 200 ms after the last change.
        if (onScrollStatusListener != null && mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(SCROLLING, 200);
        }

        super.onScrollChanged(l, t, oldl, oldt);

        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(l, t, oldl, oldt);
        }

    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    public void setMOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollStatusListener != null) {

            LogUtils.w(">>>> MotionEvent : " + ev.getAction());

            // SCROLLING is reported once per gesture: the first DOWN or MOVE sets isDown, and
            // later MOVEs pass both branches without notifying.
            if (!isDown && (MotionEvent.ACTION_DOWN == ev.getAction() || MotionEvent.ACTION_MOVE == ev.getAction())) {
                isDown = true;
                onScrollStatusListener.onScrollStatus(SCROLLING);
            }
            else if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
                // No pending message means the view is already still, as after a plain tap, so
                // IDLE is sent now; otherwise the handler sends it when the timer expires.
                isDown = false;
                //手指已经离开了屏幕，而且已经结束滚动时候，对外进行告知
                if (isFinishScroll || (mHandler != null && !mHandler.hasMessages(SCROLLING))) {
                    onScrollStatusListener.onScrollStatus(SCROLL_STATE_IDLE);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Pending messages are dropped on detach; the handler is kept so scheduling resumes if
        // the view is attached again.
    }
}
