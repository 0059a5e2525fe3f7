/*
 * Holds a card-user count and a list of CardUserListBean lines, each with an image and a text. All
 * of them are plain fields with getters and setters.
 */
package com.ixrito.com.feng.model.opencard;

import java.util.List;

/**
 * Members who opened a card (operationserver/card/getCardHomeInfo).
 */
public class OpenCardBean {
    /**
     * A String, not a number, so it must be parsed before any arithmetic; nothing ties it to the
     * size of cardUserList.
     */
    private String cardUserNum;
    private List<CardUserListBean> cardUserList;

    public String getCardUserNum() {
        return cardUserNum;
    }

    public void setCardUserNum(String cardUserNum) {
        this.cardUserNum = cardUserNum;
    }

    public List<CardUserListBean> getCardUserList() {
        return cardUserList;
    }

    public void setCardUserList(List<CardUserListBean> cardUserList) {
        this.cardUserList = cardUserList;
    }

    /** One line of the marquee. */
    public static class CardUserListBean {
        private String headerImage;
        private String content;

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
