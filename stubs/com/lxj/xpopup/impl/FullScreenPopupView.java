// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/** A popup whose content fills the Activity's content area. */
public abstract class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        View content = getPopupImplView();
        if (content != null) {
            content.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            content.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }
    }
}
