package com.ixrito.com.feng.msg;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.com.feng.model.MessageCount;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.tabactivity.TabFmAdapter;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.widget.tablayout.AbstractTabSelectedImp;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @describe 消息通知界面
 */
public class MessageActivity extends FNBaseActivity {

    public static final String[] TABKeyArray = new String[]{"ORDER", "PLACARD", "MARKET"};
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private int cuTab = 0;
    String[] tabTextArray = new String[]{"订单通知", "官方公告", "营销消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_act);
        mTabLayout = findViewById(R.id.msg_tablayout);
        mViewPager = findViewById(R.id.msg_viewpager);

        String tabString = getIntent().getStringExtra("tab");
        try {
            cuTab = Integer.parseInt(tabString);
        } catch (Exception e) {
            e.printStackTrace();
            cuTab = 0;
        }

        initView();
        // 弹出页面弹窗
        showTaskCompletedDialog();
    }

    /**
     * 弹出任务完成弹窗
     */
    private void showTaskCompletedDialog() {
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new BaseObserver<Long>(this) {
            @Override
            public void onNext(Long aLong) {
                TaskCompletedDialog.showTaskCompletedDialog(mContext, MessageActivity.this, "DAILY_CHECKMSG");
            }
        });
    }

    private void initView() {
        UiUtil.initTitleView(this, "消息通知", null);
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTextArray.length; i++) {
            fragmentList.add(MessageFragment.newInstance(TABKeyArray[i]));
        }
        mViewPager.setAdapter(new TabFmAdapter(getSupportFragmentManager(), fragmentList));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(mTabSelectedImp);
        setCustomTabView();
        mViewPager.setCurrentItem(cuTab);

        updateMessageCount();
    }

    private void setCustomTabView() {
        for (int i = 0, length = mTabLayout.getTabCount(); i < length; i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_message_tab_view, tabAt.view, false);
                ((TextView) tabView.findViewById(R.id.message_tab_title)).setText(tabTextArray[i]);
                tabAt.setCustomView(tabView);
                if (cuTab == 0 && i == 0) {
                    mTabSelectedImp.onTabSelected(tabAt);
                }
            }
        }
    }

    private final AbstractTabSelectedImp mTabSelectedImp = new AbstractTabSelectedImp() {
        @Override
        public void setTabSelect(TabLayout.Tab tab, boolean select) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView textView = customView.findViewById(R.id.message_tab_title);
                String font = "sans-serif";
                if (select) {
                    textView.setTextColor(getResources().getColor(R.color.color22));
                    TextView unCountTv = customView.findViewById(R.id.message_tab_unread);
                    unCountTv.setVisibility(View.GONE);
                    font = "sans-serif-medium";
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color66));
                }
                textView.setTypeface(Typeface.create(font, Typeface.NORMAL));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void updateMessageCount() {
        HttpOptions.url("https://api.example/api/operationserver/app/msg/amount")
                .post2Observable()
                .map(str -> JSONUtils.jsonToBean(str, MessageCount.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<MessageCount>(this) {
                    @Override
                    public void onNext(MessageCount messageCount) {
                        int marketCount = messageCount.getMarket();
                        int orderCount = messageCount.getOrder();
                        int placardCount = messageCount.getPlacard();
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                            if (tabAt != null) {
                                View customView = tabAt.getCustomView();
                                TextView tabUnreadTv = customView.findViewById(R.id.message_tab_unread);
                                if (i == cuTab) {
                                    tabUnreadTv.setVisibility(View.GONE);
                                } else {
                                    int unReadCount = 0;
                                    switch (i) {
                                        case 0:
                                            unReadCount = orderCount;
                                            break;
                                        case 1:
                                            unReadCount = placardCount;
                                            break;
                                        case 2:
                                            unReadCount = marketCount;
                                            break;
                                    }

                                    if (unReadCount > 0) {
                                        tabUnreadTv.setVisibility(View.VISIBLE);
                                        tabUnreadTv.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
                                    } else {
                                        tabUnreadTv.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
