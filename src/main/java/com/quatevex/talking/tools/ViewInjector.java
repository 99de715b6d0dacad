/*
 * Assigns views to an object's fields by reflection, taking each view id from the field's ViewId
 * annotation.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class ViewInjector
{
    // Assigns every field annotated with ViewId from the given view, or from the object itself when it is an Activity
    public static void injectViews(Object fragment, View view)
    {
        try
        {
            // getDeclaredFields covers only the object's own class, so annotated fields declared
            // in superclasses are not filled.
            Field[] fields = fragment.getClass().getDeclaredFields();
            for (Field field : fields)
            {
                if (field.isAnnotationPresent(ViewId.class))
                {
                    ViewId annotation = field.getAnnotation(ViewId.class);
                    // value is used when it is positive, and id otherwise. A result of 0 or less
                    // skips the field; for example, value 0 with id 0 leaves the field unchanged.
                    int identifier = annotation.value() > 0 ? annotation.value() : annotation.id();
                    if (identifier > 0)
                    {
                        field.setAccessible(true);
                        // With a null view, the object must be an Activity, or the cast throws a
                        // ClassCastException that this method does not catch.
                        if (view != null)
                            field.set(fragment, view.findViewById(identifier));
                        else {
                            field.set(fragment, ((Activity)fragment).findViewById(identifier));
                        }
                    }
                }
            }

            return;
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
