/*
 * Shows a swipeable gallery of the image URLs passed in the "imgs" extra and saves the page on
 * screen to the photo album. onCreate binds the views, builds the banner and wires two buttons.
 * Their clicks are handed to SingleClickAspect as closures that call backClickAroundBody or
 * saveClickAroundBody when run. The banner's page listener keeps currentPosition in step with the
 * visible page, and the save path reads it once storage permission is granted. The image is
 * fetched with a blocking Glide request on a plain worker thread, and each UI update after that is
 * posted back with runOnUiThread.
 */
package com.ixrito.com.feng.detail;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BigImgActivity extends FNBaseActivity {
    /**
     * Static join point parts built once by initJoinPoints; each click combines one with the
     * activity and the clicked view into a runtime JoinPoint.
     */
    private static JoinPoint.StaticPart saveClickJoinPoint = null;
    private static JoinPoint.StaticPart backClickJoinPoint = null;
    @BindView(R.id.banner)
    Banner         banner;
    @BindView(R.id.ll_all)
    RelativeLayout llAll;
    @BindView(R.id.iv_fanhui)
    ImageView      ivFanhui;
    @BindView(R.id.iv_save)
    ImageView      ivSave;
    private ArrayList<String> mImgs;
    /**
     * Index into mImgs of the visible page, written by onPageSelected on the UI thread and read
     * later by the save thread; starting at 0 means a save before any swipe takes the first image.
     */
    private int currentPosition = 0;

    static {
        // Runs at class load, so both static parts exist before any listener can fire.
        initJoinPoints();
    }

    // Static join point descriptions used by SingleClickAspect for the two click handlers
    private static void initJoinPoints() {
        Factory factory = new Factory("BigImgActivity.java", BigImgActivity.class);
        saveClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$4",
                "com.ixrito.com.feng.detail.BigImgActivity", "android.view.View", "view", "", "void"), 0);
        backClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.detail.BigImgActivity", "android.view.View", "view", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_img_layout);
        ButterKnife.bind(this);
        mImgs = getIntent().getStringArrayListExtra("imgs");
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Without the extra the banner is left unset, but both buttons are still wired below.
        if (mImgs != null) {
            initBanner();
        }
        // Clicks are routed through SingleClickAspect, which throttles repeated taps
        ivFanhui.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(backClickJoinPoint, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The closure's run unpacks this array by index as activity, view, join point, so
                // this order must match BigImgBackClickClosure.
                Object[] args = {this, view, point};
                aspect.throttleClick(new BigImgBackClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // rethrow lets checked throwables from the aspect leave the lambda unchanged.
                throw rethrow(throwable);
            }
        });
        ivSave.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(saveClickJoinPoint, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new BigImgSaveClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    static final void backClickAroundBody(BigImgActivity activity, View view, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void saveClickAroundBody(BigImgActivity activity, View view, JoinPoint point) {
        // mContext is cast to FragmentActivity, so it must hold this activity; the granted flag
        // from the permission request goes to onSavePermissionResult.
        activity.addSubscribe(PermissionUtils.requestPermissions(((FragmentActivity) activity.mContext),
                PermissionUtils.formartMessage("保存图片", "存储权限"),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(activity::onSavePermissionResult));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSavePermissionResult(Boolean b) throws Exception {
        if (b) {
            ViewLoading.show(mContext);
            // A separate thread is needed because the Glide request in createBitmapAndSave blocks
            // until the bitmap is decoded.
            new Thread(() -> {
                try {
                    // currentPosition is read when the thread runs, so the saved image is
                    // whichever page is selected at that moment.
                    createBitmapAndSave(mImgs.get(currentPosition));
                } catch (Exception e) {
                    runOnUiThread(() -> {
                        ViewLoading.dismiss(mContext);
                        ToastUtils.show("保存失败");
                    });
                    e.printStackTrace();
                }
            }).start();
        } else {
            ToastUtils.show("没有访问内存卡的权限");
        }
    }

    private void createBitmapAndSave(String name) throws ExecutionException, InterruptedException, IOException {
        // submit().get() blocks until Glide has loaded and decoded the bitmap and throws
        // ExecutionException if loading fails, which lands in the caller's failure toast; PNG is
        // lossless, so the quality value 80 has no effect.
        ImageUtils.save2Album(GlideApp.with(mContext).asBitmap().load(name).submit().get(),
                Bitmap.CompressFormat.PNG, 80, true);
        runOnUiThread(() -> {
            ViewLoading.dismiss(mContext);
            ToastUtils.show("保存成功");

        });
    }


    private void initBanner() {
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        BannerManager manager = new BannerManager(this, banner);
        manager.init(false, 0, 0, mImgs);
        manager.setNumIndicator();
        // mContext is cast to BigImgActivity, and the banner is only started while
        // OtherUtils.isDestroy reports the activity alive.
        if (!OtherUtils.isDestroy((BigImgActivity) mContext)) {
            manager.start();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast to T, so the throwable is thrown unchanged while T is inferred
        // as an unchecked type at each call site.
        throw (T) thrown;
    }

}
