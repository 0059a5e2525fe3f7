/*
 * Shows link text passed in by the caller and offers two actions: close, or send the text to a
 * link-conversion endpoint. Each click listener builds an AspectJ join point and hands a closure
 * to SingleClickAspect.throttleClick, which may run the matching static body method through the
 * closure classes. A successful conversion opens HomeMultipleChangeLinkDialog, registers it with
 * HomeSmartDialogHelper, and sets isChangeLink, which callers can read after this dialog closes.
 */
package com.ixrito.com.feng.home.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.changelink.ChangeLinkV2Bean;
import com.ixrito.com.feng.utils.AuthUtils;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.RxDialog;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultipleLinkDialog extends RxDialog {
    /**
     * Join-point descriptors, filled once by ajc$preClinit in the static initializer before any
     * listener can fire; each describes one click lambda.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    static {
        ajc$preClinit();
    }

    // Prepares the join points used by the click-throttling aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("MultipleLinkDialog.java", MultipleLinkDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2",
                        "com.ixrito.com.feng.home.dialog.MultipleLinkDialog", "android.view.View", "v", "", "void"),
                0);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                        "com.ixrito.com.feng.home.dialog.MultipleLinkDialog", "android.view.View", "v", "", "void"),
                0);
        // This signature describes the static lambda, so the matching join point in onCreate
        // passes null for this and target.
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$onCreate$0",
                        "com.ixrito.com.feng.home.dialog.MultipleLinkDialog", "android.view.View", "v", "", "void"),
                0);
    }

    /**
     * links is kept both as the shown text and as the word parameter of the conversion request.
     */
    public MultipleLinkDialog(Context context, String links) {
        super(context, R.style.custom_dialog2);
        this.mLinks = links;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null and
        // setOnClickListener fails.
        setContentView(R.layout.dialog_home_multiple_link);

        // Tapping the content area only records the click for analytics; no dialog state changes.
        findViewById(R.id.content_layout).setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, null, null, view);
                SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
                Object[] closureState = {view, joinPoint};
                clickAspect.throttleClick(new MultipleLinkDialog$AjcClosure5(closureState).linkClosureAndJoinPoint(65536));
            } catch (Throwable throwable) {
                // rethrow$ lets a checked Throwable from the aspect leave the lambda, which cannot
                // declare it.
                throw rethrow$(throwable);
            }
        });

        // The room button clears isChangeLink, releases the tracked dialog in
        // HomeSmartDialogHelper and dismisses, with no network call.
        findViewById(R.id.dialog_room).setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
                Object[] closureState = {this, view, joinPoint};
                clickAspect.throttleClick(new MultipleLinkDialog$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });

        // The change-link button starts the request in changeLink; this dialog is dismissed only
        // when that stream completes.
        findViewById(R.id.tv_change_link).setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
                Object[] closureState = {this, view, joinPoint};
                clickAspect.throttleClick(new MultipleLinkDialog$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });

        TextView linksText = findViewById(R.id.tv_content);
        linksText.setText(mLinks);
    }

    static final void _lambda$onCreate$0_aroundBody4(View view, JoinPoint joinPoint) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Click body for dialog_room, run by MultipleLinkDialog$AjcClosure3 when the aspect lets the
     * click through; isChangeLink is reset before dismiss, so code reacting to the dismiss reads
     * false.
     */
    static final void _lambda$onCreate$1_aroundBody2(MultipleLinkDialog dialog, View view, JoinPoint joinPoint) {
        dialog.isChangeLink = false;
        HomeSmartDialogHelper.clearShowDialog();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Click body for tv_change_link, run by MultipleLinkDialog$AjcClosure1.
     */
    static final void _lambda$onCreate$2_aroundBody0(MultipleLinkDialog dialog, View view, JoinPoint joinPoint) {
        dialog.changeLink();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private String mLinks;

    /**
     * Becomes true only after a successful conversion shows the follow-up dialog; the room button
     * sets it back to false.
     */
    private boolean isChangeLink = false;

    public boolean isChangeLink() {
        return isChangeLink;
    }

    /**
     * Returns early when JumpUtils.checkTokenExpiration reports true, so no request is sent;
     * otherwise posts mLinks as word, parses the response into ChangeLinkV2Bean and applies
     * RxUtils.rxSchedulerHelper before subscribing.
     */
    private void changeLink() {

        if (JumpUtils.checkTokenExpiration()) {
            return;
        }

        HttpOptions.url("https://api.shop.example/api/operationserver/turnChain/turnChainLink/v5")
                .params("word", mLinks)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, ChangeLinkV2Bean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ChangeLinkV2Bean>(this, true) {
                    @Override
                    public void onNext(ChangeLinkV2Bean changeLinkV2Bean) {
                        // The follow-up dialog is registered with HomeSmartDialogHelper and
                        // cleared from it again when it is dismissed.
                        HomeMultipleChangeLinkDialog dialog = new HomeMultipleChangeLinkDialog(mContext, changeLinkV2Bean);
                        dialog.setOnDismissListener(dialogInterface -> HomeSmartDialogHelper.clearShowDialog());
                        dialog.show();
                        isChangeLink = true;
                        HomeSmartDialogHelper.setShowDialog(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first; then two API error codes each trigger an
                        // authorization step, opening BCUtils.openTBFirst when the context is an
                        // Activity or calling AuthUtils.pddAuth. Other errors get no extra
                        // handling, and this dialog stays open on error.
                        super.onError(e);
                        if (e instanceof ApiException) {
                            //转链
                            ApiException apiException = (ApiException) e;
                            if ("110110".equals(apiException.getCode())) {
                                //去授权
                                if (mContext instanceof Activity) {
                                    BCUtils.openTBFirst((Activity) mContext);
                                }
                            } else if ("120120".equals(apiException.getCode())) {
                                AuthUtils.pddAuth(MultipleLinkDialog.this);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after onNext has shown the follow-up dialog, so this dialog closes
                        // behind it.
                        MultipleLinkDialog.this.dismiss();
                    }
                });
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
