/*
 * Connects BlindBoxDialog's annotated fields and click handler to the views in its window, using
 * ButterKnife's lookup helpers. The one-argument constructor searches the dialog's decor view, so
 * it only finds views after setContentView has inflated the layout. Each lookup throws an
 * exception naming the field if the id is missing or the view has the wrong type. The confirm
 * button and close icon get debouncing listeners that forward to onViewClicked, and unbind clears
 * every field and listener exactly once.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class BlindBoxDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as already cleared.
     */
    private BlindBoxDialog target;

    /**
     * Kept only so unbind can detach the confirm button's listener; the next field does the same
     * for the close icon.
     */
    private View view7f080129;
    private View view7f08012b;

    public BlindBoxDialog_ViewBinding(BlindBoxDialog target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public BlindBoxDialog_ViewBinding(final BlindBoxDialog target, View source) {
        this.target = target;

        target.bbdTvTitle = Utils.findRequiredViewAsType(source, R.id.bbd_tv_title, "field 'bbdTvTitle'", TextView.class);
        target.bbdTvText = Utils.findRequiredViewAsType(source, R.id.bbd_tv_text, "field 'bbdTvText'", TextView.class);
        target.bbdIvImage = Utils.findRequiredViewAsType(source, R.id.bbd_iv_image, "field 'bbdIvImage'", ImageView.class);
        target.bbdTvIntegral = Utils.findRequiredViewAsType(source, R.id.bbd_tv_integral, "field 'bbdTvIntegral'", TextView.class);
        // Reused for each clickable view: it is looked up once, cast into its field, stored for
        // unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.bbd_btn_confirm, "field 'bbdBtnConfirm' and method 'onViewClicked'");
        target.bbdBtnConfirm = Utils.castView(view, R.id.bbd_btn_confirm, "field 'bbdBtnConfirm'", Button.class);
        view7f080129 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a fast double tap on confirm opens only one share popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bbd_iv_close, "field 'bbdIvClose' and method 'onViewClicked'");
        target.bbdIvClose = Utils.castView(view, R.id.bbd_iv_close, "field 'bbdIvClose'", ImageView.class);
        view7f08012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_sign_center = Utils.findRequiredViewAsType(source, R.id.ll_sign_center, "field 'll_sign_center'", LinearLayout.class);
        target.dtc_tv_integral = Utils.findRequiredViewAsType(source, R.id.dtc_tv_integral, "field 'dtc_tv_integral'", TextView.class);
        target.bbdTvPhoneFee = Utils.findRequiredViewAsType(source, R.id.bbd_tv_phone_fee, "field 'bbdTvPhoneFee'", TextView.class);
        target.bbdFlImage = Utils.findRequiredViewAsType(source, R.id.bbd_fl_image, "field 'bbdFlImage'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BlindBoxDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bbdTvTitle = null;
        target.bbdTvText = null;
        target.bbdIvImage = null;
        target.bbdTvIntegral = null;
        target.bbdBtnConfirm = null;
        target.bbdIvClose = null;
        target.ll_sign_center = null;
        target.dtc_tv_integral = null;
        target.bbdTvPhoneFee = null;
        target.bbdFlImage = null;
        // Removing the listeners stops the views from keeping a reference to the dialog through
        // the anonymous classes.
        view7f080129.setOnClickListener(null);
        view7f080129 = null;
        view7f08012b.setOnClickListener(null);
        view7f08012b = null;
    }
}
