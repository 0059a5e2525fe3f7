/*
 * Wires BlindBoxShareDialog's annotated views and its single click handler using ButterKnife
 * helpers. The popup is itself a view, so the one-argument constructor searches the popup's own
 * hierarchy. It can only find views once the layout from getImplLayoutId is inside it. Six views
 * are clickable, and each gets its own debouncing listener forwarding to onViewClicked; the other
 * three are plain field lookups. unbind nulls all nine fields, removes the six listeners and
 * throws if it is called twice.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class BlindBoxShareDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; it is cleared first in unbind so that a repeat call can be detected.
     */
    private BlindBoxShareDialog target;

    /**
     * Each of these six fields holds one clickable view, in the order they are bound, so that
     * unbind can remove its listener.
     */
    private View view7f08027a;
    private View view7f08027d;
    private View view7f08027b;
    private View view7f08027c;
    private View view7f080277;
    private View view7f080278;

    public BlindBoxShareDialog_ViewBinding(BlindBoxShareDialog target) {
        // The popup is passed as both the target and the root to search.
        this(target, target);
    }

    public BlindBoxShareDialog_ViewBinding(final BlindBoxShareDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is absent or the
        // view is not of the given class.
        target.dtsIvImage = Utils.findRequiredViewAsType(source, R.id.dts_iv_image, "field 'dtsIvImage'", ImageView.class);
        target.dtsTvText = Utils.findRequiredViewAsType(source, R.id.dts_tv_text, "field 'dtsTvText'", TextView.class);
        target.dtsIvQR = Utils.findRequiredViewAsType(source, R.id.dts_iv_QR, "field 'dtsIvQR'", ImageView.class);
        View view;
        // For clickable views, the lookup and the cast are separate steps so the raw view can be
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.dts_ll_share, "field 'dtsLlShare' and method 'onViewClicked'");
        target.dtsLlShare = Utils.castView(view, R.id.dts_ll_share, "field 'dtsLlShare'", LinearLayout.class);
        view7f08027a = view;
        // All six clickable views forward to the same onViewClicked, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dts_tv_, "field 'dtsTv' and method 'onViewClicked'");
        target.dtsTv = Utils.castView(view, R.id.dts_tv_, "field 'dtsTv'", TextView.class);
        view7f08027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dts_ll_wx, "field 'dtsLlWx' and method 'onViewClicked'");
        target.dtsLlWx = Utils.castView(view, R.id.dts_ll_wx, "field 'dtsLlWx'", LinearLayout.class);
        view7f08027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dts_ll_wx_friend, "field 'dtsLlWxFriend' and method 'onViewClicked'");
        target.dtsLlWxFriend = Utils.castView(view, R.id.dts_ll_wx_friend, "field 'dtsLlWxFriend'", LinearLayout.class);
        view7f08027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dts_ll_, "field 'dtsLl' and method 'onViewClicked'");
        target.dtsLl = Utils.castView(view, R.id.dts_ll_, "field 'dtsLl'", LinearLayout.class);
        view7f080277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dts_ll_room is the only view here whose click dismisses the popup.
        view = Utils.findRequiredView(source, R.id.dts_ll_room, "field 'dtsLlRoom' and method 'onViewClicked'");
        target.dtsLlRoom = Utils.castView(view, R.id.dts_ll_room, "field 'dtsLlRoom'", LinearLayout.class);
        view7f080278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BlindBoxShareDialog target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dtsIvImage = null;
        target.dtsTvText = null;
        target.dtsIvQR = null;
        target.dtsLlShare = null;
        target.dtsTv = null;
        target.dtsLlWx = null;
        target.dtsLlWxFriend = null;
        target.dtsLl = null;
        target.dtsLlRoom = null;

        // Clearing the listeners drops the references the views hold to the popup through the
        // anonymous classes.
        view7f08027a.setOnClickListener(null);
        view7f08027a = null;
        view7f08027d.setOnClickListener(null);
        view7f08027d = null;
        view7f08027b.setOnClickListener(null);
        view7f08027b = null;
        view7f08027c.setOnClickListener(null);
        view7f08027c = null;
        view7f080277.setOnClickListener(null);
        view7f080277 = null;
        view7f080278.setOnClickListener(null);
        view7f080278 = null;
    }
}
