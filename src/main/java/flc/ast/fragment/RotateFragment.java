/*
 * Shows a second view, mRotateImageView, in place of the main image while the tool is open, and on
 * apply turns the working bitmap by whatever rotation that view reports.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import flc.ast.BaseEditFragment;
import flc.ast.activity.PicEditActivity;

import kwxx.kxxj.xkje.R;

/** Rotate: mRotateImageView shows the image turned in 90-degree steps; apply turns the bitmap. */
public class RotateFragment extends BaseEditFragment {

    public RotateFragment() {
        super(PicEditActivity.MODE_ROTATE, R.layout.fragment_rotate);
    }

    public static RotateFragment newInstance() {
        return new RotateFragment();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each showing starts unturned, with the current working bitmap.
        activity.mRotateImageView.setRotation(0);
        activity.mRotateImageView.setImageBitmap(activity.getMainBit());
        activity.mRotateImageView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the main image's space in the layout.
        activity.mImgView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void backToMain() {
        activity.mRotateImageView.setVisibility(View.GONE);
        activity.mImgView.setVisibility(View.VISIBLE);
        super.backToMain();
    }

    @Override
    protected void reset(View view) {
        view.findViewById(R.id.tvRotate).setOnClickListener(v -> activity.mRotateImageView.rotate(90));
    }

    @Override
    protected Bitmap process(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(activity.mRotateImageView.getRotation());
        // Filtering is on; a 90-degree turn swaps the sides, so a 40x60 bitmap becomes 60 wide.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
