package com.blankj.utilcode.util;

import android.widget.Toast;

/** Stand-in for an outside utility library's toasts: each shows a short toast. */
public final class ToastUtils {

    public static void b(int resId) {
        c(Utils.getApp().getString(resId));
    }

    public static void c(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
