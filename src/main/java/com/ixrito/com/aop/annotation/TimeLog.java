/*
 * Marker for methods and constructors, kept in class files but not visible through runtime
 * reflection.
 */
package com.ixrito.com.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface TimeLog {
}
