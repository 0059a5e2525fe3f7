/*
 * Copies a logged-in user's profile into UserInfoUtils and keeps a per-day okey login counter in a
 * private SharedPreferences file. upDate maps the LoginInfo fields one by one and tags crash
 * reports with the user id. updateOkeyLoginTime and isOkeyLoginTimeLimit share one lazily opened
 * SharedPreferences instance, keyed by today's yyyy-MM-dd string, so the count starts over on each
 * new day.
 */
package com.ixrito.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrito.common.base.Config;
import com.ixrito.common.model.LoginInfo;
import com.tencent.bugly.crashreport.CrashReport;

public class UpDateUserUtiles {

    public static void upDate(LoginInfo loginInfo) {
        UserInfoUtils.setId(loginInfo.getId());
        CrashReport.setUserId(loginInfo.getId());
        UserInfoUtils.setTime(loginInfo.getCreatTime());
        UserInfoUtils.setHead(loginInfo.getHeadimgurl());
        UserInfoUtils.setCode(loginInfo.getInvitationCode());
        // This is the only combination that gets rewritten: the level is stored as 0 and both
        // coupon prompts are switched off. Every other pairing stores the level unchanged.
        if("0".equals(loginInfo.getPayFlag()) && "1".equals(loginInfo.getLevel())){//level=1  付费标记  没付费
            UserInfoUtils.setLevel("0");//  未付费会员的等级为0
            UserInfoUtils.setShowNewUserGuide(false);//新人引导优惠券
            UserInfoUtils.setShowCallCoupon(false);//新人特权优惠券
        }else {
            UserInfoUtils.setLevel(loginInfo.getLevel());
        }
        UserInfoUtils.setName(loginInfo.getNickname());
        UserInfoUtils.setOpenId(loginInfo.getOpenId());
        UserInfoUtils.setPhone(loginInfo.getPhone());
        UserInfoUtils.setSex(loginInfo.getSex());
        UserInfoUtils.setHasAuthPdd(loginInfo.getPddAuthorization());
        UserInfoUtils.setRelationId(loginInfo.getTaobaoRelationId());
        UserInfoUtils.setAliName(loginInfo.getAliName());
        UserInfoUtils.setAliNo(loginInfo.getAliNo());
        UserInfoUtils.setIdCardEncrypt(loginInfo.getIdCardEncrypt());
        UserInfoUtils.setNewUser(loginInfo.isNewUser());
        UserInfoUtils.setEncryId(loginInfo.getEncryptUserId());
        // A null or empty token leaves the previously stored token in place rather than clearing
        // it.
        if(loginInfo.getToken()!= null && !loginInfo.getToken().equals("")){
            UserInfoUtils.setToken(loginInfo.getToken());
        }

    }

    /**
     * Records the day under okey_login_day and the count under the day string. When the saved day
     * differs, clear wipes the old day's entries before the new ones are written, so the file only
     * ever holds the current day.
     */
    public static void updateOkeyLoginTime(){
        if(timeSp == null){
            timeSp =  Config.mContext.getSharedPreferences(LOGIN_TIME_SP, Context.MODE_PRIVATE);
        }
        String currTime = TimeUtil.getCurrentDay();
        String spTime = timeSp.getString("okey_login_day",null);
        SharedPreferences.Editor edit = timeSp.edit();
        int okeyTime = timeSp.getInt(currTime,0);
        if(spTime == null){
            edit.putString("okey_login_day",currTime);
        }else if(!spTime.equals(currTime)){//不是同一天
            edit.clear();
            edit.putString("okey_login_day",currTime);
        }
        okeyTime++;
        edit.putInt(currTime,okeyTime);
        edit.apply();
    }

    public static  boolean isOkeyLoginTimeLimit(){
        if(timeSp == null){
            timeSp =  Config.mContext.getSharedPreferences(LOGIN_TIME_SP, Context.MODE_PRIVATE);
        }
        String currTime = TimeUtil.getCurrentDay();
        // Returns true once 10 or more logins have been counted today. A day with no entry counts
        // as 0.
        return  timeSp.getInt(currTime,0) >= 10 ? true : false;
    }

    /**
     * Opened on first use by either method, so Config.mContext must be set before either is
     * called.
     */
    private static SharedPreferences timeSp;
    private static final String LOGIN_TIME_SP = "login_time_sp";
}
