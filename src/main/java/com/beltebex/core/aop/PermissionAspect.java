package com.beltebex.core.aop;

import com.beltebex.common.utils.LogUtils;
import com.beltebex.core.aop.annotation.Permission;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * <p>description：权限的切片<br>
 */

@Aspect
public class PermissionAspect {

    /**
     * 定义切点注解
     * execution 表达式主要由 访问修饰符+包名+方法名(参数类型) 组成，通过正则表达式独立的匹配这些项。访问修饰符可以省略
     * @annotation(permission) 参数匹配通配符 permission 为了在通知方法中能够使用该注解，指定的名称
     */
    @Around("execution(@com.beltebex.core.aop.annotation.Permission * *(..)) && @annotation(permission)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        //权限的处理
        LogUtils.w(permission.value());
        //拦截器处理
        joinPoint.proceed();
    }

}
