package com.ixrito.com.feng.model;

/**
 * The JSON of a tapped push message, read by JumpUtils.jumpPushJson.
 */
public class JumpBean {

    /** A push message: its body and the sender's extra data (a JSON object or its string). */
    public static class PushBean {
        private BodyBean body;
        private Object extra;

        public BodyBean getBody() {
            return body;
        }

        public Object getExtra() {
            return extra;
        }
    }

    /** The visible part of a push message; custom holds the route to open. */
    public static class BodyBean {
        private String custom;
        private String title;
        private String text;

        public String getCustom() {
            return custom;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
