/*
 * Holds one task entry as a mutable set of fields with getters and setters. One field,
 * typeAnimType, is marked with Gson's Expose annotation. No method validates, derives or links
 * values. For example, num and completeNum are set independently, with no check between them.
 */
package com.ixrito.com.feng.model.integral;

import com.google.gson.annotations.Expose;

public class IntegralTaskBean {
    /**
     * code : string
     * fnAmount : 0
     * iconUrl : string
     * isFinish : true
     * optText : string
     * shareProdNum : 0
     * subTitle : string
     * taskId : 0
     * title : string
     * userId : 0
     * userTaskId : 0
     */
    private String code;
    private String createTime;
    private int fnAmount;
    private String iconUrl;
    /**
     * 任务是否完成
     */
    private boolean isFinish;
    private String optText;
    private int shareProdNum;
    private String subTitle;
    private int taskId;
    private String title;
    private int userId;
    private int userTaskId;
    /**
     * Null until set, like every String field here.
     */
    private String videoUrl;
    private int num;
    private int completeNum;

    private boolean hasHandOperation;

    /**
     * Gson honors Expose only when built with excludeFieldsWithoutExposeAnnotation. With such an
     * instance this field is neither written nor read. Under a default Gson the annotation is
     * ignored and the field is handled like the rest.
     */
    @Expose(serialize = false,deserialize = false)
    private int typeAnimType = 0;
    /**
     * Declares two separate String fields in one statement; both start null.
     */
    private String routerUrl,iconSecondUrl;

    /**
     * Returns 0 on a fresh instance because of the field initializer, until the setter changes it.
     */
    public int getTypeAnimType() {
        return typeAnimType;
    }

    public void setTypeAnimType(int typeAnimType) {
        this.typeAnimType = typeAnimType;
    }

    public String getIconSecondUrl() {
        return iconSecondUrl;
    }

    public void setIconSecondUrl(String iconSecondUrl) {
        this.iconSecondUrl = iconSecondUrl;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public boolean isHasHandOperation() {
        return hasHandOperation;
    }

    public void setHasHandOperation(boolean hasHandOperation) {
        this.hasHandOperation = hasHandOperation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFnAmount() {
        return fnAmount;
    }

    public void setFnAmount(int fnAmount) {
        this.fnAmount = fnAmount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getOptText() {
        return optText;
    }

    public void setOptText(String optText) {
        this.optText = optText;
    }

    public int getShareProdNum() {
        return shareProdNum;
    }

    public void setShareProdNum(int shareProdNum) {
        this.shareProdNum = shareProdNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserTaskId() {
        return userTaskId;
    }

    public void setUserTaskId(int userTaskId) {
        this.userTaskId = userTaskId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
