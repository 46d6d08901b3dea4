/*
 * Reflection-based view binding: walks the holder's class and its superclasses, and sets every
 * @Inject field to root.findViewById of its id.
 */
package com.jalnonix.utils.view_util.view_helper;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the @Inject fields of a holder with the views found in an activity or a view.
 */
public class ViewHelper {

    public static void inject(Activity activity, Object holder) {
        // The decor view is the window's top view, so any view in the activity's layout can be
        // found from it.
        inject(activity.getWindow().getDecorView(), holder);
    }

    public static void inject(View root, Object holder) {
        // Stops before Object; private fields of superclasses are reached because
        // getDeclaredFields is called for each class.
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // A missing id sets the field to null; a view of an incompatible type makes
                    // Field.set throw IllegalArgumentException.
                    field.set(holder, root.findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
