/*
 * Turns an inflated view and a layout resource id into the matching binding object for eleven
 * order-module layouts, and answers the reverse lookups the data-binding library asks of a module.
 * getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * constant. It then checks that the root view's tag is exactly "layout/<name>_0" before building
 * the binding. getLayoutId maps such a tag back to the resource id through InnerLayoutIdLookup,
 * and convertBrIdToString maps BR ids to property names through InnerBrLookup. The three static
 * tables are filled during class initialization and are only read afterwards.
 */
package com.renneren.module.order;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.databinding.ActivityMallConfirmOrderBindingImpl;
import com.renneren.module.order.databinding.ActivityMallOrderBindingImpl;
import com.renneren.module.order.databinding.ActivityMallOrderChildBindingImpl;
import com.renneren.module.order.databinding.ActivityMallOrderDetailBindingImpl;
import com.renneren.module.order.databinding.ActivityMallOrderPayResultBindingImpl;
import com.renneren.module.order.databinding.ActivityTradeSuccessBindingImpl;
import com.renneren.module.order.databinding.FragmentMallOrderListBindingImpl;
import com.renneren.module.order.databinding.LayoutItemChildOrderBindingImpl;
import com.renneren.module.order.databinding.LayoutOrderMallItemBindingImpl;
import com.renneren.module.order.databinding.LayoutPayResultHeaderBindingImpl;
import com.renneren.module.order.databinding.OrderDateSwitchPopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 11, and none is 0, since SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as a layout that is not handled here.
   */
  private static final int LAYOUT_ACTIVITYMALLCONFIRMORDER = 1;

  private static final int LAYOUT_ACTIVITYMALLORDER = 2;

  private static final int LAYOUT_ACTIVITYMALLORDERCHILD = 3;

  private static final int LAYOUT_ACTIVITYMALLORDERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYMALLORDERPAYRESULT = 5;

  private static final int LAYOUT_ACTIVITYTRADESUCCESS = 6;

  private static final int LAYOUT_FRAGMENTMALLORDERLIST = 7;

  private static final int LAYOUT_LAYOUTITEMCHILDORDER = 8;

  private static final int LAYOUT_LAYOUTORDERMALLITEM = 9;

  private static final int LAYOUT_LAYOUTPAYRESULTHEADER = 10;

  private static final int LAYOUT_ORDERDATESWITCHPOP = 11;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Each of the eleven
   * layouts appears once, so the capacity of 11 holds them all. Adding a layout needs a new
   * constant, an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_confirm_order, LAYOUT_ACTIVITYMALLCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_order, LAYOUT_ACTIVITYMALLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_order_child, LAYOUT_ACTIVITYMALLORDERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_order_detail, LAYOUT_ACTIVITYMALLORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_order_pay_result, LAYOUT_ACTIVITYMALLORDERPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_success, LAYOUT_ACTIVITYTRADESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall_order_list, LAYOUT_FRAGMENTMALLORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_child_order, LAYOUT_LAYOUTITEMCHILDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_mall_item, LAYOUT_LAYOUTORDERMALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_result_header, LAYOUT_LAYOUTPAYRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_date_switch_pop, LAYOUT_ORDERDATESWITCHPOP);
  }

  /**
   * A layoutId not in the lookup returns null without touching the view. For a known id the view's
   * tag must be set and must equal the expected tag string. For example,
   * R.layout.activity_mall_order maps to 2, and the view then needs the tag
   * "layout/activity_mall_order_0", or an IllegalArgumentException naming the received tag is
   * thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag fails before any case is tried, with a RuntimeException rather than the
      // per-layout IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against a String literal using equals, so a tag of another type
      // never matches and also ends in the exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMALLCONFIRMORDER: {
          if("layout/activity_mall_confirm_order_0".equals(tag)) {
            return new ActivityMallConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLORDER: {
          if("layout/activity_mall_order_0".equals(tag)) {
            return new ActivityMallOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLORDERCHILD: {
          if("layout/activity_mall_order_child_0".equals(tag)) {
            return new ActivityMallOrderChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLORDERDETAIL: {
          if("layout/activity_mall_order_detail_0".equals(tag)) {
            return new ActivityMallOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLORDERPAYRESULT: {
          if("layout/activity_mall_order_pay_result_0".equals(tag)) {
            return new ActivityMallOrderPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADESUCCESS: {
          if("layout/activity_trade_success_0".equals(tag)) {
            return new ActivityTradeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMALLORDERLIST: {
          if("layout/fragment_mall_order_list_0".equals(tag)) {
            return new FragmentMallOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mall_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCHILDORDER: {
          if("layout/layout_item_child_order_0".equals(tag)) {
            return new LayoutItemChildOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_child_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERMALLITEM: {
          if("layout/layout_order_mall_item_0".equals(tag)) {
            return new LayoutOrderMallItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_mall_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYRESULTHEADER: {
          if("layout/layout_pay_result_header_0".equals(tag)) {
            return new LayoutPayResultHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pay_result_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDATESWITCHPOP: {
          if("layout/order_date_switch_pop_0".equals(tag)) {
            return new OrderDateSwitchPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_date_switch_pop is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layoutId, since every case either returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Null or empty input returns null;
   * otherwise only the first view's tag is read, and a null tag throws. None of this module's
   * layouts has a case in the switch, so a known layout with a tag also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null tag and for any tag not in InnerLayoutIdLookup, so a null Integer is
   * never unboxed. For example, "layout/order_date_switch_pop_0" yields
   * R.layout.order_date_switch_pop.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only ten of the BR ids are registered, so others, such as canShip (2) or sortType (18), return
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the base adapters library and of two other packages, building new
   * instances on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the modules this one depends on. The capacity matches the 3 entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixrito.common.DataBinderMapperImpl());
    result.add(new com.beltebex.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so by Java's class initialization rules the table is built only when
   * convertBrIdToString first touches it. The capacity of 10 matches the ten entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.address, "address");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.downEndtime, "downEndtime");
      sKeys.put(BR.freightAmount, "freightAmount");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.onClick, "onClick");
      sKeys.put(BR.orderMsg, "orderMsg");
      sKeys.put(BR.parcelNum, "parcelNum");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: its keys must be the same literals compared there,
   * or a tag accepted by one lookup would be unknown to the other. The table is filled on first
   * use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_mall_confirm_order_0", R.layout.activity_mall_confirm_order);
      sKeys.put("layout/activity_mall_order_0", R.layout.activity_mall_order);
      sKeys.put("layout/activity_mall_order_child_0", R.layout.activity_mall_order_child);
      sKeys.put("layout/activity_mall_order_detail_0", R.layout.activity_mall_order_detail);
      sKeys.put("layout/activity_mall_order_pay_result_0", R.layout.activity_mall_order_pay_result);
      sKeys.put("layout/activity_trade_success_0", R.layout.activity_trade_success);
      sKeys.put("layout/fragment_mall_order_list_0", R.layout.fragment_mall_order_list);
      sKeys.put("layout/layout_item_child_order_0", R.layout.layout_item_child_order);
      sKeys.put("layout/layout_order_mall_item_0", R.layout.layout_order_mall_item);
      sKeys.put("layout/layout_pay_result_header_0", R.layout.layout_pay_result_header);
      sKeys.put("layout/order_date_switch_pop_0", R.layout.order_date_switch_pop);
    }
  }
}
