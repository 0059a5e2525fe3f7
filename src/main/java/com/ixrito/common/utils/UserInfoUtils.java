/*
 * Keeps the current user's profile, account and one-time UI flags in a preference store reached
 * through UserSPUtils, with one getter and setter pair per key. Getters return an empty string,
 * false or 0 when nothing has been saved yet. setLevelBg and isExperienceCard read the stored
 * level value, so they only reflect a level that setLevel has already saved.
 */
package com.ixrito.common.utils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrito.common.R;
import com.ixrito.common.sharepreferences.UserSPUtils;

/**
 * 用户信息
 */
public class UserInfoUtils {

    /**
     * 用户关系id，跟{@code id}不同
     */
    public static String getRealtionId() {
        // Kept under its own key "relation_id", apart from "user_id", so writing one never
        // overwrites the other.
        return UserSPUtils.getString("relation_id", "");
    }

    public static void setRelationId(String id) {
        UserSPUtils.setString("relation_id", id);
    }

    /**
     * 是否是新用户
     */
    public static boolean isNewUser() {
        // A false default means that a device with no saved flag is treated as an existing user
        // until setNewUser(true) is called.
        return UserSPUtils.getBoolean("is_new_user", false);
    }

    public static void setNewUser(boolean isNewUser) {
        UserSPUtils.setBoolean("is_new_user", isNewUser);
    }

    /**
     * 是否已经显示过新人指南
     */
    public static boolean isShowNewUserGuide() {
        return UserSPUtils.getBoolean("is_show_new_user_guide", false);
    }

    public static void setShowNewUserGuide(boolean isShow) {
        UserSPUtils.setBoolean("is_show_new_user_guide", isShow);
    }

    public static boolean isShowCallCoupon() {
        // Same pattern as the guide flag: false until something explicitly stores true.
        return UserSPUtils.getBoolean("is_show_call_coupon", false);
    }

    public static void setShowCallCoupon(boolean isShow) {
        UserSPUtils.setBoolean("is_show_call_coupon", isShow);
    }

    public static void setId(String id) {
        UserSPUtils.setString("user_id", id);
    }

    public static String getId() {
        // The getter must use the same literal key as setId; the key strings are the only link
        // between each pair.
        return UserSPUtils.getString("user_id", "");
    }

    public static void setEncryId(String id) {
        // The key is "encryptUserId", not "user_id", so this value and the plain id are stored
        // side by side.
        UserSPUtils.setString("encryptUserId", id);
    }

    public static String getEncryId() {
        return UserSPUtils.getString("encryptUserId", "");
    }

    public static void setTime(String id) {
        // The parameter is named id, but it is saved as the user creation time string exactly as
        // given.
        UserSPUtils.setString("user_create_time", id);
    }

    public static String getTime() {
        return UserSPUtils.getString("user_create_time", "");
    }

    public static void setHead(String id) {
        UserSPUtils.setString("user_photo_url", id);
    }

    public static String getHead() {
        return UserSPUtils.getString("user_photo_url", "");
    }

    public static void setCode(String id) {
        UserSPUtils.setString("user_invite_code", id);
    }

    public static String getCode() {
        return UserSPUtils.getString("user_invite_code", "");
    }

    public static void setLevel(String id) {
        UserSPUtils.setString("user_level", id);
    }

    public static String getLevel() {
        return UserSPUtils.getString("user_level", "");
    }


    public static void setName(String id) {
        UserSPUtils.setString("user_nick_name", id);
    }

    public static String getName() {
        return UserSPUtils.getString("user_nick_name", "");
    }

    public static void setOpenId(String id) {
        UserSPUtils.setString("open_id", id);
    }

    public static String getOPenId() {
        // Reads the "open_id" key that setOpenId writes.
        return UserSPUtils.getString("open_id", "");
    }

    public static void setPhone(String id) {
        UserSPUtils.setString("phone", id);
    }

    public static String getPhone() {
        return UserSPUtils.getString("phone", "");
    }

    public static void setSex(String id) {
        UserSPUtils.setString("sex", id);
    }

    public static String getSex() {
        return UserSPUtils.getString("sex", "");
    }

    public static void setUmeng_id(String id) {
        // The push id lives under "youmeng_push_id"; any other code that reads this key directly
        // must use that exact spelling.
        UserSPUtils.setString("youmeng_push_id", id);
    }

    public static String getUmeng_id() {
        return UserSPUtils.getString("youmeng_push_id", "");
    }

