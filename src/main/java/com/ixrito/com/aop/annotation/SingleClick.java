/*
 * Marks a method or parameter with an int value that defaults to 500, readable through reflection
 * at runtime.
 */
package com.ixrito.com.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)  //运行时
public @interface SingleClick {
    int value() default 500;
}
