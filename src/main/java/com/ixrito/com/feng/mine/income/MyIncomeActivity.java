/*
 * Runs the "my income" screen: three totals at the top and three tabs that swap a list fragment
 * into fl_container. onCreate reads the starting tab and a date from the intent, binds views, sets
 * up the header and asks IncomeApi for the totals. onDataResponse fills the totals, keeps the
 * IncomeInfo and shows the fragment for the current tab. Clicks pass through SingleClickAspect
 * before reaching onClick_aroundBody0, which updates type, moves the underline and rebuilds the
 * fragment. The type field is shared by changeStatus and getFM, so it must be set before either
 * runs.
 */
package com.ixrito.com.feng.mine.income;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.factory.IncomeFragmentFactory;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.api.IncomeApi;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.RuleDialog;
import com.ixrito.common.model.IncomeInfo;
import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyIncomeActivity extends FNBaseActivity implements
        View.OnClickListener, IncomeApi.OnDataListener {

    /**
     * Static description of the onClick execution, built once in the class initializer and reused
     * for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_wait_account)
    TextView tvWaitAccount;
    @BindView(R.id.ll_wait_income)
    LinearLayout llWaitIncome;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private int type = 0; //0待收益 1提现中 2已收益
    private Context mContext;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Passed unchanged into each fragment's arguments; 1 when the intent has no "date" extra.
     */
    private int mDate;

    /**
     * Stays null until the first non-null response, so a tab clicked before data arrives builds
     * its fragment with a null "income_info".
     */
    private IncomeInfo mIncomeInfo;
    private IncomeApi mIncomeApi;

    static {
        // Runs at class load, so ajc$tjp_0 exists before any onClick can use it.
        ajc$preClinit();
    }

    // Join point for onClick, used by the woven SingleClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyIncomeActivity.java", MyIncomeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.income.MyIncomeActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds the runtime join point with this activity as target and the clicked view as
            // the only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // click handling runs through the throttling aspect
            aspect.throttleClick(new MyIncomeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any Throwable from the aspect out unchanged, checked ones included, without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Real click body that the aspect runs once it lets a click through. Ids not listed only reach
     * the tracking call at the end.
     */
    static final void onClick_aroundBody0(MyIncomeActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_income:
                // ll_income selects type 2, ll_account type 1 and ll_wait_income type 0. Type is
                // set first because changeStatus and getFM both read it.
                activity.type = 2;
                activity.changeStatus();
                activity.getFM();
                break;
            case R.id.ll_account:
                activity.type = 1;
                activity.changeStatus();
                activity.getFM();
                break;
            case R.id.ll_wait_income:
                activity.type = 0;
                activity.changeStatus();
                activity.getFM();
                break;
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tv_detail:
                activity.showRule();
                break;
        }
        // Reports every click that reaches this body, including back and rule clicks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_act);
        // Starting tab; 0 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        mDate = getIntent().getIntExtra("date", 1);
        mContext = this;
        // Must run before intiView and initClick, which use the bound views.
        ButterKnife.bind(this);
        mIncomeApi = IncomeApi.newInstance();
        // Draws the underline for the intent's type; no fragment is shown until data arrives or a
        // tab is clicked.
        intiView();
        initClick();
        // The result comes back through onDataResponse or onDataFailure on this listener.
        reqData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void reqData() {
        mIncomeApi.reqData(this, 0);
    }

    private void initClick() {
        tvDetail.setOnClickListener(this);
        llIncome.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llWaitIncome.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    private void intiView() {
        tvTitle.setText("我的收益");
        tvDetail.setText("规则说明");
        tvDetail.setVisibility(View.VISIBLE);
        changeStatus();
        // getFM depends on this manager; listeners are set only after this line, so no click can
        // reach getFM first.
        mFragmentManager = getSupportFragmentManager();
    }

    private void getFM() {
        // Each call opens a new transaction that replaces whatever fragment fl_container holds.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment mContent;
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putInt("date", mDate);
        mBundle.putSerializable("income_info", mIncomeInfo);
        // The factory chooses the fragment class from the current type.
        mContent = IncomeFragmentFactory.getFragment(type);
        mContent.setArguments(mBundle);
        // commitAllowingStateLoss lets the replace go ahead even after the state is saved, for
        // example when a response arrives late; such a change may be lost if the activity is
        // restored.
        mFragmentTransaction.replace(R.id.fl_container, mContent).commitAllowingStateLoss();
    }


    private void showRule() {
        new RuleDialog(mContext, R.style.custom_dialog2).show();
    }

    /**
     * Moves the underline: type 0 shows line2, type 1 shows line1, and any other value, such as 2,
     * shows line0.
     */
    private void changeStatus() {
        if (type == 0) {
            line0.setVisibility(View.INVISIBLE);
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            line0.setVisibility(View.INVISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else {
            line0.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the IncomeApi created in onCreate.
        mIncomeApi.onDestory();
    }

    @Override
    public void onDataResponse(IncomeInfo data) {
        // A null response is ignored, keeping the earlier totals and fragment.
        if (data != null) {
            mIncomeInfo = data;
            tvTotalIncome.setText(data.getCumulativeProfit());
            tvTotalAccount.setText(data.getCumulativeWithdrawal());
            tvWaitAccount.setText(data.getUnsettled());
            // Rebuilds the current tab's fragment so its arguments carry the new IncomeInfo.
            getFM();
        }
    }


    @Override
    public void onDataFailure(String code, String msg) {
        // When checkTokenExpiration returns true for the code, the network toast is skipped.
        if(JumpUtils.checkTokenExpiration(code))  return;
        ToastUtils.show("网络异常");
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler allows throwing a
     * checked Throwable. The return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
