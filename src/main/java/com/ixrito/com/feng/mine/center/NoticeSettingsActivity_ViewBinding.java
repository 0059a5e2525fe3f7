/*
 * Binds NoticeSettingsActivity's views under a root view and routes their clicks to onViewClicked.
 * The constructor looks up each required id, fills the activity's five view fields and attaches
 * debouncing click listeners to five views. unbind reverses this: it clears the fields, detaches
 * the listeners and drops the kept views. It may be called only once.
 */
package com.ixrito.com.feng.mine.center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class NoticeSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared, so a second unbind throws.
     */
    private NoticeSettingsActivity target;

    /**
     * The click views are kept only so that unbind can detach their listeners.
     */
    private View orderView;
    private View teamView;
    private View individuationView;
    private View settingOpenView;

    private View backView;

    public NoticeSettingsActivity_ViewBinding(NoticeSettingsActivity target) {
        // Uses the window's decor view as the root, so setContentView must come before binding, as
        // it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeSettingsActivity_ViewBinding(final NoticeSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.iv_notice_order, "field 'iv_notice_order' and method 'onViewClicked'");
        // The same ImageView serves as both a bound field and a click source, so it is cast once
        // and then reused.
        target.iv_notice_order = Utils.castView(view, R.id.iv_notice_order, "field 'iv_notice_order'", ImageView.class);
        orderView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so a rapid
        // second tap on any bound view is dropped.
        orderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_order_team, "field 'iv_notice_order_team' and method 'onViewClicked'");
        target.iv_notice_order_team = Utils.castView(view, R.id.iv_notice_order_team, "field 'iv_notice_order_team'", ImageView.class);
        teamView = view;
        teamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The individuation icon is only a field; its taps come from the
        // fl_notice_order_individuation container below, which is what onViewClicked checks.
        target.iv_notice_order_individuation = Utils.findRequiredViewAsType(source, R.id.iv_notice_order_individuation, "field 'iv_notice_order_individuation'", ImageView.class);
        target.openStatusTv = Utils.findRequiredViewAsType(source, R.id.setting_notice_open_status, "field 'openStatusTv'", TextView.class);
        target.noticeItemContainer = Utils.findRequiredViewAsType(source, R.id.setting_notice_item_container, "field 'noticeItemContainer'", ViewGroup.class);
        // This container has no field on the activity and is kept here only for unbind.
        individuationView = Utils.findRequiredView(source, R.id.fl_notice_order_individuation, "method 'onViewClicked'");
        individuationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        settingOpenView = Utils.findRequiredView(source, R.id.setting_notice_open, "method 'onViewClicked'");
        settingOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeSettingsActivity target = this.target;
        // Throws if bindings were already cleared, so a second call fails instead of running the
        // cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields so the activity stops referencing views after unbind.
        target.iv_notice_order = null;
        target.iv_notice_order_team = null;
        target.iv_notice_order_individuation = null;
        target.openStatusTv = null;
        target.noticeItemContainer = null;

        // Each listener is detached before its view is dropped, so the views no longer hold
        // listeners that reach the activity.
        orderView.setOnClickListener(null);
        orderView = null;
        teamView.setOnClickListener(null);
        teamView = null;
        individuationView.setOnClickListener(null);
        individuationView = null;
        settingOpenView.setOnClickListener(null);
        settingOpenView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
