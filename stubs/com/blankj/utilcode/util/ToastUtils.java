package com.blankj.utilcode.util;

import android.widget.Toast;

/** Stand-in for an outside utility library's short toasts. */
public final class ToastUtils {

    public static void showShort(int resId) {
        showShort(Utils.getApp().getString(resId));
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
