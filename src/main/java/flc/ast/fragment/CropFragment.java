/*
 * While the tool is shown, the crop frame is visible over the image; apply turns the frame's view
 * rectangle into bitmap pixels and cuts that region out.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import flc.ast.BaseEditFragment;
import flc.ast.activity.PicEditActivity;

import kwxx.kxxj.xkje.R;

/** Crop: apply cuts the bitmap to mCropView's rectangle, mapped from the view to the bitmap. */
public class CropFragment extends BaseEditFragment {

    public CropFragment() {
        super(PicEditActivity.MODE_CROP, R.layout.fragment_crop);
    }

    public static CropFragment newInstance() {
        return new CropFragment();
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.mCropView.setVisibility(View.VISIBLE);
    }

    @Override
    public void backToMain() {
        activity.mCropView.setVisibility(View.GONE);
        super.backToMain();
    }

    @Override
    protected Bitmap process(Bitmap bitmap) {
        RectF rect = activity.mCropView.getCropRect();
        Matrix toBitmap = new Matrix();
        // The image matrix maps bitmap to view, so its inverse takes the frame back into bitmap
        // coordinates.
        activity.mImgView.getImageMatrix().invert(toBitmap);
        toBitmap.mapRect(rect);
        // intersect clips the rectangle to the bitmap and returns false when they do not overlap;
        // the bitmap is then returned unchanged.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap;
        }
        // At least one pixel each way, since createBitmap rejects a zero width or height.
        return Bitmap.createBitmap(bitmap, Math.round(rect.left), Math.round(rect.top),
                Math.max(1, Math.round(rect.width())), Math.max(1, Math.round(rect.height())));
    }
}
