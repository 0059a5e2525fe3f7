/*
 * Shows a team screen with three header tabs that swap fragments in one container, a search popup,
 * and an invite row that opens inviter dialogs. Clicks on all six bound views enter onClick, which
 * wraps them in a ClickClosure and hands that to SingleClickAspect.throttleClick. The closure
 * calls handleClick, which sets the shared distance field, restyles the tabs through change, and
 * swaps fragments through getFM and showHideFragment; hideFragment tracks the fragment currently
 * shown. Team data arrives only through a sticky EventBus event, which fills mTeamListInfo and
 * dataInit for the invite click. The subscription lasts from onCreate to onDestroy.
 */
package com.ixrito.com.feng.mine.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.event.TeamEvent;
import com.ixrito.com.feng.mine.team.invite.dialog.BindInviterDialog;
import com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog;
import com.ixrito.com.feng.model.user.team.TeamListInfo;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.tabactivity.TeamSearchPopupWindow;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.StatusBarUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamActivity extends FNBaseActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer; onClick pairs it with each click's target and view to
     * make the join point that is passed on.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_z_fans)
    LinearLayout llZFans;
    @BindView(R.id.ll_j_fans)
    LinearLayout llJFans;
    @BindView(R.id.ll_my_team)
    LinearLayout llMyTeam;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_invite_people)
    LinearLayout ll_invite_people;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_zhishu)
    TextView tvZhishu;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    /**
     * Picks the tab and fragment: "1" picks fansFragment, "88" picks fansFragment2, and any other
     * value (handleClick uses "") picks teamFragment. It starts at "1", so the first tab shows on
     * create.
     */
    private String distance = "1";
    private FragmentManager mFragmentManager;
    /**
     * Replaced in onCreate by the intent's level extra, which may be null. Null is neither "0" nor
     * "1", so with no extra the team tab is shown, and null is what the fragments receive.
     */
    private String mLevel = "0";

    private TeamSearchPopupWindow mTeamSearchPopupWindow;

    private TeamListInfo mTeamListInfo;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyTeamActivity.java", MyTeamActivity.class);
        // The signature strings describe the public void onClick(View v) of this class and must be
        // kept in step if onClick is renamed or retyped.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.team.MyTeamActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_team);
        // Binding must come after setContentView and before setStatus, initView and initClick,
        // because all of them read the bound views.
        ButterKnife.bind(this);

        setStatus();
        // Registering here means a sticky TeamEvent posted before this screen opened is delivered
        // to getEvent on the main thread straight away.
        EventBus.getDefault().register(this);
        mLevel = getIntent().getStringExtra("level");
        initView();
        initClick();
    }

    private void setStatus() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        ImmersionBar.setTitleBar(this, toolbar);
    }

    /**
     * Set only when getEvent receives team info; until then handleClick ignores invite clicks
     * apart from recording them.
     */
    private boolean dataInit = false;

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(final TeamEvent event) {
        if (event != null) {
            // An event without team info changes nothing, so the last good data stays. Each later
            // event replaces both the fan count and mTeamListInfo.
            if (event.getTeamListInfo() != null) {
                dataInit = true;
                tvNum.setText(event.getTeamListInfo().getFansNum());
                mTeamListInfo = event.getTeamListInfo();
                // The invite row keeps its layout visibility until the first event; after that it
                // shows only when the info asks for the invite button.
                ll_invite_people.setVisibility(event.getTeamListInfo().isDisplayInviteBut() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void initClick() {
        llBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        llZFans.setOnClickListener(this);
        llJFans.setOnClickListener(this);
        llMyTeam.setOnClickListener(this);
        ll_invite_people.setOnClickListener(this);
    }

    private void initView() {
        // Levels "0" and "1" hide the team tab; any other value, including a missing extra, shows
        // it.
        if ("0".equals(mLevel) || "1".equals(mLevel)) {
            llMyTeam.setVisibility(View.GONE);
        } else {
            llMyTeam.setVisibility(View.VISIBLE);
        }
        mFragmentManager = getSupportFragmentManager();
        // Drops tab fragments restored after recreation, so getFM starts from a clean container.
        FragmentTransaction restoredTransaction = mFragmentManager.beginTransaction();
        for (Fragment restored : mFragmentManager.getFragments()) {
            if (restored != null && restored.getId() == R.id.fl_container) {
                restoredTransaction.remove(restored);
            }
        }
        // commitNow applies the removals synchronously before getFM adds a fresh fragment, so a
        // restored fragment and a new one never share the container.
        restoredTransaction.commitNow();
        getFM();
    }

    private Fragment hideFragment = null;
    private Fragment fansFragment = null;
    private Fragment fansFragment2 = null;
    private Fragment teamFragment = null;

    /**
     * Each of the three fragments is created lazily once and then reused. On every call its
     * arguments are replaced with the current distance and level before showHideFragment swaps it
     * in.
     */
    private void getFM() {
        Fragment currentFragment;
        if (distance.equals("1")) {
            if (fansFragment == null) {
                fansFragment = new FansFragment();
            }
            currentFragment = fansFragment;
        } else if (distance.equals("88")) {
            if (fansFragment2 == null) {
                fansFragment2 = new FansFragment();
            }
            currentFragment = fansFragment2;
        } else {
            if (teamFragment == null) {
                teamFragment = new TeamFragment();
            }
            currentFragment = teamFragment;
        }
        Bundle bundle = new Bundle();
        bundle.putString("distance", distance);
        bundle.putString("level", mLevel);
        currentFragment.setArguments(bundle);
        showHideFragment(currentFragment);
    }

    /**
     * 隐藏fragment并显示另一个
     */
    private void showHideFragment(Fragment showFragment) {
        // Tapping the tab that is already shown reuses the same fragment instance, so the method
        // returns here and no transaction is made.
        if (showFragment == hideFragment)
            return;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (showFragment == null) {
            // 隐藏当前的fragment
            transaction.hide(hideFragment);
        } else {
            // 判断此Fragment是否已经添加到FragmentManager中
            if (!showFragment.isAdded()) {
                if (hideFragment != null)
                    // 隐藏当前的fragment
                    transaction.hide(hideFragment);
                // 添加frag到Activity的fragment列表并显示
                transaction.add(R.id.fl_container, showFragment);

            } else {
                // 隐藏当前的fragment
                if (hideFragment != null)
                    transaction.hide(hideFragment);
                // 显示
                transaction.show(showFragment);
            }
        }
        // Allowing state loss lets a tab switch go through even after the activity's state is
        // saved; initView's cleanup clears any restored fragments on recreation anyway.
        transaction.commitAllowingStateLoss();
        // The next call hides this fragment before showing another.
        hideFragment = showFragment;
    }

    // 点击先经 SingleClickAspect 防抖，再由 handleClick 处理
    @Override
    public void onClick(View v) {
        try {
            // A new join point is made for each click, with this activity as both this and target
            // and the view as the only argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // handleClick is reached only through this closure, when the aspect proceeds with it.
            aspect.throttleClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can pass the activity in explicitly. Every path records the click for
     * analytics, including the two early returns for the invite row.
     */
    static final void handleClick(MyTeamActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_invite_people:
                // Before any team info has arrived, an invite click only records the click.
                if (!activity.dataInit) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (activity.mTeamListInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // With no invite object or an empty invitation code, the user first binds an
                // inviter. The result is saved into mTeamListInfo, so a later tap goes straight to
                // InviterDialog; otherwise the saved invite data is shown directly.
                if (activity.mTeamListInfo.getInviteVO() == null || Util.isEmpty(activity.mTeamListInfo.getInviteVO().getInvitationCode())) {
                    new BindInviterDialog(activity.mContext, bean -> {
                        // Checked again because the callback runs later. InviterDialog opens with
                        // bean even if nothing could be saved.
                        if (activity.mTeamListInfo != null) {
                            activity.mTeamListInfo.setInviteVO(bean);
                        }
                        new InviterDialog(activity.mContext, bean).show();
                    }).show();
                } else {
                    new InviterDialog(activity.mContext, activity.mTeamListInfo.getInviteVO()).show();
                }
                break;
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.iv_search:
                activity.showSearch();
                break;
            case R.id.ll_z_fans:
                // Each tab case sets distance first, because change and getFM both read it. change
                // restyles the headers, then getFM shows the matching fragment.
                activity.distance = "1";
                activity.change();
                activity.getFM();
                break;
            case R.id.ll_j_fans:
                activity.distance = "88";
                activity.change();
                activity.getFM();
                break;
            case R.id.ll_my_team:
                // The empty string selects teamFragment in getFM and the third styling branch in
                // change.
                activity.distance = "";
                activity.change();
                activity.getFM();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showSearch() {
        // The popup and its search listener are created once and reused on later taps.
        if (mTeamSearchPopupWindow == null) {
            mTeamSearchPopupWindow = new TeamSearchPopupWindow(mContext);
            mTeamSearchPopupWindow.setSearchClickListener(key -> {
                // An empty key shows a toast and keeps the popup open instead of searching.
                if (key.length() > 0) {
                    toSearch(key);
                } else {
                    ToastUtils.show("搜索内容不能为空");
                }
            });
        }
        mTeamSearchPopupWindow.showPopupWindow(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                // Dismissing the popup by any route restores the default status-bar styling.
                setStatus();
            }
        });
        // If the popup reports itself shown right after showPopupWindow, the status bar is set to
        // white and the dark theme flag is set to true; otherwise the default styling is restored
        // at once.
        if (mTeamSearchPopupWindow.isShow()) {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkTheme(this, true);
        } else {
            setStatus();
        }
    }

    private void toSearch(String key) {
        Intent intent = new Intent(mContext, TeamSearchResultActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
        // The popup is dismissed after the result screen is started, and its dismiss callback then
        // calls setStatus.
        mTeamSearchPopupWindow.dismiss();
    }

    private void change() {
        // Both parameter sets use weight 1 and zero width, so the three tabs split the row by
        // weight. The selected tab gets a height of 61dp, fans_bg and white text; the others get
        // 56dp, a white background and color66 text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.width = SizeUtils.dp2px(0, mContext);
        LinearLayout.LayoutParams layoutParamss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamss.weight = 1;
        layoutParamss.width = SizeUtils.dp2px(0, mContext);
        layoutParams.height = SizeUtils.dp2px(61, mContext);
        layoutParamss.height = SizeUtils.dp2px(56, mContext);
        // Only the three values handleClick sets are styled. For example, with distance "88" the
        // middle tab becomes 61dp with fans_bg, and the other two become 56dp and white.
        if ("1".equals(distance)) {
            llZFans.setBackgroundResource(R.drawable.fans_bg);
            llZFans.setLayoutParams(layoutParams);
            tvZhishu.setTextColor(getResources().getColor(R.color.white));
            llJFans.setBackgroundResource(R.color.white);
            llJFans.setLayoutParams(layoutParamss);
            tvJianjie.setTextColor(getResources().getColor(R.color.color66));
            llMyTeam.setBackgroundResource(R.color.white);
            llMyTeam.setLayoutParams(layoutParamss);
            tvTeam.setTextColor(getResources().getColor(R.color.color66));
        } else if ("88".equals(distance)) {
            llZFans.setBackgroundResource(R.color.white);
            llZFans.setLayoutParams(layoutParamss);
            tvZhishu.setTextColor(getResources().getColor(R.color.color66));
            llJFans.setBackgroundResource(R.drawable.fans_bg);
            llJFans.setLayoutParams(layoutParams);
            tvJianjie.setTextColor(getResources().getColor(R.color.white));
            llMyTeam.setBackgroundResource(R.color.white);
            llMyTeam.setLayoutParams(layoutParamss);
            tvTeam.setTextColor(getResources().getColor(R.color.color66));
        } else if ("".equals(distance)) {
            llZFans.setBackgroundResource(R.color.white);
            llZFans.setLayoutParams(layoutParamss);
            tvZhishu.setTextColor(getResources().getColor(R.color.color66));
            llJFans.setBackgroundResource(R.color.white);
            llJFans.setLayoutParams(layoutParamss);
            tvJianjie.setTextColor(getResources().getColor(R.color.color66));
            llMyTeam.setBackgroundResource(R.drawable.fans_bg);
            llMyTeam.setLayoutParams(layoutParams);
            tvTeam.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentStatus(this);
        // setStatus passes false here while onResume passes true. Because onResume runs after
        // onCreate and again after returning from another screen, true is the value in force
        // whenever the screen becomes visible.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity receives no further events.
        EventBus.getDefault().unregister(this);
    }

    // 将受检异常原样抛出，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
