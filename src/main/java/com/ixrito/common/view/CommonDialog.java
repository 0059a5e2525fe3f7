/*
 * Shows a centered, non-cancelable message dialog whose layout holds both a single button and a
 * two-button row. After the dialog has been created, callers pick a mode with setContext, which
 * hides the two-button row and wires the single button, or setBtnTwoLineContext, which hides the
 * single button and wires the two row areas to CommonDialog$2 and CommonDialog$3. The color and
 * theme methods restyle the same views.
 */
package com.ixrito.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrito.common.R;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonDialog extends Dialog {
Context context;
    /**
     * Every instance uses the custom_dialog2 style; the context is kept for resource lookups and
     * the width calculation.
     */
    public CommonDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog2);
        this.context = context;
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        this(context);
    }

    /**
     * View fields stay null until onCreate runs, which is why the setters check them; calls made
     * before the dialog is created change nothing.
     */
    Button btn_ok;
    TextView mTvTitle;
    TextView mTvDescription;
    TextView btn_line1;
    TextView btn_line2;
    LinearLayout ll_sure;
    LinearLayout ll_cancel;
    LinearLayout ll_confirm_or_cancel;
    String description;
    String state;
    private LinearLayout mLl_cancel;
    private LinearLayout mLl_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        btn_ok = (Button) this.findViewById(R.id.btn_ok);
        mTvDescription = findViewById(R.id.tv_description);
        mTvTitle = findViewById(R.id.tv_title);
        btn_line1 = findViewById(R.id.btn_line1);
        btn_line2 = findViewById(R.id.btn_line2);
        mLl_cancel = findViewById(R.id.ll_cancel);
        mLl_sure = findViewById(R.id.ll_sure);
        ll_confirm_or_cancel = findViewById(R.id.ll_confirm_or_cancel);
        mLl_cancel = findViewById(R.id.ll_cancel);
        mLl_sure = findViewById(R.id.ll_sure);

        // Neither an outside tap nor the back key closes the dialog, so a button handler or the
        // caller must call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false); //点击返回键不弹起
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // For a screen width of 1080 px, 1080 * 0.73 = 788.4, truncated to 788 px.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.73); // 宽度
        dialogWindow.setAttributes(lp);
    }

    /**
     * The button calls the listener through CommonDialog$1 and does not dismiss the dialog itself;
     * a null listener only fails when the button is clicked.
     */
    public void setContext(String title, String desc, String btn_line, ConfrimListenner listenner) {
        if (ll_confirm_or_cancel != null) ll_confirm_or_cancel.setVisibility(View.GONE);
        if (mTvTitle != null) mTvTitle.setText(title);
        if (mTvDescription != null) mTvDescription.setText(desc);
        if (btn_ok != null) {
            btn_ok.setText(btn_line);
            btn_ok.setOnClickListener(new CommonDialog$1(this, listenner));
        }
    }

    /**
     * Keeps the button's layout text and makes it simply close the dialog.
     */
    public void setContext(String title, String desc) {
        if (ll_confirm_or_cancel != null) ll_confirm_or_cancel.setVisibility(View.GONE);
        if (mTvTitle != null) mTvTitle.setText(title);
        if (mTvDescription != null) mTvDescription.setText(desc);
        if (btn_ok != null) {
            btn_ok.setOnClickListener(v -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Each string goes through Color.parseColor, which accepts forms like #RRGGBB or #AARRGGBB and
     * throws IllegalArgumentException otherwise.
     */
    public void setOneLineColor(String titleColor, String descColor, String btnColor) {
        if (mTvTitle != null) mTvTitle.setTextColor(Color.parseColor(titleColor));
        if (mTvDescription != null) mTvDescription.setTextColor(Color.parseColor(descColor));
        if (btn_ok != null) btn_ok.setTextColor(Color.parseColor(btnColor));
    }

    /**
     * Takes color resource ids, not color values, and resolves each through the context's
     * resources.
     */
    public void setOneLineColor(int titleColor, int descColor, int btnColor) {
        if (mTvTitle != null) mTvTitle.setTextColor(context.getResources().getColor(titleColor));
        if (mTvDescription != null) mTvDescription.setTextColor(context.getResources().getColor(descColor));
        if (btn_ok != null) btn_ok.setTextColor(context.getResources().getColor(btnColor));
    }

    public void setTwoLineColor(String titleColor, String descColor, String btn1Color, String btn2Color) {
        if (mTvTitle != null) mTvTitle.setTextColor(Color.parseColor(titleColor));
        if (mTvDescription != null) mTvDescription.setTextColor(Color.parseColor(descColor));
        if (btn_line1 != null) btn_line1.setTextColor(Color.parseColor(btn1Color));
        if (btn_line2 != null) btn_line2.setTextColor(Color.parseColor(btn2Color));
    }

    /**
     * Four-id form with the same name as the one-line variant; it colors the title, description
     * and both two-button labels from resources.
     */
    public void setOneLineColor(int titleColor, int descColor, int btn1Color, int btn2Color) {
        if (mTvTitle != null) mTvTitle.setTextColor(context.getResources().getColor(titleColor));
        if (mTvDescription != null)
            mTvDescription.setTextColor(context.getResources().getColor(descColor));
        if (btn_line1 != null) btn_line1.setTextColor(context.getResources().getColor(btn1Color));
        if (btn_line2 != null) btn_line2.setTextColor(context.getResources().getColor(btn2Color));
    }

    /**
     * Texts go on btn_line1 and btn_line2 while clicks are caught by the enclosing cancel and sure
     * areas; the two-button row is not made visible here, so it stays hidden if setContext ran
     * earlier on this dialog.
     */
    public void setBtnTwoLineContext(String title, String desc, String line1, String line2, CancelAndConfirmListenner listenner) {
        if (btn_ok != null) btn_ok.setVisibility(View.GONE);
        if (mTvTitle != null) mTvTitle.setText(title);
        if (mTvDescription != null) mTvDescription.setText(desc);
        if (btn_line1 != null) btn_line1.setText(line1);
        if (btn_line2 != null) btn_line2.setText(line2);
        if (mLl_cancel != null) mLl_cancel.setOnClickListener(new CommonDialog$2(this, listenner));
        if (mLl_sure != null) mLl_sure.setOnClickListener(new CommonDialog$3(this, listenner));
    }

    /**
     * Unlike the other setters this has no null checks, so it must run after onCreate. Text sizes
     * are in sp; margins and the 47 dp button height are written into the views' existing layout
     * params.
     */
    public void setCommonThemeColor() {
        mTvTitle.setTextColor(context.getResources().getColor(R.color.color22));
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvTitle.setTextSize(17);
        mTvDescription.setTextSize(13);
        mTvDescription.setTextColor(context.getResources().getColor(R.color.color22));
        mTvDescription.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvDescription.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.dp2px(15);
        layoutParams.rightMargin = layoutParams.leftMargin;
        layoutParams.topMargin = ScreenUtils.dp2px(8);
        layoutParams.bottomMargin = ScreenUtils.dp2px(21);
        btn_ok.setTextSize(15);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) btn_ok.getLayoutParams();
        layoutParams2.height = ScreenUtils.dp2px(47);
    }

    /**
     * Callback for the single confirm button wired by setContext.
     */
    public interface ConfrimListenner {
        void onConfirm();
    }

    /**
     * Callback pair for setBtnTwoLineContext; each method is reached only through the
     * click-throttling aspect.
     */
    public interface CancelAndConfirmListenner {
        void onCancel();

        void onConfirm();
    }

}
