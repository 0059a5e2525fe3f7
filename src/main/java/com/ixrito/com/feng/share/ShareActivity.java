/*
 * Share screen for one goods item passed in the intent: it shows the item, builds editable share
 * text, and lets the user pick images to share or save. For platforms "2" and "3" the text waits
 * on a token fetched from a server and the poster QR code uses a base address cached in
 * preferences. For platforms "4", "5" and "9" the text carries the buy URL instead. A share or
 * save first asks for storage permission, then downloads the checked images concurrently on IO
 * threads. The first checked image is turned into a poster, every image is saved to the album, and
 * the files reach the share helper in selection order. urlList and map carry state between
 * shareWX, createBitmapAndSave and filesSort; onResume clears tracked files and shows the task
 * dialog that a share flagged.
 */
package com.ixrito.com.feng.share;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.ShareImgAdapter;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.api.MatchDataApi;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.ShareImgInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.DIRManager;
import com.ixrito.common.utils.FileUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.MarketUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.QrCodeUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ShareUtils;
import com.ixrito.common.utils.TextAndPictureUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.LoadingDialog;
import com.beltebex.common.glide.GlideApp;
import com.ixrito.com.aop.annotation.SingleClick;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
 * 分享界面
 */
public class ShareActivity extends FNBaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_goods)
    ImageView imgGoods;

    @BindView(R.id.iv_copy)
    ImageView ivCopy;

    @BindView(R.id.iv_platform)
    ImageView ivPlatform;

    @BindView(R.id.goods_title)
    TextView goodsTitle;

    @BindView(R.id.home_goods_coupon)
    TextView goodsCoupon;

    @BindView(R.id.tv_cashback)
    TextView cashback;

    @BindView(R.id.tv_sales_num)
    TextView tvSalesNum;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;

    @BindView(R.id.tv_content)
    EditText tvContent;

    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;

    @BindView(R.id.ll_weixin_friend)
    LinearLayout llWeixinFriend;

    @BindView(R.id.ll_save_img)
    LinearLayout llSaveImg;

    @BindView(R.id.ll_copy)
    LinearLayout llCopy;

    @BindView(R.id.ll_copy_tcode)
    LinearLayout llCopyTcode;

    @BindView(R.id.ll_sharepic)
    LinearLayout llSharepic;

    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;

    @BindView(R.id.ll_sv)
    LinearLayout llSv;

    @BindView(R.id.tv_quan_price)
    TextView tvQuanPrice;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Recreated in check before every share so each run shows a fresh loading dialog; dismissed in
     * shareWX on empty selection or when results arrive.
     */
    private LoadingDialog mDialog;
    /**
     * Maps an image URL to its saved file; written from several IO threads by createBitmapAndSave,
     * hence concurrent, and read by filesSort to restore order.
     */
    private Map<String, File> map;
    private int shareType = 0;//0 为微信   1为微信朋友圈  2为保存图片
    private Context mContext;
    private ShareImgAdapter mShareImgAdapter;
    private MatchDataApi mMatchDataApi;
    private List<ShareImgInfo> mShareImgInfoList;
    /**
     * URLs of the checked images in list order, rebuilt on each share; its first entry is the one
     * turned into the poster.
     */
    private List<String> urlList;
    private GoodsInfo mGoodsInfo;
    /**
     * Buy address from the intent, appended to the share text only for platforms "4", "5" and "9".
     */
    private String mBuy_url;
    private String mPath = DIRManager.picture() + File.separator;
    /**
     * Files deleted and cleared on every onResume; filesSort uses its own local list of the same
     * name and does not touch this field.
     */
    List<File> files = new ArrayList<>();
    /**
     * Set after a share is handed off while the chat app is installed, so the task dialog appears
     * when the user comes back to this screen.
     */
    private boolean showTaskCompletedDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share);
        ButterKnife.bind(this);
        mContext = this;
        mShareImgInfoList = new ArrayList<>();
        urlList = new ArrayList<>();
        // The goods item is required; without it the screen toasts and closes before any view
        // setup.
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods_info");
        mBuy_url = getIntent().getStringExtra("buy_url");
        pdd_erwei_url = getIntent().getStringExtra("pdd_erwei_url");
        mMatchDataApi = MatchDataApi.newInstance();
        if (mGoodsInfo == null) {
            ToastUtils.show("参数错误");
            finish();
            return;
        }
        mDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
        // initData must run before initView, because initView builds the adapter from
        // mShareImgInfoList and loads its first image, both filled by initData.
        initData();
        initView();
        initCLick();
    }

    /**
     * Posts the title and coupon share URL to get the token. Every outcome except an expired login
     * ends in setContent, so the text is built with the token or with an empty slot where it goes.
     */
    private void reqTaoCode(){
        Map<String, String> params = new HashMap<>();
        params.put("text", mGoodsInfo.getTitle());
        params.put("url", mGoodsInfo.getCouponShareUrl());
        HttpOptions.url("https://api.shop.example/api/productserver/product/tpwdCreate")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult response) {
                        if(response.getSuccess()){
                            if(response.getData()!=null && !response.getData().equals("")){
                                tao_code = response.getData();
                            }else{
                                ToastUtils.show("淘口令生成失败");
                            }
                        }else{
                            // An expired token returns without setContent; for platforms "2" and
                            // "3" the content field then stays unfilled, since initData does not
                            // build it for them.
                            if(JumpUtils.checkTokenExpiration(response.getErrorCode())){
                                return;
                            }else {
                                ToastUtils.show("淘口令生成失败");
                            }
                        }
                        setContent();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.show("淘口令生成失败");
                        setContent();
                    }
                });
    }

    /**
     * Replaced in initData by the cached preference value, so this initial string is not used once
     * the screen starts.
     */
    private String erwei_url = "http://share.example:8000/share-goods?goods_id=601852045179&relation_id=1000000000";
    private String relation_id = "";
    /**
     * Filled from the intent in onCreate; encoded into the poster QR code for platforms other than
     * "2" and "3".
     */
    private String pdd_erwei_url = "";
    /**
     * Empty until reqTaoCode succeeds; read by setContent and by the copy-token button, which
     * copies whatever is here at click time.
     */
    private String tao_code = "";

    private void initData() {
        // An empty cached value triggers reqUrl below for platforms "2" and "3", which fetches the
        // address and stores it for later launches.
        erwei_url = UserSPUtils.getString("tb_share_h5", "");
        if ("2".equals(mGoodsInfo.getPlatform())) {
            reqTaoCode();
            if(erwei_url==null || erwei_url.equals("")){
                reqUrl();
            }
            llCopyTcode.setVisibility(View.VISIBLE);
        } else if ("3".equals(mGoodsInfo.getPlatform())) {
            reqTaoCode();
            if(erwei_url==null || erwei_url.equals("")){
                reqUrl();
            }
            llCopyTcode.setVisibility(View.VISIBLE);
        } else {
            // Other platforms need no token, so the text is built at once and the copy-token
            // button is hidden.
            setContent();
            llCopyTcode.setVisibility(View.GONE);
        }
        tvPrice.setText("原价￥" + mGoodsInfo.getOrigPrice());
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvQuanPrice.setText(Util.getPriceTitle(mGoodsInfo.getCouponAmount()) + "¥" + Util.priceFomartZero(mGoodsInfo.getPrice()));
        goodsTitle.setText(TextAndPictureUtil.getTitle(mGoodsInfo.getPlatform(), mContext, mGoodsInfo.getTitle()));
        if (!Util.isEmpty(mGoodsInfo.getSales())) {
            tvSalesNum.setText("已售" + mGoodsInfo.getSales());
        }else{
            tvSalesNum.setVisibility(View.GONE);
        }
        // One entry per small image with only the first checked, so by default a share sends a
        // single image, and that image becomes the poster.
        if (!Util.isEmpty(mGoodsInfo.getSmallImages())) {
            for (int i = 0; i < mGoodsInfo.getSmallImages().size(); i++) {
                ShareImgInfo info = new ShareImgInfo();
                info.setUrl(mGoodsInfo.getSmallImages().get(i));
                if (i == 0) {
                    info.setChecked(true);
                } else {
                    info.setChecked(false);
                }
                mShareImgInfoList.add(info);
            }
        }
    }

    /**
     * Asynchronous; erwei_url and the cache change only when the response is non-empty. A failure
     * is only logged and leaves erwei_url as it was.
     */
    private void reqUrl() {
        mMatchDataApi.setKey("tb_share_h5").setType("1").excute(new MatchDataApi.OnItemListListener() {
            @Override
            public void onItemListResponse(String json) {
                Log.e("erwei_url",json);
                if(json!=null && !json.equals("")){
                    erwei_url = json;
                    UserSPUtils.setString("tb_share_h5", json);
                }
            }

            @Override
            public void onItemListFailure(String code, String msg) {
                Log.e("tb_share_url",code+":"+msg);
            }
        });
    }

    /**
     * Builds the share text, for example platform "2", title "Cup", price 15, original price 20,
     * with a coupon: "0【Cup】", then "【在售价】¥ 20", "【券后价】¥ 15", a dashed line and the token, each on
     * its own CRLF-separated line.
     */
    private void setContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if ("2".equals(mGoodsInfo.getPlatform()) || "3".equals(mGoodsInfo.getPlatform())) {
            stringBuilder.append("0").append( "【").append(mGoodsInfo.getTitle()).append("】");
        } else {
            stringBuilder.append(mGoodsInfo.getTitle());
        }

        // Without a coupon only the original price line is written.
        if (OtherUtils.hasCoupon(mGoodsInfo.getCouponAmount())) {
            stringBuilder.append("\r\n【在售价】¥ ").append(mGoodsInfo.getOrigPrice());
            stringBuilder.append("\r\n【券后价】¥ ").append(mGoodsInfo.getPrice());
        } else {
            stringBuilder.append("\r\n【在售价】¥ ").append(mGoodsInfo.getOrigPrice());
        }

        stringBuilder.append("\r\n------------------");
        // Platforms "4", "5" and "9" end with the buy address. All others end with tao_code, which
        // is empty if the token request has not succeeded.
        switch (mGoodsInfo.getPlatform()) {
            case "4":
            case "5":
            case "9":
                stringBuilder.append("\r\n下单地址：").append(mBuy_url);
                break;
            default:
                stringBuilder.append("\r\n" + tao_code);
                break;
        }
        tvContent.setText(stringBuilder.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
        // Runs on every return to the screen, including the return from the share target.
        if (files.size() > 0) {
            for (File file : files) {
                FileUtils.deleteDir(file);
            }
            files.clear();
        }
        if(showTaskCompletedDialog){
            // Shown at most once per share because the flag is reset right after.
            TaskCompletedDialog.showTaskCompletedDialog(mContext,this, "DAILY_SHARE,NEWBIE_SHARE");
            showTaskCompletedDialog = false;
        }
    }

    private void initCLick() {
        llWeixin.setOnClickListener(this);
        llWeixinFriend.setOnClickListener(this);
        llSaveImg.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llCopyTcode.setOnClickListener(this);
        tvChooseAll.setOnClickListener(this);
        // Long press copies the title text; returning false leaves the event unconsumed.
        goodsTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                OtherUtils.copyToBoard1(goodsTitle.getText().toString().trim(), mContext, "复制成功");
                return false;
            }
        });
    }

    private void initView() {
        mShareImgAdapter = new ShareImgAdapter(mShareImgInfoList, mContext);
        rv.setAdapter(mShareImgAdapter);
        // The header shows the first image whether or not it is still checked.
        if (!mShareImgInfoList.isEmpty()) {
            Glide.with(this).load(mShareImgInfoList.get(0).getUrl()).into(imgGoods);
        }

        // A coupon that is not a number counts as 0 and hides the label. "5" parses to 5.0, so the
        // label reads "券5.0".
        if (!Util.isEmpty(mGoodsInfo.getCouponAmount())) {
            double coupont = 0;
            try {
                coupont = Double.parseDouble(mGoodsInfo.getCouponAmount());
            } catch (Exception e) {
                coupont = 0;
                e.printStackTrace();
            }
            if (coupont > 0) {
                goodsCoupon.setText("券" + coupont);
            } else {
                goodsCoupon.setVisibility(View.GONE);
            }
        } else {
            goodsCoupon.setVisibility(View.GONE);
        }
        if (!Util.isEmpty(mGoodsInfo.getEarn())) {
            cashback.setText("下单返￥" + mGoodsInfo.getEarn());
        } else {
            cashback.setVisibility(View.GONE);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin://微信分享
                // Records an event for the item before the permission request; saving to the album
                // records none.
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "5", "", mGoodsInfo.getTitle());
                check(0);
                break;
            case R.id.ll_weixin_friend://微信朋友圈分享
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "6", "", mGoodsInfo.getTitle());
                check(1);
                break;
            case R.id.ll_save_img://保存到本地
                check(2);
                break;
            case R.id.ll_copy://复制
                // Copies the trimmed, possibly user-edited text; blank text only shows a toast.
                if (!TextUtils.isEmpty(tvContent.getText().toString().trim())) {
                    OtherUtils.copyToBoard1(tvContent.getText().toString().trim(), mContext, "复制成功");
                } else {
                    ToastUtils.show("文案不能为空!");
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_copy_tcode:
                OtherUtils.copyToBoard1(tao_code, mContext, "复制成功");
                break;
            case R.id.tv_choose_all:
                // flag stays true when every image is checked, or when the list is empty. In that
                // case everything is unchecked and the label offers select-all; otherwise
                // everything is checked and the label offers deselect-all.
                boolean flag = true;
                for (int i = 0; i < mShareImgInfoList.size(); i++) {
                    if (!mShareImgInfoList.get(i).isChecked()) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    for (int i = 0; i < mShareImgInfoList.size(); i++) {
                        mShareImgInfoList.get(i).setChecked(false);
                    }
                    tvChooseAll.setText("全选");
                } else {
                    for (int i = 0; i < mShareImgInfoList.size(); i++) {
                        mShareImgInfoList.get(i).setChecked(true);
                    }
                    tvChooseAll.setText("取消全选");
                }
                // Pushes the changed check states to the list so the checkboxes redraw.
                mShareImgAdapter.setNewData(mShareImgInfoList);
                break;
        }
    }

    private void check(int shareType) {
        // Needs read and write storage because images are saved to the album. The subscription is
        // registered through addSubscribe, and shareType is stored only once permission is
        // granted.
        addSubscribe(PermissionUtils.requestPermissions(this, PermissionUtils.formartMessage("微信分享", "存储权限"), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                this.shareType = shareType;
                mDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
                mDialog.show();
                shareWX();
            } else {
                ToastUtils.show("获取权限失败");
            }
        }));
    }

    private void shareWX() {

        // Rebuilt from the current check states so the order matches the list, not the order the
        // images were ticked.
        urlList.clear();
        for (ShareImgInfo info : mShareImgInfoList) {
            if (info.isChecked()) {
                urlList.add(info.getUrl());
            }
        }

        if (urlList.size() <= 0) {
            ToastUtils.show("请至少选择一张图片");
            mDialog.dismiss();
            return;
        }

        long time = System.currentTimeMillis();
        // A new map per share keeps entries from an earlier run out of this result.
        map = new ConcurrentHashMap<>(urlList.size());

        // flatMap moves each URL onto an IO thread, so downloads run concurrently. A URL whose
        // download or save throws is dropped through onErrorResumeNext, so the list may hold fewer
        // files than urlList. toList waits for all of them.
        Observable.fromIterable(urlList).flatMap((Function<String, ObservableSource<File>>) s -> Observable.just(s).observeOn(Schedulers.io()).map((Function<String, File>) s1 -> createBitmapAndSave(s1)).onErrorResumeNext(Observable.empty()))
                .toList()
                //图片并发生成，结果顺序可能被打乱，需按 urlList 重新排序
                .map(this::filesSort)
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<File>>(this) {
                    @Override
                    public void onNext(List<File> filess) {
                        // Files are already in the album at this point, so each branch only
                        // decides what to do next.
                        mDialog.dismiss();
                        if (shareType == 0) {
                            //微信分享
                            ShareUtils.shareWeiXin(mContext, filess, "");
                            showTaskCompletedDialog = MarketUtils.isAppInstalled("com.tencent.mm");
                        } else if (shareType == 1) {
                            //朋友圈分享
                            if (filess.size() > 1) {
                                showSaveDialog();
                            } else {
                                ShareUtils.shareWeiXinFavorite(mContext, filess, "");
                                showTaskCompletedDialog = MarketUtils.isAppInstalled("com.tencent.mm");
                            }
                        } else {
                            //保存文件
                            showSaveDialog();
                        }
                        // Logs the time from the start of shareWX to delivery of the result.
                        long time2 = System.currentTimeMillis();
                        LogUtils.w(">>>>>> time : " + (time2 - time));
                    }
                });
    }

    private void showSaveDialog() {
        ToastUtils.show("保存成功");
    }

    /**
     * Ignores the list it receives and rebuilds order from urlList through map. For example, with
     * urlList [a, b, c] where b failed and c finished first, the result is [file a, file c].
     */
    private List<File> filesSort(List<File> originFiles) {
        List<File> files = new ArrayList<>();
        for (String s : urlList) {
            File file = map.get(s);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Runs on an IO thread. submit().get() blocks until the image is decoded and throws on
     * failure, and that exception drops this URL from the result.
     */
    private File createBitmapAndSave(String url) throws ExecutionException, InterruptedException, IOException {
        LogUtils.w(">>>>>>>>>>> url : " + url);
        Bitmap bitmap = GlideApp.with(mContext).asBitmap().load(url).submit().get();
        // Matching the first selected URL makes only that image into a poster, even though images
        // finish in any order.
        if (url.equals(urlList.get(0))) {
            bitmap = createPoster(bitmap);
        }
        // PNG is lossless, so the Android bitmap encoder ignores the quality value 80.
        File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, 80, true);
        // Written before returning so filesSort can find the file; the map is shared by the
        // concurrent IO threads.
        map.put(url, file);
        return file;
    }

    /**
     * 生成海报
     */
    private Bitmap createPoster(Bitmap bitmap) {
        // Inflates a poster layout without a parent, fills it with price, title, image and QR
        // code, and renders it to a bitmap 375dp wide.
        Bitmap oBitmap2;
        int layoutId;
        // Platforms "2" and "3" encode the cached base address plus goods_id and the user's
        // relation_id. Other platforms encode the address from the intent. Both codes are 90dp.
        if ("2".equals(mGoodsInfo.getPlatform()) || "3".equals(mGoodsInfo.getPlatform())) {

            oBitmap2 = QrCodeUtils.createQRImage(erwei_url + "?goods_id=" + mGoodsInfo.getItemId() + "&relation_id=" + UserInfoUtils.getRealtionId(), ScreenUtils.dp2px(90));
            layoutId = R.layout.view_share;
        } else {
            oBitmap2 = QrCodeUtils.createQRImage(pdd_erwei_url, ScreenUtils.dp2px(90));
            layoutId = R.layout.view_share_pdd;
        }
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        TextView saleText = view.findViewById(R.id.tv_sale);
        TextView titleText = view.findViewById(R.id.tv_title);

        TextView final_price = view.findViewById(R.id.tv_final_price);
        TextView price = view.findViewById(R.id.tv_price);
        TextView quan = view.findViewById(R.id.tv_quan);
        LinearLayout ll_quan = view.findViewById(R.id.ll_quan);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        ImageView ivCode = view.findViewById(R.id.iv_code);

        if (!Util.isEmpty(mGoodsInfo.getSales())) {
            saleText.setText("已售" + mGoodsInfo.getSales());
        }else{
            saleText.setVisibility(View.GONE);
        }

        SpannableString ss = TextAndPictureUtil.getTitle(mGoodsInfo.getPlatform(), mContext, mGoodsInfo.getTitle());

        // Falls back to the plain title when the styled title comes back null.
        if (ss != null && !ss.equals("")) {
            titleText.setText(ss);
        } else {
            titleText.setText(mGoodsInfo.getTitle());
        }
        // A coupon that is null, empty or "0" hides the original price and coupon badge, and the
        // final price shows the original price.
        if (mGoodsInfo.getCouponAmount() == null || mGoodsInfo.getCouponAmount().equals("") || mGoodsInfo.getCouponAmount().equals("0")) {
            price.setVisibility(View.GONE);
            ll_quan.setVisibility(View.GONE);
            final_price.setText("¥" + mGoodsInfo.getOrigPrice());
        } else {
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间线
            price.setVisibility(View.VISIBLE);
            ll_quan.setVisibility(View.VISIBLE);
            final_price.setText("券后价 ¥" + mGoodsInfo.getPrice());
            price.setText("原价 ¥ " + mGoodsInfo.getOrigPrice());
            quan.setText(mGoodsInfo.getCouponAmount());
        }
        ivCode.setImageBitmap(oBitmap2);
        // Corners are rounded by 10dp; on any exception the unrounded image is used instead.
        try {
            ivPic.setImageBitmap(ImageUtils.toRoundCorner(bitmap, ScreenUtils.dp2px(10)));
        } catch (Exception e) {
            e.printStackTrace();
            ivPic.setImageBitmap(bitmap);
        }
        return ImageUtils.view2Bitmap(view, ScreenUtils.dp2px(375), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, including the early finish when goods_info is missing.
        MatchDataApi.onDestory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume started.
        MobclickAgent.onPause(this);
    }
}
