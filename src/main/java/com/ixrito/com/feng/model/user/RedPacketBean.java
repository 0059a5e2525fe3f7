package com.ixrito.com.feng.model.user;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RedPacketBean {

    private RedAdVoBean redAdVo;
    private List<RedPacketVOListBean> redPacketVOList;

    public RedAdVoBean getRedAdVo() {
        return redAdVo;
    }

    public void setRedAdVo(RedAdVoBean redAdVo) {
        this.redAdVo = redAdVo;
    }

    public List<RedPacketVOListBean> getRedPacketVOList() {
        return redPacketVOList;
    }

    public void setRedPacketVOList(List<RedPacketVOListBean> redPacketVOList) {
        this.redPacketVOList = redPacketVOList;
    }

    public static class RedAdVoBean {

        private String bigCardImg;
        private String dialogImg;
        private String saveImg;
        private String smallCardImg;
        private String title;

        public String getBigCardImg() {
            return bigCardImg;
        }

        public void setBigCardImg(String bigCardImg) {
            this.bigCardImg = bigCardImg;
        }

        public String getDialogImg() {
            return dialogImg;
        }

        public void setDialogImg(String dialogImg) {
            this.dialogImg = dialogImg;
        }

        public String getSaveImg() {
            return saveImg;
        }

        public void setSaveImg(String saveImg) {
            this.saveImg = saveImg;
        }

        public String getSmallCardImg() {
            return smallCardImg;
        }

        public void setSmallCardImg(String smallCardImg) {
            this.smallCardImg = smallCardImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RedPacketVOListBean {
        @Expose(serialize = false,deserialize = false)
        private long currentTimeOffset = 0;

        public long getCurrentTimeOffset() {
            return currentTimeOffset;
        }

        public void setCurrentTimeOffset(long currentTimeOffset) {
            this.currentTimeOffset = currentTimeOffset;
        }

        private String chanceDate;
        private String currentTime;
        private String endTime;
        private Boolean isObtain;
        private Integer redPacketId;
        private String startTime;
        private String userObtainAmountYuan;

        public String getChanceDate() {
            return chanceDate;
        }

        public void setChanceDate(String chanceDate) {
            this.chanceDate = chanceDate;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Boolean getIsObtain() {
            return isObtain;
        }

        public void setIsObtain(Boolean isObtain) {
            this.isObtain = isObtain;
        }

        public Integer getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(Integer redPacketId) {
            this.redPacketId = redPacketId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getUserObtainAmountYuan() {
            return userObtainAmountYuan;
        }

        public void setUserObtainAmountYuan(String userObtainAmountYuan) {
            this.userObtainAmountYuan = userObtainAmountYuan;
        }
    }
}
