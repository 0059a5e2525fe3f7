/*
 * Full-screen search popup that slides in from the top with the search box focused and the soft
 * keyboard requested. The back control closes it, and the clear icon empties the box and is shown
 * only while there is text. Both the search button and the keyboard's search action send the
 * trimmed query to the OnSearchClickListener. Every click handler also reports its view to Sensors
 * tracking.
 */
package com.ixrito.common.base.tabactivity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixrito.common.R;
import com.ixrito.common.utils.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TeamSearchPopupWindow extends FullScreenPopupView {
    private EditText mEt_search;
    private Context mContext;

    public TeamSearchPopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        ViewGroup linearLayout = findViewById(R.id.pop_root_container);
        // Top padding equal to the status bar height keeps the content below the status bar in
        // full-screen mode.
        linearLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        mEt_search = findViewById(R.id.et_search);
        LinearLayout ll_search = findViewById(R.id.ll_search);
        ImageView iv_clear = findViewById(R.id.iv_clear);
        ll_back.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        iv_clear.setOnClickListener(v -> {
            mEt_search.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The text is trimmed before it is sent, so "  team a " becomes "team a". With no listener
        // set, the click is still tracked but nothing is searched.
        ll_search.setOnClickListener(v -> {
            if (mOnSearchClickListener != null)
                mOnSearchClickListener.search(mEt_search.getText().toString().trim());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the current length on every change, including setText("")
                // from the clear icon, which hides the icon.
                if (s.length() > 0) {
                    iv_clear.setVisibility(VISIBLE);
                } else {
                    iv_clear.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning true only for IME_ACTION_SEARCH consumes that action, while other actions
        // return false and get default handling.
        mEt_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mOnSearchClickListener != null)
                    mOnSearchClickListener.search(mEt_search.getText().toString().trim());
                return true;
            }
            return false;
        });
        showInput();
    }

    /**
     * Focus is requested before showSoftInput so the keyboard targets this box, and flag 0 makes
     * it a plain request.
     */
    private void showInput() {
        mEt_search.setFocusable(true);
        mEt_search.setFocusableInTouchMode(true);
        mEt_search.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                mEt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEt_search, 0);
    }

    private OnSearchClickListener mOnSearchClickListener;

    public void setSearchClickListener(OnSearchClickListener mOnItemClickListener) {
        this.mOnSearchClickListener = mOnItemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.search_dialog;
    }

    /**
     * Each call builds a new XPopup in view mode with the given callback, which may be null, and
     * sets no anchor view.
     */
    public void showPopupWindow(XPopupCallback popupCallback) {
        new XPopup.Builder(mContext)
                .isViewMode(true)
                .setPopupCallback(popupCallback)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(this)
                .show();
    }

    public interface OnSearchClickListener {
        void search(String searchContent);
    }
}
