/*
 * Shows a swipeable guide of up to three images taken from the guide_json intent extra, then leads
 * to the main screen. onCreate passes the extra to initData, which collects the imgOne, imgTwo and
 * imgThird URLs in that order, skips empty ones, and builds the pager through initView only if at
 * least one remains. Each image gets a matching indicator dot, and onPageSelected moves the
 * highlight between dots. The skip text and a tap on the last image both open MainActivityFN and
 * finish this screen.
 */
package com.ixrito.com.app.welcome_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WelcomeActivity extends FNBaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager mViewPaer;
    LinearLayout mIndications;
    TextView welcome_tv_skip;

    /**
     * Image URLs in display order; index i matches mViews[i] and the i-th indicator dot.
     */
    private List<String> mImages;
    private ImageView[] mViews;
    /**
     * Position of the highlighted dot; starts at 0 because initIndications colours the first dot
     * as selected.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        String guideJson = getIntent().getStringExtra("guide_json");
        // A missing or empty extra sends the user straight to the main screen.
        if (Util.isEmpty(guideJson)) {
            // 回到主页
            toMain();
        }
        initData(guideJson);
    }


    private void initData(String guideJson) {
        try {
            JSONObject jsonObject = new JSONObject(guideJson);
            mImages = new ArrayList<>();
            String imgOne = jsonObject.optString("imgOne");
            if (!Util.isEmpty(imgOne)) {
                mImages.add(imgOne);
            }
            String imgTwo = jsonObject.optString("imgTwo");
            if (!Util.isEmpty(imgTwo)) {
                mImages.add(imgTwo);
            }
            String imgThird = jsonObject.optString("imgThird");
            if (!Util.isEmpty(imgThird)) {
                mImages.add(imgThird);
            }
            // With no usable URLs, e.g. all three keys blank, the guide is skipped.
            if (mImages.isEmpty()) {
                toMain();
                return;
            }
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }


    private void toMain() {
        startActivity(new Intent(this, MainActivityFN.class));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mViews = new ImageView[mImages.size()];
        mViewPaer = findViewById(R.id.welcome_viewpager);
        // A limit of 3 keeps every page alive, since there are at most three images.
        mViewPaer.setOffscreenPageLimit(3);
        mIndications = findViewById(R.id.welcome_indicators);
        welcome_tv_skip = findViewById(R.id.welcome_tv_skip);
        for (int i = 0; i < mImages.size(); i++) {
            mViews[i] = new ImageView(this);
            mViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtils.loadImageOrGif(mContext, mImages.get(i), mViews[i]);
            initIndications(i);
        }
        // Only the last page is tappable; it opens the main screen through
        // WelcomeActivityClickListener.
        mViews[mViews.length - 1].setOnClickListener(new WelcomeActivityClickListener(this));
        mViewPaer.setAdapter(new WelcomeAdapter(mViews));
        // The welcome flag is stored only after pages have actually been built.
        writeReadFlag();
        initListener();
    }


    private void initListener() {
        mViewPaer.addOnPageChangeListener(this);
        welcome_tv_skip.setOnClickListener(v -> {
            toMain();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initIndications(int index) {
        View view = new View(this);
        if (index == 0) {
            view.setBackgroundResource(R.drawable.shap_circle_mainred);
        } else {
            view.setBackgroundResource(R.drawable.shap_circle_mainredtran);
        }
        // Each dot is 7 dp square, with 6 dp on either side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(7), ScreenUtils.dp2px(7));
        params.setMargins(ScreenUtils.dp2px(6), 0, ScreenUtils.dp2px(6), 0);
        view.setLayoutParams(params);
        mIndications.addView(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void writeReadFlag() {
        SPUtils.setInt("welcome", 1);
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the old dot before lighting the new one; e.g. moving from page 0 to page 2 turns
        // dot 0 pale and dot 2 red.
        mIndications.getChildAt(mIndex).setBackgroundResource(R.drawable.shap_circle_mainredtran);
        mIndications.getChildAt(position).setBackgroundResource(R.drawable.shap_circle_mainred);
        mIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
