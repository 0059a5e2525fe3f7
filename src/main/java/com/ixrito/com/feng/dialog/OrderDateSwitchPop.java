/*
 * Shows a partial-shadow popup that lists date options in a RecyclerView, with one option
 * preselected by index, plus reset and confirm buttons. Each click is packed with a join point
 * into a closure and passed to SingleClickAspect.throttleClick. When the aspect lets the click
 * proceed, the closure calls a static handle method. DateAdapter holds the live selection in
 * mSelectIndex, selectItem and mLastItemView, which change both when rows bind and when they are
 * clicked. Confirm reports that selection to the listener, reset always reports index 0, and both
 * dismiss the popup first.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.widget.recyclerview.BaseRecyclerAdapter;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderDateSwitchPop extends PartShadowPopupView {
  /**
   * Static descriptions of the two click methods, built once in the static block; on each click,
   * Factory.makeJP pairs one of them with this popup and the clicked view.
   */
  private static JoinPoint.StaticPart resetClickPart = null;
  private static JoinPoint.StaticPart sureClickPart = null;

  private Context context;
  private String[] dateArray;
  /**
   * Index preselected when the adapter is created; after that, DateAdapter owns the live selection
   * and this field is not read again.
   */
  private int selectIndex;

  /**
   * Receives the chosen index and text from confirm, or index 0 and the first date from reset.
   */
  private OnPopDateSelectListener listener;

  /**
   * Null until onCreate runs, which is why setSelectIndex checks it.
   */
  private DateAdapter mDateAdapter;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("OrderDateSwitchPop.java", OrderDateSwitchPop.class);
    resetClickPart = factory.makeSJP("method-execution",
      factory.makeMethodSig("1002", "lambda$onCreate$1",
        "com.ixrito.com.feng.dialog.OrderDateSwitchPop", "android.view.View", "v", "", "void"), 0);
    sureClickPart = factory.makeSJP("method-execution",
      factory.makeMethodSig("1002", "lambda$onCreate$0",
        "com.ixrito.com.feng.dialog.OrderDateSwitchPop", "android.view.View", "v", "", "void"), 0);
  }

  public OrderDateSwitchPop(Context context, String[] dateArray, int selectIndex, OnPopDateSelectListener listener) {
    super(context);
    this.context = context;
    this.dateArray = dateArray;
    this.selectIndex = selectIndex;
    this.listener = listener;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    ViewGroup root = findViewById(R.id.pop_root_container);
    root.setBackground(DrawableUtil.getRectDrawalbe(context, 0, 12, R.color.white));
    RecyclerView dateRv = findViewById(R.id.date_switch_rlv);
    TextView tvReset = findViewById(R.id.date_switch_reset);
    TextView tvSure = findViewById(R.id.date_switch_sure);
    tvReset.setBackground(DrawableUtil.getStrokeDrawable(context, 1.0F, 21.0F, R.color.colorF3));
    tvSure.setBackground(DrawableUtil.getRectDrawalbe(context, 21, R.color.colorF3));
    // Arrays.asList wraps dateArray without copying, so the adapter's list and dateArray are
    // backed by the same array.
    mDateAdapter = new DateAdapter(Arrays.asList(dateArray), selectIndex);
    // Clicks go through SingleClickAspect, which throttles repeated taps.
    tvSure.setOnClickListener(v -> {
      try {
        // The popup is passed as both this and target, and the clicked view as the single
        // argument.
        JoinPoint joinPoint = Factory.makeJP(sureClickPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        // The state order {popup, view, joinPoint} must match the casts in the closure's run
        // method, or the click fails with a ClassCastException.
        aspect.throttleClick(new OrderDateSwitchPop$SureClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
        // Throwables from the aspect, checked ones included, propagate unchanged, because a click
        // listener cannot declare them.
        throw rethrow(thrown);
      }
    });
    tvReset.setOnClickListener(v -> {
      try {
        JoinPoint joinPoint = Factory.makeJP(resetClickPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.throttleClick(new OrderDateSwitchPop$ResetClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    });
    dateRv.setAdapter(mDateAdapter);
  }

  /**
   * Dismisses before reporting. selectItem stays null until a row at mSelectIndex has been bound
   * or a row has been clicked; in that case the listener is not called. The click is tracked
   * either way.
   */
  static final void handleSureClick(OrderDateSwitchPop pop, View view, JoinPoint joinPoint) {
    pop.dismiss();
    if (pop.mDateAdapter.selectItem == null) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    pop.listener.onSelect(pop.mDateAdapter.mSelectIndex, pop.mDateAdapter.selectItem);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Reports index 0 and the first date without reading the adapter, so dateArray must hold at
   * least one entry; the adapter's own selection is left unchanged.
   */
  static final void handleResetClick(OrderDateSwitchPop pop, View view, JoinPoint joinPoint) {
    pop.dismiss();
    pop.listener.onSelect(0, pop.dateArray[0]);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Changes the adapter's index and rebinds every row; selectItem and the highlighted row follow
   * on the next bind. Before onCreate, or when the index is unchanged, the call has no effect, and
   * the selectIndex field keeps its constructor value.
   */
  public void setSelectIndex(int selectIndex) {
    if (mDateAdapter != null && selectIndex != mDateAdapter.mSelectIndex) {
      mDateAdapter.mSelectIndex = selectIndex;
      mDateAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.pop_order_date_switch;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Adapter of date strings; a selected item is marked with setSelected on its TextView and a
   * medium font.
   */
  static class DateAdapter extends BaseRecyclerAdapter<String> {
    private static JoinPoint.StaticPart itemClickPart = null;
    /**
     * Text of the selected item; null until a row at mSelectIndex binds or a row is clicked.
     */
    public String selectItem;
    public int mSelectIndex;
    private int hMargin;
    private int vMargin;
    /**
     * The view last marked as selected, kept so the next click can clear it; set both by bind and
     * by click.
     */
    private View mLastItemView;

    static {
      initJoinPoints();
    }

    private static void initJoinPoints() {
      Factory factory = new Factory("OrderDateSwitchPop.java", DateAdapter.class);
      itemClickPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
          "com.ixrito.com.feng.dialog.OrderDateSwitchPop$DateAdapter", "android.view.View", "v", "",
          "void"), 0);
    }

    /**
     * Margins are converted from dp once here and reused for every item view.
     */
    public DateAdapter(List<String> list, int selectIndex) {
      super(list);
      mSelectIndex = selectIndex;
      hMargin = ScreenUtils.dp2px(5.0F);
      vMargin = ScreenUtils.dp2px(6.0F);
    }

    @Override
    protected void bindViewData(View itemView, String item, int position) {
      ((TextView) itemView).setText(item);
      // Binding the row at mSelectIndex also refreshes selectItem and mLastItemView. For example,
      // after setSelectIndex(2) and notifyDataSetChanged, binding position 2 makes its text the
      // selectItem.
      if (position == mSelectIndex) {
        selectItem = item;
        itemView.setSelected(true);
        mLastItemView = itemView;
      } else {
        itemView.setSelected(false);
      }
      // The font is set after the selected state because setTextFont reads isSelected.
      setTextFont(itemView);
    }

    @Override
    protected View getItemView() {
      // Each item is a bare TextView, which bindViewData and setTextFont later cast back.
      TextView textView = new TextView(mContext);
      RecyclerView.LayoutParams lp = getItemViewParams(101, 35);
      lp.setMargins(hMargin, vMargin, hMargin, vMargin);
      textView.setLayoutParams(lp);
      Drawable selectedDrawable = DrawableUtil.getStrokeDrawable(mContext, 1.0F, 17.0F, R.color.colorF3, R.color.c_fff0f0);
      Drawable normalDrawable = DrawableUtil.getRectDrawalbe(mContext, 17, R.color.color_f5f5f5);
      // The highlight of a selected item comes from this background, from the text colour pair
      // below, and from setSelected calls in bind and click.
      textView.setBackground(DrawableUtil.getSelectDrawaleState(selectedDrawable, normalDrawable));
      textView.setTextColor(DrawableUtil.getSelectColorState(mContext, R.color.colorF3, R.color.color66));
      textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
      textView.setGravity(Gravity.CENTER);
      return textView;
    }

    /**
     * Item click entry point; like the popup's buttons, it goes through the aspect and ends in
     * handleItemClick.
     */
    @Override
    public void onClick(View v) {
      try {
        JoinPoint joinPoint = Factory.makeJP(itemClickPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.throttleClick(new OrderDateSwitchPop$DateAdapter$ItemClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    /**
     * A click on the view that is already selected is only tracked. Otherwise the view's default
     * tag supplies the item text and tag R.id.cur_position supplies its index; with no default
     * tag, the click changes nothing. If the position tag is missing, selectItem changes but
     * mSelectIndex keeps its old value. The new view is selected before the previous one is
     * cleared.
     */
    static final void handleItemClick(DateAdapter adapter, View v, JoinPoint joinPoint) {
      if (v.isSelected()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      Object tag = v.getTag();
      if (tag != null) {
        v.setSelected(true);
        adapter.setTextFont(v);
        Object posTag = v.getTag(R.id.cur_position);
        if (posTag != null) {
          adapter.mSelectIndex = (int) posTag;
        }
        adapter.selectItem = (String) tag;
        if (adapter.mLastItemView != null) {
          adapter.mLastItemView.setSelected(false);
          adapter.setTextFont(adapter.mLastItemView);
        }
        adapter.mLastItemView = v;
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the medium font for the selected item and the regular font otherwise; null is ignored,
     * and the view must be a TextView.
     */
    private void setTextFont(View view) {
      if (view == null) return;
      String fontFamily = view.isSelected() ? "sans-serif-medium" : "sans-serif";
      ((TextView) view).setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Callback for confirm and reset; pos is an index into the date list.
   */
  public interface OnPopDateSelectListener {
    void onSelect(int pos, String item);
  }
}
