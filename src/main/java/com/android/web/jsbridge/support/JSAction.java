/*
 * Marks a method as a bridge action under a non-empty name, which is read at runtime during
 * registration.
 */
package com.android.web.jsbridge.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * js 动作映射注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSAction {
    String name() default "";
}
