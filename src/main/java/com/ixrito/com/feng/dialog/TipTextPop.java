/*
 * Builds a tip bubble of white 12 sp text on the bg_tip_text background and shows it attached
 * above a given view with XPopup. The constructor only stores the context and text. The
 * addInnerContent override builds the TextView and adds it to the base class's
 * attachPopupContainer. startShow passes this same instance to the XPopup builder, so it must be
 * called on an already constructed TipTextPop.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrito.com.R;
import com.ixrito.common.utils.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class TipTextPop extends AttachPopupView {

    private Context context;
    private String text;

    public TipTextPop(@NonNull Context context,String text) {
        super(context);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void addInnerContent() {
        TextView textView = new TextView(context);
        // The width is fixed at 215 dp, so longer text wraps onto more lines, and the height grows
        // with it.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dp2px(215),ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 38 dp minimum keeps a one-line tip from collapsing to the height of its text.
        textView.setMinHeight(ScreenUtils.dp2px(38));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,0,0,ScreenUtils.dp2px(5));
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_tip_text));
        textView.setText(text);
        attachPopupContainer.addView(textView);
    }

    /**
     * 在目标控件上方显示提示
     */
    public void startShow(View targetView){
        // With asCustom(this), the builder shows this instance rather than creating a new popup,
        // and atView anchors it to targetView with PopupPosition.Top.
        new XPopup.Builder(context)
                .hasShadowBg(false) //去除半透明背景
                .isViewMode(true)
                .popupPosition(PopupPosition.Top)
                .atView(targetView)
                .asCustom(this)
                .show();
    }
}
