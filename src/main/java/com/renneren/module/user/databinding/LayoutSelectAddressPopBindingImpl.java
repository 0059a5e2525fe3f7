/*
 * Binds the address pop-up by mapping the inflated views to fields and refreshing them on each
 * rebind. Each pass turns the selected province, city and district into labels, colours, arrow
 * rotations, dot styles and visibility, and it attaches the shared click listener to the close
 * icon and the three level labels. Setters store a variable, set its bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views that depend on them: 0x1 is data, 0x2 is onClick, and 0x4 forces
 * everything, including the one-off background.
 */
package com.renneren.module.user.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renneren.module.user.BR;
import com.renneren.module.user.R;
import com.renneren.module.user.address.SelectAddressData;
import com.renneren.module.user.bean.DistrictsBean;
import com.beltebex.common.binding.adapter.ViewAdaptersKt;

public class LayoutSelectAddressPopBindingImpl extends LayoutSelectAddressPopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression get the slots after the bound ones, 12 to 14,
   * so mapBindings needs 15 slots in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 12);
    sViewsWithIds.put(R.id.iv_province_dots, 13);
    sViewsWithIds.put(R.id.rv_district, 14);
  }
  /**
   * The root and the view in slot 11 are bound but not exposed by the base class, so they are held
   * here.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View mboundView11;

  public LayoutSelectAddressPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns one view per slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutSelectAddressPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order of the base constructor's parameters, not in slot order; a
    // local field count of zero matches onFieldChange tracking nothing.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[7]
        );
    // Clearing the tags removes the binding markers the layout put on bound views, which are not
    // needed once the views are mapped.
    this.ivCityDots.setTag(null);
    this.ivCityTo.setTag(null);
    this.ivDistrictDots.setTag(null);
    this.ivDistrictTo.setTag(null);
    this.ivPopClose.setTag(null);
    this.ivProvinceTo.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView11 = (android.view.View) bindings[11];
    this.mboundView11.setTag(null);
    this.tvCity.setTag(null);
    this.tvDistrict.setTag(null);
    this.tvProvince.setTag(null);
    this.v1.setTag(null);
    // Marks the root so that bind and DataBindingUtil lookups can find this instance from the
    // view.
    setRootTag(root);
    // Schedules the first full bind rather than running it now, so the views fill on the next
    // frame or at executePendingBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone already makes every block in executeBindings
        // run.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare, so a caller that sets variables
    // generically can tell they were ignored.
    boolean variableSet = true;
      if (BR.data == variableId) {
        setData((com.renneren.module.user.address.SelectAddressData) variable);
      }
      else if (BR.onClick == variableId) {
        setOnClick((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable SelectAddressData Data) {
    // Null is allowed and renders like an empty selection: three placeholders, grey city and
    // district text, both dot icons grey, both visibility adapters given false, and only the
    // province arrow turned.
    this.mData = Data;
    synchronized(this) {
      // The bit is set under the same lock executeBindings uses to take the flags, so a change
      // made during a bind is kept for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClick);
    // Only asks for a later rebind, so the views are not updated before this method returns.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change inside SelectAddressData itself is not
    // shown until setData is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter that races this bind
      // leaves its bit for the following pass rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renneren.module.user.address.SelectAddressData data = mData;
    android.view.View.OnClickListener onClick = mOnClick;
    DistrictsBean dataDistrict = null;
    DistrictsBean dataProvince = null;
    DistrictsBean dataCity = null;
    java.lang.String dataDistrictName = null;
    java.lang.String dataProvinceName = null;
    java.lang.String dataCityName = null;
    boolean dataDistrictNotNull = false;
    boolean dataProvinceNotNull = false;
    boolean dataCityNotNull = false;
    boolean dataCityNull = false;
    boolean cityToRotated = false;
    boolean districtToRotated = false;
    int tvCityTextColor = 0;
    int tvDistrictTextColor = 0;
    int ivProvinceToRotation = 0;
    int ivCityToRotation = 0;
    int ivDistrictToRotation = 0;
    float ivCityDotsPadding = 0;
    float ivDistrictDotsPadding = 0;
    Drawable ivCityDotsDrawable = null;
    Drawable ivDistrictDotsDrawable = null;

    // 0x5 covers a new data value or a full invalidation, so a new click listener alone skips all
    // of this work.
    if ((dirtyFlags & 0x5L) != 0) {

        if (data != null) {
            // read data.district
            dataDistrict = data.getDistrict();
            // read data.province
            dataProvince = data.getProvince();
            // read data.city
            dataCity = data.getCity();
        }

        if (dataDistrict != null) {
            // read data.district.name
            dataDistrictName = dataDistrict.getName();
        }
        dataDistrictNotNull = dataDistrict != null;
        dataProvinceNotNull = dataProvince != null;
        dataCityNotNull = dataCity != null;
        dataCityNull = dataCity == null;
        // These blocks only record, in the local copy of the flags, which side of each null test
        // was taken; the bits lie above the three mapped flags and never reach mDirtyFlags.
        if((dirtyFlags & 0x5L) != 0) {
            if(dataDistrictNotNull) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(dataProvinceNotNull) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x8000000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(dataCityNotNull) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x20000000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(dataCityNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(dataCityNotNull) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }

        if (dataProvince != null) {
            // read data.province.name
            dataProvinceName = dataProvince.getName();
        }
        if (dataCity != null) {
            // read data.city.name
            dataCityName = dataCity.getName();
        }

        // a chosen level is shown dark, an open one grey
        tvDistrictTextColor = dataDistrictNotNull ? 0xff222222 : 0xff999999;
        tvCityTextColor = dataCityNotNull ? 0xff222222 : 0xff999999;
        // The province arrow stays at 0 once a province exists and is turned 90 before that.
        ivProvinceToRotation = dataProvinceNotNull ? 0 : 90;
        // The city dot reflects whether the province, the level before it, is set: a red drawable
        // with checked padding if so, grey with unchecked padding if not. getDimension yields
        // pixels.
        ivCityDotsPadding = ivCityDots.getResources().getDimension(dataProvinceNotNull ? R.dimen.checked_address_dots_padding : R.dimen.unchecked_address_dots_padding);
        ivCityDotsDrawable = AppCompatResources.getDrawable(ivCityDots.getContext(), dataProvinceNotNull ? R.drawable.shape_red_r50 : R.drawable.shape_grey_r50);
        // In the same way, the district dot follows the city, not the district.
        ivDistrictDotsDrawable = AppCompatResources.getDrawable(ivDistrictDots.getContext(), dataCityNotNull ? R.drawable.shape_red_r50 : R.drawable.shape_grey_r50);
        ivDistrictDotsPadding = ivDistrictDots.getResources().getDimension(dataCityNotNull ? R.dimen.checked_address_dots_padding : R.dimen.unchecked_address_dots_padding);

        if((dirtyFlags & 0x5L) != 0) {
            if(dataDistrictName == null) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(dataProvinceName == null) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(dataCityName == null) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

        // placeholders for levels without a name
        if (dataDistrictName == null) {
            // A name also becomes the placeholder when its bean exists but the bean's name is
            // null, so no label is ever bound to null.
            dataDistrictName = "\u533a\u57df";
        }
        if (dataProvinceName == null) {
            dataProvinceName = "\u7701\u4efd";
        }
        if (dataCityName == null) {
            dataCityName = "\u57ce\u5e02";
        }

        // the arrow of the level to choose next is turned
        cityToRotated = dataCityNull && dataProvinceNotNull;
        if((dirtyFlags & 0x5L) != 0) {
            if(cityToRotated) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // For example, with a province set and city and district null, cityToRotated is true, so
        // the city arrow is at 90 while the province and district arrows stay at 0. With province
        // and city set and district null, only the district arrow is at 90.
        ivCityToRotation = cityToRotated ? 90 : 0;

        // The district arrow turns only once a city exists; with no city it stays at 0 even though
        // the district is missing as well.
        districtToRotated = dataCityNotNull && dataDistrict == null;
        if((dirtyFlags & 0x5L) != 0) {
            if(districtToRotated) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
        }
        ivDistrictToRotation = districtToRotated ? 90 : 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        ViewBindingAdapter.setPadding(this.ivCityDots, ivCityDotsPadding);
        ImageViewBindingAdapter.setImageDrawable(this.ivCityDots, ivCityDotsDrawable);
        ViewBindingAdapter.setPadding(this.ivDistrictDots, ivDistrictDotsPadding);
        ImageViewBindingAdapter.setImageDrawable(this.ivDistrictDots, ivDistrictDotsDrawable);
        // mboundView11 follows whether a city is set and v1 whether a province is set, both
        // through the common library's boolean visibility adapter.
        ViewAdaptersKt.setVisibility(this.mboundView11, dataCityNotNull);
        TextViewBindingAdapter.setText(this.tvCity, dataCityName);
        this.tvCity.setTextColor(tvCityTextColor);
        TextViewBindingAdapter.setText(this.tvDistrict, dataDistrictName);
        this.tvDistrict.setTextColor(tvDistrictTextColor);
        TextViewBindingAdapter.setText(this.tvProvince, dataProvinceName);
        ViewAdaptersKt.setVisibility(this.v1, dataProvinceNotNull);

        // setRotation exists only from API 11, which is why the build level is checked.
        if (getBuildSdkInt() >= 11) {

            this.ivCityTo.setRotation(ivCityToRotation);
            this.ivDistrictTo.setRotation(ivDistrictToRotation);
            this.ivProvinceTo.setRotation(ivProvinceToRotation);
        }
    }
    // One listener serves the close icon and all three labels, so it must tell them apart by view;
    // a null listener clears the listener on all four.
    if ((dirtyFlags & 0x6L) != 0) {
        this.ivPopClose.setOnClickListener(onClick);
        this.tvCity.setOnClickListener(onClick);
        this.tvDistrict.setOnClickListener(onClick);
        this.tvProvince.setOnClickListener(onClick);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // This depends on no variable, so it runs only on a full invalidation: once after
        // construction and again after each invalidateAll.
        ViewAdaptersKt.viewBackground(mboundView0, "12,12,0,0", Color.WHITE, false, null, 0.0f, 0, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
