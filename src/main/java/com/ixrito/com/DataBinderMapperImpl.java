/*
 * Resolves data-binding objects for this app module and hands back the mappers of the other
 * modules. Both lookup tables for this module's layouts are empty, so both getDataBinder overloads
 * end in null and getLayoutId returns 0 for every tag. convertBrIdToString turns a BR id back into
 * its variable name, using a table that mirrors BR.
 */
package com.ixrito.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps app layout ids to local switch cases; SparseIntArray.get returns 0 for a missing key,
   * which the > 0 checks below treat as not found.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled, and with the empty table this branch is never taken.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root view fails here with a RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, which avoids an index error.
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

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which is turned into 0 here rather than unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry, such as 22 or any negative id, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of the modules that have data-binding layouts in this app.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Eight mappers are added, which matches the initial capacity of 8 given to the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixrito.common.DataBinderMapperImpl());
    result.add(new com.renneren.module.goods.DataBinderMapperImpl());
    result.add(new com.renneren.module.mall.DataBinderMapperImpl());
    result.add(new com.renneren.module.order.DataBinderMapperImpl());
    result.add(new com.renneren.module.pay.DataBinderMapperImpl());
    result.add(new com.renneren.module.user.DataBinderMapperImpl());
    result.add(new com.beltebex.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-layout-id table for getLayoutId; it has no entries, so every lookup misses.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }

  private static class InnerBrLookup {
    /**
     * Sized for the 22 BR ids 0 to 21; each entry must match the same-named constant in BR, or
     * convertBrIdToString returns the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "canShip");
      sKeys.put(3, "currentFreightStr");
      sKeys.put(4, "data");
      sKeys.put(5, "downEndtime");
      sKeys.put(6, "freightAmount");
      sKeys.put(7, "isSelect");
      sKeys.put(8, "item");
      sKeys.put(9, "listType");
      sKeys.put(10, "onClick");
      sKeys.put(11, "orderMsg");
      sKeys.put(12, "parcelNum");
      sKeys.put(13, "selectAddressStr");
      sKeys.put(14, "selectSku");
      sKeys.put(15, "selectSkuStr");
      sKeys.put(16, "sku");
      sKeys.put(17, "sortClick");
      sKeys.put(18, "sortType");
      sKeys.put(19, "timeLeft");
      sKeys.put(20, "timeLeftStr");
      sKeys.put(21, "vm");
    }
  }
}
