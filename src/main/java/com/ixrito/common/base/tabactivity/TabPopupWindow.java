/*
 * Partial-shadow popup, shown under a TabLayout, that lists tab titles in a four-column grid and
 * reports the tapped position. The caller sets the list with setNewData, sets a listener, and then
 * calls showPopupWindow. onCreate then builds the grid and loads the list through updateData, so a
 * list given after onCreate has run is not pushed to the adapter.
 */
package com.ixrito.common.base.tabactivity;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.common.R;
import com.ixrito.common.utils.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.List;

public class TabPopupWindow extends PartShadowPopupView {

    private Context mContext;

    public TabPopupWindow(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        updateData();
    }

    private void updateData() {
        // Integer division sets the limit. For example, 20 titles give 20/4 = 5 rows, more than 4,
        // so the list gets a fixed 350dp height at full width; 19 titles give 4 and keep the
        // layout's own size.
        if (data != null && data.size() / 4 > 4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = SizeUtils.dp2px(350, mContext);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mRecyclerView.setLayoutParams(layoutParams);
        }
        mStaggeredTextAdapter.setNewData(data);
    }

    private RecyclerView mRecyclerView;
    private StaggeredTextAdapter mStaggeredTextAdapter;

    private void initView() {
        mRecyclerView = findViewById(R.id.popup_recycleview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        // The adapter starts with no data, and updateData supplies the list right after.
        mStaggeredTextAdapter = new StaggeredTextAdapter(null, mContext);
        mRecyclerView.setAdapter(mStaggeredTextAdapter);
        // A tap moves the highlight, redraws the list, and then tells the listener if one is set.
        mStaggeredTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStaggeredTextAdapter.setPosition(position);
            mStaggeredTextAdapter.notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    private List<TabTitle> data;

    public void setNewData(List<TabTitle> data) {
        this.data = data;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setCurrentItem(int currentItem) {
        mStaggeredTextAdapter.setPosition(currentItem);
        mStaggeredTextAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tab_home;
    }

    /**
     * Each call uses a new builder that anchors the popup to the given TabLayout in view mode;
     * popupCallback may be null, which is what TabActivity passes.
     */
    public void showPopupWindow(TabLayout tabLayout, XPopupCallback popupCallback) {
        new XPopup.Builder(mContext)
                .atView(tabLayout)
                .isViewMode(true)
                .setPopupCallback(popupCallback)
                .asCustom(this)
                .show();
    }
}
