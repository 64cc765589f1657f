package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for an outside image editor's image view, whose display type fits the image. */
public class ImageViewTouchBase extends ImageView {

    public enum c {FIT_TO_SCREEN}

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits the whole image into the view, centred; this undoes a zoom. */
    public void setDisplayType(c type) {
        setScaleType(ScaleType.FIT_CENTER);
    }
}
