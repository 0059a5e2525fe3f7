package com.beltebex.core.aop;

import android.os.SystemClock;
import android.view.View;

import com.beltebex.common.utils.LogUtils;
import com.beltebex.core.R;
import com.ixrito.com.aop.annotation.SingleClick;
import com.ixrito.com.aop.annotation.SingleClickExcept;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclarePrecedence;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * <p>description：防止连续点击事件AOP<br>
 * 切点类型：<br>
 * Around：在切点方法的之前和之后的都可以拦截调用<br>
 * Before：在切点方法之前切换,不会影响到切点方法后续的生命周期<br>
 * After：在切点方法之后切入<br>
 */

@DeclarePrecedence("com.beltebex.core.aop.SingleClickAspect*, *")
@Aspect
public class SingleClickAspect {
    private static final String ON_CLICK_POINTCUTS = "execution(* android.view.View.OnClickListener.onClick(..))";
    // if you want support aop in xml, you may need disable R8 keep mechanism
    private static final String ON_CLICK_IN_XML_POINTCUTS = "execution(* androidx.appcompat.app.AppCompatViewInflater.DeclaredOnClickListener.onClick(..))";
    // if you want support aop in butter knife, you may need disable R8 keep mechanism
    private static final String ON_CLICK_IN_BUTTER_KNIFE_POINTCUTS = "execution(@butterknife.OnClick * *(..))";

    // The crash : methodSignature#getMethod, this method will try to find method by a method name without obfuscate rule
    // temporary fix : add R8 keep rule `-keeplambdaexpressionclassmembers class com.ixrito.com..lambda*`
    private static final String ON_CLICK_IN_LAMBDA_POINTCUTS = "execution(void com.ixrito.com..lambda*(android.view.View))";
    private static final String TAG = "SingleClickAspect";

    // Last incoming clicks
    private static final int SINGLE_CLICK_KEY = R.string.single_click_tag_key;
    // Default incoming time limit
    private static final long DEFAULT_TIME_LIMIT = 500L;

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * With lambda
     *
     * @param joinPoint join point
     */
    @Around("onClickPointcuts() || onClickInXmlPointcuts() || onClickInLambdaPointcuts() ")
    public void throttleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // Errors from the checks below are logged and the original method is still run; an error
        // of the method itself is passed on, so the method never runs twice.
        boolean proceeded = false;
        try {
            // 500 ms unless @SingleClick sets its own value; SingleClickExcept skips throttling
            // entirely.
            long limit = DEFAULT_TIME_LIMIT;
            boolean isExcept = false;
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    isExcept = method.isAnnotationPresent(SingleClickExcept.class);
                    if (method.isAnnotationPresent(SingleClick.class)) {
                        limit = method.getAnnotation(SingleClick.class).value();
                    }
                }
            }
            // are you want to except the method
            if (isExcept) {
                proceeded = true;
                joinPoint.proceed();
                return;
            }

            // Only a View in the first argument is used; calls without one are never throttled.
            View targetView = getViewFromArgs(joinPoint.getArgs());
            //没有找到要处理的控件则走原有的逻辑
            if (targetView == null) {
                proceeded = true;
                joinPoint.proceed();
                return;
            }

            // is single?
            Object oldValue = targetView.getTag(SINGLE_CLICK_KEY);
            // The tag holds the time of the last accepted click, and rejected clicks do not update
            // it. With limit 500, clicks at 1000 and 1400 keep only the first, while one at 1500
            // passes.
            if (oldValue != null && !canClick((Long) oldValue, limit)) {
                LogUtils.e(TAG, "not canClick ");
                return;
            }
            // recoder click time
            targetView.setTag(SINGLE_CLICK_KEY, SystemClock.elapsedRealtime());
            proceeded = true;
            joinPoint.proceed();
        } catch (Throwable e) {
            if (proceeded) throw e;
            e.printStackTrace();
            LogUtils.d(TAG, e.getMessage());
            joinPoint.proceed();
        }
    }

    private View getViewFromArgs(Object[] args) {
        if (args != null && args.length > 0 && args[0] instanceof View) {
            return (View) args[0];
        }
        return null;
    }

    private boolean canClick(long oldTime, long limitTime) {
        // elapsedRealtime is not shifted by changes to the wall clock.
        long currentTime = SystemClock.elapsedRealtime();
        // An interval exactly equal to the limit is allowed.
        return currentTime - oldTime >= limitTime;
    }

    @Pointcut(ON_CLICK_IN_BUTTER_KNIFE_POINTCUTS)
    public void onClickInButterKnifePointcuts() {
    }

    @Pointcut(ON_CLICK_IN_LAMBDA_POINTCUTS)
    public void onClickInLambdaPointcuts() {
    }

    @Pointcut(ON_CLICK_IN_XML_POINTCUTS)
    public void onClickInXmlPointcuts() {
    }

    @Pointcut(ON_CLICK_POINTCUTS)
    public void onClickPointcuts() {
    }

}
