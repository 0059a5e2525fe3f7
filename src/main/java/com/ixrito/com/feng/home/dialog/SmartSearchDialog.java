/*
 * Non-cancelable dialog that shows pasted text and offers a close button plus four search rows.
 * The caller can set the text with setPasteString before or after onCreate. The rows share one
 * SmartSearchDialog$1 listener that reads pasteString and mContext directly and tells rows apart
 * by their tags. Close and row clicks both pass through SingleClickAspect.throttleClick before the
 * dialog dismisses.
 */
package com.ixrito.com.feng.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SmartSearchDialog extends Dialog {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    Context mContext;

    /**
     * Starts empty so onCreate can show it even if setPasteString was never called; the row
     * listener also uses it as the search keyword.
     */
    String pasteString = "";
    private TextView tv_copy_text;

    static {
        ajc$preClinit();
    }

    // Prepares the join point used by the click-throttling aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("SmartSearchDialog.java", SmartSearchDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.home.dialog.SmartSearchDialog", "android.view.View", "view", "", "void"),
                0);
    }

    public SmartSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The text view exists only after onCreate; before that the value is just stored, and onCreate
     * displays it.
     */
    public void setPasteString(String pasteString) {
        this.pasteString = pasteString;
        if (tv_copy_text != null) {
            tv_copy_text.setText(pasteString);
        }
    }

    private LinearLayout ll_search1;
    private LinearLayout ll_search2;
    private LinearLayout ll_search3;
    private LinearLayout ll_search4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_smart_search);
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // close button or the row listener.
        setCancelable(false);
        tv_copy_text = findViewById(R.id.tv_copy_text);
        tv_copy_text.setText(pasteString);

        ImageView btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
                Object[] closureState = {this, view, joinPoint};
                clickAspect.throttleClick(new SmartSearchDialog$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });

        // One listener instance serves all four rows. Each row's tag, set below before any click
        // can happen, is what the listener sends as the platform extra via getTag().toString().
        View.OnClickListener listener = new SmartSearchDialog$1(this);


        ll_search1 = findViewById(R.id.ll_search1);
        ll_search1.setTag("2");

        ll_search2 = findViewById(R.id.ll_search2);
        ll_search2.setTag("5");

        ll_search3 = findViewById(R.id.ll_search3);
        ll_search3.setTag("4");

        ll_search4 = findViewById(R.id.ll_search4);
        ll_search4.setTag("9");


        ll_search1.setOnClickListener(listener);
        ll_search2.setOnClickListener(listener);
        ll_search3.setOnClickListener(listener);
        ll_search4.setOnClickListener(listener);


    }

    /**
     * Click body for the close button, run through SmartSearchDialog$AjcClosure1.
     */
    static final void _lambda$onCreate$0_aroundBody0(SmartSearchDialog dialog, View view, JoinPoint joinPoint) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Puts pasteString on the clipboard through Util.copyText; the row listener calls it before
     * starting the search.
     */
    final void copyTextAddLabel() {
        Util.copyText(mContext, pasteString);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
