package com.stark.imgedit.utils;

import android.graphics.Matrix;

/**
 * Stand-in for an outside image editor's 3x3 matrix, made from its nine values; hands on to
 * android.graphics.Matrix.
 */
public class b {

    private final Matrix matrix = new Matrix();

    public b(float[] values) {
        matrix.setValues(values);
    }

    /** The inverse. */
    public b i() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] values = new float[9];
        inverse.getValues(values);
        return new b(values);
    }

    /** The nine values. */
    public float[] h() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
