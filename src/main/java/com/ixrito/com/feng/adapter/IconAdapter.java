/*
 * Lays out home icons, one per HomeModelInfo, each sized to one fifth of AndroidUtils.getWidth and
 * showing a title and an image. A null or empty image URL shows the placeholder instead. Each bind
 * stores the position as the icon container's tag and attaches an IconAdapterClickListener built
 * from this adapter and the holder. Sensors sends an "IconClick" event carrying the id and title
 * of the entry at a given position.
 */
package com.ixrito.com.feng.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IconAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<HomeModelInfo> mInfoList;
    private Activity mActivity;


    public IconAdapter(Context context, List<HomeModelInfo> sortkindlist, Activity activity) {
        mContext = context;
        mInfoList = sortkindlist;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.icon_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); //创建LayoutParams对象
        // Integer division: a width of 1080 gives 216 per icon, and 1082 also gives 216, leaving 2
        // unused.
        linearParams.width = AndroidUtils.getWidth(mContext)/5;// 控件的宽设为屏幕宽度的五分之一
        viewHolder.ll_icon1.setLayoutParams(linearParams);
        viewHolder.tv_icon1.setText(mInfoList.get(position).getTitle());
        // Null and empty strings both lead to the placeholder. The explicit else also resets a
        // recycled icon's image.
        if(mInfoList.get(position).getImg()!=null && !mInfoList.get(position).getImg().equals("")){
            GlideUtils.loadImageOrGif(mContext, mInfoList.get(position).getImg(), viewHolder.iv_icon1,null,null);
        }else{
            viewHolder.iv_icon1.setImageResource(R.drawable.goods_placeholder);
        }

        // The tag records the position at bind time.
        viewHolder.ll_icon1.setTag(position);
        viewHolder.ll_icon1.setOnClickListener(new IconAdapterClickListener(this, viewHolder));

    }


    @Override
    public int getItemCount() {
        Log.e("mlistttt",mInfoList.toString());
        // One icon per model entry, so an empty list shows no icons.
        return mInfoList.size();
    }



    /**
     * 埋点
     *
     * @param position
     */
    final void Sensors(int position) {
        try {
            JSONObject properties = new JSONObject();
            // Only JSONException is caught, so a position outside the list still throws
            // IndexOutOfBoundsException.
            properties.put("icon_id", mInfoList.get(position).getId());
            properties.put("icon_name", mInfoList.get(position).getTitle());
            SensorsDataAPI.sharedInstance().track("IconClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Extends the BaseQuickAdapter library's BaseViewHolder and looks up the three icon views once
     * per inflated item.
     */
    public class ViewHolder extends BaseViewHolder {

        ImageView iv_icon1;
        TextView tv_icon1;
        LinearLayout ll_icon1;

        public ViewHolder(View view) {
            super(view);
            ll_icon1 = (LinearLayout) view.findViewById(R.id.ll_icon1);
            iv_icon1 = (ImageView) view.findViewById(R.id.iv_icon1);
            tv_icon1 = (TextView) view.findViewById(R.id.tv_icon1);

        }
    }


}
