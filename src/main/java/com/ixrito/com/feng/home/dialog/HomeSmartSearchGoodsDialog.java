/*
 * Shows one searched goods item in a dialog and offers ways to act on it: open its detail page,
 * share or save a poster, or turn the search word into a share link. The constructor stores the
 * context, word and goods, and onCreate binds the views, fills in the price and savings figures,
 * and starts initShare's short-link request. Share buttons go through check (storage permission)
 * and then shareWX. shareWX downloads the picture on io threads, and createBitmapAndSave and
 * createPoster render it into a QR poster and save it to the album. filesSort then orders the
 * saved files before they are handed to the share helpers or a toast. pdd_erwei_url is written by
 * initShare's callback and read by createPoster, so a poster built before that reply uses the
 * value the field held then.
 */
package com.ixrito.com.feng.home.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.changelink.ChangeLinkV2Bean;
import com.ixrito.com.feng.utils.AuthUtils;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.RxDialog;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.UrlInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.QrCodeUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ShareUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.common.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Subscriptions are passed this dialog through BaseObserver(this) and addSubscribe, which ties
 * them to RxDialog.
 */
public class HomeSmartSearchGoodsDialog extends RxDialog {

    private Context mContext;
    TextView home_search_tv_sale;
    TextView home_search_tv_buy;
    TextView home_search_tv_share;
    TextView home_search_tv_price;
    ImageView home_search_iv_good_image;
    ImageView iv_dialog_close;
    TextView home_search_tv_coupon;
    TextView home_search_tv_economize;
    TextView home_search_tv_good_title;
    GoodsInfo mGoodsInfo;
    private int shareType;
    private List<String> urlList;
    private Map<String, File> fileMap;
    private boolean isChangeLink = false;  //是否是点击一键转链
    private String mWord;
    //推广二维码
    private String pdd_erwei_url = "";
    /**
     * Replaced in initShare by the stored "tb_share_h5" preference. createPoster uses it only for
     * platforms "2" and "3", appending its own goods_id and relation_id query.
     */
    private String erwei_url = "http://10.10.0.102:8000/share-goods?goods_id=601852045179&relation_id=2565467931";

