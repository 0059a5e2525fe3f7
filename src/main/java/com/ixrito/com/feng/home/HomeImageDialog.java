/*
 * Shows one image from a HomeDialogBean together with a close icon. The image is loaded in
 * onCreate, and each icon's click passes through SingleClickAspect via its own closure. Tapping
 * the image first routes using the bean. Both paths then send a PopupOpen analytics event, with
 * is_open true for the image and false for close, and dismiss the dialog.
 */
package com.ixrito.com.feng.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeDialogBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *
 * @description: 单个图片弹框
 **/
public class HomeImageDialog extends Dialog {
    /**
     * Built once in the static initializer and paired with this dialog and the view on each click.
     */
    private static JoinPoint.StaticPart contentStaticPart = null;
    private static JoinPoint.StaticPart closeStaticPart = null;
    private Context mContext;
    private ImageView ivContent;
    private ImageView ivClose;
    /**
     * Supplies the image url, type and route target. It is read in onCreate and in both click
     * bodies, so it must be set before the dialog is shown.
     */
    private HomeDialogBean mDialogConfigListBean;

    static {
        initJoinPoints();
    }

    // join points describing the two click handlers, used by SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeImageDialog.java", HomeImageDialog.class);
        contentStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1", "com.ixrito.com.feng.home.HomeImageDialog",
                        "android.view.View", "v", "", "void"), 0);
        closeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.home.HomeImageDialog",
                        "android.view.View", "v", "", "void"), 0);
    }

    public HomeImageDialog(Context context, HomeDialogBean mDialogConfigListBean) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        this.mDialogConfigListBean = mDialogConfigListBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_image);
        ivContent = findViewById(R.id.home_dialog_iv_content);
        ivClose = findViewById(R.id.home_dialog_iv_close);

        // Loaded when onCreate runs, on the dialog's first show.
        GlideUtils.loadImageOrGif(mContext, mDialogConfigListBean.getImgUrl(), ivContent, null, null, null);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // routed through SingleClickAspect to throttle repeated clicks
                try {
                    // State order 0 dialog, 1 view, 2 join point must match what
                    // HomeImageDialogCloseClosure.run unpacks.
                    JoinPoint point = Factory.makeJP(closeStaticPart, HomeImageDialog.this, HomeImageDialog.this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = {HomeImageDialog.this, v, point};
                    aspect.throttleClick(new HomeImageDialogCloseClosure(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same layout as the close handler, but run by HomeImageDialogContentClosure,
                    // which calls contentBody.
                    JoinPoint point = Factory.makeJP(contentStaticPart, HomeImageDialog.this, HomeImageDialog.this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = {HomeImageDialog.this, v, point};
                    aspect.throttleClick(new HomeImageDialogContentClosure(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });


    }

    /**
     * Records the popup as not opened, then closes it.
     */
    void closeBody(View v, JoinPoint point) {
        senSors(false);
        dismiss();//消失
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    void contentBody(View v, JoinPoint point) {
        // Routing comes before dismiss, so navigation starts from the bean while the dialog is
        // still up.
        ArouteUtils.route(mDialogConfigListBean);
        senSors(true);
        dismiss();//消失
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Sends a PopupOpen event with is_open plus the bean's type and image url; for example, a tap
     * on the image sends is_open true.
     */
    private void senSors(boolean is_open) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_open", is_open);
        params.put("popup_type", mDialogConfigListBean.getType());
        params.put("popup_url", mDialogConfigListBean.getImgUrl());
        SensorUtils.Sensors(params, "PopupOpen");
    }

    // rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable passes through unchanged.
        throw (T) thrown;
    }
}
