/*
 * Marker annotation with no values for methods or parameters, kept at runtime so reflection can
 * detect it.
 */
package com.ixrito.com.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)  //运行时
public @interface SingleClickExcept {
}
