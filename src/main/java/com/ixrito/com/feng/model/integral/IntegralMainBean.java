/*
 * Holds one mutable snapshot of the integral page. It carries counters, a long balance, a today
 * flag, a rules string, a user id, and two lists of the nested MongheInfosBean and
 * UserMonthSigninInfosBean records. The types only store and return values. No method checks
 * ranges, derives one field from another or copies data, so whatever fills the object decides its
 * contents. Both nested classes are static, so each can be created and filled without an outer
 * instance.
 */
package com.ixrito.com.feng.model.integral;

import java.util.List;

public class IntegralMainBean {
    /**
     * 当天剩余任务总数
     */
    private int todayResidueTotal;
    /**
     * 当月是否已领取盲盒
     */
    private boolean currentMonthHasObtainMonghe;
    /**
     * 可补签天数
     */
    private int canReSigninCount;
    /**
     * day is a plain int with no bound check. It is independent of the day field inside
     * UserMonthSigninInfosBean, and setting one never changes the other.
     */
    private int day;
    /**
     * fnBalance is the only long here, so it can hold values beyond the int range the count fields
     * are limited to; narrowing it to an int would truncate.
     */
    private long fnBalance;
    /**
     * Defaults to false until set, so a fresh instance reads as not signed in today.
     */
    private boolean signInToday;
    /**
     * Stored verbatim and null until set; nothing here checks or trims it.
     */
    private String signRulesH5;
    /**
     * 签到天数
     */
    private int signinCount;
    /**
     * userId is an int, as in IntegralTaskBean, so the two compare directly with ==.
     */
    private int userId;

    /**
     * Both list fields start null rather than empty, and no setter replaces null with an empty
     * list, so iterating them on an unfilled instance throws NullPointerException.
     */
    private List<MongheInfosBean> mongheInfos;
    private List<UserMonthSigninInfosBean> userMonthSigninInfos;

    public int getTodayResidueTotal() {
        return todayResidueTotal;
    }

    public void setTodayResidueTotal(int todayResidueTotal) {
        this.todayResidueTotal = todayResidueTotal;
    }

    public boolean isCurrentMonthHasObtainMonghe() {
        return currentMonthHasObtainMonghe;
    }

    public void setCurrentMonthHasObtainMonghe(boolean currentMonthHasObtainMonghe) {
        this.currentMonthHasObtainMonghe = currentMonthHasObtainMonghe;
    }

    /**
     * No method lowers this count when a re-sign happens; it only changes through the setter.
     */
    public int getCanReSigninCount() {
        return canReSigninCount;
    }

    public void setCanReSigninCount(int canReSigninCount) {
        this.canReSigninCount = canReSigninCount;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getFnBalance() {
        return fnBalance;
    }

    public void setFnBalance(long fnBalance) {
        this.fnBalance = fnBalance;
    }

    public boolean isSignInToday() {
        return signInToday;
    }

    public void setSignInToday(boolean signInToday) {
        this.signInToday = signInToday;
    }

    public String getSignRulesH5() {
        return signRulesH5;
    }

    public void setSignRulesH5(String signRulesH5) {
        this.signRulesH5 = signRulesH5;
    }

    /**
     * signinCount is stored apart from userMonthSigninInfos, so its value and that list's size can
     * differ.
     */
    public int getSigninCount() {
        return signinCount;
    }

    public void setSigninCount(int signinCount) {
        this.signinCount = signinCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean's contents.
     */
    public List<MongheInfosBean> getMongheInfos() {
        return mongheInfos;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getMongheInfos.
     */
    public void setMongheInfos(List<MongheInfosBean> mongheInfos) {
        this.mongheInfos = mongheInfos;
    }

    public List<UserMonthSigninInfosBean> getUserMonthSigninInfos() {
        return userMonthSigninInfos;
    }

    public void setUserMonthSigninInfos(List<UserMonthSigninInfosBean> userMonthSigninInfos) {
        this.userMonthSigninInfos = userMonthSigninInfos;
    }

    /**
     * Static nested record for one entry of mongheInfos. It holds no link back to the outer bean,
     * so the outer fields are not reachable from an entry.
     */
    public static class MongheInfosBean {
        /**
         * aamount : 0
         * arate : 0
         * bamount : 0
         * coverImg : string
         * hiddenCoverImg : string
         * id : 0
         * month : 0
         * posterImg : string
         * thumbnailImg : string
         * title : string
         */

        private int aamount;
        private int arate;
        private int bamount;
        private String coverImg;
        private String hiddenCoverImg;
        private int id;
        /**
         * month is an int here but a String in ReceiveBlindBoxBean, so values cannot move between
         * the two classes without conversion.
         */
        private int month;
        private String posterImg;
        private String thumbnailImg;
        private String title;

        public int getAamount() {
            return aamount;
        }

        public void setAamount(int aamount) {
            this.aamount = aamount;
        }

        public int getArate() {
            return arate;
        }

        public void setArate(int arate) {
            this.arate = arate;
        }

        public int getBamount() {
            return bamount;
        }

        public void setBamount(int bamount) {
            this.bamount = bamount;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getHiddenCoverImg() {
            return hiddenCoverImg;
        }

        public void setHiddenCoverImg(String hiddenCoverImg) {
            this.hiddenCoverImg = hiddenCoverImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getPosterImg() {
            return posterImg;
        }

        public void setPosterImg(String posterImg) {
            this.posterImg = posterImg;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public void setThumbnailImg(String thumbnailImg) {
            this.thumbnailImg = thumbnailImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Static nested record for one entry of userMonthSigninInfos. Its day and status fields are
     * separate from the outer day and signInToday and are never synced with them.
     */
    public static class UserMonthSigninInfosBean {
        private int amount;
        private String code;
        private int day;
        private int integalType;
        private int reSigninAmount;
        private int signinId;
        private int signinTaskId;
        /**
         * Kept as raw text; nothing parses it, so its format is whatever was set.
         */
        private String signinTime;
        private int signinType;
        /**
         * Defaults to false until set.
         */
        private boolean status;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getIntegalType() {
            return integalType;
        }

        public void setIntegalType(int integalType) {
            this.integalType = integalType;
        }

        public int getReSigninAmount() {
            return reSigninAmount;
        }

        public void setReSigninAmount(int reSigninAmount) {
            this.reSigninAmount = reSigninAmount;
        }

        public int getSigninId() {
            return signinId;
        }

        public void setSigninId(int signinId) {
            this.signinId = signinId;
        }

        public int getSigninTaskId() {
            return signinTaskId;
        }

        public void setSigninTaskId(int signinTaskId) {
            this.signinTaskId = signinTaskId;
        }

        public String getSigninTime() {
            return signinTime;
        }

        public void setSigninTime(String signinTime) {
            this.signinTime = signinTime;
        }

        public int getSigninType() {
            return signinType;
        }

        public void setSigninType(int signinType) {
            this.signinType = signinType;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
