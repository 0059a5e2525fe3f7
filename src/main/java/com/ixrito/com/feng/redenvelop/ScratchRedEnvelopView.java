/*
 * Shows a scratch-card red-envelope panel that fetches the user's unclaimed envelopes, lets the
 * user scratch one, and claims it from the server once enough of the card is scratched. Data
 * enters through getRedPacket, which parses the response and stamps each unclaimed entry with a
 * device-to-server clock offset, then hands the bean to setData. setData drops claimed entries,
 * picks the first remaining one and resets to UNRECEIVED. Scratch progress moves the state through
 * RECEIVING and RECEIVED, and the claim request ends in WINNING or MISSED, each change redrawn by
 * refreshView. A one-second countdown is held in a CompositeDisposable cleared on detach, and the
 * host is expected to call onResume and onStop.
 */
package com.ixrito.com.feng.redenvelop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.user.RedPacketBean;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ScratchRedEnvelopView extends LinearLayout implements RxLifecycle {
    /**
     * Holds the countdown ticker and anything else passed to addSubscribe; unSubscribe clears it
     * rather than disposing it, so it can still take new subscriptions after the view is
     * reattached.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ScratchCardView scratchCardView;
    private TextView tvCountdown;
    private TextView tvCount;
    private ImageView ivTitle;
    private LottieAnimationView lottieView;
    private ImageView tvTag;

    private RedPacketBean mRedPacketBean;
    /**
     * The envelope being scratched: always index 0 of mRedPacketBean's filtered list, chosen in
     * setData; its id, chance date, end time and clock offset feed the claim request and the
     * countdown.
     */
    private RedPacketBean.RedPacketVOListBean currentRedEnvelope;

    /**
     * Starts at -1, which matches no case in refreshView, so nothing is redrawn until setData sets
     * UNRECEIVED.
     */
    private int scratchType = -1;

    /**
     * 未刮开
     */
    public static final int UNRECEIVED = 0;
    /**
     * 刮擦中
     */
    public static final int RECEIVING = 1;
    /**
     * 已领取
     */
    public static final int RECEIVED = 2;
    /**
     * 中奖
     */
    public static final int WINNING = 3;
    /**
     * 未中奖
     */
    public static final int MISSED = 4;

    /**
     * Amount from the last successful claim, kept so a click after winning can reopen the result
     * dialog with it.
     */
    private String mAmount;
    /**
     * The live one-second countdown ticker; startObservable checks it before subscribing, so at
     * most one runs.
     */
    private Disposable countdownDisposable = null;
    private TextView tvResult;
    private Context mContext;
    /**
     * Last result dialog shown; setData checks whether it is still showing before hiding the whole
     * view.
     */
    private ReceiveRedEnvelopeDialog receiveRedEnvelopeDialog;

    public ScratchRedEnvelopView(Context context) {
        this(context, null);
    }

    public ScratchRedEnvelopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchRedEnvelopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setBackgroundResource(R.drawable.scratch_red_envelop_bg);
        setOrientation(LinearLayout.VERTICAL);
        initView();
        // The first positive progress moves UNRECEIVED to RECEIVING; while RECEIVING, reaching 40
        // percent moves to RECEIVED and sends the claim. For example, progress 10 gives RECEIVING,
        // 35 stays RECEIVING, 42 gives RECEIVED plus one request. Because RECEIVED no longer
        // matches RECEIVING, later progress events cannot send a second claim.
        scratchCardView.setOnProgressListener(new ScratchCardView.OnProgressListener() {
            @Override
            public void onProgress(int percent) {
                //刚刮开的状态
                if (percent > 0) {
                    if (scratchType == UNRECEIVED) {
                        setScratchType(RECEIVING);
                    }
                }
                if (scratchType == RECEIVING) {
                    if (percent >= 40) {
                        //刮开达到40%
                        setScratchType(RECEIVED);
                        receiveRedEnvelope();
                    } else {
                        // Reapplies RECEIVING, which redraws that state on every progress event
                        // below 40 percent.
                        setScratchType(RECEIVING);
                    }
                }
            }

            @Override
            public void onTouch(int eventAction) {
            }
        });
        // mRedPacketBean is still null here, so this returns at once and all children stay hidden
        // until setData supplies data.
        refreshView();

        // Clicks only act after a finished claim: WINNING with a stored amount reopens the amount
        // dialog, MISSED reopens the dialog without an amount, and every other state ignores the
        // click.
        setOnClickListener(view -> {
            //刮完后点击再次弹出结果框
            if (scratchType == WINNING && !Util.isEmpty(mAmount)) {
                receiveRedEnvelopeDialog = new ReceiveRedEnvelopeDialog(mContext, mRedPacketBean.getRedAdVo(), mAmount);
                receiveRedEnvelopeDialog.show();
            } else if (scratchType == MISSED) {
                receiveRedEnvelopeDialog = new ReceiveRedEnvelopeDialog(mContext, mRedPacketBean.getRedAdVo());
                receiveRedEnvelopeDialog.show();
            }
        });
    }

    /**
     * 刮开红包
     */
    private void receiveRedEnvelope() {
        // Claims currentRedEnvelope by its chance date and id; the response string is the amount
        // won. On success the amount is shown, the state becomes WINNING, the dialog opens, and
        // the list is fetched again with this id so setData keeps the view visible even if no
        // entries remain. Any error leads to MISSED with the no-amount dialog.
        HttpOptions.url("https://api.example/api/operationserver/redPacketManager/obtainV2")
                .params("chanceDate", currentRedEnvelope.getChanceDate())
                .params("redPacketId", String.valueOf(currentRedEnvelope.getRedPacketId()))
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onNext(String tempAmount) {
                        ScratchRedEnvelopView.this.setAmountText(tempAmount);
                        setScratchType(WINNING);
                        receiveRedEnvelopeDialog = new ReceiveRedEnvelopeDialog(mContext, mRedPacketBean.getRedAdVo(), tempAmount);
                        receiveRedEnvelopeDialog.show();
                        //领取红包后再拉一次接口
                        getRedPacket(currentRedEnvelope.getRedPacketId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        e.printStackTrace();
                        receiveRedEnvelopeDialog = new ReceiveRedEnvelopeDialog(mContext, mRedPacketBean.getRedAdVo());
                        receiveRedEnvelopeDialog.show();
                        setScratchType(MISSED);
                    }
                });
    }


    /**
     * Refetches with no last id, which through setData resets the card and restarts the countdown;
     * pairs with onStop.
     */
    public void onResume() {
        getRedPacket(null);
    }

    /**
     * Stops only the ticker; the refetch in onResume starts a new one.
     */
    public void onStop() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears every registered subscription, including the countdown, so no tick updates the
        // view after it leaves the window.
        unSubscribe();
    }

    /**
     * Single entry point for state changes; every call redraws through refreshView.
     */
    public void setScratchType(int scratchType) {
        this.scratchType = scratchType;
        refreshView();
    }

    /**
     * Maps the current state onto the children's visibility and content, and does nothing until
     * data exist. RECEIVED changes nothing, so the views stay as RECEIVING left them while the
     * claim request is in flight.
     */
    private void refreshView() {
        if (mRedPacketBean == null) {
            return;
        }
        switch (scratchType) {
            case UNRECEIVED:
                setUnreceived();
                break;
            case RECEIVING:
                ivTitle.setVisibility(View.VISIBLE);
                ivTitle.setImageResource(R.drawable.scratch_title_unreceived);
                tvCount.setVisibility(View.VISIBLE);
                tvCountdown.setVisibility(View.GONE);
                lottieView.clearAnimation();
                lottieView.setVisibility(View.GONE);
                tvResult.setVisibility(View.GONE);
                scratchCardView.setDrawText(true);
                break;
            case RECEIVED:
                break;
            case WINNING:
                if (!Util.isEmpty(mRedPacketBean.getRedPacketVOList())) {
                    // The list holds only the unclaimed entries from the last setData, including
                    // the one just won, so size minus one is what remains. A list of 3 shows 2
                    // more chances; a list of 1 shows the winning title and hides the count.
                    int listSize = mRedPacketBean.getRedPacketVOList().size() - 1;
                    if (listSize > 0) {
                        ivTitle.setImageResource(R.drawable.scratch_title_unreceived);
                        tvCount.setText("还有" + listSize + "次机会");
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        ivTitle.setImageResource(R.drawable.scratch_title_winning);
                        tvCount.setVisibility(View.GONE);
                    }
                } else {
                    ivTitle.setImageResource(R.drawable.scratch_title_winning);
                    tvCount.setVisibility(View.GONE);
                }
                ivTitle.setVisibility(View.VISIBLE);
                tvCountdown.setVisibility(View.GONE);
                lottieView.setVisibility(View.GONE);
                scratchCardView.setDrawText(false);
                break;
            case MISSED:
                ivTitle.setVisibility(VISIBLE);
                ivTitle.setImageResource(R.drawable.scratch_title_missed);
                tvCount.setVisibility(GONE);
                tvCountdown.setVisibility(GONE);
                lottieView.setVisibility(GONE);
                tvResult.setVisibility(GONE);
                scratchCardView.setDrawText(false);
                // MISSED replaces the result text with a two-line message saying today's cash is
                // gone and to come back tomorrow, built in two sizes.
                tvResult.setText(TextUtils.getBuilder("今日现金已抢完").setProportion(0.42f)
                        .append("\n请明天再来").setProportion(0.31f)
                        .create());
                tvResult.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets to a fresh card: title, remaining-chance count from the filtered list, countdown,
     * looping hint animation, and a new scratch mask through initMask.
     */
    private void setUnreceived() {
        ivTitle.setImageResource(R.drawable.scratch_title_unreceived);
        ivTitle.setVisibility(View.VISIBLE);
        tvCount.setText("还有" + mRedPacketBean.getRedPacketVOList().size() + "次机会");
        tvCount.setVisibility(View.VISIBLE);
        startCountdown();
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        tvResult.setVisibility(View.GONE);
        scratchCardView.initMask();
    }


    /**
     * 开始倒计时
     */
    private void startCountdown() {
        setEndTime();
        tvCountdown.setVisibility(View.VISIBLE);
    }

    /**
     * Remaining time is the end time minus the estimated server time, where server time is device
     * time minus the offset stored by getRedPacket. For example, the server reported 40000 when
     * the device read 45000, so the offset is 5000; at device time 50000 with end 100000,
     * remaining is 100000 − 45000 = 55000 ms. While the remaining time is positive, the text is
     * written and a ticker is kept running.
     */
    private void setEndTime() {
        long time = TimeUtil.timeStamp(currentRedEnvelope.getEndTime());
        time = time - (System.currentTimeMillis() - currentRedEnvelope.getCurrentTimeOffset());
        if (time > 0) {
            tvCountdown.setText(TimeUtil.ms2HMS(time) + "内未领，刮刮卡将失效");
            startObservable();
        } else {
            // Expiry stops the ticker and refetches only when a ticker was running, so an envelope
            // already expired when first shown starts neither a ticker nor a refetch.
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
                //刷新红包
                getRedPacket(null);
            }
        }
    }

    /**
     * Returns early while a ticker is live, which is the case on every tick, because each tick
     * calls setEndTime and that calls back here. The ticker emits at once, then every second on
     * the main thread, and an error resubscribes by calling this method again.
     */
    private void startObservable() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            return;
        }
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong1 -> setEndTime(), throwable -> startObservable());
        // Registers the ticker so that clearing on detach also stops it.
        addSubscribe(countdownDisposable);
    }

    /**
     * Builds the children in code: a 50dp header row with the title image and count badge, then a
     * frame filling the rest that stacks the scratch card, the bottom hint animation, the top
     * countdown, a right-aligned tag and the centered result text. Each of these extras starts
     * GONE, and refreshView shows them according to the state.
     */
    private void initView() {
        int padding = ScreenUtils.dp2px(8);
        setPadding(padding, 0, padding, ScreenUtils.dp2px(12));

        //红包文字
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(50)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ivTitle = new ImageView(mContext);
        ivTitle.setAdjustViewBounds(true);
        ivTitle.setScaleType(ImageView.ScaleType.FIT_XY);
        ivTitle.setImageResource(R.drawable.scratch_title_unreceived);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(40));
        titleParams.gravity = Gravity.BOTTOM;
        ivTitle.setVisibility(GONE);
        linearLayout.addView(ivTitle,titleParams);

        tvCount = new TextView(mContext);
        tvCount.setTextColor(0xFFFF3333);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvCount.setBackgroundResource(R.drawable.shape_scratch_count_tv_bg);
        int p = ScreenUtils.dp2px(6);
        int p1 = ScreenUtils.dp2px(3);
        tvCount.setPadding(p, p1, p, p1);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countParams.gravity = Gravity.CENTER;
        tvCount.setVisibility(GONE);
        linearLayout.addView(tvCount,countParams);
        addView(linearLayout);

        //红包图片
        FrameLayout frameLayout = new FrameLayout(mContext);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scratchCardView = new ScratchCardView(mContext);
        frameLayout.addView(scratchCardView,frameParams);

        //开始刮吧
        lottieView = new LottieAnimationView(mContext);
        FrameLayout.LayoutParams lottieParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(250), ScreenUtils.dp2px(60));
        lottieParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        frameLayout.addView(lottieView,lottieParams);
        lottieView.setAnimation("lottie_scratch.json");
        // A repeat count of -1 makes the Lottie animation loop without end.
        lottieView.setRepeatCount(-1);
        lottieView.setVisibility(GONE);

        //倒计时文本
        tvCountdown = new TextView(mContext);
        tvCountdown.setTextColor(0xFFFF3333);
        tvCountdown.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countdownParams.gravity = Gravity.CENTER_HORIZONTAL;
        countdownParams.topMargin = ScreenUtils.dp2px(12);
        tvCountdown.setLayoutParams(countdownParams);
        tvCountdown.setVisibility(GONE);
        frameLayout.addView(tvCountdown);

        //已领
        tvTag = new ImageView(mContext);
        tvTag.setImageResource(R.drawable.scratch_received);
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(69),ScreenUtils.dp2px(55));
        tagParams.gravity = Gravity.RIGHT;
        tvTag.setVisibility(GONE);
        frameLayout.addView(tvTag,tagParams);

        //成功领到的红包
        tvResult = new TextView(mContext);
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
        tvResult.setTextColor(0xFFFF3333);
        tvResult.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultParams.gravity = Gravity.CENTER;
        tvResult.setVisibility(GONE);
        frameLayout.addView(tvResult,resultParams);

        addView(frameLayout,frameParams);
    }

    /**
     * An empty amount is ignored, leaving mAmount unchanged. Otherwise the amount is stored for
     * the click handler, and the result text shows the amount followed by a currency line, a tick
     * icon and a balance note in smaller sizes.
     */
    private void setAmountText(String amount) {
        if (!Util.isEmpty(amount) && tvResult != null) {
            mAmount = amount;
            tvResult.setText(TextUtils
                    .getBuilder(amount).setTypeFace(Util.getDINProBoldFontType())
                    .append("元\n").setProportion(0.52f)
                    .append("[对号]").setResourceId(R.drawable.ic_red_tick)
                    .append(" 已存入账号余额，可提现")
                    .setProportion(0.31f).create());
            tvResult.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置数据
     */
    public void setData(RedPacketBean redPacketBean, Integer lastRedPacketId) {
        //如果领取过 获取未领取的
        if (!Util.isEmpty(redPacketBean.getRedPacketVOList())) {
            // Removes claimed entries from the given list in place, so the bean kept in
            // mRedPacketBean holds only unclaimed ones and index 0 is the next card.
            Iterator<RedPacketBean.RedPacketVOListBean> iterator = redPacketBean.getRedPacketVOList().iterator();
            while (iterator.hasNext()) {
                RedPacketBean.RedPacketVOListBean vo = iterator.next();
                if (vo.getIsObtain()) {
                    iterator.remove();
                }
            }
            // With at least one unclaimed entry left, the bean is stored, the first entry becomes
            // current, the card resets to UNRECEIVED, and the view is shown and the listener
            // notified.
            if (!Util.isEmpty(redPacketBean.getRedPacketVOList())) {
                //显示
                this.mRedPacketBean = redPacketBean;
                currentRedEnvelope = redPacketBean.getRedPacketVOList().get(0);
                setScratchType(UNRECEIVED);
                setVisibility(View.VISIBLE);
                if (mOnRedEnvelopViewShowCollBack != null){
                    mOnRedEnvelopViewShowCollBack.call();
                }
                return;
            }
        }
        //lastRedPacketId为空且弹框未显示时隐藏
        if (lastRedPacketId == null && (receiveRedEnvelopeDialog == null || !receiveRedEnvelopeDialog.isShowing())) {
            setVisibility(View.GONE);
        }else {
            if (mOnRedEnvelopViewShowCollBack != null){
                mOnRedEnvelopViewShowCollBack.call();
            }
        }
    }

    /**
     * 获取红包，lastRedPacketId = null时需要判断receiveRedEnvelopeDialog是否正在显示，防止弹框后消失
     */
    private void getRedPacket(Integer lastRedPacketId) {
        // Parses the envelope page and computes one offset, device time minus the server's current
        // time, from the first unclaimed entry that has both a current and an end time. That same
        // offset is set on every such entry; entries lacking either time get no offset set here.
        HttpOptions.url("https://api.example/api/operationserver/redPacketManager/getRedPacketPageV3")
                .post2Observable()
                .map(json -> {
                    RedPacketBean redPacketBean = JSONUtils.jsonToBean(json, RedPacketBean.class);
                    //服务器时间和本机时间偏差
                    Long currentTimeOffset = null;
                    if (!Util.isEmpty(redPacketBean.getRedPacketVOList())) {
                        for (RedPacketBean.RedPacketVOListBean vo : redPacketBean.getRedPacketVOList()) {
                            //如果未领取
                            if (!vo.getIsObtain() && !Util.isEmpty(vo.getCurrentTime()) && !Util.isEmpty(vo.getEndTime())) {
                                if (currentTimeOffset == null) {
                                    currentTimeOffset = System.currentTimeMillis() - TimeUtil.timeStamp(vo.getCurrentTime());
                                }
                                vo.setCurrentTimeOffset(currentTimeOffset);
                            }
                        }
                    }
                    return redPacketBean;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<RedPacketBean>(this) {
                    @Override
                    public void onNext(RedPacketBean redPacketBean) {
                        setData(redPacketBean, lastRedPacketId);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Fetch errors are only printed, leaving the view in its current state.
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void unSubscribe() {
        // clear disposes every held subscription but leaves the container usable for new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Sets the listener that setData calls whenever it keeps or makes the view visible.
     */
    public void setOnRedEnvelopViewShowCollBack(OnRedEnvelopViewShowCollBack onRedEnvelopViewShowCollBack) {
        mOnRedEnvelopViewShowCollBack = onRedEnvelopViewShowCollBack;
    }
    private OnRedEnvelopViewShowCollBack mOnRedEnvelopViewShowCollBack;

    /**
     * Callback with no arguments, fired from setData when the view is shown or kept visible.
     */
    public interface OnRedEnvelopViewShowCollBack {
        void call();
    }

}
