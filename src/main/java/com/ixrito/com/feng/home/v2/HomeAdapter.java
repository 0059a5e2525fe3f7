/*
 * Feeds the home screen list: each row's view type picks a layout registered in the constructor.
 * Then convert gives a view holder a binder object the first time that holder is bound, and calls
 * the binder's init with the row data and the current refresh count on every bind. Attach and
 * detach events go straight to the holder's binder. Eight binder kinds are also kept in fields, so
 * the owner of this adapter can forward onResume, onStop and onDestroy to them and ask the
 * category binder for its nested child list.
 */
package com.ixrito.com.feng.home.v2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.adapter.HomeBannerBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeBaseViewHolder;
import com.ixrito.com.feng.home.v2.adapter.HomeCapsuleBannerBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeCardType3Binder;
import com.ixrito.com.feng.home.v2.adapter.HomeCardTypeBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeCategoryBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeCombinationModuleBannerBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeCombinationModuleHouseBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeIconCategoryBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeNoticeBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeOnlineEarningBinder;
import com.ixrito.com.feng.home.v2.adapter.HomePrivilegeListBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeRouteGoodsBinder;
import com.ixrito.com.feng.home.v2.adapter.HomeThemeGoodsBinder;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.nestedrecyclerview.ChildRecyclerView;
import com.ixrito.nestedrecyclerview.NestedAdapter;

import java.util.List;

