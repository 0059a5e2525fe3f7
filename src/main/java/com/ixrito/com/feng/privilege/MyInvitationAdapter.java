/*
 * Shows invitation records in a RecyclerView, optionally preceded by one header row that holds the
 * member card, benefit grids, list tabs and buy button. With a header set, position 0 is the
 * header and each later position maps to list index position - 1. Binding the header reloads the
 * member level into myLevel and styles the card and grids from it. It then sends two POST
 * requests: one writes savings figures into that holder, and the other stores upgradeInfo for the
 * buy button. The fields myLevel, gridData, isOpen and bottomBuyDialog are shared by these steps,
 * and context must be an Activity because several methods cast it.
 */
package com.ixrito.com.feng.privilege;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixrito.com.R;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.privilege.Dialog.BottomInfoDialog;
import com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog;
import com.ixrito.com.feng.privilege.model.MyInvitation;
import com.ixrito.com.feng.privilege.model.UpgradeInfo;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.beltebex.common.glide.GlideApp;
import com.ixrito.com.aop.annotation.SingleClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请适配器
 */
public class MyInvitationAdapter extends RecyclerView.Adapter<MyInvitationAdapter.MyHolder> {

    /**
     * The one header row, or null for no header. While null, positions map straight onto list
     * indices and no header code runs.
     */
    private View mHeaderView;
    Context context;
    private List<MyInvitation> myInvitationList;
    /**
     * Replaced as a whole by each initGridData method and read by initGridView right after.
     * Entries keep insertion order, and the badge rules in initGridView depend on that order.
     */
    private ArrayList<HashMap<String, Object>> gridData;
    /**
     * Price placed on the buy button, and only in the level "0" card style. With the default the
     * label reads "支付 ¥9.8".
     */
    private String amount = "9.8";
    /**
     * Read only when the header binds: 1 selects the left tab, and any other value selects the
     * right one.
     */
    private int listType = 1; // 默认列表类型
    /**
     * Expansion state of the card. It lives on the adapter rather than the holder, so a header
     * rebind does not reset it; openAnim reads it to choose start and end values and then flips
     * it.
     */
    private boolean isOpen = false;
    /**
     * Both tab click listeners call this directly, so it has to be set through setOnButtonClick
     * before a tab can be tapped.
     */
    public OnButtonClick onButtonClick;
    /**
     * Filled on the first purchase attempt and reused afterwards. Every header bind dismisses it
     * if it exists.
     */
    public BottomBuyDialog bottomBuyDialog;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * Compared as a string against "0" to "3". Each header bind overwrites it from
     * UserInfoUtils.getLevel(), so a value from setMyLevel only lasts until then.
     */
    String myLevel = "0";//0是体验黑卡，1是黑卡，2是金卡，3是钻卡
    /**
     * Null until a getUpgradeRule response succeeds. Until then, tapping the buy button at any
     * level other than "0" does nothing.
     */
    UpgradeInfo upgradeInfo;

    /**
     * The list may be null; getItemCount then counts only the header.
     */
    public MyInvitationAdapter(Context context, List<MyInvitation> myInvitationList) {
        this.context = context;
        this.myInvitationList = myInvitationList;

    }

    /**
     * Does not notify the list, and the next header bind replaces the value anyway.
     */
    public void setMyLevel(String myLevel) {
        this.myLevel = myLevel;
    }

