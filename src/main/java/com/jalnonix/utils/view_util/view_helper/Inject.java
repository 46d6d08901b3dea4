/*
 * Runtime retention lets ViewHelper read the annotation by reflection; the annotation is limited
 * to fields.
 */
package com.jalnonix.utils.view_util.view_helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field that ViewHelper.inject fills with the view of this id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
    int id();
}
