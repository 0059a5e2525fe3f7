/*
 * Intercepts three methods of an external SDK class with AspectJ around advice. It lets them run
 * only when Util.isAgree() returns true, and otherwise returns an empty string in their place.
 * Every call, allowed or not, is logged at warning level with the class and method name, its
 * String and Class arguments, the full argument list and the result.
 */
package com.ixrito.com.aop;

import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.Util;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class ImeiHookAspect {
    @Pointcut("execution(* com.ta.utdid2.a.a.e.a(..))")
    public void utdid2Imei() {

    }
    @Pointcut("execution(* com.ta.utdid2.a.a.e.c(..))")
    public void utdid2Imsi() {

    }
    @Pointcut("execution(* com.ta.utdid2.a.a.e.b(..))")
    public void utdid2AndroidId() {

    }

    /**
     * The three pointcut methods above hold no logic; they only name the join points that this
     * advice combines.
     */
    @Around("utdid2Imei() || utdid2Imsi() || utdid2AndroidId()")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = null;
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        //方法所属类名
        String classname = signature.getDeclaringType().getSimpleName();
        //方法名
        String method_name = signature.getName();
        // When the check fails, proceed() is skipped, so the body of the intercepted method does
        // not run at all.
        if (Util.isAgree()) {
            result = joinPoint.proceed();
        } else {
            result = "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(method_name).append(":");
        // Only String and Class arguments are appended here; arguments of other types show up only
        // through Arrays.toString in the log line.
        for (Object p : joinPoint.getArgs()) {//拼接参数
            if (p instanceof String) {
                builder.append((String) p);
            } else if (p instanceof Class) {
                builder.append(((Class) p).getSimpleName());
            }
        }
        LogUtils.w("ImeiHookAspect\n" + classname + "." + builder.toString() + Arrays.toString(joinPoint.getArgs()) + " >: " + result);
        return result;
    }
}
