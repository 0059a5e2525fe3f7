/*
 * Builds item views for a horizontal row of pictures, each with a checked or unchecked mark. It
 * follows the Adapter method shapes without extending an adapter class; getView inflates or reuses
 * a row, sizes the picture with the shared layout params, loads the string from mDatas with Glide,
 * and picks the mark from the matching entry in pList.
 */
package com.ixrito.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixrito.common.R;
import com.ixrito.common.utils.SizeUtils;

import java.util.List;

public class HorizontalScrollViewstarAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private MyHorizontalstarScrollView mscrollview;
    private Activity activity;
    private RelativeLayout.LayoutParams params;
    /**
     * Parallel to mDatas: the entry at the same index is 1 for a selected item and anything else
     * for unselected; it must be at least as long as mDatas.
     */
    private List<Integer> pList;
    /**
     * Overwritten on every getView call, so it only refers to the most recently bound row.
     */
    private ViewHolder viewHolder = null;


    public HorizontalScrollViewstarAdapter(Context context, List<Integer> position, List<String> mDatas,
                                           MyHorizontalstarScrollView mscrollview, Activity activity,
                                           RelativeLayout.LayoutParams params) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.mscrollview = mscrollview;
        this.activity = activity;
        this.params = params;
        this.pList = position;

    }

    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView must have been created here, since its tag is cast to ViewHolder.
        viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_horizontal, parent, false);
            viewHolder.iv_picture = convertView.findViewById(R.id.iv_picture);
            viewHolder.ll_select = convertView.findViewById(R.id.ll_select);
            viewHolder.iv_select = convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every picture gets the same params object, so all items share one size.
        viewHolder.iv_picture.setLayoutParams(params);

        RoundedCorners roundedCorners = new RoundedCorners(SizeUtils.dp2px(10, context));

        // Center-crops first, then rounds the corners by 10 dp; preferring RGB_565 uses two bytes
        // per pixel instead of four and drops alpha.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .format(DecodeFormat.PREFER_RGB_565);

        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(mDatas.get(position))
                .into(viewHolder.iv_picture);

        // The Integer is unboxed for the comparison, so a null entry throws NullPointerException.
        if (pList.get(position) == 1) {
            viewHolder.iv_select.setImageResource(R.drawable.checked);
        } else {
            viewHolder.iv_select.setImageResource(R.drawable.unchecked);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView iv_picture;
        LinearLayout ll_select;
        ImageView iv_select;

    }

}
