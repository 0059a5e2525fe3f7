package com.umeng.message.push;

public final class R {
    public static final class drawable {
        public static final int umeng_union_close = 2131166827;
        public static final int umeng_union_close2 = 2131166828;
        public static final int umeng_union_floating_admark = 2131166829;
        public static final int umeng_union_floating_close = 2131166830;
        public static final int umeng_union_mark = 2131166831;
        public static final int umeng_union_mark2 = 2131166832;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 2131232735;
        public static final int u_push_notification_banner_image = 2131234106;
        public static final int u_push_notification_content = 2131234107;
        public static final int u_push_notification_icon = 2131234108;
        public static final int u_push_notification_title = 2131234109;
        public static final int u_push_notification_top = 2131234110;
        public static final int umeng_ad_close = 2131234111;
        public static final int umeng_ad_floataction_layout = 2131234112;
        public static final int umeng_ad_img = 2131234113;
        public static final int umeng_ad_mark = 2131234114;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_floataction_layout = 2131428133;
        public static final int upush_bar_image_notification = 2131428137;
        public static final int upush_notification_banner = 2131428139;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755114;

        private string() {
        }
    }

    private R() {
    }
}
