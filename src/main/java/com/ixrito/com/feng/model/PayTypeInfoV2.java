package com.ixrito.com.feng.model;

import java.util.List;

/**
 * Pay channels of a payment page (operationserver/cardOpeningPage/payInfo): the price and one
 * entry per channel, e.g. {status "Y", type "alipay"} or {status "Y", type "weChat"}.
 */
public class PayTypeInfoV2 {
    private String money;
    private List<DataBean> data;

    public String getMoney() {
        return money;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /** "Y" when the channel is open. */
        private String status;
        /** "alipay" or "weChat". */
        private String type;
        /** Optional note shown after the channel name. */
        private String message;
        /** The user's choice in the channel list; not sent by the server. */
        private boolean selected;

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
