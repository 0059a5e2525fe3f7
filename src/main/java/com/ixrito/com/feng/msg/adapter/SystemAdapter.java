/*
 * Adapter for system message rows using the msg_item_system layout. It keeps the data list and
 * context, but convert binds nothing, so each row shows the layout as inflated.
 */
package com.ixrito.com.feng.msg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.MsgInfo;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {
    private List<MsgInfo> msgList;
    private Context mContext;
    public SystemAdapter(Context context, List<MsgInfo> data) {
        super(R.layout.msg_item_system, data);
        msgList = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgInfo Info) {
    }

}
