/*
 * ButterKnife binding for MyLoadActivity. It looks up the seven views by id in the source view,
 * assigns them to the activity's fields, and wires debouncing click listeners on v_click and
 * load_tv_skip that both forward to onViewClicked. unbind clears the fields and both listeners and
 * drops the target, so a second call throws.
 */
package com.ixrito.com.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class MyLoadActivity_ViewBinding implements Unbinder {
    private MyLoadActivity target;

    private View vClickView;
    private View loadTvSkipView;

    /**
     * Uses the window's decor view as the root, so every id must be in the activity's content.
     */
    public MyLoadActivity_ViewBinding(MyLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyLoadActivity_ViewBinding(final MyLoadActivity target, View source) {
        this.target = target;

        target.actLoadIv = Utils.findRequiredViewAsType(source, R.id.act_load_iv, "field 'actLoadIv'", ImageView.class);
        target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
        View vClickView = Utils.findRequiredView(source, R.id.v_click, "field 'v_click' and method 'onViewClicked'");
        target.v_click = vClickView;
        this.vClickView = vClickView;
        // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
        vClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.iv_launch_logo = Utils.findRequiredViewAsType(source, R.id.iv_launch_logo, "field 'iv_launch_logo'", ImageView.class);
        View loadTvSkipView = Utils.findRequiredView(source, R.id.load_tv_skip, "field 'loadTvSkip' and method 'onViewClicked'");
        // Found as a plain View first because it also gets a click listener, then cast to the
        // TextView field.
        target.loadTvSkip = Utils.castView(loadTvSkipView, R.id.load_tv_skip, "field 'loadTvSkip'", TextView.class);
        this.loadTvSkipView = loadTvSkipView;
        loadTvSkipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.flRoom = Utils.findRequiredViewAsType(source, R.id.fl_room, "field 'flRoom'", FrameLayout.class);
        target.flAdRoom = Utils.findRequiredViewAsType(source, R.id.fl_ad_room, "field 'flAdRoom'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyLoadActivity target = this.target;
        // The target is nulled on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actLoadIv = null;
        target.iv_area = null;
        target.v_click = null;
        target.iv_launch_logo = null;
        target.loadTvSkip = null;
        target.flRoom = null;
        target.flAdRoom = null;

        // The listeners are cleared so that the views no longer keep the activity reachable.
        vClickView.setOnClickListener(null);
        vClickView = null;
        loadTvSkipView.setOnClickListener(null);
        loadTvSkipView = null;
    }
}
