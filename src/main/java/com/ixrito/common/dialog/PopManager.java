package com.ixrito.common.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Shows the app's XPopup popups: on their own, or dropped down under an anchor view.
 */
public class PopManager {

    public static void showWindow(Context context, BasePopupView popupView) {
        new XPopup.Builder(context)
                .asCustom(popupView)
                .show();
    }

    public static void showWindowAsDropDown(Context context, View anchor, BasePopupView popupView) {
        showWindowAsDropDown(context, anchor, popupView, null);
    }

    /**
     * @param callback told when the popup shows and when it is dismissed; may be null
     */
    public static void showWindowAsDropDown(Context context, View anchor, BasePopupView popupView,
                                            XPopupCallback callback) {
        new XPopup.Builder(context)
                .atView(anchor)
                .setPopupCallback(callback)
                .asCustom(popupView)
                .show();
    }
}
