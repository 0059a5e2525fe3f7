/*
 * Shows a header image and a scrolling marquee of notice names taken from an activity bean's bar
 * list, and routes a tapped notice to its redirect target after an analytics event. Flipping
 * follows view attach and detach and the host's resume and stop callbacks. The inherited
 * viewAttached flag keeps a detached view from being restarted.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNoticeBinder extends HomeBinder<HomeActivityConfig.ActivityListBean> {
        private Context mContext;
        private MarqueeView mvNotices;
        private List<String> notices;
        /**
         * Records whether startWithList has already run; later binds only swap the notice list.
         */
        private boolean isStart;

        public HomeNoticeBinder(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        void bindData(@NonNull BaseViewHolder helper, HomeActivityConfig.ActivityListBean data) {
            ImageView ivNotice = helper.getView(R.id.iv_notice);
            GlideUtils.loadImageOrGif(mContext, data.getHeadImgUrl(), ivNotice, null, R.drawable.home_v2_def_notice, R.drawable.home_v2_def_notice);
            mvNotices = helper.getView(R.id.mv_notice);
            // A new list is built on each bind, with names kept in bar-list order, so a marquee
            // position maps straight back to a bar-list index.
            notices = new ArrayList<>();
            if (!Util.isEmpty(data.getBarList())) {
                for (int i = 0; i < data.getBarList().size(); i++) {
                    HomeActivityConfig.HomeActivityImageBean homeActivityImageBean = data.getBarList().get(i);
                    notices.add(homeActivityImageBean.getName());
                }
                mvNotices.setOnItemClickListener((pos, view) -> {
                    // The listener looks the bean up again by position and checks the size, so a
                    // position past the list does nothing. Beans without a redirect target are
                    // neither tracked nor routed.
                    if (data != null && !Util.isEmpty(data.getBarList()) && data.getBarList().size()>pos) {
                        HomeActivityConfig.HomeActivityImageBean bean = data.getBarList().get(pos);
                        if(bean!=null&&!Util.isEmpty(bean.getRedirectTarget())){
                            sensor(pos,bean);
                            ArouteUtils.route(bean.getRedirectTarget());
                        }
                    }
                });
                // The first bind starts the marquee with the list; later binds only replace the
                // notices.
                if (!isStart) {
                    mvNotices.startWithList(notices);
                    isStart = true;
                } else {
                    mvNotices.setNotices(notices);
                }
            } else {
                // An empty bar list clears the marquee by passing an empty list.
                mvNotices.setNotices(notices);
            }
        }

    /**
     * Sends a MarqueeClick event with the bean id, its position and its redirect target; a null
     * bean sends nothing.
     */
    private void sensor(int image_index,HomeActivityConfig.HomeActivityImageBean item) {
        if (item == null) {
            return;
        }
        Map<String, Object> map= new HashMap<>();
        map.put("image_id",item.getId());
        map.put("image_index",image_index);
        map.put("image_route",item.getRedirectTarget());
        SensorUtils.Sensors(map, "MarqueeClick");
    }

    /**
     * Attaching resumes flipping and detaching stops it, so the marquee does not run while off
     * screen.
     */
    @Override
        public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            start();
        }

        private void start() {
            if (mvNotices != null) {
                mvNotices.startFlipping();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            stop();
        }

        private void stop() {
            if (mvNotices != null) {
                mvNotices.stopFlipping();
            }
        }

        /**
         * Host lifecycle callbacks restart or pause flipping only while the view is attached.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (viewAttached) {
                start();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (viewAttached) {
                stop();
            }
        }
    }