    /**
     * goodsInfo must not be null, because onCreate dereferences it without checks. word is the
     * text posted by changeLink.
     */
    public HomeSmartSearchGoodsDialog(Context context, String word, GoodsInfo goodsInfo) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        mGoodsInfo = goodsInfo;
        mWord = word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_smart_search_goods);
        home_search_iv_good_image = findViewById(R.id.home_search_iv_good_image);
        home_search_tv_good_title = findViewById(R.id.home_search_tv_good_title);
        home_search_tv_coupon = findViewById(R.id.home_search_tv_coupon);
        home_search_tv_economize = findViewById(R.id.home_search_tv_economize);
        home_search_tv_sale = findViewById(R.id.home_search_tv_sale);
        home_search_tv_price = findViewById(R.id.home_search_tv_price);
        home_search_tv_share = findViewById(R.id.home_search_tv_share);
        home_search_tv_buy = findViewById(R.id.home_search_tv_buy);
        iv_dialog_close = findViewById(R.id.iv_dialog_close);

        // initShare also creates urlList, which shareWX clears, so it has to run before any share
        // click can reach shareWX.
        initShare();

        iv_dialog_close.setOnClickListener(v -> {
            senSors("", mGoodsInfo.getPlatform());
            dismiss();
        });
        home_search_tv_share.setOnClickListener(v -> {
            // An expired token stops the click here. changeLink repeats the same check before
            // posting.
            if (JumpUtils.checkTokenExpiration())
                return;

            senSors("一键转链", mGoodsInfo.getPlatform());
            // The flag is set before the request and is never reset, so it stays true even if
            // changeLink fails.
            isChangeLink = true;
            changeLink();
        });

        findViewById(R.id.home_search_goods_v_bg).setOnClickListener(v -> {
            senSors("自购省", mGoodsInfo.getPlatform());
            JumpUtils.toGoodsDetail(mContext, mGoodsInfo);
            // The helper's record is cleared before dismissing, because the detail page replaces
            // this dialog.
            HomeSmartDialogHelper.clearShowDialog();
            dismiss();
        });

        GlideApp.with(mContext)
                .load(mGoodsInfo.getPictUrl())
                .placeholder(R.drawable.goods_placeholder)
                .error(R.drawable.goods_placeholder)
                .transform(new RoundedCorners(ScreenUtils.dp2px(8)))
                .into(home_search_iv_good_image);

        // getTitle may return null, and then the plain title is shown. A null platform skips the
        // decorated title altogether.
        if (mGoodsInfo.getPlatform() != null) {
            CharSequence spannableString = TextAndPictureUtil.getTitle(mGoodsInfo.getPlatform(), mContext, mGoodsInfo.getTitle());
            home_search_tv_good_title.setText(spannableString == null ? mGoodsInfo.getTitle() : spannableString);
        } else {
            home_search_tv_good_title.setText(mGoodsInfo.getTitle());
        }

        // The coupon tag appears only when hasCoupon accepts the amount; otherwise it is removed
        // from the layout.
        if (OtherUtils.hasCoupon(mGoodsInfo.getCouponAmount())) {
            home_search_tv_coupon.setVisibility(View.VISIBLE);
            home_search_tv_coupon.setText("券 ¥" + mGoodsInfo.getCouponAmount());
        } else {
            home_search_tv_coupon.setVisibility(View.GONE);
        }

        home_search_tv_sale.setText("已售" + mGoodsInfo.getSales());

        // Built as spans: a bold prefix, then the price scaled by 1.53, and optionally the
        // original price in grey with a strikethrough.
        TextUtils.Builder builder = TextUtils.getBuilder("到手价 ¥ ")
                .setBold()
                .append(mGoodsInfo.getPrice())
                .setProportion(1.53f)
                .setBold();

        if (!Util.isEmpty(mGoodsInfo.getOrigPrice())) {
            builder.append(" ")
                    .append("¥" + mGoodsInfo.getOrigPrice())
                    .setProportion(0.76f)
                    .setForegroundColor(0xff999999)
                    .setStrikethrough();
        }
        builder.into(home_search_tv_price);
        // Empty earn or coupon strings count as "0". A non-numeric string would make the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal estimateBigDecimal = new BigDecimal(Util.isEmpty(mGoodsInfo.getEarn()) ? "0" : mGoodsInfo.getEarn());
        BigDecimal couponBigDecimal = new BigDecimal(Util.isEmpty(mGoodsInfo.getCouponAmount()) ? "0" : mGoodsInfo.getCouponAmount());
        // Truncates rather than rounds. For example, earn "3.456" plus coupon "5" gives 8.456,
        // which becomes 8.45. Because the result goes through double, earn "3" plus coupon "5"
        // prints as 8.0.
        double totalCommissionDouble = estimateBigDecimal.add(couponBigDecimal).setScale(2, RoundingMode.DOWN).doubleValue();
        home_search_tv_buy.setText("自购省¥" + totalCommissionDouble);
        // Uses earn alone and without truncation, so "3.456" is shown as 3.456. Zero or negative
        // amounts hide the label.
        double commissionDouble = estimateBigDecimal.doubleValue();
        if (commissionDouble > 0) {
            home_search_tv_economize.setVisibility(View.VISIBLE);
            home_search_tv_economize.setText("下单返¥" + commissionDouble);
        } else {
            home_search_tv_economize.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is "5" for this button and "6" for the other share button.
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "5", "", mGoodsInfo.getTitle());
                // The type becomes shareType: 0 shares through shareWeiXin, 1 through
                // shareWeiXinFavorite, and 2 only saves the poster and shows a toast.
                check(0);
            }
        });
        findViewById(R.id.ll_weixin_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "6", "", mGoodsInfo.getTitle());
                check(1);
            }
        });
        findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        findViewById(R.id.ll_save_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check(2);
            }
        });
    }

    /**
     * Reports whether the share-link button was pressed at any point while this dialog was open.
     */
    public boolean isChangeLink() {
        return isChangeLink;
    }

    private void initShare() {
        urlList = new ArrayList<>();
        // The default is an empty string, so the poster for platforms "2"/"3" then encodes only
        // the appended query.
        erwei_url = UserSPUtils.getString("tb_share_h5", "");
        // A short link is fetched for every platform but "2" and "3", whose poster builds its own.
        // A failure gets the base error handling, and pdd_erwei_url keeps its previous value if
        // the request fails or has not returned yet.
        if (!"2".equals(mGoodsInfo.getPlatform()) && !"3".equals(mGoodsInfo.getPlatform())) {
            // The click URL is sent twice, once as couponUrl and once as destUrl.
            HttpOptions.url("https://api.example/api/productserver/common/cps/turnChain").params("itemId", mGoodsInfo.getItemId())
                    .params("couponUrl", mGoodsInfo.getClickUrl())
                    .params("jdDetailUrl", mGoodsInfo.getJdDetailUrl())
                    .params("destUrl", mGoodsInfo.getClickUrl())
                    .params("platform", mGoodsInfo.getPlatform())
                    .post2Observable()
                    .map(s -> JSONUtils.jsonToBean(s, UrlInfo.class))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<UrlInfo>(this) {
                        @Override
                        public void onNext(UrlInfo s) {
                            // Read later by createPoster on an io thread, for every platform other
                            // than "2" and "3".
                            pdd_erwei_url = s.getMobileShortUrl();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void senSors(String action, String mPlatform) {
        Map<String, Object> map = new HashMap<>();
        // "4", "5" and "9" each map to their own label, and anything else falls to the last label.
        // A null platform also lands there, because equals is called on the literals.
        String platform = "4".equals(mPlatform) ? "拼多多" : "5".equals(mPlatform) ? "京东" : "9".equals(mPlatform) ? "唯品会" : "淘宝";
        map.put("chain_action_type", action);
        map.put("chain_platform", platform);
        SensorUtils.Sensors(map, "ChainModal");
    }

    /**
     * mContext must be a FragmentActivity, or the cast throws ClassCastException. shareType is
     * stored only once both storage permissions are granted.
     */
    final void check(int type) {
        addSubscribe(PermissionUtils.requestPermissions((FragmentActivity) mContext,
                PermissionUtils.formartMessage("微信分享", "存储权限"),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        shareType = type;
                        shareWX();
                    } else {
                        ToastUtils.show("获取权限失败");
                    }
                }));
    }

    /**
     * Returns files in urlList order rather than download completion order, and skips any url
     * whose file never reached fileMap because its download or save failed.
     */
    private List<File> filesSort(List<File> files) {
        List<File> fileList = new ArrayList<>();
        for (String url : urlList) {
            File file = fileMap.get(url);
            if (file != null) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    private void showSaveDialog() {
        ToastUtils.show("图片保存成功");
    }

    private void shareWX() {
        // The list is rebuilt with only the main picture, so index 0, the entry
        // createBitmapAndSave turns into a poster, is always that picture.
        urlList.clear();
        urlList.add(mGoodsInfo.getPictUrl());
        long timeMillis = System.currentTimeMillis();
        // A concurrent map is needed because flatMap runs each url's save on its own io-thread
        // pipeline, and they may write at the same time.
        fileMap = new ConcurrentHashMap<>(urlList.size());
        // onErrorResumeNext drops a failed url instead of failing the stream. toList then waits
        // for all of them, so a failure gives a shorter or empty list, not an error.
        Observable.fromIterable(urlList)
                .flatMap(url -> Observable.just(url).observeOn(Schedulers.io())
                        .map(this::createBitmapAndSave)
                        .onErrorResumeNext(Observable.empty()))
                .toList()
                .map(files -> filesSort(files))
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<File>>(this) {
                    @Override
                    public void onNext(List<File> o) {
                        // An empty list still reaches these calls if every download failed.
                        if (shareType == 0) {
                            ShareUtils.shareWeiXin(mContext, o, "");
                        } else if (shareType == 1) {
                            ShareUtils.shareWeiXinFavorite(mContext, o, "");
                        } else {
                            showSaveDialog();
                        }
                        LogUtils.w(">>>>>> time : " + (System.currentTimeMillis() - timeMillis));
                    }
                });
    }

    private File createBitmapAndSave(String pictUrl) throws ExecutionException, InterruptedException, IOException {
        LogUtils.w(">>>>>>>>>>> url : " + pictUrl);
        // submit().get() blocks until Glide delivers, so this must stay off the main thread. Here
        // it runs on Schedulers.io. Its checked exceptions end up in Rx and are then dropped.
        Bitmap bitmap = GlideApp.with(mContext).asBitmap().load(pictUrl).submit().get();
        File file;
        // Only the first url is wrapped in a poster. Any other url would be saved as the raw
        // picture.
        if (pictUrl.equals(urlList.get(0))) {
            bitmap = createPoster(bitmap);
        }
        // For PNG, Bitmap.compress ignores the quality value of 80.
        file = ImageUtils.save2Album(bitmap,
                Bitmap.CompressFormat.PNG, 80, true);
        // filesSort looks files up by url, so a file not recorded here is left out of the share.
        fileMap.put(pictUrl, file);
        return file;
    }

    private Bitmap createPoster(Bitmap bgBitmap) {
        String erweima_url;
        Bitmap bitmap = null;
        int layoutId;
        // Platforms "2" and "3" build their QR link locally with the view_share layout. Every
        // other platform encodes the short link from initShare using the view_share_pdd layout.
        if ("2".equals(mGoodsInfo.getPlatform()) || "3".equals(mGoodsInfo.getPlatform())) {
            erweima_url = erwei_url + "?goods_id=" + mGoodsInfo.getItemId() + "&relation_id=" + UserInfoUtils.getRealtionId();
            layoutId = R.layout.view_share;
        } else {
            erweima_url = pdd_erwei_url;
            layoutId = R.layout.view_share_pdd;
        }
        // The QR image is a 90dp square, set on iv_code below.
        bitmap = QrCodeUtils.createQRImage(erweima_url, ScreenUtils.dp2px(90));
        // The view is inflated with no parent; view2Bitmap gives it its size when it renders.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        TextView qrSale = view.findViewById(R.id.tv_sale);
        TextView qrTitle = view.findViewById(R.id.tv_title);
        TextView qrFinalPrice = view.findViewById(R.id.tv_final_price);
        TextView qrPrice = view.findViewById(R.id.tv_price);
        TextView qrCoupon = view.findViewById(R.id.tv_quan);
        LinearLayout couponLayout = view.findViewById(R.id.ll_quan);
        ImageView qrPicture = view.findViewById(R.id.iv_pic);
        ImageView qrCode = view.findViewById(R.id.iv_code);
        // Unlike the dialog, the poster hides the sales line when the sales value is empty.
        if (!Util.isEmpty(mGoodsInfo.getSales())) {
            qrSale.setText("已售" + mGoodsInfo.getSales());
        } else {
            qrSale.setVisibility(View.GONE);
        }
        SpannableString spannableString = TextAndPictureUtil.getTitle(mGoodsInfo.getPlatform(), mContext, mGoodsInfo.getTitle());
        if (spannableString != null && !spannableString.equals("")) {
            qrTitle.setText(spannableString);
        } else {
            qrTitle.setText(mGoodsInfo.getTitle());
        }
        // A coupon counts as present when the amount is not null, not "" and not exactly "0". This
        // is a different test from hasCoupon in onCreate.
        if (mGoodsInfo.getCouponAmount() != null && !mGoodsInfo.getCouponAmount().equals("") && !mGoodsInfo.getCouponAmount().equals("0")) {
            qrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            qrPrice.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
            qrFinalPrice.setText("券后价 ¥" + mGoodsInfo.getPrice());
            qrPrice.setText("原价 ¥ " + mGoodsInfo.getOrigPrice());
            qrCoupon.setText(mGoodsInfo.getCouponAmount());
        } else {
            qrPrice.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            // Without a coupon, the large price shows the original price rather than getPrice.
            qrFinalPrice.setText("¥" + mGoodsInfo.getOrigPrice());
        }
        qrCode.setImageBitmap(bitmap);
        // If rounding the corners throws, the poster falls back to the square picture.
        try {
            Bitmap bitmapRound = ImageUtils.toRoundCorner(bgBitmap, ScreenUtils.dp2px(10));
            qrPicture.setImageBitmap(bitmapRound);
        } catch (Exception e) {
            e.printStackTrace();
            qrPicture.setImageBitmap(bgBitmap);
        }
        // The view is rendered at a width of 375dp into the bitmap that createBitmapAndSave saves.
        return ImageUtils.view2Bitmap(view, ScreenUtils.dp2px(375), 0);
    }

    private void changeLink() {
        // Checked again here as well as in the click handler.
        if (JumpUtils.checkTokenExpiration()) return;
        HttpOptions.url("https://api.example/api/operationserver/turnChain/turnChainLink/v5").params("word", mWord)
                .post2Observable().map(result -> JSONUtils.jsonToBean(result, ChangeLinkV2Bean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ChangeLinkV2Bean>(this, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs the base handling first. Two API codes then trigger
                        // extra steps: "110110" calls openTBFirst when the context is an Activity,
                        // and "120120" starts pddAuth.
                        if (e instanceof ApiException) {
                            ApiException apiException = ((ApiException) e);
                            if ("110110".equals(apiException.getCode())) {
                                if (mContext instanceof Activity) {
                                    BCUtils.openTBFirst((Activity) mContext);
                                }
                            } else if ("120120".equals(apiException.getCode())) {
                                AuthUtils.pddAuth(HomeSmartSearchGoodsDialog.this);
                            }
                        }
                    }

                    @Override
                    public void onNext(ChangeLinkV2Bean o) {
                        // The new dialog is registered with HomeSmartDialogHelper and cleared from
                        // it when it is dismissed.
                        HomeChangeLinkDialog dialog = new HomeChangeLinkDialog(mContext, o);
                        dialog.setOnDismissListener(dialog1 -> HomeSmartDialogHelper.clearShowDialog());
                        dialog.show();
                        HomeSmartDialogHelper.setShowDialog(dialog);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismiss();
                    }
                });

    }
}
