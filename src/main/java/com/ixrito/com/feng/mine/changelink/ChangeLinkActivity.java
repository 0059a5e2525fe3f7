/*
 * Converts pasted text containing links through a POST request and shows the outcome on one
 * screen. On every resume the clipboard is read into the input field, the convert button sends the
 * field text, and setData switches to a result state that the shared isSuccess flag shields from
 * the text watcher. clear() returns the views to the waiting state and is reused by refresh,
 * delete, an empty copy and failed requests. copyText records the last text pasted from or copied
 * to the clipboard, so returning to the screen does not overwrite a result. Converted products
 * appear in a horizontal pager with its own scroll indicator.
 */
package com.ixrito.com.feng.mine.changelink;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.changelink.ChangeLinkV2Bean;
import com.ixrito.com.feng.utils.AuthUtils;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeLinkActivity extends FNBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_change_link_count_info)
    TextView tvChangeLinkCountInfo;
    @BindView(R.id.change_link_et)
    EditText changeLinkEt;
    @BindView(R.id.change_link_iv_delete)
    ImageView changeLinkIvDelete;
    @BindView(R.id.change_link_tv_description)
    TextView changeLinkTvDescription;
    @BindView(R.id.change_link_description_group)
    Group changeLinkDescriptionGroup;
    @BindView(R.id.change_link_btn)
    TextView changeLinkBtn;
    @BindView(R.id.change_link_tv_share)
    TextView changeLinkTvShare;
    @BindView(R.id.change_link_tv_copy)
    TextView changeLinkTvCopy;
    @BindView(R.id.change_link_ic_copy)
    ImageView changeLinkIcCopy;
    @BindView(R.id.change_link_result_btn_group)
    Group changeLinkResultBtnGroup;
    @BindView(R.id.change_link_tv_state)
    TextView changeLinkTvState;
    @BindView(R.id.change_link_iv_state_icon)
    ImageView changeLinkIvStateIcon;
    @BindView(R.id.change_link_rv)
    RecyclerView changeLinkRv;
    @BindView(R.id.change_link_ll_rv)
    LinearLayout changeLinkLlRv;
    @BindView(R.id.change_link_rv_explain)
    RecyclerView changeLinkRvExplain;

    /**
     * Horizontal padding of the input field, reapplied whenever clear() or setCountInfo() resets
     * the field's padding.
     */
    private int paddingH = ScreenUtils.dp2px(14);
    private ChangeLinkGoodsAdapter mAdapter;
    @BindView(R.id.change_link_scroll_bar)
    FrameLayout changeLinkScrollBar;
    @BindView(R.id.change_link_scroll_bar_indicator)
    View changeLinkScrollBarIndicator;
    @BindView(R.id.change_link_tv_delete)
    TextView changeLinkTvDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_link);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clipboard reading is queued on the decor view, so it runs after onResume returns rather
        // than inside it. It repeats on every resume, so initData decides whether the field is
        // actually replaced.
        getWindow().getDecorView().post(() -> initData());
    }

    private void initView() {
        changeLinkTvCopy.getPaint().setFakeBoldText(true);
        changeLinkTvShare.getPaint().setFakeBoldText(true);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        changeLinkRvExplain.setLayoutManager(layoutManager);
        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.img_change_link_step_1);
        imgList.add(R.drawable.img_change_link_step_2);
        imgList.add(R.drawable.img_change_link_step_3);
        imgList.add(R.drawable.img_change_link_step_4);
        ExplainAdapter adapter = new ExplainAdapter(imgList);
        // Tapping a step image opens it enlarged. A dialog that is already showing is dismissed
        // first, so at most one is on screen, and the field is then reused for the new dialog.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (bigImageDialog != null && bigImageDialog.isShowing()) {
                bigImageDialog.dismiss();
            }
            bigImageDialog = new BigImageDialog(mContext, adapter.getItem(position));
            bigImageDialog.show();
        });
        changeLinkRvExplain.setAdapter(adapter);
        changeLinkRvExplain.setNestedScrollingEnabled(false);

    }

    /**
     * Most recently opened enlarged step image, kept so the next tap can dismiss it.
     */
    private BigImageDialog bigImageDialog;


    private void initEvent() {
        changeLinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a successful conversion the field holds result text. This early return
                // keeps the text updates in setData and setErrorLink from re-enabling the convert
                // button or showing the delete controls. clear() resets the flag before emptying
                // the field, so the empty text restores the waiting layout.
                if (isSuccess) return;
                // Non-empty text hides the help group and enables conversion; empty text does the
                // reverse.
                if (!Util.isEmpty(s)) {
                    changeLinkDescriptionGroup.setVisibility(View.GONE);
                    changeLinkBtn.setEnabled(true);
                    changeLinkIvDelete.setVisibility(View.VISIBLE);
                    changeLinkTvDelete.setVisibility(View.VISIBLE);
                } else {
                    changeLinkDescriptionGroup.setVisibility(View.VISIBLE);
                    changeLinkBtn.setEnabled(false);
                    changeLinkIvDelete.setVisibility(View.GONE);
                    changeLinkTvDelete.setVisibility(View.GONE);
                }
            }
        });

        // Lets the multi-line field scroll its own text inside a scrolling parent. Returning false
        // keeps the EditText's normal touch handling running.
        changeLinkEt.setOnTouchListener((v, event) -> {
            if (canVerticalScroll(changeLinkEt)) {
                //触摸的是输入框且输入框有必要进行滑动时，设置输入框消耗触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //如果是抬起，则不需要输入框消耗触摸事件，不然无法滚动父布局
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * Compared in initData, so a clipboard that still holds this text does not replace a non-empty
     * field on resume.
     */
    private String copyText = "";

    private void initData() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null && cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();
            // Only the first clip item is used.
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence content = clipData.getItemAt(0).getText();
                if (!Util.isEmpty(content)) {
                    // The field is refilled only when the clipboard differs from the last pasted
                    // or copied text, or when the field is empty. Otherwise coming back to the screen with
                    // the same clipboard would wipe a finished result.
                    if (!Util.isEmpty(content) && (!content.equals(copyText) || Util.isEmpty(changeLinkEt.getText()))) {
                        // clear() runs before setText, so isSuccess is false and the watcher
                        // updates the buttons for the new text.
                        clear();
                        changeLinkEt.setText(content);
                        copyText = content.toString();
                    }
                }
            }

        }
    }

    /**
     * Example: content 600 px tall in a 400 px visible area gives a difference of 200. At scrollY
     * 0 the test 0 < 199 is true, and any scrollY above 0 is true as well. A difference of 0
     * returns false outright. A negative difference (content shorter than the view) with scrollY 0
     * also gives false, because 0 < -1 fails.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @OnClick({R.id.iv_back, R.id.change_link_btn, R.id.change_link_iv_delete
            , R.id.change_link_tv_share, R.id.change_link_tv_delete, R.id.iv_refresh
            , R.id.change_link_tv_copy})
    public void onViewClicked(View view) {
        // Refresh and both delete controls share clear(), which empties the field and returns to
        // the waiting state.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
            case R.id.change_link_tv_delete:
            case R.id.change_link_iv_delete:
                clear();
                break;
            case R.id.change_link_btn:
                changeLink();
                break;
            case R.id.change_link_tv_share:
                copy2WeCat();
                break;
            case R.id.change_link_tv_copy:
                copyLink();
                break;
        }
    }

    /**
     * The app is launched only when copyLink put non-empty text on the clipboard. The explicit
     * component starts that package's launcher activity in a new task, and a missing app ends in a
     * toast asking the user to install it.
     */
    private void copy2WeCat() {
        if (copyLink()) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("请安装微信");
            }
        }
    }

    /**
     * True while a conversion result is shown: set in setData, reset in clear(), read by the text
     * watcher.
     */
    private boolean isSuccess;

    /**
     * Makes the field editable again after changeLink locked it. It also restores the bottom
     * padding to the top padding after setCountInfo enlarged it, and restores the dark text colour
     * after a failure turned it red. Finally it hides the result views, shows the convert button
     * and sets the waiting status text and icon.
     */
    private void clear() {
        isSuccess = false;
        changeLinkEt.setFocusable(true);
        changeLinkEt.setFocusableInTouchMode(true);
        changeLinkEt.setPadding(paddingH, changeLinkEt.getPaddingTop(), paddingH, changeLinkEt.getPaddingTop());
        changeLinkEt.setText("");
        changeLinkEt.setTextColor(0xff222222);
        changeLinkLlRv.setVisibility(View.GONE);
        tvChangeLinkCountInfo.setVisibility(View.GONE);
        changeLinkResultBtnGroup.setVisibility(View.GONE);
        changeLinkBtn.setVisibility(View.VISIBLE);
        changeLinkTvState.setText("待转链");
        changeLinkIvStateIcon.setImageResource(R.drawable.ic_wait);
    }


    private void changeLink() {
        // The field stays unfocusable after the request; only clear() makes it editable again.
        ViewLoading.show(mContext, "请稍后...");
        changeLinkEt.setFocusable(false);
        changeLinkEt.setFocusableInTouchMode(false);
        HttpOptions.url("https://api.example/api/operationserver/turnChain/turnChainLink/my/v6")
                .params("word", changeLinkEt.getText().toString())
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, ChangeLinkV2Bean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ChangeLinkV2Bean>(this) {
                    @Override
                    public void onNext(ChangeLinkV2Bean changeLinkBean) {
                        // setData ignores a null bean; the loading dialog is dismissed first
                        // either way.
                        ViewLoading.dismiss(mContext);
                        setData(changeLinkBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error is reported to analytics as unsuccessful with an empty
                        // platform. An expired token is handled inside checkTokenExpiration and
                        // stops here. Codes 110110 and 120120 hand off to BCUtils.openTBFirst and
                        // AuthUtils.pddAuth respectively, without clearing the locked field. Any
                        // other API code resets the screen with a failure toast, and non-API
                        // errors fall to BaseObserver's handling.
                        ViewLoading.dismiss(mContext);
                        senSors(false, null);
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if (JumpUtils.checkTokenExpiration(apiException.getCode())) {
                                return;
                            }

                            if ("110110".equals(apiException.getCode())) {
                                BCUtils.openTBFirst(ChangeLinkActivity.this);
                            } else if ("120120".equals(apiException.getCode())) {
                                AuthUtils.pddAuth(ChangeLinkActivity.this);
                            } else {
                                clear();
                                ToastUtils.show("转链失败!");
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Sends one ChainTransfer event per entry whose product is non-null, reusing one map so each
     * event carries is_success plus that product's platform label. Codes 4, 5 and 9 map to their
     * own labels, and any other code, null included, maps to the fourth label. With no bean or an
     * empty list, a single event with an empty platform is sent. If every entry lacks a product,
     * nothing is sent.
     */
    private void senSors(boolean isSuccess, ChangeLinkV2Bean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_success", isSuccess);
        if (bean == null || bean.getTurnChainList() == null || bean.getTurnChainList().size() <= 0) {
            map.put("chain_platform", "");
            SensorUtils.Sensors(map, "ChainTransfer");
            return;
        }

        for (ChangeLinkV2Bean.TurnChainListBean turnChainListBean : bean.getTurnChainList()) {
            if (turnChainListBean.getProduct() == null) continue;
            map.put("chain_platform", "4".equals(turnChainListBean.getProduct().getPlatform()) ? "拼多多"
                    : "5".equals(turnChainListBean.getProduct().getPlatform()) ? "京东" :
                    "9".equals(turnChainListBean.getProduct().getPlatform()) ? "唯品会" : "淘宝");
            SensorUtils.Sensors(map, "ChainTransfer");
        }
    }

    /**
     * isSuccess is set before the field text is replaced, so the watcher leaves the buttons alone.
     * turnResult 1 shows only the copy/share group. 2 shows the counts, turns the text red and
     * hides copy/share. 3 shows the counts and copy/share and highlights the failed links. A null
     * turnResult skips the switch, and an unknown value only hides both groups; either way the
     * success status set before the switch remains. The goods list, hidden convert button and link
     * icon then apply in every case.
     */
    private void setData(ChangeLinkV2Bean changeLinkBean) {
        if (changeLinkBean == null) return;
        isSuccess = true;
        if (!Util.isEmpty(changeLinkBean.getWord())) {
            changeLinkEt.setText(changeLinkBean.getWord());
        }
        changeLinkTvState.setText("转链成功");
        //1：全部转链成功
        //2：全部转链失败
        //3：部分成功
        if (changeLinkBean.getTurnResult() != null) {
            switch (changeLinkBean.getTurnResult()) {
                case 1:
                    tvChangeLinkCountInfo.setVisibility(View.GONE);
                    changeLinkResultBtnGroup.setVisibility(View.VISIBLE);
                    changeLinkTvState.setText("转链成功");
                    senSors(true, changeLinkBean);
                    break;
                case 2:
                    setCountInfo(changeLinkBean);
                    changeLinkEt.setTextColor(0xffff3333);
                    tvChangeLinkCountInfo.setVisibility(View.VISIBLE);
                    changeLinkResultBtnGroup.setVisibility(View.GONE);
                    changeLinkTvState.setText("转链失败");
                    senSors(false, changeLinkBean);
                    break;
                case 3:
                    setCountInfo(changeLinkBean);
                    changeLinkTvState.setText("转链成功");
                    changeLinkResultBtnGroup.setVisibility(View.VISIBLE);
                    tvChangeLinkCountInfo.setVisibility(View.VISIBLE);
                    setErrorLink(changeLinkBean);
                    senSors(true, changeLinkBean);
                    break;
                default:
                    changeLinkResultBtnGroup.setVisibility(View.GONE);
                    tvChangeLinkCountInfo.setVisibility(View.GONE);
                    break;
            }
        }

        if (!Util.isEmpty(changeLinkBean.getTurnChainList())) {
            setGoodsData(changeLinkBean);
        }
        changeLinkBtn.setVisibility(View.GONE);
        changeLinkIvStateIcon.setImageResource(R.drawable.ic_link);
    }

    /**
     * Builds the count line as "converted N, failed M", with both numbers bold and the failure
     * count red. The field's bottom padding grows to 29dp while the line is shown, and clear()
     * puts it back.
     */
    private void setCountInfo(ChangeLinkV2Bean changeLinkV2Bean) {
        TextUtils.getBuilder("转链成功 ")
                .append(String.valueOf(changeLinkV2Bean.getSuccess())).setBold()
                .append(" 条，失败 ").append(String.valueOf(changeLinkV2Bean.getError()))
                .setForegroundColor(0xffff3333)
                .setBold().append(" 条").into(tvChangeLinkCountInfo);
        changeLinkEt.setPadding(paddingH, changeLinkEt.getPaddingTop(), paddingH, ScreenUtils.dp2px(29));
        tvChangeLinkCountInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the returned word with each failed link in red, colouring only the first occurrence
     * of each link. A link not found in the word gives indexOf -1, the span range is rejected, and
     * the catch skips just that entry. The field text is replaced only when both the error list
     * and the word are non-empty.
     */
    private void setErrorLink(ChangeLinkV2Bean changeLinkV2Bean) {
        if (!Util.isEmpty(changeLinkV2Bean.getErrorList()) && !Util.isEmpty(changeLinkV2Bean.getWord())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(changeLinkV2Bean.getWord());
            for (String errorLink : changeLinkV2Bean.getErrorList()) {
                try {
                    if (Util.isEmpty(errorLink)) {
                        continue;
                    }
                    int start = changeLinkV2Bean.getWord().indexOf(errorLink);
                    int end = start + errorLink.length();
                    builder.setSpan(new ForegroundColorSpan(0xffff3333), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            changeLinkEt.setText(builder);
        }

    }

    private void setGoodsData(ChangeLinkV2Bean changeLinkBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        changeLinkRv.setLayoutManager(layoutManager);
        mAdapter = new ChangeLinkGoodsAdapter(changeLinkBean.getTurnChainList());
        changeLinkRv.setAdapter(mAdapter);
        changeLinkRv.setNestedScrollingEnabled(false);
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper refuses to attach to a RecyclerView that already has a fling listener.
        // This method runs again after each conversion, so the previous helper's listener is
        // removed first.
        changeLinkRv.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(changeLinkRv);
        changeLinkRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Moves the indicator in proportion to scroll progress. Example: range 2000,
                // extent 500 and offset 750 give a scale of 0.5; with a 100 px track and a 20 px
                // indicator, the indicator shifts 40 px. Nothing is computed for a single item,
                // whose scroll bar is hidden below.
                if (changeLinkBean.getTurnChainList().size() > 1) {
                    int range = recyclerView.computeHorizontalScrollRange();
                    int extent = recyclerView.computeHorizontalScrollExtent();
                    float scale = recyclerView.computeHorizontalScrollOffset() / (float) (range - extent);
                    changeLinkScrollBarIndicator.setTranslationX((changeLinkScrollBar.getWidth() - changeLinkScrollBarIndicator.getWidth()) * scale);
                }
            }
        });

        // Items without a product do nothing on tap; otherwise the item id, title and platform
        // open the goods detail.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            ChangeLinkV2Bean.TurnChainListBean.ProductBean product = mAdapter.getItem(position).getProduct();
            if (product == null) return;
            JumpUtils.toGoodsDetail(mContext, product.getItemId(), product.getTitle(), product.getPlatform());
        });
        changeLinkLlRv.setVisibility(View.VISIBLE);
        changeLinkScrollBar.setVisibility(changeLinkBean.getTurnChainList().size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the whole field, result text included, and records it in copyText, so the next resume
     * does not paste it back over the result. An empty field resets the screen and returns false,
     * which stops copy2WeCat from launching.
     */
    private boolean copyLink() {
        String link = changeLinkEt.getText().toString();
        if (!Util.isEmpty(link)) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(mContext.getApplicationInfo().packageName, link);
            cmb.setPrimaryClip(clipData);
            copyText = link;
            ToastUtils.show("复制成功");
            return true;
        } else {
            clear();
            return false;
        }
    }

    private int getPosition() {
        return ((LinearLayoutManager) changeLinkRv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Fills the two-column explain grid; the item layout's root view is cast to ImageView and
     * given the drawable id.
     */
    private static class ExplainAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ExplainAdapter(List<Integer> data) {
            super(R.layout.layout_change_link_explain_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            ImageView imageView = (ImageView) helper.itemView;
            imageView.setImageResource(item);
        }
    }
}
