// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A drop-down popup: it covers only the area below the builder's atView, with its content at the
 * top of that area.
 */
public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        View content = getPopupImplView();
        if (content != null) ((LayoutParams) content.getLayoutParams()).gravity = Gravity.TOP;
    }

    @Override
    public BasePopupView show() {
        if (isShow()) return this;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View anchor = popupInfo.atView;
        ViewGroup content = getActivityContent();
        if (anchor != null && content != null) {
            int[] at = new int[2];
            int[] root = new int[2];
            anchor.getLocationOnScreen(at);
            content.getLocationOnScreen(root);
            lp.topMargin = Math.max(0, at[1] + anchor.getHeight() - root[1]);
        }
        setLayoutParams(lp);
        return super.show();
    }
}
