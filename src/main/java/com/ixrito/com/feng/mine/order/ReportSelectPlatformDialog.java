/*
 * Shows a full-width dialog at the bottom of the screen that lists a fixed set of platforms in a
 * five-column grid and returns the tapped entry through a callback. The constructor builds the
 * entries, and onCreate sizes the window and binds the grid. A tap hands the chosen PlatformBean
 * to the callback and dismisses the dialog. The close button's body goes through the click aspect
 * by building a join point and a closure on each tap, so it runs only when the aspect proceeds.
 */
package com.ixrito.com.feng.mine.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReportSelectPlatformDialog extends Dialog {
    /**
     * Describes the close-click lambda and is used for the join point built on each tap; it is set
     * once in the static initializer, before any instance exists.
     */
    private static JoinPoint.StaticPart closeClickStaticPart;
    private OnSelectPlatformCallBack mOnSelectPlatformCallBack;
    private Context mContext;
    private List<PlatformBean> data;
    private ImageView iv_close;
    private RecyclerView rv_platform;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ReportSelectPlatformDialog.java", ReportSelectPlatformDialog.class);
        closeClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.mine.order.ReportSelectPlatformDialog", "android.view.View", "v", "",
                "void"), 0);
    }

    /**
     * Entries are added in display order, which is not code order: the first has code 0, the next
     * five have codes 2 to 6, and the last, at position 6, has code 1, so callers must read code
     * rather than infer it from position.
     */
    public ReportSelectPlatformDialog(Context context, OnSelectPlatformCallBack onSelectPlatformCallBack) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.mOnSelectPlatformCallBack = onSelectPlatformCallBack;
        data = new ArrayList<>();
        data.add(new PlatformBean(R.drawable.ic_income_report_all, 0, "全部"));
        data.add(new PlatformBean(R.drawable.logo_tb_yuan_big, 2, "淘宝"));
        data.add(new PlatformBean(R.drawable.logo_tm_yuan_big, 3, "天猫"));
        data.add(new PlatformBean(R.drawable.logo_pdd_yuan_big, 4, "拼多多"));
        data.add(new PlatformBean(R.drawable.logo_jd_yuan_big, 5, "京东"));
        data.add(new PlatformBean(R.drawable.logo_mt_yuan_big, 6, "美团"));
        data.add(new PlatformBean(R.drawable.logo_yuan, 1, "自营"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_select_platform);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The width is the display width in pixels, so the dialog spans the screen; the
        // constructor's context must be an Activity or this cast throws.
        lp.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(lp);

        iv_close = findViewById(R.id.iv_close);
        rv_platform = findViewById(R.id.rv_platform);

        // Seven entries in five columns give a first row of five and a second row of two.
        rv_platform.setLayoutManager(new GridLayoutManager(mContext, 5));
        ReportSelectPlatformAdapter adapter = new ReportSelectPlatformAdapter(data);
        rv_platform.setAdapter(adapter);

        // the click body runs through SingleClickAspect, which throttles repeated clicks
        iv_close.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(closeClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new ReportSelectPlatformDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        // The callback is optional, but the dialog dismisses on every tap either way;
        // getItem(position) returns the entry from the constructor's list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mOnSelectPlatformCallBack != null) {
                mOnSelectPlatformCallBack.call(adapter.getItem(position));
            }
            dismiss();
        });
    }

    /**
     * Dismisses first, then reports the click to the analytics helper; reached only through the
     * closure's run.
     */
    static final void onCloseClickAroundBody0(ReportSelectPlatformDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Throws the given Throwable unchanged; T is inferred as an unchecked type at the call site,
     * so checked exceptions leave a listener lambda without wrapping. The return type only lets
     * callers write throw rethrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnSelectPlatformCallBack {
        void call(PlatformBean result);
    }

    static class ReportSelectPlatformAdapter extends BaseQuickAdapter<PlatformBean, BaseViewHolder> {

        public ReportSelectPlatformAdapter(List<PlatformBean> data) {
            super(R.layout.layout_report_select_platform_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlatformBean item) {
            helper.setImageResource(R.id.iv_platform_icon, item.icon).
                    setText(R.id.iv_platform_name, item.name);
        }
    }

    /**
     * One selectable platform: icon is a drawable resource id, code is the value callers read from
     * the callback, and name is the label shown.
     */
    static class PlatformBean {
        public int icon;

        public PlatformBean(int icon, int code, String name) {
            this.icon = icon;
            this.code = code;
            this.name = name;
        }

        public int code;
        public String name;
    }
}
