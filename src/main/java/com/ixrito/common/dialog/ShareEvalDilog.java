/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a close icon and four option
 * rows (weixin, friend, save, copy). onCreate gives each view a listener that builds a join point,
 * packs the dialog, view and join point into the matching click closure, and passes that closure
 * to SingleClickAspect.throttleClick. When the closure runs, it calls the matching static
 * *_aroundBody method. That method invokes the callback registered through the setter, if any, and
 * then reports the click to SensorsDataAutoTrackHelper. Callbacks are read only at click time, so
 * they can be set before or after the dialog is shown.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrito.common.R;
import com.ixrito.common.utils.AndroidUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareEvalDilog extends Dialog {
    private Context mContext;

    // Join point descriptions of the five click listeners, in the order they are declared below.
    private static JoinPoint.StaticPart dismissClickPart;
    private static JoinPoint.StaticPart weixinClickPart;
    private static JoinPoint.StaticPart friendClickPart;
    private static JoinPoint.StaticPart saveClickPart;
    private static JoinPoint.StaticPart copyClickPart;

    static {
        // The five static parts are built once, when the class loads, and every later click reuses
        // them.
        Factory factory = new Factory("ShareEvalDilog.java", ShareEvalDilog.class);
        dismissClickPart = makeClickPart(factory, "com.ixrito.common.dialog.ShareEvalDilog$1");
        weixinClickPart = makeClickPart(factory, "com.ixrito.common.dialog.ShareEvalDilog$2");
        friendClickPart = makeClickPart(factory, "com.ixrito.common.dialog.ShareEvalDilog$3");
        saveClickPart = makeClickPart(factory, "com.ixrito.common.dialog.ShareEvalDilog$4");
        copyClickPart = makeClickPart(factory, "com.ixrito.common.dialog.ShareEvalDilog$5");
    }

    /**
     * The part describes running void onClick(View v) in the named listener class. The anonymous
     * listeners below are ShareEvalDilog$1 to $5 in declaration order, so reordering them would
     * attach the names to the wrong listener.
     */
    private static JoinPoint.StaticPart makeClickPart(Factory factory, String listenerClass) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", listenerClass,
                        "android.view.View", "v", "", "void"), 0);
    }

    public ShareEvalDilog(Context context, int themeResId) {
        super(context, themeResId);
        // The context is kept for onCreate, which uses it to size the window width.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_eval);
        // If an id is missing from the layout, findViewById returns null and the matching
        // setOnClickListener call below throws.
        LinearLayout weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        LinearLayout friend = (LinearLayout) findViewById(R.id.ll_friend);
        LinearLayout save = (LinearLayout) findViewById(R.id.ll_save);
        LinearLayout copy = (LinearLayout) findViewById(R.id.ll_copy);
        ImageView dismiss = (ImageView) findViewById(R.id.iv_close);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The width from AndroidUtils.getWidth takes effect only when setAttributes writes wlp
        // back below.
        wlp.width = AndroidUtils.getWidth(mContext);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wlp);
        // Each click is passed through SingleClickAspect.throttleClick before its handler runs.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The listener is both this and target of the join point, and v is its only
                    // argument.
                    JoinPoint point = Factory.makeJP(dismissClickPart, this, this, v);
                    // This order must match the casts in DismissClickClosure.run: dialog, view,
                    // join point.
                    Object[] args = {ShareEvalDilog.this, v, point};
                    // The handler body runs only if throttleClick calls the closure's run. All
                    // five listeners pass the same 69648.
                    SingleClickAspect.aspectOf().throttleClick(new DismissClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // throttleClick declares Throwable, and rethrow lets whatever it throws leave
                    // onClick unwrapped.
                    throw rethrow(throwable);
                }
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(weixinClickPart, this, this, v);
                    Object[] args = {ShareEvalDilog.this, v, point};
                    // Works like the dismiss listener, using weixinClickPart and
                    // WeixinClickClosure.
                    SingleClickAspect.aspectOf().throttleClick(new WeixinClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(friendClickPart, this, this, v);
                    Object[] args = {ShareEvalDilog.this, v, point};
                    // Works like the dismiss listener, using friendClickPart and
                    // EvalFriendClickClosure.
                    SingleClickAspect.aspectOf().throttleClick(new EvalFriendClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(saveClickPart, this, this, v);
                    Object[] args = {ShareEvalDilog.this, v, point};
                    // Works like the dismiss listener, using saveClickPart and
                    // EvalSaveClickClosure.
                    SingleClickAspect.aspectOf().throttleClick(new EvalSaveClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint point = Factory.makeJP(copyClickPart, this, this, v);
                    Object[] args = {ShareEvalDilog.this, v, point};
                    // Works like the dismiss listener, using copyClickPart and
                    // EvalCopyClickClosure.
                    SingleClickAspect.aspectOf().throttleClick(new EvalCopyClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });

    }

    static void dismissClick_aroundBody(ShareEvalDilog dialog, View view, JoinPoint point) {
        // The dialog is closed first, and the click is reported afterwards, even though the dialog
        // is already gone.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static void weixinClick_aroundBody(ShareEvalDilog dialog, View view, JoinPoint point) {
        // When no callback is set, only the call is skipped and the click is still reported.
        if (dialog.mOnWeixinInterface != null) {
            dialog.mOnWeixinInterface.onWeixin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static void friendClick_aroundBody(ShareEvalDilog dialog, View view, JoinPoint point) {
        // When no callback is set, only the call is skipped and the click is still reported.
        if (dialog.mOnFriendInterface != null) {
            dialog.mOnFriendInterface.onFriend();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static void saveClick_aroundBody(ShareEvalDilog dialog, View view, JoinPoint point) {
        // When no callback is set, only the call is skipped and the click is still reported.
        if (dialog.mOnSaveInterface != null) {
            dialog.mOnSaveInterface.onSave();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static void copyClick_aroundBody(ShareEvalDilog dialog, View view, JoinPoint point) {
        // When no callback is set, only the call is skipped and the click is still reported.
        if (dialog.mOnCopyInterface != null) {
            dialog.mOnCopyInterface.onCopy();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so checked throwables compile
        // without a declaration. The return type lets callers write throw rethrow(...), so the
        // compiler sees that the branch ends.
        throw (T) thrown;
    }

    /**
     * Read by weixinClick_aroundBody on each click; null means the click is only reported.
     */
    onWeixinInterface mOnWeixinInterface;

    public interface onWeixinInterface {
        void onWeixin();
    }

    /**
     * Replaces any earlier callback; passing null turns the action off.
     */
    public void setOnWeixinInterface(onWeixinInterface mOnWeixinInterface) {
        this.mOnWeixinInterface = mOnWeixinInterface;
    }

    /**
     * Read by friendClick_aroundBody on each click; null means the click is only reported.
     */
    onFriendInterface mOnFriendInterface;

    public interface onFriendInterface {
        void onFriend();
    }

    /**
     * Replaces any earlier callback; passing null turns the action off.
     */
    public void setOnFriendInterface(onFriendInterface mOnFriendInterface) {
        this.mOnFriendInterface = mOnFriendInterface;
    }

    /**
     * Read by saveClick_aroundBody on each click; null means the click is only reported.
     */
    onSaveInterface mOnSaveInterface;

    public interface onSaveInterface {
        void onSave();
    }

    /**
     * Replaces any earlier callback; passing null turns the action off.
     */
    public void setOnSaveInterface(onSaveInterface mOnSaveInterface) {
        this.mOnSaveInterface = mOnSaveInterface;
    }

    /**
     * Read by copyClick_aroundBody on each click; null means the click is only reported.
     */
    onCopyInterface mOnCopyInterface;

    public interface onCopyInterface {
        void onCopy();
    }

    /**
     * Replaces any earlier callback; passing null turns the action off.
     */
    public void setOnCopyInterface(onCopyInterface mOnCopyInterface) {
        this.mOnCopyInterface = mOnCopyInterface;
    }
}
