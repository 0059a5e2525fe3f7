/*
 * Sorts the passed coupons into usable and unusable rows, keeping input order within each group.
 * Each bean is flagged for the chooser layout and marked selected when it is the very object
 * passed as current. Only usable rows react to taps.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapter;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapterData;
import com.ixrito.com.feng.model.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to choose the coupon of an order. Usable coupons (status 0, no limit, threshold
 * reached) come first and can be tapped; tapping the chosen one again drops it. The choice goes
 * to the listener, null for none.
 */
public class MyCouponPop extends BottomPopupView {

    /** Gets the chosen coupon, or null when the order is to be paid without one. */
    public interface CouponChooseListener {
        void onChoosed(CouponBean couponBean);
    }

    private final CouponChooseListener listener;
    private final List<CouponBean> coupons;
    private final CouponBean current;

    public MyCouponPop(Context context, CouponChooseListener listener, List<CouponBean> coupons, CouponBean current) {
        super(context);
        this.listener = listener;
        // A null list becomes empty, which leads to the single empty row.
        this.coupons = coupons != null ? coupons : new ArrayList<>();
        this.current = current;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coupon_choose;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<CouponAdapterData> usable = new ArrayList<>();
        List<CouponAdapterData> unusable = new ArrayList<>();
        for (CouponBean coupon : coupons) {
            coupon.setCouponGet(false);
            coupon.setCouponChoose(true);
            // Selection compares references, so an equal coupon taken from a freshly fetched list
            // is not marked selected.
            coupon.setSelected(coupon == current);
            if (isUsable(coupon)) {
                usable.add(new CouponAdapterData(CouponAdapter.IT_COUPON_UNUSED, coupon));
            } else {
                unusable.add(new CouponAdapterData(CouponAdapter.IT_COUPON_UNUSED_UNAVAILABLE, coupon));
            }
        }
        List<CouponAdapterData> rows = new ArrayList<>(usable);
        rows.addAll(unusable);
        // The empty row appears only when there are no coupons at all; if every coupon is
        // unusable, they still show as unusable rows.
        if (rows.isEmpty()) {
            rows.add(new CouponAdapterData(CouponAdapter.IT_COUPON_EMPTY));
        }
        RecyclerView list = findViewById(R.id.pop_coupon_rlv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        CouponAdapter adapter = new CouponAdapter(rows);
        adapter.setOnItemClickListener((a, view, position) -> {
            CouponAdapterData row = adapter.getItem(position);
            // Unusable and empty rows ignore taps, and the null check covers a position with no
            // item.
            if (row == null || row.getItemType() != CouponAdapter.IT_COUPON_UNUSED) {
                return;
            }
            CouponBean coupon = (CouponBean) row.getData();
            // If current is coupon A, tapping A sends null and tapping B sends B; the sheet is
            // dismissed before the listener runs.
            choose(coupon == current ? null : coupon);
        });
        list.setAdapter(adapter);
        findViewById(R.id.pop_coupon_close).setOnClickListener(v -> dismiss());
    }

    private void choose(CouponBean coupon) {
        dismiss();
        if (listener != null) {
            listener.onChoosed(coupon);
        }
    }

    private static boolean isUsable(CouponBean coupon) {
        // Usable means status exactly 0, hasLimit not TRUE (null counts as no limit), and either
        // hasThreshold not TRUE or the threshold reached. For example, status 0 with hasLimit
        // null, hasThreshold true and isOverThreshold false is unusable. Comparing through
        // Integer.valueOf(0).equals and Boolean.TRUE.equals avoids unboxing null fields.
        return Integer.valueOf(0).equals(coupon.getStatus())
                && !Boolean.TRUE.equals(coupon.getHasLimit())
                && (!Boolean.TRUE.equals(coupon.getHasThreshold()) || coupon.isOverThreshold());
    }
}
