package com.privilin.definitionsapp;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * On a device the system class loader holds the framework's drawables. On the host it does not:
 * resources made with it (as AppCompat's tinting wrapper makes them) inflate the framework's
 * drawables through the class loader that holds the framework here.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class ShadowSandboxDrawableInflater {
    @RealObject
    private DrawableInflater realObject;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        Shadow.invokeConstructor(DrawableInflater.class, realObject,
                ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, DrawableInflater.class.getClassLoader()));
    }
}
