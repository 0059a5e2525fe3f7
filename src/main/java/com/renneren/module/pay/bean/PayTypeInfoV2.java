package com.renneren.module.pay.bean;

import java.util.List;

/**
 * The pay channels offered for a business type.
 */
public class PayTypeInfoV2 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One channel: type ("alipay", "weChat"), status ("Y" when open) and an optional note shown
     * after its name. isSelected is the popup's choice.
     */
    public static class DataBean {
        private String type;
        private String status;
        private String message;
        private transient boolean isSelected;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
