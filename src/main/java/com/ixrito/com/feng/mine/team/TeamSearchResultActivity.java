/*
 * Shows team members whose name matches a keyword, in a paged list with pull-to-refresh. The
 * keyword arrives as the "key" intent extra, and the first request runs from onCreate. Later
 * searches come from the search button or the keyboard's search action, and both reset page to 1.
 * reqList posts the page, a size of 10 and the keyword, then hands the parsed TeamListInfo to
 * onItemListResponse or onItemListFailure. Those two switch between the list and the empty view
 * and drive the adapter's load-more state. Clicks pass through SingleClickAspect before
 * handleClick acts on them.
 */
package com.ixrito.com.feng.mine.team;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.FansAdapter;
import com.ixrito.com.feng.model.user.team.TeamListInfo;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.TeamInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TeamSearchResultActivity extends FNBaseActivity implements View.OnClickListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Filled once by the static initializer, so every onClick can build its runtime join point
     * from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rl_title_sousuo)
    RelativeLayout rlTitleSousuo;
    /**
     * Search term sent as "name"; initview sets it from the intent and search() replaces it with
     * the field's text.
     */
    private String keyWord = "";
    /**
     * 1-based number of the next page to request; search and refresh set it to 1, and only a full
     * response increases it.
     */
    private int page = 1;
    private FansAdapter mFansAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Handed to FansAdapter at construction; onItemListResponse appends each non-empty page to it
     * with addAll.
     */
    private List<TeamInfo> mTeamFansInfoList;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;

    // Static join point describing onClick for the click-throttling aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("TeamSearchResultActivity.java", TeamSearchResultActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ixrito.com.feng.mine.team.TeamSearchResultActivity", "android.view.View", "v", "",
                "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        ButterKnife.bind(this);
        // Must exist before initview, which passes it to FansAdapter.
        mTeamFansInfoList = new ArrayList<>();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // initview runs before initClick, so its setText happens before the text watcher is
        // registered and does not toggle the clear icon for the initial keyword.
        initview();
        initClick();
    }

    private void initClick() {
        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action returns
                // false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;//自己处理完成后不让再处理
                }
                return false;//让其他listener处理
            }
        });
        srl.setOnRefreshListener(this);

    }

    private void search() {
        // Trimmed, so surrounding spaces are not sent; an all-blank field searches with an empty
        // name.
        keyWord = etSearch.getText().toString().trim();
        page = 1;
        reqList();
    }

    private void initview() {
        keyWord = getIntent().getStringExtra("key");
        etSearch.setText(keyWord);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        mFansAdapter = new FansAdapter(mTeamFansInfoList, mContext, "", "0");
        rv.setAdapter(mFansAdapter);
        // The adapter calls onLoadMoreRequested when rv scrolls to its end.
        mFansAdapter.setOnLoadMoreListener(this, rv);
        // First request, with page 1 and the intent keyword.
        reqList();
    }

    @Override
    public void onClick(View v) {
        // Route the click through SingleClickAspect to throttle repeated taps
        try {
            // Pairs the static join point with this activity and the clicked view; the args order
            // (activity, view, join point) is what TeamSearchResultActivity$AjcClosure1 unpacks by
            // index.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // handleClick runs only when the aspect proceeds with this closure; whether a repeated
            // tap is dropped is decided inside SingleClickAspect.
            aspect.throttleClick(new TeamSearchResultActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so the closure can call it with the activity passed explicitly; each case reaches
     * members through that parameter.
     */
    static final void handleClick(TeamSearchResultActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_search:
                activity.search();
                break;
            case R.id.iv_clear:
                // Clearing empties the field and the keyword but sends no request, so the shown
                // list stays until the next search or refresh; setText("") also fires
                // onTextChanged, which hides this icon.
                activity.etSearch.setText("");
                activity.keyWord = "";
                break;
        }
        // Runs for every click, including ids that no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void reqList(){

        Map<String,String> map = new HashMap<>();
        map.put("page", page+"");
        // Fixed at 10, the same threshold onItemListResponse uses to decide whether more pages
        // exist; level, distance and type are sent empty.
        map.put("size", "10");
        map.put("level", "");
        map.put("distance", "");
        map.put("name", keyWord);
        map.put("type", "");

        // The JSON response is mapped to TeamListInfo before subscribe, so onNext receives the
        // parsed bean.
        HttpOptions.url("https://api.shop.example/api/userserver/user/myTeam").params(map).post2ObservableJson().map(data -> JSONUtils.jsonToBean(data, TeamListInfo.class)).compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<TeamListInfo>(this) {
            @Override
            public void onNext(TeamListInfo data) {
                onItemListResponse(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onItemListFailure ignores the code and uses only the message.
                onItemListFailure(((ApiException) e).getCode(), e.getMessage());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible exactly while the field holds text.
        if (s.length()>0){
            ivClear.setVisibility(View.VISIBLE);
        }else {
            ivClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRefresh() {
        // Reloads from the first page with the last submitted keyword, not the field's unsubmitted
        // text.
        page = 1;
        reqList();
    }
    public void onItemListResponse(TeamListInfo data) {
        srl.setRefreshing(false);
        OtherUtils.hideKeyBoard(mContext);
        // An empty first page shows the empty view. A later empty page ends load-more and
        // leaves page unchanged.
        if (data == null || data.getFindFansVO().size() <= 0) {
            if (page == 1) {
                showEmpty();
            }else {
                mFansAdapter.loadMoreEnd();
            }
            return;
        }else {
            srl.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        mTeamFansInfoList.addAll(data.getFindFansVO());
        // Page 1 replaces the adapter's data; later pages append to it.
        if (page == 1) {
            mFansAdapter.setNewData(data.getFindFansVO());
        } else {
            mFansAdapter.addData(data.getFindFansVO());
        }
        // A page shorter than 10 counts as the last: 10 items on page 1 move page to 2 and allow
        // load-more, then 4 items end loading with page still 2.
        if (data.getFindFansVO().size() < 10) {
            mFansAdapter.loadMoreEnd();
        } else {
            page++;
            mFansAdapter.loadMoreComplete();
        }
    }

    public void onItemListFailure(String data, String msg) {
        OtherUtils.hideKeyBoard(mContext);
        srl.setRefreshing(false);
        // Failure on the first page shows the empty view; on a later page it only stops load-more
        // and keeps the items already shown.
        if (page == 1) {
            showEmpty();
        }else {
            mFansAdapter.loadMoreEnd();
        }

        ToastUtils.show(msg);
    }

    private void showEmpty() {
        srl.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        reqList();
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

    // Rethrows a checked Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
