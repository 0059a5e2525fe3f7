/*
 * Times AppCompatActivity.setContentView and Fragment.onCreateView by wrapping each execution in
 * one around advice. The advice logs the elapsed milliseconds, keyed by the target object's
 * toString.
 */
package com.beltebex.core.aop;

import com.beltebex.common.utils.LogUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * <p>description：Activity 页面加载检测AOP，测试工具<br>
 */

@Aspect
public class PerformanceAspect {
    private static final PerformanceAspect INSTANCE = new PerformanceAspect();

    /**
     * Returns the one shared instance created when the class loads.
     */
    public static PerformanceAspect aspectOf() {
        return INSTANCE;
    }
    private static final String TAG = "PerformanceAspect";

    @Around("activityViewPerformance() || fragmentViewPerformance() ")
    public Object getSetContentViewTime(ProceedingJoinPoint joinPoint) throws Throwable {
        String key = joinPoint.getTarget().toString();
        long beginTime = System.currentTimeMillis();
        // The wrapped method's result, such as the View a fragment builds, is passed back
        // unchanged; if it throws, nothing is logged.
        Object result = joinPoint.proceed();
        // Wall-clock difference; for example, a begin time of 1000 and an end time of 1042 log 42.
        long endTime = System.currentTimeMillis();
        LogUtils.d(TAG, "(" + key + ") view time cost [" + (endTime - beginTime) + "] sm");
        return result;
    }

    /**
     * 切点 = AppCompatActivity.setContentView(..)方法
     */
    @Pointcut("execution(* androidx.appcompat.app.AppCompatActivity.setContentView(..))")
    public void activityViewPerformance() {
    }

    /**
     * 切点 = Fragment.onCreateView(..)方法
     */
    @Pointcut("execution(* androidx.fragment.app.Fragment.onCreateView(..))")
    public void fragmentViewPerformance() {
    }
}
