/*
 * Annotation, kept at run time, that marks a constructor with the layout resource its item uses.
 */
package app.adapter;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Item的布局文件
 *
 */
@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemLayout {
    @LayoutRes
    int value();
}
