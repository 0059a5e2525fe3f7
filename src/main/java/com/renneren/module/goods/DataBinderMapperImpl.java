/*
 * Turns the root view of an inflated layout into the binding class for that layout, covering the
 * thirteen goods screens and popups. A layout resource id is first folded into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, and the switch on that number then checks that the
 * view's tag is the exact string expected for that layout before building the binding. getLayoutId
 * runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names BR ids through InnerBrLookup, and collectDependencies returns two
 * other mappers.
 */
package com.renneren.module.goods;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.goods.databinding.ActivityGoodsMallDetailBindingImpl;
import com.renneren.module.goods.databinding.ActivityGoodsMallListBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsDiscountTagsPopBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailInfoItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailRichTextItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailServiceTagItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallDetailSkuAddressItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallLinearItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallSortBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsMallStaggeredGridItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsServiceTagPopItemBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsServiceTagsPopBindingImpl;
import com.renneren.module.goods.databinding.LayoutGoodsSkuPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0 in
   * getDataBinder means the layout id has no entry here.
   */
  private static final int LAYOUT_ACTIVITYGOODSMALLDETAIL = 1;

  private static final int LAYOUT_ACTIVITYGOODSMALLLIST = 2;

  private static final int LAYOUT_LAYOUTGOODSDISCOUNTTAGSPOP = 3;

  private static final int LAYOUT_LAYOUTGOODSMALLDETAILINFOITEM = 4;

  private static final int LAYOUT_LAYOUTGOODSMALLDETAILRICHTEXTITEM = 5;

  private static final int LAYOUT_LAYOUTGOODSMALLDETAILSERVICETAGITEM = 6;

  private static final int LAYOUT_LAYOUTGOODSMALLDETAILSKUADDRESSITEM = 7;

  private static final int LAYOUT_LAYOUTGOODSMALLLINEARITEM = 8;

  private static final int LAYOUT_LAYOUTGOODSMALLSORT = 9;

  private static final int LAYOUT_LAYOUTGOODSMALLSTAGGEREDGRIDITEM = 10;

  private static final int LAYOUT_LAYOUTGOODSSERVICETAGPOPITEM = 11;

  private static final int LAYOUT_LAYOUTGOODSSERVICETAGSPOP = 12;

  private static final int LAYOUT_LAYOUTGOODSSKUPOPUP = 13;

  /**
   * Keys are R.layout resource ids and values are local layout numbers. The capacity of 13 gives
   * one slot per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // The values are literal numbers that must stay equal to the matching LAYOUT_ constants above,
    // because the switch in getDataBinder cases on those constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_mall_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_mall_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_discount_tags_pop, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_detail_info_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_detail_rich_text_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_detail_service_tag_item, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_detail_sku_address_item, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_linear_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_sort, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_mall_staggered_grid_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_service_tag_pop_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_service_tags_pop, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_sku_popup, 13);
  }

  /**
   * Returns null when layoutId is not one of the thirteen layouts here. For a known layout it
   * throws instead: RuntimeException when the view has no tag, IllegalArgumentException when the
   * tag is the wrong string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_goods_mall_sort gives 9, which selects the
    // LAYOUT_LAYOUTGOODSMALLSORT case and requires the tag layout/layout_goods_mall_sort_0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so a layout id without
      // an entry reaches the final return null without any tag check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOODSMALLDETAIL: {
          // equals is called on the literal string, so a tag of any other type, or a string other
          // than this exact one with its _0 suffix, fails the match and falls through to the
          // throw.
          if("layout/activity_goods_mall_detail_0".equals(tag)) {
            return new ActivityGoodsMallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_mall_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSMALLLIST: {
          if("layout/activity_goods_mall_list_0".equals(tag)) {
            return new ActivityGoodsMallListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_mall_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSDISCOUNTTAGSPOP: {
          if("layout/layout_goods_discount_tags_pop_0".equals(tag)) {
            return new LayoutGoodsDiscountTagsPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_discount_tags_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLDETAILINFOITEM: {
          if("layout/layout_goods_mall_detail_info_item_0".equals(tag)) {
            return new LayoutGoodsMallDetailInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_detail_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLDETAILRICHTEXTITEM: {
          if("layout/layout_goods_mall_detail_rich_text_item_0".equals(tag)) {
            return new LayoutGoodsMallDetailRichTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_detail_rich_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLDETAILSERVICETAGITEM: {
          if("layout/layout_goods_mall_detail_service_tag_item_0".equals(tag)) {
            return new LayoutGoodsMallDetailServiceTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_detail_service_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLDETAILSKUADDRESSITEM: {
          if("layout/layout_goods_mall_detail_sku_address_item_0".equals(tag)) {
            return new LayoutGoodsMallDetailSkuAddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_detail_sku_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLLINEARITEM: {
          if("layout/layout_goods_mall_linear_item_0".equals(tag)) {
            return new LayoutGoodsMallLinearItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_linear_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLSORT: {
          if("layout/layout_goods_mall_sort_0".equals(tag)) {
            return new LayoutGoodsMallSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSMALLSTAGGEREDGRIDITEM: {
          if("layout/layout_goods_mall_staggered_grid_item_0".equals(tag)) {
            return new LayoutGoodsMallStaggeredGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_mall_staggered_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSSERVICETAGPOPITEM: {
          if("layout/layout_goods_service_tag_pop_item_0".equals(tag)) {
            return new LayoutGoodsServiceTagPopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_service_tag_pop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSSERVICETAGSPOP: {
          if("layout/layout_goods_service_tags_pop_0".equals(tag)) {
            return new LayoutGoodsServiceTagsPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_service_tags_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSSKUPOPUP: {
          if("layout/layout_goods_sku_popup_0".equals(tag)) {
            return new LayoutGoodsSkuPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_sku_popup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case in the switch either returns or
    // throws.
    return null;
  }

  /**
   * Only the first view's tag is checked. None of this module's layouts has a case in the switch,
   * so this overload either returns null or throws for a missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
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
   * Reverses getDataBinder's tag check. For example, layout/layout_goods_sku_popup_0 yields
   * R.layout.layout_goods_sku_popup, while a null or unknown tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, since HashMap.get returns null for a key it does not
    // hold.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For example, BR.sortType, which is 18, gives the string sortType.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id without an entry; only the BR ids put in InnerBrLookup have names here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding new mapper instances: the base adapters mapper first, then
   * the mapper from the core package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltebex.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the map in a nested class means it is filled only when the class is first used, which
   * is the first getLayoutId call, not when the outer mapper loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so a tag changed in
     * one place must be changed in both.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_goods_mall_detail_0", R.layout.activity_goods_mall_detail);
      sKeys.put("layout/activity_goods_mall_list_0", R.layout.activity_goods_mall_list);
      sKeys.put("layout/layout_goods_discount_tags_pop_0", R.layout.layout_goods_discount_tags_pop);
      sKeys.put("layout/layout_goods_mall_detail_info_item_0", R.layout.layout_goods_mall_detail_info_item);
      sKeys.put("layout/layout_goods_mall_detail_rich_text_item_0", R.layout.layout_goods_mall_detail_rich_text_item);
      sKeys.put("layout/layout_goods_mall_detail_service_tag_item_0", R.layout.layout_goods_mall_detail_service_tag_item);
      sKeys.put("layout/layout_goods_mall_detail_sku_address_item_0", R.layout.layout_goods_mall_detail_sku_address_item);
      sKeys.put("layout/layout_goods_mall_linear_item_0", R.layout.layout_goods_mall_linear_item);
      sKeys.put("layout/layout_goods_mall_sort_0", R.layout.layout_goods_mall_sort);
      sKeys.put("layout/layout_goods_mall_staggered_grid_item_0", R.layout.layout_goods_mall_staggered_grid_item);
      sKeys.put("layout/layout_goods_service_tag_pop_item_0", R.layout.layout_goods_service_tag_pop_item);
      sKeys.put("layout/layout_goods_service_tags_pop_0", R.layout.layout_goods_service_tags_pop);
      sKeys.put("layout/layout_goods_sku_popup_0", R.layout.layout_goods_sku_popup);
    }
  }

  /**
   * Uses the same nested-holder pattern, so the table is filled on the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 15 equals the 15 names put below, out of the 22 ids that BR defines.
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
}
