/*
 * Wraps runtime permission requests in RxJava Observables. requestPermissions shows an explanatory
 * dialog first and asks the system only on confirmation. requestIntervalPermissions skips the
 * dialog but asks at most once per two days for each flag, keeping the last time in SPUtils. Both
 * emit early on bad input or when isGranted already holds, and both reach the system through
 * getRequestObservable.
 */
package com.ixrito.com.feng.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Layout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.PromptRedBtnDialog;
import com.ixrito.common.base.Config;
import com.ixrito.common.sharepreferences.SPUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class PermissionUtils {
    public static final String N_EXTERNAL_STORAGE = "存储权限";
    public static final String N_PHONE_STATE = "设备标识码信息";

    /**
     * Holds one RxPermissions per Activity or Fragment class, softly referenced. It is keyed by
     * class. An Activity request always stores a new RxPermissions bound to the current instance;
     * a later Fragment instance of the same class gets the one created for an earlier instance
     * while it is still reachable.
     */
    private static final SoftHashMap<Class<?>, RxPermissions> permissionsSoftHashMap = new SoftHashMap<>();

    /**
     * Joins the names with commas and fills them, with the action, into
     * R.string.permission_base_msg via Config.mContext. For example, {N_EXTERNAL_STORAGE,
     * N_PHONE_STATE} gives "存储权限,设备标识码信息"; a single name is used as is, and no names gives "相关权限".
     */
    public static String formartMessage(String relationAction, String... names) {
        String name;
        if (names == null || names.length <= 0) {
            name = "相关权限";
        } else if (names.length > 1) {
            StringBuffer buffer = null;
            for (String s : names) {
                if (buffer == null) {
                    buffer = new StringBuffer();
                } else {
                    buffer.append(",");
                }
                buffer.append(s);
            }
            name = buffer.toString();
        } else {
            name = names[0];
        }
        return Config.mContext.getString(R.string.permission_base_msg, name, relationAction);
    }

    /**
     * @param msg      提示语  建议方式 PermissionUtils.formartMessage
     * @param names    权限
     */
    public static Observable<Boolean> requestPermissions(final FragmentActivity activity, String msg, final String... names) {
        // A missing activity, names or message emits false without showing anything.
        if (activity == null || Util.isEmpty(names) || Util.isEmpty(msg)) {
            return Observable.just(false);
        }
        if (isGranted(activity, names)) {
            return Observable.just(true);
        }
        // The dialog is built inside create, so it appears only when the Observable is subscribed.
        // Button id 1 emits true and leads on to the system request; any other id emits false.
        return Observable.<Boolean>create(emitter ->
                new PromptRedBtnDialog(activity, "权限请求", TextUtils
                        .getBuilder(msg)
                        .setAlign(Layout.Alignment.ALIGN_NORMAL)
                        .create(), "去授权", "取消", id -> {
                    emitter.onNext(id == 1);
                    emitter.onComplete();
                }).show())
                .flatMap(b -> b ? getRequestObservable(activity, names) : Observable.just(false));
    }




    /**
     * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000, which still fits in int arithmetic
     * before widening to long.
     */
    private static final long INTERVAL_TIME = 2 * 24 * 60 * 60 * 1000;

    /**
     * 当前返回只做毁掉互动，不建议内部进行权限是否获得的判断
     */
    public static Observable<Boolean> requestIntervalPermissions(final FragmentActivity activity, String flag, final String... names) {
        boolean b = false;
        if (activity == null || Util.isEmpty(names) || Util.isEmpty(flag)) {
            return Observable.just(b);
        }
        if (isGranted(activity, names)) {
            return Observable.just(true);
        }
        // flag is the preference key that holds the time of the last request, with 0 meaning never
        // asked. Example: if the last request was at T and this call comes at T plus one day, T
        // plus two days is later than now, so false is emitted. At T plus three days the request
        // goes ahead.
        long time = SPUtils.getLong(flag, 0);
        if (time > 0 && time + INTERVAL_TIME > System.currentTimeMillis()) {
            return Observable.just(b);
        }
        // The time is stored before the request, so the two-day wait applies even if the user
        // dismisses the system prompt.
        SPUtils.setLong(flag, System.currentTimeMillis());
        return getRequestObservable(activity, names);
    }

    private static Observable<Boolean> getRequestObservable(final FragmentActivity activity, final String[] names) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        permissionsSoftHashMap.put(activity.getClass(), rxPermissions);
        // RxPermissions.request emits one boolean, which is true only when every listed permission
        // is granted.
        return rxPermissions.request(names);
    }

    private static Observable<Boolean> getRequestObservable(final Fragment fragment, final String[] names) {
        // The Fragment overload reuses the instance cached for the fragment's class and creates
        // one only when the soft map holds none.
        RxPermissions rxPermissions = permissionsSoftHashMap.get(fragment.getClass());
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(fragment);
            permissionsSoftHashMap.put(fragment.getClass(), rxPermissions);
        }
        return rxPermissions.request(names);
    }

    public static boolean isGranted(Context context, String[] names) {
        // Stops at the first denied permission. An empty array returns false because the loop
        // never runs.
        boolean isGranted = false;
        for (String permission : names) {
            isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) return false;
        }
        return isGranted;
    }
}
