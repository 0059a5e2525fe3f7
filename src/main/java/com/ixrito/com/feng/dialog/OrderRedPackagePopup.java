/*
 * Shows a centred dialog with an image from a CommunitySetting, which startShow fetches from the
 * server by actionValue. Tapping the image goes through SingleClickAspect throttling. When the
 * setting's type is "1", the tap copies the setting's WeChat number and opens WeChat; otherwise it
 * saves an image to the album once storage permission is granted. In both cases finishTask then
 * reports a task to the server. The save runs as an Rx task whose Disposable is held in
 * mSaveBmpTask and disposed when the dialog is dismissed.
 */
package com.ixrito.com.feng.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.CommunitySetting;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.AESUtil;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderRedPackagePopup extends Dialog {
  /**
   * Values for actionValue; of these, only TYPE_SIGN_IN changes behaviour here, by enabling the
   * callback after finishTask succeeds.
   */
  public static final String TYPE_WELFARE = "intoGroup";
  public static final String TYPE_MY_BANNER = "banner";
  public static final String TYPE_LIMIT_TIME = "seckill";
  public static final String TYPE_TIANTIAN = "cash";
  public static final String TYPE_SIGN_IN = "signIn";
  /**
   * Static description of the image-click method, built once in the static block.
   */
  private static JoinPoint.StaticPart imageClickPart = null;
  private Context context;
  private CommunitySetting setting;
  private String actionValue;
  private OrderRedPackageCallBack callBack;
  /**
   * The running image-save task, if any; disposed and cleared on dismiss.
   */
  private Disposable mSaveBmpTask;
  /**
   * True when setting.getType() is "1"; chooses copying and opening WeChat over saving the image.
   */
  boolean isCopyWx;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("OrderRedPackagePopup.java", OrderRedPackagePopup.class);
    imageClickPart = factory.makeSJP("method-execution",
      factory.makeMethodSig("1002", "lambda$onCreate$0",
        "com.ixrito.com.feng.dialog.OrderRedPackagePopup", "android.view.View", "v", "", "void"), 0);
  }

  public OrderRedPackagePopup(Context context, CommunitySetting setting, String actionValue, OrderRedPackageCallBack callBack) {
    super(context, R.style.custom_dialog2);
    this.context = context;
    this.setting = setting;
    this.actionValue = actionValue;
    this.callBack = callBack;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pop_order_red_packet);
    getWindow().setGravity(Gravity.CENTER);
    ImageView ivImage = findViewById(R.id.iv_image);
    // setting is dereferenced here, so it must be non-null.
    GlideUtils.loadImageOrGif(getContext(), setting.getPopupImgUrl(), ivImage, null, null, null);
    isCopyWx = "1".equals(setting.getType());
    // The click goes through SingleClickAspect, which throttles repeated taps.
    ivImage.setOnClickListener(v -> {
      try {
        // The popup is passed as both this and target, and the clicked view as the argument.
        JoinPoint joinPoint = Factory.makeJP(imageClickPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        // The state order must match the casts in OrderRedPackagePopup$ImageClickClosure.run.
        aspect.throttleClick(new OrderRedPackagePopup$ImageClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    });
    // Makes every dismissal cancel an image save that is still pending.
    setOnDismissListener(dismissLi);
    // Any touch delivered to this decor-view listener dismisses the dialog, and the touch is
    // consumed.
    getWindow().getDecorView().setOnTouchListener((v, event) -> {
      dismiss();
      return true;
    });
  }

  /**
   * finishTask runs in both branches, whether or not storage permission is later granted or the
   * save succeeds; the click is tracked last.
   */
  static final void handleImageClick(OrderRedPackagePopup popup, View view, JoinPoint joinPoint) {
    if (popup.isCopyWx) {
      Util.copyText(popup.context, popup.setting.getWechatNo());
      ToastUtils.show("复制成功");
      // The WeChat API object is created and registered on the first copy click only, then reused.
      if (popup.api == null) {
        popup.api = WXAPIFactory.createWXAPI(popup.context.getApplicationContext(), WXUtils.APP_ID, true);
        popup.api.registerApp(WXUtils.APP_ID);
      }
      popup.api.openWXApp();
    } else {
      popup.saveQRCode(popup.context, popup.setting.getSaveImgUrl());
    }
    popup.finishTask(popup.actionValue, popup.callBack);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Posts the task completion with a timestamp encrypted by AESUtil and a nonce from
   * AESUtil.randomNumber(32). On success, the callback runs only for TYPE_SIGN_IN with a non-null
   * callBack; failures are only printed.
   */
  private void finishTask(String actionValue, OrderRedPackageCallBack callBack) {
    HttpOptions.url("https://api.example/api/integralserver/integral/app/finishTaskProfit")
      .params("code", "DAILY_CASH")
      .params("timestamp", AESUtil.encryptIdCard(System.currentTimeMillis() + ""))
      .params("nonceStr", AESUtil.randomNumber(32))
      .post2ObservableJson().compose(RxUtils.rxSchedulerHelper()).subscribe((json) -> {
      if (TYPE_SIGN_IN.equals(actionValue) && callBack != null) {
        callBack.call();
      }
    }, Throwable::printStackTrace);
  }

  /**
   * Created lazily in handleImageClick.
   */
  private IWXAPI api;

  /**
   * context must be a FragmentActivity for the permission request; if permission is denied,
   * nothing else happens.
   */
  private void saveQRCode(Context context, String codeUrl) {
    PermissionUtils.requestPermissions(((FragmentActivity) context),
      PermissionUtils.formartMessage("保存二维码", "存储权限"),
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
      if (b) {
        // The loading indicator shown here is dismissed in onNext.
        ViewLoading.show(context);
        Observable
          .create((ObservableOnSubscribe<Boolean>) emitter -> {
            try {
              // Glide's submit().get() blocks, so this work runs on the io scheduler; any
              // exception from loading or saving becomes a single false value.
              Bitmap qrCode = Glide.with(context).asBitmap().load(codeUrl).submit().get();
              ImageUtils.save2Album(qrCode, Bitmap.CompressFormat.PNG, 80, true);
              emitter.onNext(true);
            } catch (Exception e) {
              emitter.onNext(false);
            }
            // One value is emitted before completion, so each save shows one result toast.
            emitter.onComplete();
          }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
              // Kept so the dismiss listener can cancel the save.
              mSaveBmpTask = d;
            }

            @Override
            public void onNext(@NonNull Boolean b) {
              ViewLoading.dismiss(context);
              ToastUtils.show("图片保存" + (b ? "成功！" : "失败！"));
            }

            @Override
            public void onError(@NonNull Throwable e) {
              e.printStackTrace();
              // Sends errors down the same path, so the loading indicator is dismissed and a
              // failure toast is shown.
              onNext(false);
            }

            @Override
            public void onComplete() {

            }
          });
      }
    });
  }

  private final DialogInterface.OnDismissListener dismissLi = new DialogInterface.OnDismissListener() {
    @Override
    public void onDismiss(DialogInterface dialog) {
      if (mSaveBmpTask != null && !mSaveBmpTask.isDisposed()) {
        mSaveBmpTask.dispose();
        mSaveBmpTask = null;
      }
    }
  };

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public interface OrderRedPackageCallBack {
    void call();
  }

  /**
   * Same as the three-argument startShow, with no callback.
   */
  public static void startShow(Context context, String actionValue) {
    startShow(context, actionValue, null);
  }

  /**
   * A null actionValue shows nothing. Otherwise the setting is fetched by actionValue, parsed into
   * CommunitySetting and shown in a new popup. An ApiException with code "999999" shows a notice,
   * removes the push alias, clears the stored user data and goes to login. Other ApiExceptions
   * show their message if it is non-empty, and all other errors are only printed.
   */
  public static void startShow(Context context, String actionValue, OrderRedPackageCallBack callback) {
    if (actionValue == null) return;
    HttpOptions.url("https://api.example/api/operationserver/community/getAppCommunitySetting")
      .params("encode", actionValue)
      .post2ObservableJson()
      .map(s -> JSONUtils.jsonToBean(s, CommunitySetting.class))
      .compose(RxUtils.rxSchedulerHelper())
      .subscribe(setting -> {
        new OrderRedPackagePopup(context, setting, actionValue, callback).show();
      }, throwable -> {
        throwable.printStackTrace();
        if (throwable instanceof ApiException) {
          String code = ((ApiException) throwable).getCode();
          if ("999999".equals(code)) {
            ToastUtils.show("被迫下线,请重新登录");
            PushAgent mPushAgent = PushAgent.getInstance(Util.getContext());
            // The result of removing the alias is only logged.
            mPushAgent.deleteAlias(UserInfoUtils.getEncryId(), "phone", (success, s1) -> {
              LogUtils.w(" >>>>> isSuccess : " + success + " message : " + s1);
            });
            UserSPUtils.clearSP();
            Util.toLogin();
            return;
          }
          String message = throwable.getMessage();
          if (Util.isEmpty(message)) return;
          ToastUtils.show(message);
        }
      });
  }
}
