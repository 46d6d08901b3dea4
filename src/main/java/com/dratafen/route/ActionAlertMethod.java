/*
 * Runtime-retained annotation for methods, holding an array of string keys that defaults to a
 * one-element array.
 */
package com.dratafen.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ActionAlertMethod {
	String[] key() default {""};
}
