package com.ixrito.com.feng.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.goods.privilege.RefreshRecyclerView;
import com.ixrito.com.feng.msg.adapter.MessageAdapter;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.MsgInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.core.aop.PerformanceAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @describe 消息通知fragment
 */

public class MessageFragment extends FNBaseFragment implements RefreshRecyclerView.OnDataListener {

    private static final String MESSAGE_TYPE = "message_type";
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    RefreshRecyclerView mRecyclerViewWrap;
    private String mMessageType;

    static {
        initJoinPoints();
    }

    // Static join point describing onCreateView for the performance aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MessageFragment.java", MessageFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.msg.MessageFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 43);
    }

    public static MessageFragment newInstance(String messageType) {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        args.putString(MESSAGE_TYPE, messageType);
        fragment.setArguments(args);
        return fragment;
    }

    static final View onCreateViewAroundBody(MessageFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        if (fragment.getArguments() != null) {
            fragment.mMessageType = fragment.getArguments().getString(MESSAGE_TYPE);
        }
        fragment.mRecyclerViewWrap = new RefreshRecyclerView(fragment.mContext);
        fragment.mRecyclerViewWrap.setPadding(0, 0, 0, ScreenUtils.dp2px(24));
        return fragment.mRecyclerViewWrap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.getSetContentViewTime(new MessageFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void lazyLoad() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_placeholder, null);
        TextView emptyContentTv = emptyView.findViewById(R.id.empty_content_tv);
        int layoutType = 1;
        String emptyTip = "暂无消息";
        if (MessageActivity.TABKeyArray[2].equals(mMessageType)) {   // 营销类
            layoutType = 1;
            emptyTip = "暂无营销消息";
        } else if (MessageActivity.TABKeyArray[1].equals(mMessageType)) {  // 官方公告
            layoutType = 1;
            emptyTip = "暂无官方公告";
        } else if (MessageActivity.TABKeyArray[0].equals(mMessageType)) {  // 订单通知
            layoutType = 2;
            emptyTip = "暂无订单通知";
        }
        emptyContentTv.setText(emptyTip);
        mRecyclerViewWrap.setEmptyView(emptyView);
        MessageAdapter mMessageAdapter = new MessageAdapter(layoutType, null);
        mMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = view.getTag();
            if (tag != null) {
                MsgInfo msgInfo = (MsgInfo) tag;
                String url = msgInfo.getRouteUrl();
                ArouteUtils.route(url);
            }
        });
        mRecyclerViewWrap.setAdapter(mMessageAdapter, this);
        mRecyclerViewWrap.initData();
    }

    @Override
    public void onUpdate() {
        String url = "https://api.example/api/operationserver/app/msg/list";
        mRecyclerViewWrap.updateData(this, HttpOptions
                .url(url)
                .params("type", mMessageType), MsgInfo[].class);
    }

    @Override
    public void onHandleResult(List datas) {

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
