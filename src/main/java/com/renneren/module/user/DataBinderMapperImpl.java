/*
 * Maps this module's four layout resource ids to their binding classes and checks that an inflated
 * view really comes from that layout. A static SparseIntArray turns a resource id into a local
 * code from 1 to 4, and getDataBinder switches on that code and compares the root view's tag with
 * the expected "layout/..._0" string before building the binding. getLayoutId does the reverse
 * lookup from tag to resource id, and convertBrIdToString turns a BR id into a property name.
 * collectDependencies names two more mappers, from the base adapters library and the core module.
 */
package com.renneren.module.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.user.databinding.ActivityAddEditAddressBindingImpl;
import com.renneren.module.user.databinding.ActivityAddressBindingImpl;
import com.renneren.module.user.databinding.LayoutAddressItemBindingImpl;
import com.renneren.module.user.databinding.LayoutSelectAddressPopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYADDEDITADDRESS = 1;

  private static final int LAYOUT_ACTIVITYADDRESS = 2;

  private static final int LAYOUT_LAYOUTADDRESSITEM = 3;

  private static final int LAYOUT_LAYOUTSELECTADDRESSPOP = 4;

  /**
   * Keyed by R.layout resource id, with the local code as value; it is filled in the static block
   * below before any lookup runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneren.module.user.R.layout.activity_add_edit_address, LAYOUT_ACTIVITYADDEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneren.module.user.R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneren.module.user.R.layout.layout_address_item, LAYOUT_LAYOUTADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renneren.module.user.R.layout.layout_select_address_pop, LAYOUT_LAYOUTSELECTADDRESSPOP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0 here and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag can't be matched to a layout variant, so it throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEDITADDRESS: {
          // Only the "_0" variant is accepted; any other tag for a known layout throws, e.g.
          // "layout/activity_address_1" for activity_address.
          if("layout/activity_add_edit_address_0".equals(tag)) {
            return new ActivityAddEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESS: {
          if("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDRESSITEM: {
          if("layout/layout_address_item_0".equals(tag)) {
            return new LayoutAddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTADDRESSPOP: {
          if("layout/layout_select_address_pop_0".equals(tag)) {
            return new LayoutSelectAddressPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_address_pop is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this layout does not belong to this module.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this only checks that the first view has a tag; it then returns null, so
    // none of the four layouts gets a binding through this overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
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
    // E.g. "layout/activity_address_0" gives R.layout.activity_address, and any tag not in the map
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltebex.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds only four names, under their BR ids.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.onClick, "onClick");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Nested holder class, so the map is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same four tags that getDataBinder accepts, so both methods agree on which
     * tag belongs to which layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_add_edit_address_0", com.renneren.module.user.R.layout.activity_add_edit_address);
      sKeys.put("layout/activity_address_0", com.renneren.module.user.R.layout.activity_address);
      sKeys.put("layout/layout_address_item_0", com.renneren.module.user.R.layout.layout_address_item);
      sKeys.put("layout/layout_select_address_pop_0", com.renneren.module.user.R.layout.layout_select_address_pop);
    }
  }
}