/**
 * @description: 首页数据适配器
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeAdapterData, HomeBaseViewHolder> implements NestedAdapter {

    /**
     * 占位
     */
    public static final int HOME_ITEM_EMPTY_PLACEHOLDER = 0;
    /**
     * 胶囊Banner
     */
    public static final int HOME_ITEM_CAPSULE_BANNER = 10;
    /**
     * Type values only need to differ from one another, because each one is both the key passed to
     * addItemType and a case label in convert.
     */
    public static final int HOME_ITEM_ONLINE_EARNING = 13;
    public static final int HOME_ITEM_NOTICE = 15;
    /**
     * 分类
     */
    public static final int HOME_ITEM_CATEGORY = 1001;

    /**
     * 首页Banner
     */
    public static final int HOME_ITEM_BANNER = 1002;
    /**
     * 入口icon
     */
    public static final int HOME_ITEM_ICON_CATEGORY = 1003;

    /**
     * 组合模块
     */
    public static final int HOME_ITEM_COMBINATION_MODULE_BANNER = 1004;
    /**
     * 屋模块
     */
    public static final int HOME_ITEM_COMBINATION_MODULE_HOUSE = 1005;

    /**
     * 卡片模块 1
     */
    public static final int HOME_ITEM_CARD_TYPE_1 = 1006;

    /**
     * 卡片模块 2
     */
    public static final int HOME_ITEM_CARD_TYPE_2 = 1007;
    /**
     * 卡片模块 3
     */
    public static final int HOME_ITEM_CARD_TYPE_3 = 1008;
    /**
     * 主题产品列表
     */
    public static final int HOME_ITEM_THEME_GOODS = 1009;

    /**
     * Privilege list rows carry a single AppFloorListBean rather than a list; see the matching
     * case in convert.
     */
    public static final int HOME_ITEM_PRIVILEGE_LIST = 1010;

    /**
     * Uses the same layout as HOME_ITEM_THEME_GOODS but a different binder, so the two constants
     * must stay distinct for convert to tell them apart.
     */
    public static final int HOME_ITEM_ROUTE_GOODS = 1011;

    /**
     * Stored from the constructor and passed only into each HomeCategoryBinder created in convert.
     */
    private final RecyclerView.OnScrollListener onScrollListener;

    //首页面数据可能变化的模块
    private HomeCategoryBinder mHomeCategoryBinder;
    /**
     * Each field holds the binder created most recently for its view type. If the list creates a
     * second holder of that type, the field is replaced, and only the newer binder receives the
     * onResume, onStop and onDestroy calls below.
     */
    private HomeIconCategoryBinder mHomeIconCategoryBinder;
    private HomeNoticeBinder mHomeNoticeBinder;
    private HomeBannerBinder mHomeBannerBinder;
    private HomeCombinationModuleBannerBinder mHomeCombinationModuleBannerBinder;
    private HomeCardTypeBinder mHomeCardType1Binder;
    private HomeCardTypeBinder mHomeCardType2Binder;
    private HomeCapsuleBannerBinder mHomeCapsuleBannerBinder;

    /**
     * 每次刷新adapter自增，通过此字段区分是否需要刷新数据
     */
    private int refreshCount = 0;

    /**
     * Passed only into HomeBannerBinder instances when convert creates them.
     */
    private final HomeBannerBinder.ColorChangeCallBack mColorChangeCallBack;

    /**
     * Stores the callback and scroll listener for later use by binders, and maps every view type
     * constant to its layout.
     */
    public HomeAdapter(List<HomeAdapterData> data, HomeBannerBinder.ColorChangeCallBack callBack, RecyclerView.OnScrollListener onScrollListener) {
        super(data);
        this.onScrollListener = onScrollListener;
        mColorChangeCallBack = callBack;
        addItemType(HOME_ITEM_EMPTY_PLACEHOLDER, R.layout.layout_home_v2_empty_placeholder_item);
        addItemType(HOME_ITEM_CATEGORY, R.layout.layout_home_v2_category_vp_item);
        addItemType(HOME_ITEM_BANNER, R.layout.layout_home_v2_banner);
        addItemType(HOME_ITEM_ICON_CATEGORY, R.layout.layout_home_v2_scroll_entrance_item);
        addItemType(HOME_ITEM_NOTICE, R.layout.layout_home_v2_notice_item);
        addItemType(HOME_ITEM_COMBINATION_MODULE_BANNER, R.layout.layout_home_v2_combination_module_banner_item);

        addItemType(HOME_ITEM_COMBINATION_MODULE_HOUSE, R.layout.layout_home_v2_module_house_item);
        addItemType(HOME_ITEM_CAPSULE_BANNER, R.layout.layout_home_v2_capsule_banner_item);
        addItemType(HOME_ITEM_CARD_TYPE_1, R.layout.layout_home_v2_card_type_1_item);
        addItemType(HOME_ITEM_CARD_TYPE_2, R.layout.layout_home_v2_card_type_2_item);
        addItemType(HOME_ITEM_CARD_TYPE_3, R.layout.layout_home_v2_card_type_3_item);
        addItemType(HOME_ITEM_ONLINE_EARNING, R.layout.layout_home_v2_online_earning_list_item);
        addItemType(HOME_ITEM_THEME_GOODS, R.layout.layout_home_v2_theme_list_item);
        addItemType(HOME_ITEM_PRIVILEGE_LIST, R.layout.layout_home_v2_privilege_list_item);
        addItemType(HOME_ITEM_ROUTE_GOODS, R.layout.layout_home_v2_theme_list_item);

    }

    /**
     * Holders whose type reached no case in convert, such as the placeholder, have no binder, so
     * the null check lets them pass untouched.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull HomeBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.homeBinder != null) {
            holder.homeBinder.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Same null guard as on attach: a holder's binder gets the detach only if convert created one
     * for it.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull HomeBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.homeBinder != null) {
            holder.homeBinder.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Changes only the counter and redraws nothing; binds that run afterwards pass the new value.
     * For example, after two calls, init receives 2, where earlier binds passed 0.
     */
    public void adapterRefresh() {
        refreshCount += 1;
    }

    /**
     * Holders are recycled, so each holder gets its binder once and keeps reusing it, while init
     * runs on every bind with the current row's data. A cast of item.getData() to a concrete type
     * throws ClassCastException if the row's data does not match its view type.
     */
    @Override
    protected void convert(HomeBaseViewHolder helper, HomeAdapterData item) {
        // The placeholder type and any unlisted type fall to default and leave the holder without
        // a binder.
        switch (helper.getItemViewType()) {
            case HOME_ITEM_CATEGORY:
                if (helper.homeBinder == null) {
                    mHomeCategoryBinder = new HomeCategoryBinder(mContext, onScrollListener);
                    helper.homeBinder = mHomeCategoryBinder;
                }
                // Raw List cast: the element types are not checked here, only when the binder
                // reads them.
                helper.homeBinder.init(helper, (List) item.getData(), refreshCount);
                break;
            case HOME_ITEM_BANNER:
                // The data is cast before the binder check, but it is used only by init below.
                List homeBannerList = (List) item.getData();
                if (helper.homeBinder == null) {
                    mHomeBannerBinder = new HomeBannerBinder(mColorChangeCallBack);
                    helper.homeBinder = mHomeBannerBinder;
                }
                helper.homeBinder.init(helper, homeBannerList, refreshCount);
                break;
            case HOME_ITEM_ICON_CATEGORY:
                if (helper.homeBinder == null) {
                    mHomeIconCategoryBinder = new HomeIconCategoryBinder(mContext);
                    helper.homeBinder = mHomeIconCategoryBinder;
                }
                helper.homeBinder.init(helper, (HomeConfig) item.getData(), refreshCount);
                break;
            case HOME_ITEM_NOTICE:
                if (helper.homeBinder == null) {
                    mHomeNoticeBinder = new HomeNoticeBinder(mContext);
                    helper.homeBinder = mHomeNoticeBinder;
                }
                helper.homeBinder.init(helper, (HomeActivityConfig.ActivityListBean) item.getData(), refreshCount);
                break;
            case HOME_ITEM_COMBINATION_MODULE_BANNER:
                if (helper.homeBinder == null) {
                    mHomeCombinationModuleBannerBinder = new HomeCombinationModuleBannerBinder();
                    helper.homeBinder = mHomeCombinationModuleBannerBinder;
                }
                helper.homeBinder.init(helper, (List) item.getData(), refreshCount);
                break;
            case HOME_ITEM_COMBINATION_MODULE_HOUSE:
                if (helper.homeBinder == null) {
                    // Not kept in a field, so this binder receives attach and detach calls but
                    // never onResume, onStop or onDestroy from this adapter.
                    helper.homeBinder = new HomeCombinationModuleHouseBinder(mContext);
                }
                helper.homeBinder.init(helper, (List<HomeActivityConfig.ActivityListBean>) item.getData(), refreshCount);
                break;
            case HOME_ITEM_CARD_TYPE_1:
                if (helper.homeBinder == null) {
                    // Card types 1 and 2 share the binder class but have separate layouts and
                    // separate fields, so each type gets its own lifecycle forwarding.
                    mHomeCardType1Binder = new HomeCardTypeBinder(mContext);
                    helper.homeBinder = mHomeCardType1Binder;
                }
                helper.homeBinder.init(helper, (List<HomeActivityConfig.ActivityListBean>) item.getData(), refreshCount);
                break;
            case HOME_ITEM_CARD_TYPE_2:
                if (helper.homeBinder == null) {
                    mHomeCardType2Binder = new HomeCardTypeBinder(mContext);
                    helper.homeBinder = mHomeCardType2Binder;
                }
                helper.homeBinder.init(helper, (List<HomeActivityConfig.ActivityListBean>) item.getData(), refreshCount);
                break;
            case HOME_ITEM_CARD_TYPE_3:
                if (helper.homeBinder == null) {
                    // Like the house binder, card type 3 is held only by the holder and gets no
                    // lifecycle forwarding.
                    helper.homeBinder = new HomeCardType3Binder(mContext);
                }
                helper.homeBinder.init(helper, (List<HomeActivityConfig.ActivityListBean>) item.getData(), refreshCount);
                break;
            case HOME_ITEM_ONLINE_EARNING:
                if (helper.homeBinder == null) {
                    // Held only by the holder, with no field reference for lifecycle calls.
                    helper.homeBinder = new HomeOnlineEarningBinder(mContext);
                }
                helper.homeBinder.init(helper, (List) item.getData(), refreshCount);
                break;
            case HOME_ITEM_CAPSULE_BANNER:
                if (helper.homeBinder == null) {
                    // Stored in a field, unlike most binders for the later types, so onResume,
                    // onStop and onDestroy reach it.
                    mHomeCapsuleBannerBinder = new HomeCapsuleBannerBinder();
                    helper.homeBinder = mHomeCapsuleBannerBinder;
                }
                helper.homeBinder.init(helper, (List) item.getData(), refreshCount);
                break;
            case HOME_ITEM_THEME_GOODS:
                if (helper.homeBinder == null) {
                    helper.homeBinder = new HomeThemeGoodsBinder(mContext);
                }
                // Theme, privilege and route rows each carry one AppFloorListBean, and none of the
                // three binders is kept in a field.
                HomeActivityConfig.AppFloorListBean brandListBean = (HomeActivityConfig.AppFloorListBean) item.getData();
                helper.homeBinder.init(helper, brandListBean, refreshCount);
                break;
            case HOME_ITEM_PRIVILEGE_LIST:
                if (helper.homeBinder == null) {
                    helper.homeBinder = new HomePrivilegeListBinder(mContext);
                }
                HomeActivityConfig.AppFloorListBean privilegeListBean = (HomeActivityConfig.AppFloorListBean) item.getData();
                helper.homeBinder.init(helper, privilegeListBean, refreshCount);
                break;
            case HOME_ITEM_ROUTE_GOODS:
                if (helper.homeBinder == null) {
                    helper.homeBinder = new HomeRouteGoodsBinder(mContext);
                }
                HomeActivityConfig.AppFloorListBean routeListBean = (HomeActivityConfig.AppFloorListBean) item.getData();
                helper.homeBinder.init(helper, routeListBean, refreshCount);
                break;
            // No binder is assigned here, so attach and detach skip these holders.
            default:

                break;
        }
    }

    /**
     * Implements NestedAdapter by delegating to the category binder created most recently, and
     * returns null until a category row has been bound once.
     */
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        if (mHomeCategoryBinder != null) {
            return mHomeCategoryBinder.getCurrentChildRecyclerView();
        }
        return null;
    }

    /**
     * Null checks skip view types that have not been bound yet; binders held only by their view
     * holders are not reached.
     */
    public void onResume() {
        if (mHomeCategoryBinder != null) {
            mHomeCategoryBinder.onResume();
        }
        if (mHomeBannerBinder != null) {
            mHomeBannerBinder.onResume();
        }
        if (mHomeIconCategoryBinder != null) {
            mHomeIconCategoryBinder.onResume();
        }
        if (mHomeNoticeBinder != null) {
            mHomeNoticeBinder.onResume();
        }
        if (mHomeCombinationModuleBannerBinder != null) {
            mHomeCombinationModuleBannerBinder.onResume();
        }
        if (mHomeCapsuleBannerBinder != null) {
            mHomeCapsuleBannerBinder.onResume();
        }

        if (mHomeCardType1Binder != null) {
            mHomeCardType1Binder.onResume();
        }
        if (mHomeCardType2Binder != null) {
            mHomeCardType2Binder.onResume();
        }
    }

    /**
     * Reaches the same eight fields as onResume, in the same order.
     */
    public void onStop() {
        if (mHomeCategoryBinder != null) {
            mHomeCategoryBinder.onStop();
        }

        if (mHomeBannerBinder != null) {
            mHomeBannerBinder.onStop();
        }

        if (mHomeIconCategoryBinder != null) {
            mHomeIconCategoryBinder.onStop();
        }

        if (mHomeNoticeBinder != null) {
            mHomeNoticeBinder.onStop();
        }

        if (mHomeCombinationModuleBannerBinder != null) {
            mHomeCombinationModuleBannerBinder.onStop();
        }

        if (mHomeCapsuleBannerBinder != null) {
            mHomeCapsuleBannerBinder.onStop();
        }

        if (mHomeCardType1Binder != null) {
            mHomeCardType1Binder.onStop();
        }
        if (mHomeCardType2Binder != null) {
            mHomeCardType2Binder.onStop();
        }
    }

    /**
     * The fields keep their references after this call, so a later onResume or onStop would still
     * reach the same binders.
     */
    public void onDestroy() {
        if (mHomeCategoryBinder != null) {
            mHomeCategoryBinder.onDestroy();
        }

        if (mHomeBannerBinder != null) {
            mHomeBannerBinder.onDestroy();
        }

        if (mHomeIconCategoryBinder != null) {
            mHomeIconCategoryBinder.onDestroy();
        }

        if (mHomeNoticeBinder != null) {
            mHomeNoticeBinder.onDestroy();
        }

        if (mHomeCombinationModuleBannerBinder != null) {
            mHomeCombinationModuleBannerBinder.onDestroy();
        }

        if (mHomeCapsuleBannerBinder != null) {
            mHomeCapsuleBannerBinder.onDestroy();
        }

        if (mHomeCardType1Binder != null) {
            mHomeCardType1Binder.onDestroy();
        }
        if (mHomeCardType2Binder != null) {
            mHomeCardType2Binder.onDestroy();
        }
    }
}
