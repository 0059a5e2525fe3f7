/*
 * Shows a popup with a flexbox-wrapped list of five order-source filters: an all-orders entry with
 * an empty code and four entries coded 2 to 5. The entry whose code matches the one given at
 * construction starts checked. Tapping an entry rechecks the list, passes the chosen entry to the
 * callback, then dismisses the popup.
 */
package com.ixrito.com.feng.mine.order;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.PopPlatformAdapter;
import com.ixrito.common.model.PopInfo;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class PopupOrderSelect extends PartShadowPopupView {

    private Context mContext;

    private RecyclerView rv_cps;

    private PopPlatformAdapter cpsAdapter;
    private List<PopInfo> mPopInfoList;

    private OrderSelectCallBack callBack;

    /**
     * An empty platform checks the all-orders entry, and a code such as "4" checks only the entry
     * coded "4". A null or unknown code leaves every entry unchecked.
     */
    public PopupOrderSelect(Context context, String platform, OrderSelectCallBack callBack){
        super(context);
        mContext = context;
        this.callBack = callBack;
        mPopInfoList = new ArrayList<>();
        mPopInfoList.add(new PopInfo("电商全部订单", "".equals(platform) ? true : false, ""));
        mPopInfoList.add(new PopInfo("淘宝", "2".equals(platform) ? true : false, "2"));
        mPopInfoList.add(new PopInfo("天猫", "3".equals(platform) ? true : false, "3"));
        mPopInfoList.add(new PopInfo("拼多多", "4".equals(platform) ? true : false, "4"));
        mPopInfoList.add(new PopInfo("京东", "5".equals(platform) ? true : false, "5"));
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_order_select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Runs from onCreate, after the popup's layout is inflated, so findViewById can find the list.
     */
    private void initView() {
        rv_cps = (RecyclerView) findViewById(R.id.rv_cps);
        rv_cps.setLayoutManager(new FlexboxLayoutManager(mContext));
        cpsAdapter = new PopPlatformAdapter(mPopInfoList);
        cpsAdapter.setOnItemClickListener((adapter, view, position) ->{
            PopInfo info = cpsAdapter.getItem(position);
            change(info);
        });
        rv_cps.setAdapter(cpsAdapter);
    }

    /**
     * Only the entries whose code equals the chosen one end up checked, and a null choice unchecks
     * all. The callback, which may be absent, then receives the same choice.
     */
    private void change(PopInfo info) {
        for (PopInfo popInfo : mPopInfoList) {
            popInfo.setCheck(info == null ? false : (info.getPlatform().equals(popInfo.getPlatform())));
        }
        cpsAdapter.notifyDataSetChanged();
        if (callBack != null){
            callBack.change(info);
        }
        dismiss();
    }

    /**
     * 切换回调
     */
    public interface OrderSelectCallBack{
        void change(PopInfo info);
    }
}
