/*
 * Dialog that lists tab titles in a four-column vertical staggered grid, using the same
 * popup_tab_home layout as TabPopupWindow. The title list arrives through the constructor and the
 * adapter is built in onCreate. Picking an item marks it selected and forwards its position to the
 * listener. Clicks routed to onClick pass through SingleClickAspect and dismiss the dialog.
 */
package com.ixrito.common.base.tabactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrito.common.R;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TabDialog extends Dialog implements View.OnClickListener {

    /**
     * Static join point for onClick, built once when the class is initialised.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Context mContext;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("TabDialog.java", TabDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.base.tabactivity.TabDialog",
                "android.view.View", "v", "", "void"), 0);
    }

    /**
     * 点击经 SingleClickAspect 防抖后执行 onClick_aroundBody0
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, v, point};
            aspect.throttleClick(new TabDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Body of a click that the aspect lets through: it closes the dialog, then reports the view to
     * Sensors tracking.
     */
    static final void onClick_aroundBody0(TabDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private StaggeredTextAdapter mStaggeredTextAdapter;

    private List<TabTitle> data;

    /**
     * This value is boxed and read only once, in initView, so it must be set before the dialog is
     * first shown; if it is never set, the adapter receives null.
     */
    private Integer tabCuPosition;

    public void setTabCuPosition(Integer tabCuPosition) {
        this.tabCuPosition = tabCuPosition;
    }

    public TabDialog(Context context, int themeResId, List<TabTitle> data) {
        super(context, themeResId);
        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_tab_home);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.popup_recycleview);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mStaggeredTextAdapter = new StaggeredTextAdapter(data, mContext);
        recyclerView.setAdapter(mStaggeredTextAdapter);
        mStaggeredTextAdapter.setPosition(tabCuPosition);
        // Item clicks move the highlight and redraw the whole list before notifying the listener.
        // The listener is read at click time, so it may be set at any point.
        mStaggeredTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStaggeredTextAdapter.setPosition(position);
            mStaggeredTextAdapter.notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * The field is typed with TabPopupWindow's listener interface, so one handler works for both
     * the dialog and the popup.
     */
    private TabPopupWindow.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(TabPopupWindow.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Only valid after onCreate, since the adapter is created there.
     */
    public void setCurrentItem(int currentItem) {
        mStaggeredTextAdapter.setPosition(currentItem);
        mStaggeredTextAdapter.notifyDataSetChanged();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