    /**
     * The first header is inserted at 0 and pushes every row down by one. Later calls keep that
     * header and only rebind it (the payload lets the list reuse its holder).
     */
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            notifyItemChanged(0, "header");
            return;
        }
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Only a header bind reads the new amount, so without a header the value waits for the next
     * bind.
     */
    public void setAmount(String str) {
        amount = str;
        if (mHeaderView != null) {
            notifyItemChanged(0, "header");
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header even position 0 is an ordinary row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    /**
     * A full refresh also rebinds the header, which sends both network requests again.
     */
    public void setMyInvitationList(List<MyInvitation> myInvitationList) {
        this.myInvitationList = myInvitationList;
        notifyDataSetChanged();
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        if (mHeaderView != null && ViewType == TYPE_HEADER) {
            return new MyHolder(mHeaderView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_invitaion, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int position) {
        //万能头布局
        if (getItemViewType(position) == TYPE_HEADER) {
            if (bottomBuyDialog != null) {
                bottomBuyDialog.dismiss();
            }
            // This must come before the init calls below, because every one of them branches on
            // myLevel.
            myLevel = UserInfoUtils.getLevel();//刷新等级

            initMyInfo(myHolder);
            initViewByMyLevel(myHolder);//根据等级初始化appbar和card背景色
            // With my set to false the bottom grid shows the data set that initGridView pairs with
            // the next level up, for example the gold data for level "1".
            initGridView(myHolder.ll_grid, false);
            initListTab(myHolder);
            // Both requests answer later, so the savings text and upgradeInfo fill in after this
            // bind has returned.
            getPrivilegeInfo(myHolder);

            getUpgradeRule();

            // A new user has every invitation-related view hidden; otherwise the empty-list views
            // appear only when the list is null or empty.
            if (UserInfoUtils.isNewUser()) {
                myHolder.ll_no_data.setVisibility(View.GONE);
                myHolder.r_no_data.setVisibility(View.GONE);
                myHolder.iv_invite_friends.setVisibility(View.GONE);
                myHolder.rl_invite_friends.setVisibility(View.GONE);
                myHolder.ll_show_info.setVisibility(View.GONE);
            } else if (Util.isEmpty(myInvitationList)) {
                myHolder.ll_no_data.setVisibility(View.VISIBLE);
                myHolder.r_no_data.setVisibility(View.VISIBLE);

            } else {
                myHolder.ll_no_data.setVisibility(View.GONE);
                myHolder.r_no_data.setVisibility(View.GONE);

            }

            // Listeners are attached again on each bind and replace the earlier ones on the same
            // views.
            myHolder.ll_look_more.setOnClickListener(new View.OnClickListener() {
                @SingleClick //防止快速点击
                @Override
                public void onClick(View view) {
                    // Toggles the arrow, card height and top-grid visibility, and flips isOpen.
                    openAnim(myHolder);//开启列表折叠动画

                    // The top grid is cleared and rebuilt with my set to true on every tap,
                    // whether the card is opening or closing.
                    initGridView(myHolder.ll_top_grid, true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            myHolder.im_hei_buy.setOnClickListener(new View.OnClickListener() {
                @SingleClick //防止快速点击
                @Override
                public void onClick(View view) {
                    // Level "0" goes to the purchase flow. Other levels open the upgrade dialog,
                    // but only once upgradeInfo has arrived.
                    if (myLevel.equals("0")) {//体验会员
                        buyCard();
                    } else if (!myLevel.equals("0") && upgradeInfo != null) {
                        new BottomUpgradeDialog(context, R.style.DialogTheme, myLevel, upgradeInfo).show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });

            myHolder.ll_show_info.setOnClickListener(new View.OnClickListener() {
                @SingleClick //防止快速点击
                @Override
                public void onClick(View view) {
                    new BottomInfoDialog(context, R.style.DialogTheme)
                            .show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        } else {

            // When a header is set, position - 1 skips it at position 0 to reach the matching list entry.
            MyInvitation myInvitation = myInvitationList.get(mHeaderView == null ? position : position - 1);
            // A non-empty URL is loaded as a circle, and the default head image covers both a
            // missing URL and a failed load.
            if (myInvitation.getHeadimgurl() != null && !myInvitation.getHeadimgurl().isEmpty()) {
                GlideApp.with(context).load(myInvitation.getHeadimgurl()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.moren_head).into(myHolder.im_user_head);
            } else {
                myHolder.im_user_head.setImageResource(R.drawable.moren_head);

            }

            //判断用户是否是临时用户:临时用户昵称显示手机号
            if (myInvitation.getNickname() != null && !myInvitation.getNickname().isEmpty()) {
                // Falls back to the phone value below when the nickname is null or empty.
                myHolder.tv_nick_name.setText(myInvitation.getNickname());
            } else {
                String invitationPhone = myInvitation.getPhone();
                myHolder.tv_nick_name.setText(invitationPhone);
            }

            // The width is written into the view's own params object, and setLayoutParams is not
            // called.
            LinearLayout.LayoutParams levelParams = (LinearLayout.LayoutParams) myHolder.tv_level.getLayoutParams();
            if (myInvitation != null && myInvitation.getLevel() != null) {
                // Levels 0 and 1 share one case, and payFlag "0" picks the trial label at 78dp
                // wide, while every other label is 56dp. A null level, or one outside 0 to 3,
                // leaves the label as this reused holder last showed it.
                switch (myInvitation.getLevel()) {
                    case 0://体验黑卡
                    case 1://黑卡
                        if (myInvitation.getPayFlag() != null && myInvitation.getPayFlag().equals("0")) {
                            myHolder.tv_level.setText("体验黑卡会员");
                            myHolder.tv_level.setBackgroundResource(R.drawable.label_hei_long);
                            levelParams.width = UIUtil.dip2px(context, 78.0);

                        } else {
                            myHolder.tv_level.setText("黑卡会员");
                            myHolder.tv_level.setBackgroundResource(R.drawable.label_hei);
                            levelParams.width = UIUtil.dip2px(context, 56.0);
                        }
                        break;
                    case 2:
                        myHolder.tv_level.setText("金卡会员");
                        myHolder.tv_level.setBackgroundResource(R.drawable.label_jin);
                        levelParams.width = UIUtil.dip2px(context, 56.0);
                        break;
                    case 3:
                        myHolder.tv_level.setText("钻卡会员");
                        myHolder.tv_level.setBackgroundResource(R.drawable.label_zuan);
                        levelParams.width = UIUtil.dip2px(context, 56.0);
                        break;

                }
            }

            // Java string concatenation turns a null create time into the text "null".
            myHolder.tv_create_time.setText("邀请时间 " + myInvitation.getCreateTime());
            // An empty or null bonus clears the text, so a recycled holder does not keep the
            // previous row's bonus.
            if (myInvitation.getBonus() != null && !myInvitation.getBonus().isEmpty()) {
                myHolder.tv_bonus.setText("+" + myInvitation.getBonus());
            } else {
                myHolder.tv_bonus.setText("");
            }
        }
    }

    /**
     * The dialog comes back through a callback, and it is stored and shown only when the callback
     * gives a non-null instance; later calls reuse the stored one.
     */
    final void buyCard() {
        if (bottomBuyDialog == null) {
            BottomBuyDialog.openPayDialog(context, dialog -> {
                if (dialog != null) {
                    bottomBuyDialog = dialog;
                    showBuyCardDialog();
                }
            });

        } else {
            showBuyCardDialog();
        }
    }

    /**
     * show is skipped if the dialog is already visible, but the pay handler is set again on every
     * call.
     */
    private void showBuyCardDialog() {
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }

        bottomBuyDialog.setOnButtonClick(payType -> {
            // The chosen pay type is passed on with context cast to Activity, and the dialog
            // closes right after the call is made.
            UpPayUtils.getUpPayUtils(context).pay((Activity) context, payType);
            bottomBuyDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        if (myInvitationList == null) return mHeaderView == null ? 0 : 1;

        //多一个头布局
        return mHeaderView == null ? myInvitationList.size() : myInvitationList.size() + 1;
    }

    /**
     * Does not notify the list; the new value takes effect at the next header bind through
     * initListTab.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Callbacks for the right and left list tabs, fired after the tab restyles itself.
     */
    interface OnButtonClick {
        void OnRightClick();

        void OnLeftClick();
    }


    //钻卡用户
    private void initGridDataZuan(boolean my) {
        // Seven entries, so initGridView lays them out as rows of 3, 3 and 1. Index order matters
        // because level "2" badges indices 2, 3, 5 and 6 of this list.
        gridData = new ArrayList<>();

        // Each icon is stored as an Integer drawable id; initGridView turns it into a string and
        // parses it back into an int.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("icon", my ? R.drawable.grid_yongjin_zuan : R.drawable.grid_yongjin);
        map1.put("title", "自购佣金");
        map1.put("content", "下单返185%佣金");
        gridData.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("icon", my ? R.drawable.grid_fenxiang_zuan : R.drawable.grid_fenxiang);
        map2.put("title", "分享返佣");
        map2.put("content", "分享赚185%佣金");
        gridData.add(map2);

        // map4 is added before map3, so the grid order follows the add calls and not the variable
        // names.
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("icon", my ? R.drawable.grid_fensi_zuan : R.drawable.grid_fensi);
        map4.put("title", "粉丝出单");
        map4.put("content", "推广收益48%");
        gridData.add(map4);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("icon", my ? R.drawable.icon_zuan1 : R.drawable.icon_zuan);
        map3.put("title", "任务赚钱");
        map3.put("content", "蜂鸟币兑现金");
        gridData.add(map3);

        HashMap<String, Object> map5 = new HashMap<>();
        map5.put("icon", my ? R.drawable.icon_dui1 : R.drawable.icon_dui);
        map5.put("title", "兑换会员");
        map5.put("content", "9大会员免费兑换");
        gridData.add(map5);

        HashMap<String, Object> map6 = new HashMap<>();
        map6.put("icon", my ? R.drawable.icon_daoshi1 : R.drawable.icon_daoshi);
        map6.put("title", "专属导师");
        map6.put("content", "官方专业培训");
        gridData.add(map6);

        HashMap<String, Object> map7 = new HashMap<>();
        map7.put("icon", my ? R.drawable.grid_tequan_zuan : R.drawable.grid_tequan);
        map7.put("title", "蜂鸟特权");
        map7.put("content", "全部600+特权");
        gridData.add(map7);

    }

    //金卡用户
    private void initGridDataJin(boolean my) {
        // Seven entries in rows of 3, 3 and 1. Only the first three icons and the last one change
        // with my, and the middle three always use the plain icons.
        gridData = new ArrayList<>();

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("icon", my ? R.drawable.grid_yongjin_my : R.drawable.grid_yongjin);
        map1.put("title", "自购佣金");
        map1.put("content", "下单返165%佣金");
        gridData.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("icon", my ? R.drawable.grid_fenxiang_my : R.drawable.grid_fenxiang);
        map2.put("title", "分享返佣");
        map2.put("content", "分享赚165%佣金");
        gridData.add(map2);

        // Index 2 in this order. When level "1" shows this list with my false, it gets the
        // 36dp-wide badge.
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("icon", my ? R.drawable.grid_fensi_my : R.drawable.grid_fensi);
        map4.put("title", "粉丝出单");
        map4.put("content", "推广收益32%");
        gridData.add(map4);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("icon", R.drawable.icon_zuan);
        map3.put("title", "任务赚钱");
        map3.put("content", "蜂鸟币兑现金");
        gridData.add(map3);

        // Index 4 gets the hongbiao_20 badge under level "1", and indices 5 and 6 after it get
        // hongbiao_new.
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put("icon", R.drawable.icon_dui);
        map5.put("title", "兑换会员");
        map5.put("content", "9大会员免费兑换");
        gridData.add(map5);

        HashMap<String, Object> map6 = new HashMap<>();
        map6.put("icon", R.drawable.icon_daoshi);
        map6.put("title", "专属导师");
        map6.put("content", "官方专业培训");
        gridData.add(map6);

        HashMap<String, Object> map7 = new HashMap<>();
        map7.put("icon", my ? R.drawable.grid_tequan_my : R.drawable.grid_tequan);
        map7.put("title", "蜂鸟特权");
        map7.put("content", "全部600+特权");
        gridData.add(map7);

    }

    //黑卡会员
    private void initGridDataHei(boolean my) {
        // Eight entries in rows of 3, 3 and 2. Used for level "0" when my is false, and for level
        // "1" when my is true; neither case adds badges.
        gridData = new ArrayList<>();

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("icon", my ? R.drawable.grid_yongjin_my : R.drawable.grid_yongjin);
        map1.put("title", "自购佣金");
        map1.put("content", "下单返125%佣金");
        gridData.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("icon", my ? R.drawable.grid_fenxiang_my : R.drawable.grid_fenxiang);
        map2.put("title", "分享返佣");
        map2.put("content", "分享赚125%佣金");
        gridData.add(map2);

        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("icon", my ? R.drawable.grid_fensi_my : R.drawable.grid_fensi);
        map4.put("title", "粉丝出单");
        map4.put("content", "推广收益10%");
        gridData.add(map4);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("icon", R.drawable.icon_zuan);
        map3.put("title", "任务赚钱");
        map3.put("content", "蜂鸟币兑现金");
        gridData.add(map3);

        HashMap<String, Object> map5 = new HashMap<>();
        map5.put("icon", R.drawable.icon_dui);
        map5.put("title", "兑换会员");
        map5.put("content", "9大会员免费兑换");
        gridData.add(map5);

        HashMap<String, Object> map6 = new HashMap<>();
        map6.put("icon", my ? R.drawable.grid_daozhang_my : R.drawable.grid_daozhang);
        map6.put("title", "提现特权");
        map6.put("content", "每月支付宝提现");
        gridData.add(map6);

        HashMap<String, Object> map7 = new HashMap<>();
        map7.put("icon", R.drawable.icon_daoshi);
        map7.put("title", "专属导师");
        map7.put("content", "官方专业培训");
        gridData.add(map7);

        HashMap<String, Object> map8 = new HashMap<>();
        map8.put("icon", my ? R.drawable.grid_tequan_my : R.drawable.grid_tequan);
        map8.put("title", "蜂鸟特权");
        map8.put("content", "全部600+特权");
        gridData.add(map8);

    }

    //体验会员
    private void initGridDataTiyan(boolean my) {
        // Four entries in rows of 3 and 1. Used only for level "0" when my is true.
        gridData = new ArrayList<>();

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("icon", my ? R.drawable.grid_yongjin_my : R.drawable.grid_yongjin);
        map1.put("title", "自购佣金");
        map1.put("content", "下单返125%佣金");
        gridData.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("icon", my ? R.drawable.grid_fenxiang_my : R.drawable.grid_fenxiang);
        map2.put("title", "分享返佣");
        map2.put("content", "分享赚125%佣金");
        gridData.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("icon", R.drawable.icon_zuan);
        map3.put("title", "任务赚钱");
        map3.put("content", "蜂鸟币兑现金");
        gridData.add(map3);

        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("icon", my ? R.drawable.grid_tequan_my : R.drawable.grid_tequan);
        map4.put("title", "蜂鸟特权");
        map4.put("content", "部分600+特权");
        gridData.add(map4);

    }

    /**
     * One branch each for levels "0", "1" and "2"; the final branch takes "3" and any other value.
     * Each branch sets only some views, and the header holder is reused, so a view a branch leaves
     * alone keeps what an earlier bind gave it.
     */
    private void initViewByMyLevel(MyHolder holder) {

        // The width is set to 202dp or 222dp in the first three branches, and the last branch
        // leaves it unchanged.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.im_title_sj.getLayoutParams();
        if (myLevel.equals("0")) { //体验黑卡
            holder.content_vip.setText("预计为您节省");
            holder.price_vip.setVisibility(View.VISIBLE);//显示预计节省的价格
            holder.date_vip.setVisibility(View.VISIBLE);
            holder.date_vip.setText("/年" + " " + "另可享受600+专属权益");
            holder.rl_tq_bk.setBackgroundResource(R.drawable.title_tqhei);//黑卡appbarbk
            holder.title_vip.setTextColor(Color.parseColor("#ffdfb0"));//appbar上促销标题颜色
            holder.content_vip.setTextColor(Color.parseColor("#ffdfb0"));//appbar上促销金额前面提示内容
            holder.price_vip.setTextColor(Color.parseColor("#ffdfb0"));//节省金额
            holder.date_vip.setTextColor(Color.parseColor("#ffdfb0"));//其他内容
            holder.im_title_sj.setBackgroundResource(R.drawable.title_sjhei);//黑卡商家logo
            layoutParams.width = UIUtil.dip2px(context, 202.0);
            holder.im_title_sj.setLayoutParams(layoutParams);
            holder.im_title_sjtq.setBackgroundResource(R.drawable.title_sjtq);//黑卡特权商家logo
            // Builds the button label from "支付 " and "¥" plus amount, which puts the price into
            // the label only in the trial style.
            TextUtils.getBuilder("支付 ")
                    .append("¥" + amount)
                    .setProportion(1.4f)
                    .into(holder.im_hei_buy);
            holder.im_hei_buy.setBackgroundResource(R.drawable.btn_fufei_hei);//购买按钮
            holder.im_bk_title_hei.setVisibility(View.VISIBLE);//黑卡购买按钮旁边的信封图片
            holder.tv_tip.setVisibility(View.VISIBLE);//购买提示

            holder.ll_center_card.setBackgroundResource(R.drawable.shape_black);//卡片背景
            holder.tv_user_name.setTextColor(Color.parseColor("#E3B667"));
            holder.tv_zcsj.setTextColor(Color.parseColor("#968E7F"));
            holder.tv_wws.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示第一个木字的颜色
            holder.tv_sheng_money.setTextColor(Color.parseColor("#E3B667"));//晚点显示数字的颜色
            holder.tv_more.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示第二个枫字开始的颜色
            holder.tv_yuan.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示元字的颜色
            holder.tv_my_level.setBackgroundResource(R.drawable.shape_shuidi);// 晚点显示用户等级的颜色(形状是带圆角矩形)
            holder.tv_my_level.setTextColor(Color.parseColor("#ffdfb0"));//权通标题颜色
            holder.im_more.setBackgroundResource(R.drawable.icon_vip_more);//展开按钮
            holder.ll_top_grid.setBackgroundResource(R.drawable.shape_gary);//展开后权益背景
            holder.title_vip.setText("蜂鸟有享黑卡VIP");//我的卡片标题
            holder.im_arrow_up_black.setBackgroundResource(R.drawable.arrow_up_top);//我的卡片蜂鸟权益连接栏的顶部三角箭头

        } else if (myLevel.equals("1")) {//黑卡会员
            holder.content_vip.setText("预计为您节省");
            holder.date_vip.setVisibility(View.VISIBLE);
            holder.date_vip.setText("/年");
            holder.rl_tq_bk.setBackgroundResource(R.drawable.title_tqjin);
            holder.title_vip.setTextColor(Color.parseColor("#222222"));
            holder.content_vip.setTextColor(Color.parseColor("#222222"));
            holder.price_vip.setTextColor(Color.parseColor("#B27011"));
            holder.date_vip.setTextColor(Color.parseColor("#222222"));
            holder.im_title_sj.setBackgroundResource(R.drawable.title_sjjin);
            layoutParams.width = UIUtil.dip2px(context, 202.0);
            holder.im_title_sj.setLayoutParams(layoutParams);
            holder.im_title_sjtq.setBackgroundResource(R.drawable.title_sjtq_jin);
            // Higher levels clear the label, so the trial price text does not carry over in the
            // reused header.
            holder.im_hei_buy.setText("");
            holder.im_hei_buy.setBackgroundResource(R.drawable.btn_fufei_jin);
            holder.im_bk_title_hei.setVisibility(View.GONE);
            holder.tv_tip.setVisibility(View.GONE);
            holder.ll_center_card.setBackgroundResource(R.drawable.shape_black);
            holder.tv_user_name.setTextColor(Color.parseColor("#ffffdfb0"));
            holder.tv_zcsj.setTextColor(Color.parseColor("#968E7F"));
            holder.tv_wws.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示第一个木字的颜色
            holder.tv_sheng_money.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示数字的颜色
            holder.tv_more.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示第二个枫字开始的颜色
            holder.tv_yuan.setTextColor(Color.parseColor("#ffffdfb0"));//晚点显示元字的颜色
            holder.tv_my_level.setBackgroundResource(R.drawable.shape_shuidi);// 晚点显示用户等级的颜色(形状是带圆角矩形)
            holder.tv_my_level.setTextColor(Color.parseColor("#ffdfb0"));//权通标题颜色
            holder.im_more.setBackgroundResource(R.drawable.icon_vip_more);//展开按钮
            holder.ll_top_grid.setBackgroundResource(R.drawable.shape_gary);//展开后权益背景
            holder.title_vip.setText("蜂鸟有享金卡VIP");//我的卡片标题
            holder.im_arrow_up_black.setBackgroundResource(R.drawable.arrow_up_top);//我的卡片蜂鸟权益连接栏的顶部三角箭头
            holder.im_title_sj.setVisibility(View.VISIBLE);
            holder.rl_tq_bk.setVisibility(View.VISIBLE);
            holder.ll_title_sjtq.setVisibility(View.VISIBLE);//黑卡特权商家联盟
        } else if (myLevel.equals("2")) {//金卡会员
            holder.content_vip.setText("预计为您节省");
            holder.date_vip.setText("/年");
            holder.date_vip.setVisibility(View.VISIBLE);
            holder.rl_tq_bk.setBackgroundResource(R.drawable.title_tqzuan);
            holder.ll_center_card.setBackgroundResource(R.drawable.shape_yellow);//黄色卡面背景
            holder.tv_user_name.setTextColor(Color.parseColor("#222222"));//用户名
            holder.tv_zcsj.setTextColor(Color.parseColor("#222222"));//注册时间
            holder.tv_wws.setTextColor(Color.parseColor("#222222"));//晚点显示第一个木字的颜色
            holder.tv_sheng_money.setTextColor(Color.parseColor("#222222"));//晚点显示数字的颜色
            holder.tv_more.setTextColor(Color.parseColor("#222222"));//晚点显示第二个枫字开始的颜色
            holder.tv_yuan.setTextColor(Color.parseColor("#222222"));//晚点显示元字的颜色
            holder.tv_my_level.setBackgroundResource(R.drawable.shape_shuidi_black);// 晚点显示用户等级的颜色(形状是带圆角矩形)
            holder.tv_my_level.setTextColor(Color.parseColor("#222222"));//权通标题颜色
            holder.im_more.setBackgroundResource(R.drawable.icon_vip_more_black);//展开按钮
            holder.title_vip.setTextColor(Color.parseColor("#222222"));//appbar上促销标题颜色
            holder.content_vip.setTextColor(Color.parseColor("#222222"));//appbar上促销金额前面提示内容
            holder.price_vip.setTextColor(Color.parseColor("#2C2F35"));//节省金额
            holder.date_vip.setTextColor(Color.parseColor("#222222"));//其他内容
            holder.tv_tip.setVisibility(View.GONE);
            holder.im_hei_buy.setText("");
            holder.im_hei_buy.setBackgroundResource(R.drawable.btn_fufei_zuan);//购买按钮
            holder.ll_top_grid.setBackgroundResource(R.drawable.shape_8fe);//展开后权益背景
            holder.im_title_sj.setBackgroundResource(R.drawable.title_sjzuan);
            layoutParams.width = UIUtil.dip2px(context, 222.0);
            holder.im_title_sj.setLayoutParams(layoutParams);
            holder.title_vip.setText("蜂鸟有享钻石卡VIP");//卡面标题
            holder.im_title_sjtq.setBackgroundResource(R.drawable.title_sjtq_zuan);//黑卡特权商家logo
            holder.im_arrow_up_black.setBackgroundResource(R.drawable.arrow_up_yellow);//我的卡片蜂鸟权益连接栏的顶部三角箭头
            holder.im_bk_title_hei.setVisibility(View.GONE);
            holder.im_title_sj.setVisibility(View.VISIBLE);
            holder.rl_tq_bk.setVisibility(View.VISIBLE);
            holder.ll_title_sjtq.setVisibility(View.VISIBLE);//黑卡特权商家联盟
        } else {//钻卡
            holder.ll_center_card.setBackgroundResource(R.drawable.shape_silvery);
            holder.tv_user_name.setTextColor(Color.parseColor("#222222"));//用户名
            holder.tv_zcsj.setTextColor(Color.parseColor("#222222"));//注册时间
            holder.tv_wws.setTextColor(Color.parseColor("#222222"));//晚点显示第一个木字的颜色
            holder.tv_sheng_money.setTextColor(Color.parseColor("#222222"));//晚点显示数字的颜色
            holder.tv_more.setTextColor(Color.parseColor("#222222"));//晚点显示第二个枫字开始的颜色
            holder.tv_yuan.setTextColor(Color.parseColor("#222222"));//晚点显示元字的颜色
            holder.tv_my_level.setBackgroundResource(R.drawable.shape_shuidi_black);// 晚点显示用户等级的颜色(形状是带圆角矩形)
            holder.tv_my_level.setTextColor(Color.parseColor("#222222"));//权通标题颜色
            holder.im_more.setBackgroundResource(R.drawable.icon_vip_more_black);//展开按钮
            holder.title_vip.setTextColor(Color.parseColor("#222222"));//appbar上促销标题颜色
            holder.content_vip.setTextColor(Color.parseColor("#222222"));//appbar上促销金额前面提示内容
            holder.price_vip.setTextColor(Color.parseColor("#2C2F35"));//节省金额
            holder.date_vip.setTextColor(Color.parseColor("#222222"));//其他内容
            holder.ll_top_grid.setBackgroundResource(R.drawable.shape_white);//展开后权益背景白色
            holder.im_title_sj.setVisibility(View.GONE);
            holder.rl_tq_bk.setVisibility(View.GONE);
            holder.ll_title_sjtq.setVisibility(View.GONE);//黑卡特权商家联盟
            holder.im_arrow_up_black.setBackgroundResource(R.drawable.arrow_up_white);//我的卡片蜂鸟权益连接栏的顶部三角箭头
        }
    }

    private void initMyInfo(MyHolder holder) {

        // The stored head image is loaded into the card avatar, with the default head image on
        // error.
        GlideApp.with(context).load(UserInfoUtils.getHead()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(1, -1))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.moren_head).into(holder.im_user_head_h);

        //判断用户是否是临时用户:临时用户昵称显示手机号
        String openId = UserInfoUtils.getOPenId();
        // A non-empty open id shows the stored name. Otherwise the stored phone goes through
        // OtherUtils.settingphone before it is shown.
        if (openId != null && !openId.isEmpty()) {
            holder.tv_user_name.setText(UserInfoUtils.getName());
        } else {
            String phoneNum = UserInfoUtils.getPhone();
            holder.tv_user_name.setText(OtherUtils.settingphone(phoneNum));
        }

        holder.tv_zcsj.setText("注册时间：" + UserInfoUtils.getTime());

        // Sets the level label and the highlight image. Levels "0" and "1" use one highlight and
        // "2" and "3" the other; any other value leaves both unchanged.
        if (myLevel.equals("0")) {//体验黑卡
            holder.tv_my_level.setText("体验黑卡");
            holder.bk_gaoguang.setImageResource(R.drawable.bk_gaoguang);//高光
        } else if (myLevel.equals("1")) {//黑卡
            holder.tv_my_level.setText("黑卡会员");
            holder.bk_gaoguang.setImageResource(R.drawable.bk_gaoguang);//高光

        } else if (myLevel.equals("2")) {//金卡
            holder.tv_my_level.setText("金卡会员");
            holder.bk_gaoguang.setImageResource(R.drawable.bk_gaoguang_gold);//高光

        } else if (myLevel.equals("3")) {//钻卡
            holder.tv_my_level.setText("钻卡会员");
            holder.bk_gaoguang.setImageResource(R.drawable.bk_gaoguang_gold);//高光

        }
    }

    /**
     * Clears parentll, picks a data set from myLevel and my, then adds rows of up to three cells.
     * Level "0" uses trial or black data, "1" black or gold, and "2" gold or diamond; level "3"
     * always uses diamond data. An unknown level keeps whatever gridData the last call left.
     */
    final void initGridView(LinearLayout parentll, boolean my) {
        if (parentll != null) {
            parentll.removeAllViews();
        }
        if (myLevel.equals("0")) {//体验会员
            if (my) {
                initGridDataTiyan(my);
            } else {
                initGridDataHei(my);//黑卡落点数据
            }
        } else if (myLevel.equals("1")) {//黑卡会员
            if (my) {
                initGridDataHei(my);
            } else {
                initGridDataJin(my);//金卡落点数据
            }

        } else if (myLevel.equals("2")) {//金卡
            if (my) {
                initGridDataJin(my);//金卡自己数据
            } else {
                initGridDataZuan(my);//钻石落点数据
            }

        } else if (myLevel.equals("3")) {//钻卡

            initGridDataZuan(my);
        }

        // Only reached as null when the level is unknown on the first call, which then builds an
        // empty grid.
        if (gridData == null) {
            gridData = new ArrayList<>();
        }
        RelativeLayout grid_item;

        int size = gridData.size();
        // The number of rows is the size divided by 3, rounded up: 7 entries give ceil(2.33) = 3
        // rows, 4 give 2 and 8 give 3.
        double count = Math.ceil(Double.parseDouble(String.valueOf(size)) / 3);
        int count1 = 0;//权益数初始值
        for (int j = 0; j < count; j++) {
            LinearLayout layout_grid = new LinearLayout(context);
            layout_grid.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 108f));
            // The first row gets a 7dp top margin and the last row a 12dp bottom margin. Because
            // of the else, a grid with a single row gets only the top margin.
            if (j == 0) {
                lp.topMargin = ScreenUtils.dp2px(7f);
            } else if (j == count - 1) {
                lp.bottomMargin = ScreenUtils.dp2px(12f);
            }
            layout_grid.setLayoutParams(lp);
            layout_grid.setPadding(0, ScreenUtils.dp2px(6f), 0, ScreenUtils.dp2px(7f));

            // Always three passes per row, and count1 advances on every pass. Seven entries leave
            // the third row with only index 6, and count1 ends at 9.
            for (int i = 0; i < 3; i++) {
                if (count1 < gridData.size()) {
                    grid_item = (RelativeLayout) View.inflate(context, R.layout.item_grid_content, null);
                    // Each cell gets a third of the screen width less 46dp. For example, a 1080px
                    // screen at density 3 gives (1080 - 138) / 3 = 314px.
                    int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                    int new_width = (width - UIUtil.dip2px(context, 46.0)) / 3;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new_width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    grid_item.setLayoutParams(layoutParams);

                    ImageView im_icon = grid_item.findViewById(R.id.im_icon);
                    TextView tv_title = grid_item.findViewById(R.id.tv_title);
                    TextView tv_content = grid_item.findViewById(R.id.tv_content);
                    ImageView im_hongbiao = grid_item.findViewById(R.id.im_hongbiao);

                    // Gold level: badges appear only in the grid built with my false, which holds
                    // the diamond data. Indices 2, 3, 5 and 6 are the fans, tasks, mentor and
                    // privilege cells.
                    if (myLevel.equals("2")) {//金卡
                        tv_title.setTextColor(Color.parseColor(my ? "#4B3622" : "#BE8946"));
                        tv_content.setTextColor(Color.parseColor("#968E7F"));
                        if (!my) {
                            if (count1 == 2) {//粉丝出单
                                setGridHongBiao(1, grid_item, R.drawable.hongbiao_20);
                            } else if (count1 == 3) {//任务赚钱
                                setGridHongBiao(1, grid_item, R.drawable.hongbiao_60);
                            } else if (count1 == 5) {//专属导师
                                setGridHongBiao(1, grid_item, R.drawable.hongbiao_50);
                            } else if (count1 == 6) {//蜂鸟特权
                                setGridHongBiao(1, grid_item, R.drawable.hongbiao_56);
                            }
                        }
                    } else {
                        // The trial level uses the same text colours as black but adds no badges.
                        if (myLevel.equals("0")) {//体验
                            tv_title.setTextColor(Color.parseColor(my ? "#eacd95" : "#be8946"));
                            tv_content.setTextColor(Color.parseColor("#968e7f"));
                        } else if (myLevel.equals("1")) {//黑卡
                            tv_title.setTextColor(Color.parseColor(my ? "#eacd95" : "#be8946"));
                            tv_content.setTextColor(Color.parseColor("#968e7f"));
                            // With my false, level "1" shows the gold list, so index 2 is fans, 4
                            // is membership exchange, and 5 and 6 are mentor and privilege. The
                            // gold list has no index 7.
                            if (!my) {
                                if (count1 == 2) {//粉丝出单
                                    setGridHongBiao(0, grid_item, R.drawable.hongbiao_17);

                                } else if (count1 == 4) {//兑换会员
                                    setGridHongBiao(1, grid_item, R.drawable.hongbiao_20);
                                } else if (count1 == 5 || count1 == 6 || count1 == 7) {//专属导师、蜂鸟特权 专属标识

                                    setGridHongBiao(1, grid_item, R.drawable.hongbiao_new);
                                }
                            }
                        } else {//钻卡
                            tv_title.setTextColor(Color.parseColor("#666666"));
                            tv_content.setTextColor(Color.parseColor("#968E7F"));
                        }
                    }
                    // The icon goes back to an int through toString and parseInt, because the map
                    // stores values as Object.
                    im_icon.setBackgroundResource(Integer.parseInt(gridData.get(count1).get("icon").toString()));
                    tv_title.setText(gridData.get(count1).get("title").toString());
                    tv_content.setText(gridData.get(count1).get("content").toString());
                    layout_grid.addView(grid_item);

                }
                count1++; //权益数增加
            }
            parentll.addView(layout_grid);
        }
    }

    /**
     * Type 0 gives a 36×14dp badge and any other type 30×14dp. Cells are inflated fresh on every
     * rebuild, so a badge never carries over to a cell that should not have one.
     */
    private void setGridHongBiao(Integer type, RelativeLayout grid_item, Integer pic) {
        ImageView im_hongbiao = grid_item.findViewById(R.id.im_hongbiao);
        im_hongbiao.setBackgroundResource(pic);
        RelativeLayout.LayoutParams hongbiaoParams = (RelativeLayout.LayoutParams) im_hongbiao.getLayoutParams();
        if (type == 0) {
            hongbiaoParams.width = UIUtil.dip2px(context, 36.0);
            hongbiaoParams.height = UIUtil.dip2px(context, 14.0);
        } else {
            hongbiaoParams.width = UIUtil.dip2px(context, 30.0);
            hongbiaoParams.height = UIUtil.dip2px(context, 14.0);
        }
        im_hongbiao.setLayoutParams(hongbiaoParams);
        im_hongbiao.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the card between closed and open. The arrow turns 0→180 degrees when opening and
     * 180→0 when closing, and fill-after keeps it at the end angle.
     */
    final void openAnim(MyHolder holder) {

        RotateAnimation animation = new RotateAnimation(isOpen ? 180f : 0f, isOpen ? 0f : 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        //设置动画执行时间
        long openMoreDura = 250;
        animation.setDuration(openMoreDura);
        //执行动画完毕后，停留在结束位置
        animation.setFillAfter(true);
        holder.im_more.startAnimation(animation);

        // Opening animates the card from 144dp to 144 + 247 = 391dp at level "0", or to 144 + 354
        // = 498dp at other levels; closing reverses the range.
        int cardHeight2 = 247;
        if (!myLevel.equals("0")) {//体验黑卡大小不同
            cardHeight2 = 354;
        }
        int itemHeight = 144;
        ValueAnimator va = ValueAnimator.ofInt(UIUtil.dip2px(context, isOpen ? cardHeight2 + itemHeight : itemHeight), UIUtil.dip2px(context, isOpen ? itemHeight : cardHeight2 + itemHeight)).setDuration(openMoreDura);
        // An overshoot of 0.8 lets the height pass its target a little before settling within the
        // 250ms.
        va.setInterpolator(new OvershootInterpolator(0.8f));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the new pixel height into the card's params and requests
                // layout, because changing the field alone does not resize the view.
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.ll_center_card.getLayoutParams();
                lp.height = val;
                holder.ll_center_card.requestLayout();
            }
        });
        va.start();
        // Visibility changes at once, when the animation starts rather than when it ends. isOpen
        // flips only after every value above has been read from its old state.
        holder.im_arrow_up_black.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        holder.ll_top_grid.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        isOpen = !isOpen;
    }

    /**
     * One holder type for both the header and the rows. Each field is looked up by id in whichever
     * layout it wraps, so the header-only fields are null in row holders and the reverse.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_nick_name;
        TextView tv_level;
        TextView tv_bonus;
        TextView tv_create_time;
        ImageView im_user_head;

        LinearLayout ll_top_grid;
        LinearLayout ll_grid;

        LinearLayout ll_center_card;
        LinearLayout ll_look_more;
        ImageView im_more;
        TextView im_hei_buy;
        ImageView im_arrow_up_black;

        RelativeLayout rl_tab_left;
        RelativeLayout rl_tab_right;

        LinearLayout ll_show_info;

        ImageView im_user_head_h;
        TextView tv_user_name;
        TextView tv_zcsj;
        TextView tv_my_level;

        RelativeLayout rl_tq_bk;
        LinearLayout ll_title_sjtq;
        TextView title_vip;
        TextView content_vip;
        TextView price_vip;
        TextView date_vip;
        ImageView im_title_sj;
        ImageView im_title_sjtq;
        ImageView im_bk_title_hei;
        TextView tv_tip;

        //信息那一排的字
        TextView tv_wws;
        TextView tv_sheng_money;
        TextView tv_more;
        TextView tv_yuan;


        LinearLayout ll_no_data;
        LinearLayout r_no_data;

        ImageView iv_invite_friends;
        RelativeLayout rl_invite_friends;
        ImageView bk_gaoguang;
        ImageView privilege_iv_scroll_bg;

        public MyHolder(View itemView) {
            super(itemView);
            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_bonus = itemView.findViewById(R.id.tv_bonus);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            im_user_head = itemView.findViewById(R.id.im_user_head);

            ll_top_grid = itemView.findViewById(R.id.ll_top_grid);
            ll_grid = itemView.findViewById(R.id.ll_grid);
            ll_center_card = itemView.findViewById(R.id.ll_center_card);
            ll_look_more = itemView.findViewById(R.id.ll_look_more);
            im_more = itemView.findViewById(R.id.im_more);

            im_hei_buy = itemView.findViewById(R.id.im_hei_buy);


            im_arrow_up_black = itemView.findViewById(R.id.im_arrow_up_black);
            rl_tab_left = itemView.findViewById(R.id.rl_tab_left);
            rl_tab_right = itemView.findViewById(R.id.rl_tab_right);

            //会员信息说明
            ll_show_info = itemView.findViewById(R.id.ll_show_info);

            im_user_head_h = itemView.findViewById(R.id.im_user_head_h);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_zcsj = itemView.findViewById(R.id.tv_zcsj);
            tv_my_level = itemView.findViewById(R.id.tv_my_level);

            rl_tq_bk = itemView.findViewById(R.id.rl_tq_bk);
            ll_title_sjtq = itemView.findViewById(R.id.ll_title_sjtq);
            title_vip = itemView.findViewById(R.id.title_vip);
            content_vip = itemView.findViewById(R.id.content_vip);
            price_vip = itemView.findViewById(R.id.price_vip);
            date_vip = itemView.findViewById(R.id.date_vip);
            im_title_sj = itemView.findViewById(R.id.im_title_sj);
            im_title_sjtq = itemView.findViewById(R.id.im_title_sjtq);
            im_bk_title_hei = itemView.findViewById(R.id.im_bk_title_hei);
            tv_tip = itemView.findViewById(R.id.tv_tip);

            //累计收益一行
            tv_wws = itemView.findViewById(R.id.tv_wws);
            tv_sheng_money = itemView.findViewById(R.id.tv_sheng_money);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_yuan = itemView.findViewById(R.id.tv_yuan);

            //无邀请记录
            ll_no_data = itemView.findViewById(R.id.ll_no_data);
            r_no_data = itemView.findViewById(R.id.r_no_data);

            iv_invite_friends = itemView.findViewById(R.id.iv_invite_friends);
            rl_invite_friends = itemView.findViewById(R.id.rl_invite_friends);

            //高光
            bk_gaoguang = itemView.findViewById(R.id.bk_gaoguang);
            //黄色白色黑色图片
            privilege_iv_scroll_bg = itemView.findViewById(R.id.privilege_iv_scroll_bg);
        }
    }


    /**
     * Sets the starting widths to half the screen plus 15dp on the left and half minus 12dp on the
     * right; on a 1080px density-3 screen that is 585px and 504px. The select call that follows
     * replaces both params objects anyway.
     */
    private void initListTab(MyHolder holder) {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) holder.rl_tab_left.getLayoutParams();
        int width1 = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        leftParams.width = (width1 / 2)+UIUtil.dip2px(context, 15.0);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) holder.rl_tab_right.getLayoutParams();
        int width2 = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        rightParams.width = (width2 / 2)-UIUtil.dip2px(context, 12.0);

        if (listType == 1) {
            selectLeft(holder);
        } else {
            selectRight(holder);
        }

        holder.rl_tab_right.setOnClickListener(new View.OnClickListener() {
            @SingleClick //防止快速点击
            @Override
            public void onClick(View view) {
                // Restyles the tabs first, then passes the tap to onButtonClick.
                selectRight(holder);
                onButtonClick.OnRightClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.rl_tab_left.setOnClickListener(new View.OnClickListener() {
            @SingleClick //防止快速点击
            @Override
            public void onClick(View view) {
                selectLeft(holder);
                onButtonClick.OnLeftClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * The selected tab is the wide one (half + 15dp) and 47dp tall, and the other is half − 12dp
     * and 42dp tall, both aligned to the bottom. Together they span the screen plus 3dp, so they
     * overlap, and the tab brought to front last decides which is drawn over the seam.
     */
    final void selectLeft(MyHolder holder) {
        holder.rl_tab_left.setBackgroundResource(R.drawable.tab_left);
        holder.rl_tab_right.setBackgroundResource(R.drawable.tab_right);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2 - UIUtil.dip2px(context, 12.0), UIUtil.dip2px(context, 42.0));
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        holder.rl_tab_right.setLayoutParams(rightParams);
        holder.rl_tab_right.bringToFront();

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2 + UIUtil.dip2px(context, 15.0), UIUtil.dip2px(context, 47.0));
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        holder.rl_tab_left.setLayoutParams(leftParams);
        holder.rl_tab_left.bringToFront();
    }

    /**
     * Mirror of selectLeft: the right tab becomes wide, tall and frontmost, and the left tab is
     * narrowed and shortened.
     */
    final void selectRight(MyHolder holder) {
        holder.rl_tab_left.setBackgroundResource(R.drawable.tab_left_yellow);
        holder.rl_tab_right.setBackgroundResource(R.drawable.tab_right_white);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2 + UIUtil.dip2px(context, 15.0), UIUtil.dip2px(context, 47.0));
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        holder.rl_tab_right.setLayoutParams(rightParams);
        holder.rl_tab_right.bringToFront();

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2 - UIUtil.dip2px(context, 12.0), UIUtil.dip2px(context, 42.0));
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        holder.rl_tab_left.setLayoutParams(leftParams);
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Sends an empty parameter map. On success, the savings total fills tv_sheng_money, and the
     * price line shows yearMoney at level "0" or afterYearMoney otherwise, with the level read
     * fresh from UserInfoUtils. A missing key gives optString's empty string, so the price reads
     * just "¥".
     */
    private void getPrivilegeInfo(MyHolder holder) {

        // 创建请求参数集合
        HashMap<String, String> params = new HashMap<>();

        // 请求网络
       HttpOptions.url("https://api.example/api/userserver/user/app/privilegeInfo")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult response) {

                        //后台返回的数据
                        if (response.getSuccess()) {
                            try {
                                // The response is written into the holder captured at request
                                // time, even if the header has been rebound since.
                                JSONObject jsonObject = new JSONObject(response.getData());
                                String cumulativeProfit = jsonObject.optString("cumulativeProfit");
                                String afterYearMoney = jsonObject.optString("afterYearMoney");
                                String yearMoney = jsonObject.optString("yearMoney");

                                holder.tv_sheng_money.setText(cumulativeProfit);

                                if ("0".equals(UserInfoUtils.getLevel())) {//体验黑卡
                                    holder.price_vip.setText("¥"+yearMoney);
                                } else {//其他等级
                                    holder.price_vip.setText("¥"+afterYearMoney);
                                }

                            } catch (JSONException e) {
                                // A malformed body leaves both texts as they were.
                                e.printStackTrace();
                            }

                        } else {

                            //判断是否token过期
                            JumpUtils.checkTokenExpiration(response.getErrorCode());
                        }
                    }

                    @Override
                    public void onFailure(int method, String error) {
                        // Transport failures only show the error text; the views are not touched.
                        ToastUtils.show(error);

                    }
                });
    }


    /**
     * Runs on every header bind and replaces upgradeInfo with each successful response. A failed
     * request keeps the value from earlier.
     */
    private void getUpgradeRule() {

        // 创建请求参数集合
        HashMap<String, String> params = new HashMap<>();

        // 请求网络
        HttpOptions.url("https://api.example/api/userserver/user/app/findUpgradeInfo")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult response) {

                        //后台返回的数据
                        if (response.getSuccess()) {

                            // The buy button reads this field when tapped, so a tap before this
                            // response arrives finds it null at non-trial levels.
                            upgradeInfo = JSONUtils.jsonToBean(response.getData(), UpgradeInfo.class);

                        } else {
                            //判断是否token过期
                            JumpUtils.checkTokenExpiration(response.getErrorCode());
                        }
                    }

                    @Override
                    public void onFailure(int method, String error) {
                        ToastUtils.show(error);

                    }
                });
    }

}