    public static String getFnMoney() {
        // Amounts are stored and returned as strings, so callers parse them themselves, and an
        // unsaved value comes back as "".
        return UserSPUtils.getString("fn_money", "");
    }

    public static void setFnMoney(String fnMoney) {
        UserSPUtils.setString("fn_money", fnMoney);
    }

    public static void setAccountMoney(String accountMoney) {
        UserSPUtils.setString("account_money", accountMoney);
    }

    public static String getAccountMoney() {
        return UserSPUtils.getString("account_money", "");
    }

    public static String getAliName() {
        return UserSPUtils.getString("aliName", "");
    }

    public static void setAliName(String aliName) {
        UserSPUtils.setString("aliName", aliName);
    }

    public static String getAliNo() {
        return UserSPUtils.getString("aliNo", "");
    }

    public static void setAliNo(String aliNo) {
        UserSPUtils.setString("aliNo", aliNo);
    }

    /**
     * 加密过的身份证号码
     */
    public static String getIdCardEncrypt() {
        // The string is stored as passed in; nothing here encrypts or decrypts it.
        return UserSPUtils.getString("idCard", "");
    }

    public static void setIdCardEncrypt(String idCardEncrypt) {
        UserSPUtils.setString("idCard", idCardEncrypt);
    }

    /**
     * 用户身份标识
     */
    public static void setToken(String token) {
        // Any value that Util.isEmpty rejects is ignored, so the previously stored token stays in
        // place and this setter cannot clear it.
        if (Util.isEmpty(token)) {
            return;
        }
        UserSPUtils.setString("token", token);
    }

    public static String getToken() {
        return UserSPUtils.getString("token", "");
    }

    public static void setHasAuthPdd(String hasAuthPdd) {
        UserSPUtils.setString("hasAuthPdd", hasAuthPdd);
    }

    public static String getHasAuthPdd() {
        return UserSPUtils.getString("hasAuthPdd", "");
    }

    public static void setNewUserDialogShowCount(int count) {
        // The key is spelled "new_user_dialog_cont", and the getter must match it exactly. An
        // unset count reads as 0.
        UserSPUtils.setInt("new_user_dialog_cont", count);
    }

    public static int getNewUserDialogShowCount() {
        return UserSPUtils.getInt("new_user_dialog_cont", 0);
    }

    /**
     * Styles a membership badge from the stored level. The switch picks the background and label,
     * and the sizing below applies to every level.
     */
    public static void setLevelBg(TextView tvUserLevel) {
        if (tvUserLevel == null) {
            return;
        }
        switch (UserInfoUtils.getLevel()) {
            case "1":
                tvUserLevel.setBackgroundResource(R.drawable.shape_black_gradient_fillet17);
                tvUserLevel.setText("黑卡会员");
                break;
            case "2":
                tvUserLevel.setBackgroundResource(R.drawable.shape_golden_gradient_fillet17);
                tvUserLevel.setText("金卡会员");
                break;
            case "3":
                tvUserLevel.setBackgroundResource(R.drawable.shape_silver_gradient_fillet17);
                tvUserLevel.setText("钻石会员");
                break;
            // Level "0" reuses the black background of level "1" but shows the experience label;
            // isExperienceCard tests this same value.
            case "0":
                tvUserLevel.setBackgroundResource(R.drawable.shape_black_gradient_fillet17);
                tvUserLevel.setText("体验黑卡");
                break;
            // An unknown or empty level leaves the view's current background and text as they are,
            // but the view is still resized and restyled below.
            default:
                break;
        }
        ViewGroup.LayoutParams layoutParams = tvUserLevel.getLayoutParams();
        // For example, level "2" ends up as a 50 by 17 dp white-text golden badge, with both sizes
        // converted to pixels through ScreenUtils.dp2px.
        layoutParams.height = ScreenUtils.dp2px(17);
        layoutParams.width = ScreenUtils.dp2px(50);
        tvUserLevel.setLayoutParams(layoutParams);
        tvUserLevel.setTextColor(Color.WHITE);
        tvUserLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.8f);
        // Only the bottom padding is set, to 1 dp, which lifts the centred text slightly within
        // the 17 dp height.
        tvUserLevel.setPadding(0, 0, 0, ScreenUtils.dp2px((float) 1));
        tvUserLevel.setGravity(Gravity.CENTER);
    }


    public static boolean isExperienceCard() {
        // The comparison is written with the literal first, so a null level yields false instead
        // of throwing.
        return "0".equals(UserInfoUtils.getLevel());
    }

}
