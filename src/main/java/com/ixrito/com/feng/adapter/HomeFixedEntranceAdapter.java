/*
 * A vlayout delegate adapter that draws one row of fixed entrance icons as a horizontally
 * scrolling grid, with two icons per column and each column one fifth of the screen wide. A short
 * indicator bar moves with the scroll position. onBindViewHolder rebuilds the grid through
 * initIcons only when count is zero or the holder is empty. noticAdapter replaces the data in
 * place and resets count. Each icon view stores its list index as its id and its HomeModelInfo as
 * its tag, and IconClickListener reads both back to call Sensors and to route.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFixedEntranceAdapter extends DelegateAdapter.Adapter {
    /**
     * Counts how many times initIcons has run. Once it is nonzero, later binds leave the icons as
     * they are, unless noticAdapter resets it or the holder has no icons yet.
     */
    private int count=0;
    private List<HomeModelInfo> indexFixedEntrance;
    private LayoutHelper helper;
    public Context context;
    private LayoutInflater inflater;
    private List<Object> list;
    /**
     * Circle-crop options with the placeholder are used only when an entry has no image URL.
     */
    private final RequestOptions option;
    private FrameLayout.LayoutParams params;
    public HomeFixedEntranceAdapter(Context context, LayoutHelper helper, RecyclerView rv, List<HomeModelInfo> indexFixedEntrance) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.helper = helper;
        this.indexFixedEntrance = indexFixedEntrance;
        option = new RequestOptions().circleCrop()
                .placeholder(R.drawable.goods_placeholder)
                .error(R.drawable.goods_placeholder);
        this.mRecyclerview = rv;

    }
    /**
     * bannerNew must not be null. An empty list is ignored and the current icons stay. Resetting
     * count makes the next bind rebuild the grid.
     */
    public void noticAdapter(List<HomeModelInfo> bannerNew) {
        if (bannerNew.size() > 0) {
            indexFixedEntrance.clear();
            // The list passed to the constructor is the same object and is changed here too.
            indexFixedEntrance.addAll(bannerNew);
            count = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    RecyclerView mRecyclerview;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.home_fixed_entrance, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Icons are built on the first bind after new data, or when this holder has none yet.
        if (count==0 || myViewHolder.ll_all.getChildCount() == 0) {
            if (myViewHolder.ll_all != null) {
                myViewHolder.ll_all.removeAllViews();
            }
            initIcons(myViewHolder);
        }
    }

    private void initIcons(final MyViewHolder myViewHolder) {
        if (indexFixedEntrance == null) {
            return;
        }
        // Ten entries make five columns of width/5 each, exactly one screen, so nothing scrolls
        // and the indicator is hidden.
        if (indexFixedEntrance.size() <= 10) {
            myViewHolder.r_scrollbar_indicator.setVisibility(View.GONE);
        } else {
            myViewHolder.r_scrollbar_indicator.setVisibility(View.VISIBLE);
        }
        if (myViewHolder.ll_all != null) {
            myViewHolder.ll_all.removeAllViews();
        }
        int width = AndroidUtils.getWidth(context);
        // One fifth of the screen width per item, so five columns fill the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin= UiUtil.dip2px(context,10);
        //每列两个图标，这里是总列数

        double pages = Math.ceil((double) indexFixedEntrance.size() / 2);
        // posi walks the list across columns. For example, 7 entries give ceil(3.5) = 4 columns,
        // and in the last column the second pass finds posi = 7, past index 6, so that column
        // holds one icon.
        int posi = 0;
        for (int i = 0; i < pages; i++) {
            //每一列一个竖向的 ll_container，依次放入数据
            LinearLayout ll_container = new LinearLayout(context);
            ll_container.setOrientation(LinearLayout.VERTICAL);
            //每一列显示2行
            for (int j = 0; j < 2; j++) {
                if (posi <= indexFixedEntrance.size() - 1) {
                    LinearLayout ll_item =
                            (LinearLayout) View.inflate(context, R.layout.home_fixed_item,
                                    null);
                    // IconClickListener reads this id as the index into indexFixedEntrance for
                    // Sensors and the counter name, so it must equal posi.
                    ll_item.setId(posi);
                    // The tag carries the model that the click handler routes to.
                    ll_item.setTag(indexFixedEntrance.get(posi));
                    ll_item.setLayoutParams(params);
                    TextView title = ll_item.findViewById(R.id.title);
                    TextView subTitle = ll_item.findViewById(R.id.sub_title);
                    title.setSingleLine();
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    if (indexFixedEntrance.get(posi).getTitle()==null) {
                        title.setText("");
                    }else {
                        title.setText(indexFixedEntrance.get(posi).getTitle());
                    }
                    if (indexFixedEntrance.get(posi).getSubTitle()==null) {
                        subTitle.setText("");
                    }else {
                        subTitle.setText(indexFixedEntrance.get(posi).getSubTitle());
                    }
                    // Each item gets its own listener bound to this adapter, which it uses for
                    // analytics and the context.
                    ll_item.setOnClickListener(new IconClickListener(this));
                    ImageView iv_pic = ll_item.findViewById(R.id.icon);
                    // With no image URL, the placeholder is loaded with the circle-crop options.
                    // Otherwise GlideUtils loads the image or GIF, falling back to the same
                    // placeholder.
                    if (indexFixedEntrance.get(posi).getImg() == null) {
                        Glide.with(context).load(R.drawable.goods_placeholder).apply(option).into(iv_pic);

                    } else {
                        GlideUtils.loadImageOrGif(context, indexFixedEntrance.get(posi).getImg(),
                                iv_pic, null, R.drawable.goods_placeholder);
                    }
                    ll_container.addView(ll_item);
                    posi++;
                }
            }
            myViewHolder.ll_all.addView(ll_container);
        }
        // If View.OnScrollChangeListener cannot be loaded, the indicator is hidden instead of the
        // bind failing.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myViewHolder.hsv_all.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                               int oldScrollY) {
                        // ratio is the scroll position over the largest possible scroll. For
                        // example, with content 1800 px wide, a view 1080 px wide and scrollX 360,
                        // ratio is 0.5, so the bar moves 10 dp in pixels out of its 20 dp range.
                        double ratio =
                                (double) scrollX / ((double) myViewHolder.ll_all.getWidth() - myViewHolder.hsv_all.getWidth());//0~1
                        double offset = UIUtil.dip2px(context, 20) * ratio;
                        myViewHolder.im_scrollbar_indicator.setX((float) (offset));
                    }
                });
            } else {
                myViewHolder.im_scrollbar_indicator.setVisibility(View.GONE);

            }
        } catch (NoClassDefFoundError e) {
            myViewHolder.im_scrollbar_indicator.setVisibility(View.GONE);
        }
        // After the first build, count stays nonzero, so later binds keep the existing views while
        // the holder has children.
        count++;
    }

    @Override
    public int getItemCount() {
        // The whole grid is one item, so the count is 1 for any non-empty list.
        if (indexFixedEntrance != null) {
            if (indexFixedEntrance.size() != 0) {
                return 1;
            }
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollView hsv_all;
        LinearLayout ll_all;
        RelativeLayout r_scrollbar_indicator;
        ImageView im_scrollbar_indicator;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all=itemView.findViewById(R.id.ll_all);
            hsv_all=itemView.findViewById(R.id.hsv_all);
            r_scrollbar_indicator=itemView.findViewById(R.id.r_scrollbar_indicator);
            im_scrollbar_indicator=itemView.findViewById(R.id.im_scrollbar_indicator);
        }
    }
    /**
     * position is a list index taken from the clicked view's id. The IconClick event carries that
     * entry's id and title, and a JSONException is printed and the event is not sent.
     */
    final void Sensors(int position){
        JSONObject params = new JSONObject();
        try {
            params.put("icon_id",indexFixedEntrance.get(position).getId());
            params.put("icon_name",indexFixedEntrance.get(position).getTitle());
            SensorsDataAPI.sharedInstance().track("IconClick", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
