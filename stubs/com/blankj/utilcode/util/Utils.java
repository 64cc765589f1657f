package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Stand-in for part of an outside utility library: the running application, which the other
 * stand-ins need for a context.
 */
public final class Utils {

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
