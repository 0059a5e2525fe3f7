/*
 * Maps the mall module's layout resource ids and view tags to their generated binding classes for
 * the data binding framework. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a small local number, which picks a switch case. The view's tag must then exactly match
 * that layout's tag string before the binding object is built. getLayoutId does the reverse
 * lookup, from tag to layout id, and convertBrIdToString turns BR ids back into property names.
 * All lookup tables are static and are filled once, when the class loads.
 */
package com.renneren.module.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.mall.databinding.ActivityHomeBindingImpl;
import com.renneren.module.mall.databinding.ActivityMallSearchBindingImpl;
import com.renneren.module.mall.databinding.ActivityMallVenueBindingImpl;
import com.renneren.module.mall.databinding.LayoutMallHomeActivityGoodsItemBindingImpl;
import com.renneren.module.mall.databinding.LayoutMallHomeActivityItemBindingImpl;
import com.renneren.module.mall.databinding.LayoutMallHomeHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYMALLSEARCH = 2;

  private static final int LAYOUT_ACTIVITYMALLVENUE = 3;

  private static final int LAYOUT_LAYOUTMALLHOMEACTIVITYGOODSITEM = 4;

  private static final int LAYOUT_LAYOUTMALLHOMEACTIVITYITEM = 5;

  private static final int LAYOUT_LAYOUTMALLHOMEHEADER = 6;

  /**
   * Capacity 6 matches the six puts below; each resource id maps to exactly one local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_search, LAYOUT_ACTIVITYMALLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_venue, LAYOUT_ACTIVITYMALLVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_home_activity_goods_item, LAYOUT_LAYOUTMALLHOMEACTIVITYGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_home_activity_item, LAYOUT_LAYOUTMALLHOMEACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_home_header, LAYOUT_LAYOUTMALLHOMEHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here, skips the whole block and ends in null, which tells the
    // caller that this mapper does not handle the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged view fails hard rather than returning null, because the
      // tag is the only check that the inflated view belongs to this layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // The tag is compared with equals, so a view carrying another layout's tag throws
          // IllegalArgumentException instead of being bound with the wrong class.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLSEARCH: {
          if ("layout/activity_mall_search_0".equals(tag)) {
            return new ActivityMallSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLVENUE: {
          if ("layout/activity_mall_venue_0".equals(tag)) {
            return new ActivityMallVenueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_venue is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMALLHOMEACTIVITYGOODSITEM: {
          if ("layout/layout_mall_home_activity_goods_item_0".equals(tag)) {
            return new LayoutMallHomeActivityGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mall_home_activity_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMALLHOMEACTIVITYITEM: {
          if ("layout/layout_mall_home_activity_item_0".equals(tag)) {
            return new LayoutMallHomeActivityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mall_home_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMALLHOMEHEADER: {
          if ("layout/layout_mall_home_header_0".equals(tag)) {
            return new LayoutMallHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mall_home_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup, since every one of the six cases
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view is tagged still falls through to the
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, so the value is unboxed only after the null
    // check. For example, "layout/activity_home_0" gives R.layout.activity_home.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that were never put. For example, address (1), item (8)
    // and timeLeftStr (20) have no entry here, so they yield null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list on each call with three mappers: the base adapters, the goods module and
    // core. Capacity 3 matches the three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renneren.module.goods.DataBinderMapperImpl());
    result.add(new com.beltebex.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 15 of the 22 BR ids. Capacity 15 matches the number of puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.canShip, "canShip");
      sKeys.put(BR.currentFreightStr, "currentFreightStr");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.isSelect, "isSelect");
      sKeys.put(BR.listType, "listType");
      sKeys.put(BR.onClick, "onClick");
      sKeys.put(BR.selectAddressStr, "selectAddressStr");
      sKeys.put(BR.selectSku, "selectSku");
      sKeys.put(BR.selectSkuStr, "selectSkuStr");
      sKeys.put(BR.sku, "sku");
      sKeys.put(BR.sortClick, "sortClick");
      sKeys.put(BR.sortType, "sortType");
      sKeys.put(BR.timeLeft, "timeLeft");
      sKeys.put(BR.vm, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 6 matches the six tags, which mirror the six entries of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_home_0", com.renneren.module.mall.R.layout.activity_home);
      sKeys.put("layout/activity_mall_search_0", com.renneren.module.mall.R.layout.activity_mall_search);
      sKeys.put("layout/activity_mall_venue_0", com.renneren.module.mall.R.layout.activity_mall_venue);
      sKeys.put("layout/layout_mall_home_activity_goods_item_0", com.renneren.module.mall.R.layout.layout_mall_home_activity_goods_item);
      sKeys.put("layout/layout_mall_home_activity_item_0", com.renneren.module.mall.R.layout.layout_mall_home_activity_item);
      sKeys.put("layout/layout_mall_home_header_0", com.renneren.module.mall.R.layout.layout_mall_home_header);
    }
  }
}
