/*
 * Shared click listener for the four search rows of SmartSearchDialog. onClick wraps the body in a
 * join point and closure and passes it to SingleClickAspect.throttleClick. When run, the body
 * copies the pasted text, stores it through DaoManager, and starts SearchResultActivity with that
 * text and the clicked row's tag as platform. The dialog's mContext and pasteString are read
 * directly, so they must be set before a click.
 */
package com.ixrito.com.feng.home.dialog;

import android.content.Intent;
import android.view.View;

import com.ixrito.com.feng.search.SearchResultActivity;
import com.ixrito.common.db.DaoManager;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SmartSearchDialog$1 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Owning dialog from the constructor; the click body reaches all dialog state through it.
     */
    final /* synthetic */ SmartSearchDialog this$0;

    static {
        ajc$preClinit();
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("SmartSearchDialog.java", SmartSearchDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.home.dialog.SmartSearchDialog$1", "android.view.View", "view", "", "void"), 0);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The join point names this listener as both this and target, with the clicked view as
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            clickAspect.throttleClick(new SmartSearchDialog$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    SmartSearchDialog$1(final SmartSearchDialog dialog) {
        this.this$0 = dialog;
    }

    /**
     * The text is copied and saved before the activity starts, and the dialog is dismissed last.
     * view.getTag() must be non-null; onCreate tags each row before attaching this listener.
     */
    static final /* synthetic */ void onClick_aroundBody0(SmartSearchDialog$1 listener, View view, JoinPoint joinPoint) {
        listener.this$0.copyTextAddLabel();
        Intent intent = new Intent(listener.this$0.mContext, SearchResultActivity.class);
        DaoManager.insertData(listener.this$0.pasteString, "123456");
        intent.putExtra("keyWord", listener.this$0.pasteString);
        intent.putExtra("platform", view.getTag().toString());
        intent.putExtra("is_smart", "1");
        listener.this$0.mContext.startActivity(intent);
        listener.this$0.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
