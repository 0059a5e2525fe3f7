/*
 * An attached popup that sits above a view with no dimmed background. Its one action copies the
 * given text, shows a toast and closes.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.view.View;

import com.ixrito.com.R;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * A "复制" bubble over a long-pressed text; tapping it copies the text.
 */
public class CopyPopup extends AttachPopupView {
    private final String text;

    public CopyPopup(Context context, String text) {
        super(context);
        this.text = text;
    }

    /** Shows the bubble above anchor. */
    public static void startShow(Context context, String text, View anchor) {
        // The builder sets the shadow, position and anchor, then asCustom hands it this popup to
        // show, so callers need only this one static call.
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .atView(anchor)
                .asCustom(new CopyPopup(context, text))
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_copy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_copy_tv).setOnClickListener(v -> {
            // getContext() is used because the popup keeps no context field of its own.
            Util.copyText(getContext(), text);
            ToastUtils.show("复制成功");
            dismiss();
        });
    }
}
