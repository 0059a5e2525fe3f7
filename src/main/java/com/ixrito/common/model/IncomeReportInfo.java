/*
 * Holds one platform's report of own and team estimated income and order counts, with a title,
 * type, request id and user id. The constructor takes the platform and the four figures. Title,
 * type and requestId start as null and userId as 0, so they must be set afterwards, and there is
 * no no-argument constructor.
 */
package com.ixrito.common.model;

public class IncomeReportInfo {

    //预估收益
    private String selfCommission;
    //预估订单量
    private String selfOrderCnt;
    //团队收益
    private String teamCommission;
    //团队订单量
    private String teamOrderCnt;
    private  String requestId;
    /**
     * platform is an int here, while IncomeInfo keeps its platform as a String.
     */
    private int platform;
    //标题
    private String title;

    private String type;
    private int userId;


    /**
     * Arguments come in this order: platform, own commission, own order count, team commission,
     * team order count. All four figures are strings, so passing two of them in swapped order
     * still compiles.
     */
    public IncomeReportInfo(int platform,String selfCommission,String selfOrderCnt,String teamCommission,String teamOrderCnt) {
        this.platform = platform;
        this.selfCommission = selfCommission;
        this.selfOrderCnt = selfOrderCnt;
        this.teamCommission = teamCommission;
        this.teamOrderCnt = teamOrderCnt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSelfCommission() {
        return selfCommission;
    }

    public void setSelfCommission(String selfCommission) {
        this.selfCommission = selfCommission;
    }

    public String getSelfOrderCnt() {
        return selfOrderCnt;
    }

    public void setSelfOrderCnt(String selfOrderCnt) {
        this.selfOrderCnt = selfOrderCnt;
    }

    public String getTeamCommission() {
        return teamCommission;
    }

    public void setTeamCommission(String teamCommission) {
        this.teamCommission = teamCommission;
    }

    public String getTeamOrderCnt() {
        return teamOrderCnt;
    }

    public void setTeamOrderCnt(String teamOrderCnt) {
        this.teamOrderCnt = teamOrderCnt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
