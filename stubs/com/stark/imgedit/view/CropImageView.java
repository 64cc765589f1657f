package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for an outside image editor's crop view: draws a crop rectangle, which spans the view
 * from its first layout on; a drag moves the rectangle's corner nearest the touch.
 */
public class CropImageView extends View {

    private final RectF rect = new RectF();
    private final Paint paint = new Paint();
    private boolean left, top;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            left = x - rect.left < rect.right - x;
            top = y - rect.top < rect.bottom - y;
        } else {
            // At least one pixel each way.
            rect.set(left ? Math.min(x, rect.right - 1) : rect.left, top ? Math.min(y, rect.bottom - 1) : rect.top,
                    left ? rect.right : Math.max(x, rect.left + 1), top ? rect.bottom : Math.max(y, rect.top + 1));
            invalidate();
        }
        return true;
    }

    /** A copy of the rectangle, in this view's coordinates. */
    public RectF getCropRect() {
        return new RectF(rect);
    }
}
