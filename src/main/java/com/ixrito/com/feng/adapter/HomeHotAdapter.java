/*
 * Supplies one vlayout section for a home page: a banner image taken from the first HomeModelInfo,
 * above a vertical nested list of goods rendered by HotItemAdapter. getItemCount yields a single
 * block only while the goods list has entries, and noticAdapter refills both shared lists in place
 * and then refreshes. A banner tap builds a JoinPoint from the static part prepared at class load
 * and hands a HomeHotAdapterClickClosure to SingleClickAspect.throttleClick. When the aspect lets
 * the click through, adClickAroundBody counts the event and routes using the first model entry,
 * then reports the view click to Sensors analytics.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 热销好物的适配器
 */

public class HomeHotAdapter extends DelegateAdapter.Adapter {
    /**
     * Static description of the banner click handler. It is built once in the static initializer,
     * before any instance can bind, and each click reuses it to make its JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private LayoutInflater inflater;
    public Context mContext;
    private LayoutHelper helper;
    List<GoodsInfo> mList;
    List<HomeModelInfo> mHomeModelInfos;

    /**
     * Starts at 1, and the constructor overwrites it. jumpActivity appends it to the count event
     * name, so type 3 gives "shangpinzhutilouceng_3".
     */
    int type = 1;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("HomeHotAdapter.java", HomeHotAdapter.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002",
                "lambda$onBindViewHolder$0", "com.ixrito.com.feng.adapter.HomeHotAdapter",
                "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Both lists are stored by reference. noticAdapter later clears and refills these same
     * objects, so the caller's lists change with them.
     */
    public HomeHotAdapter(Context context, LayoutHelper helper , List<GoodsInfo> list , List<HomeModelInfo> modelInfos , int type) {
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        mContext = context;
        mList = list;
        mHomeModelInfos = modelInfos;
        this.type = type;
    }

    /**
     * Acts only when the new goods list has at least one entry, so an empty list keeps the old
     * goods and model shown. modelInfos must not be null, because addAll rejects a null
     * collection.
     */
    public void  noticAdapter(List<GoodsInfo> list ,List<HomeModelInfo> modelInfos){
        if(list.size()>0){
            mList.clear();
            mList.addAll(list);
            mHomeModelInfos.clear();
            mHomeModelInfos.addAll(modelInfos);
            Log.e("modelInfos",mHomeModelInfos.toString());
            // Re-binds the single block, and that bind creates a fresh HotItemAdapter over the
            // refilled mList.
            notifyDataSetChanged();
        }
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.home_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Only the first model entry feeds the banner. With an empty model list or a null image,
        // the ImageView keeps whatever drawable it already had.
        if(mHomeModelInfos.size()>0){
            if(mHomeModelInfos.get(0).getImg()!=null){
                GlideUtils.loadImageOrGif(mContext,mHomeModelInfos.get(0).getImg(),myViewHolder.iv_ad,null,null);
            }
        }

        // A new layout manager and inner adapter are created on every bind. The inner adapter
        // shares the mList reference, so in-place updates are visible to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myViewHolder.mRecyclerView.setLayoutManager(linearLayoutManager);
        HotItemAdapter hotItemAdapter = new HotItemAdapter(mContext, mList);
        myViewHolder.mRecyclerView.setAdapter(hotItemAdapter);
        // The click runs through SingleClickAspect, which throttles repeated taps
        myViewHolder.iv_ad.setOnClickListener(v -> {
            try {
                // The adapter is passed as both this and target, and the clicked view is the
                // single argument.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
                // The order adapter, view, join point must match the indexes 0, 1, 2 that
                // HomeHotAdapterClickClosure.run reads back.
                Object[] state = new Object[]{this, v, joinPoint};
                singleClickAspect.throttleClick(new HomeHotAdapterClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Lets checked throwables thrown by the aspect leave the lambda, which cannot
                // declare them.
                throw rethrow(throwable);
            }
        });
    }

    /**
     * Runs only once the aspect proceeds with the closure. It navigates first, then records the
     * click for analytics.
     */
    static final void adClickAroundBody(HomeHotAdapter adapter, View view, JoinPoint joinPoint) {
        adapter.jumpActivity();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // The whole section is one item that holds the full goods list. A null or empty list
        // therefore gives 0 and hides the banner as well. For example, 12 goods give 1.
        return mList == null || mList.size() == 0 ? 0 : 1;
    }


    private void jumpActivity() {
        // Without a first model entry there is nowhere to route, so both the count event and the
        // navigation are skipped.
        if(mHomeModelInfos ==null || mHomeModelInfos.isEmpty() || mHomeModelInfos.get(0)==null){
            return;
        }
        OtherUtils.MobCount(mContext,"shangpinzhutilouceng_"+type);
        ArouteUtils.route(mHomeModelInfos.get(0));
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the nested list and banner views of the home_hot layout, looked up once per inflated
     * view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mRecyclerView;
        private ImageView iv_ad;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.mRecyclerView = itemView.findViewById(R.id.recyclerView);
            iv_ad = itemView.findViewById(R.id.iv_ad);
        }
    }
}
