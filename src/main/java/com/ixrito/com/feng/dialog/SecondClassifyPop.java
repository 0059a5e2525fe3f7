/*
 * Full-screen popup that shows categories and their brands in a four-column grid and reports the
 * brand the user picks. onCreate flattens the category list with initItemsList into one list of
 * header items and brand items; each brand item keeps its category index, its brand index and
 * whether it matches the selection passed in. ClassifyAdapter binds that list, with headers
 * spanning the full row and brands taking one cell each. Tapping a brand cell goes through
 * SingleClickAspect to holderClickBody, which may notify OnBrandListener and then dismisses the
 * popup. updateIndex re-marks the selection on a popup whose list is already built.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean;
import com.ixrito.com.feng.model.privilege.CategoryOrBrandBean;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SecondClassifyPop extends FullScreenPopupView {

    private ClassifyAdapter adapter;
    private Context context;

    /**
     * Layout-type values stored on each CategoryOrBrandBean and returned as RecyclerView view
     * types; the span lookup and onCreateViewHolder compare against them.
     */
    private static final int TYPE_CATEGORY = 18;
    private static final int TYPE_BRAND = 19;
    private List<CategoryOrBrandBean> mItems;
    private List<CategoryInfoBean.CategoryListBean> list;
    private List<CategoryInfoBean.CategoryListBean> mCategoryList;
    /**
     * Copied from onBrandListener in onCreate. Holder clicks read this field, so it stays null
     * until onCreate runs.
     */
    private OnBrandListener mOnBrandListener;
    private OnBrandListener onBrandListener;

    /**
     * Selected category and brand positions in list, used once in onCreate to mark the initial
     * selection.
     */
    private int categoryIndex;
    private int brandIndex;

    public SecondClassifyPop(Context context, List<CategoryInfoBean.CategoryListBean> list, OnBrandListener onBrandListener, int categoryIndex, int brandIndex) {
        super(context);
        this.context = context;
        this.list = list;
        this.onBrandListener = onBrandListener;
        this.categoryIndex = categoryIndex;
        this.brandIndex = brandIndex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mOnBrandListener = onBrandListener;
        // With a null or empty list nothing is wired: the close button gets no listener, the
        // adapter stays null and updateIndex does nothing.
        if (list != null && list.size() > 0) {
            mCategoryList = list;
            mItems = initItemsList(categoryIndex, brandIndex);
            ImageView closeView = findViewById(R.id.sec_classify_close);
            RecyclerView rlv = findViewById(R.id.sec_classify_rlv);
            // The close click builds a join point and passes SingleClickAspect a closure; the real
            // work is done in onCreateClickBody when that closure runs.
            closeView.setOnClickListener(v -> {
                try {
                    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                    SingleClickAspect.aspectOf().throttleClick(new SecondClassifyPop$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
            adapter = new ClassifyAdapter(mItems);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take all 4 spans, so each category starts a new row; brands take 1
                    // span each.
                    return adapter.getItemViewType(position) == TYPE_CATEGORY ? 4 : 1;
                }
            });
            rlv.setLayoutManager(manager);
            rlv.setAdapter(adapter);
        }
    }

    /**
     * Only brand items are touched. Exactly those matching both indices become selected, then the
     * whole list rebinds. Until onCreate has built the items and adapter, this does nothing.
     */
    public void updateIndex(int categoryIndex, int brandIndex){
        if (mItems != null && adapter != null) {
            for (CategoryOrBrandBean categoryOrBrandBean : mItems) {
                if (categoryOrBrandBean.getLayoutType() == TYPE_BRAND) {
                    if (categoryOrBrandBean.getCategoryIndex() == categoryIndex
                            && categoryOrBrandBean.getBrandIndex() == brandIndex) {
                        categoryOrBrandBean.setSelected(true);
                    } else {
                        categoryOrBrandBean.setSelected(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_second_classify;
    }

    class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CategoryOrBrandBean> itemList;
        /**
         * Pixel sizes and colors computed once per adapter: margin is the brand cell margin and
         * margin1 the header's horizontal padding.
         */
        int margin, margin1, title_TxtColor, nontent_BgColor_Selected, content_BgColor_Unselected;

        private ClassifyAdapter(List<CategoryOrBrandBean> itemList) {
            this.itemList = itemList;
            margin = ScreenUtils.dp2px(5.0F);
            margin1 = ScreenUtils.dp2px(7.0F);
            title_TxtColor = DrawableUtil.getColor(context, R.color.color99);
            content_BgColor_Unselected = DrawableUtil.getColor(context, R.color.colorF5);
            nontent_BgColor_Selected = Color.parseColor("#50FFDFB0");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_CATEGORY) {
                return new CategoryHolder(getCategoryView());
            } else {
                return new ContentHolder(getCategoryItemView());
            }
        }

        private TextView getCategoryView() {
            TextView textView = new TextView(context);
            textView.setTextSize(15);
            textView.setTextColor(title_TxtColor);
            int vmargin = ScreenUtils.dp2px(6.0F);
            textView.setPadding(margin1, vmargin, margin1, vmargin);
            return textView;
        }

        private TextView getCategoryItemView() {
            // Brand cells have a fixed 79 x 35 dp size with 5 dp on every side. Text and
            // background use selector states, so marking the view selected switches both to their
            // selected colors.
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenUtils.dp2px(79.0F), ScreenUtils.dp2px(35.0F));
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            TextView textView = new TextView(context);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(DrawableUtil.getSelectColorState(context, R.color.colorCD7F0B, R.color.color24));
            textView.setBackground(DrawableUtil.getSelectDrawaleState(
                    DrawableUtil.getRectDrawalbe(6, nontent_BgColor_Selected),
                    DrawableUtil.getRectDrawalbe(6, content_BgColor_Unselected)));
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LogUtils.printMsg("bindViewH---");
            // A position is bound only when the list is non-empty and its bean is not null.
            if (itemList != null && itemList.size() > 0) {
                CategoryOrBrandBean bean = itemList.get(position);
                if (bean != null) {
                    if (holder instanceof CategoryHolder) {
                        ((TextView) holder.itemView).setText(bean.getCategoryName());
                    } else {
                        CategoryInfoBean.CategoryListBean.BrandListBean brandBean = bean.getBrand();
                        if (brandBean != null) {
                            ((TextView) holder.itemView).setText(brandBean.getBrandName());
                        }
                    }
                    // The bean becomes the tag that holderClickBody reads, and the view's selected
                    // state mirrors the bean, which drives the selector colors. Header views also
                    // get a tag but have no click listener.
                    holder.itemView.setTag(bean);
                    holder.itemView.setSelected(bean.isSelected());
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An out-of-range position or a null bean falls back to the default view type, which
            // matches neither constant, so onCreateViewHolder makes a ContentHolder for it.
            if (itemList != null && itemList.size() > position) {
                CategoryOrBrandBean bean = itemList.get(position);
                if (bean != null) {
                    return bean.getLayoutType();
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {

        private static JoinPoint.StaticPart holderClickJoinPoint;

        static {
            // Builds the join-point static part once when the holder class loads, before any cell
            // click.
            holderPreClinit();
        }

        private static void holderPreClinit() {
            Factory factory = new Factory("SecondClassifyPop.java", ContentHolder.class);
            holderClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$new$0", "com.ixrito.com.feng.dialog.SecondClassifyPop$ContentHolder", "android.view.View", "v", "", "void"), 0);
        }

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            // Each cell click builds a join point and passes SingleClickAspect a closure that runs
            // holderClickBody with this holder.
            itemView.setOnClickListener(v -> {
                try {
                    JoinPoint joinPoint = Factory.makeJP(holderClickJoinPoint, this, this, v);
                    SingleClickAspect.aspectOf().throttleClick(new SecondClassifyPop$ContentHolder$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
        }

        /**
         * Static so the closure can call it; the popup is reached through getOuter. A cell that is
         * already selected only dismisses the popup. Otherwise the view is marked selected and the
         * listener receives the bean's category and brand index before the dismiss. The bean's own
         * selected flag is not changed here. A view without a tag is not dismissed, but the click
         * is still tracked.
         */
        final static void holderClickBody(final ContentHolder holder, final View v, final JoinPoint joinPoint) {
            Object tag = v.getTag();
            if (tag != null) {
                CategoryOrBrandBean bean = (CategoryOrBrandBean) tag;
                if (!v.isSelected()) {
                    v.setSelected(!v.isSelected());
                    if (holder.getOuter().mOnBrandListener != null) {
                        holder.getOuter().mOnBrandListener.onSelected(bean.getCategoryIndex(), bean.getBrandIndex());
                    }
                }
                holder.getOuter().dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Gives the static click body access to the enclosing popup's listener and dismiss.
         */
        private SecondClassifyPop getOuter() {
            return SecondClassifyPop.this;
        }
    }


    public interface OnBrandListener {
        void onSelected(int categoryIndex, int brandIndex);
    }


    /**
     * Builds the flat list in display order, with one header per category followed by its non-null
     * brands. Example: categories A (brands a0, a1) and B (brand b0), called with (1, 0), give [A,
     * a0, a1, B, b0] with only b0 selected. A null brand is skipped but still uses up its
     * brandIndex, so stored indices match positions in the source brand list.
     */
    private List<CategoryOrBrandBean> initItemsList(int indexSelectedCategory, int indexSelectedBrand) {
        List<CategoryOrBrandBean> tmpList = new ArrayList<>();
        for (int i = 0; i < mCategoryList.size(); i++) {
            CategoryInfoBean.CategoryListBean bean = mCategoryList.get(i);
            CategoryOrBrandBean categoryOrBrandBean = new CategoryOrBrandBean(bean.getCategoryName());
            categoryOrBrandBean.setLayoutType(TYPE_CATEGORY);
            tmpList.add(categoryOrBrandBean);

            List<CategoryInfoBean.CategoryListBean.BrandListBean> brandList = bean.getBrandList();
            if (brandList != null) {
                for (int brandIndex = 0; brandIndex < brandList.size(); brandIndex++) {
                    CategoryInfoBean.CategoryListBean.BrandListBean brand = brandList.get(brandIndex);
                    if (brand != null) {
                        CategoryOrBrandBean brandBean = new CategoryOrBrandBean(brand);
                        if (i == indexSelectedCategory && brandIndex == indexSelectedBrand) {
                            brandBean.setSelected(true);
                        } else {
                            brandBean.setSelected(false);
                        }
                        brandBean.setCategoryName(bean.getCategoryName());
                        brandBean.setCategoryIndex(i);
                        brandBean.setBrandIndex(brandIndex);
                        brandBean.setLayoutType(TYPE_BRAND);
                        tmpList.add(brandBean);
                    }
                }
            }
        }
        return tmpList;
    }

    //region 防止快速点击
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs at class load, so clickJoinPoint exists before the close button can be clicked.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SecondClassifyPop.java", SecondClassifyPop.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.dialog.SecondClassifyPop", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Closes the popup first, then records the click with SensorsDataAutoTrackHelper.
     */
    final static void onCreateClickBody(final SecondClassifyPop SecondClassifyPop, final View v, final JoinPoint joinPoint) {
        SecondClassifyPop.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged without a throws clause on
        // callers.
        throw (T) thrown;
    }
    //endregion
}
