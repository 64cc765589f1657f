package com.stark.imgedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for an outside image editor's rotate view: an image view turned by the angle that
 * rotate() adds up.
 */
public class RotateImageView extends ImageView {

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rotate(float degrees) {
        setRotation(getRotation() + degrees);
    }
}
