/*
 * Lists the passed coupons as unused-type rows flagged to show a claim button. A claim tap posts
 * the coupon id. On success it marks the same bean as got, refreshes its row and passes the whole
 * list, the bean and its position to the listener.
 */
package com.ixrito.com.feng.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapter;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapterData;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.common.listener.DataUpdateListener;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing a product's coupons, each with a claim button
 * (operationserver/app/coupon/receiveCoupon). A claim marks the coupon as got and tells the
 * listener its position in the list passed in.
 */
public class CouponGetPop extends BottomPopupView {
    private final List<CouponBean> coupons;
    private final DataUpdateListener<CouponBean> listener;
    private CouponAdapter adapter;

    public CouponGetPop(Context context, List<CouponBean> coupons, DataUpdateListener<CouponBean> listener) {
        super(context);
        // A null list is swapped for an empty one, so onCreate and receive can iterate it; the
        // sheet then shows no rows.
        this.coupons = coupons != null ? coupons : new ArrayList<>();
        this.listener = listener;
    }

    public CouponAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coupon_get;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<CouponAdapterData> rows = new ArrayList<>();
        for (CouponBean coupon : coupons) {
            // setCouponGet(true) marks every coupon for the claim variant of the row; setGet,
            // called later in receive, is what records a coupon as claimed.
            coupon.setCouponGet(true);
            rows.add(new CouponAdapterData(CouponAdapter.IT_COUPON_UNUSED, coupon));
        }
        RecyclerView list = findViewById(R.id.pop_coupon_rlv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter(rows);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.item_coupon_immget) {
                // The adapter position doubles as an index into coupons, which lines up because
                // rows are built one per coupon in the same order.
                receive(position);
            }
        });
        list.setAdapter(adapter);
        findViewById(R.id.pop_coupon_close).setOnClickListener(v -> dismiss());
    }

    private void receive(int position) {
        CouponBean coupon = coupons.get(position);
        // A coupon already marked as got is not sent again, so a repeated tap makes no request.
        if (coupon.isGet()) {
            return;
        }
        HttpOptions.url("https://api.example/api/operationserver/app/coupon/receiveCoupon")
                .params("couponId", coupon.getCouponId())
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(null) {
                    @Override
                    public void onNext(String s) {
                        // State only changes in onNext, after the server answers, so a failed
                        // request leaves the coupon unclaimed and its row unchanged.
                        coupon.setGet(true);
                        adapter.notifyItemChanged(position);
                        if (listener != null) {
                            listener.onUpdate(coupons, coupon, position);
                        }
                    }
                });
    }

    @Override
    protected void onDismiss() {
        // adapter is still null if the sheet is dismissed before onCreate ran.
        if (adapter != null) {
            adapter.onStop();
        }
        super.onDismiss();
    }
}
