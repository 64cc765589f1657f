/*
 * Turns the three bar positions into one ColorMatrix, saturation first and then contrast with
 * brightness, and applies it per pixel through mapColors.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.widget.SeekBar;

import flc.ast.BaseEditFragment;
import flc.ast.activity.PicEditActivity;

import kwxx.kxxj.xkje.R;

/** Colour tune: brightness, contrast and saturation; each bar's middle (100) is no change. */
public class ColorTuneFragment extends BaseEditFragment {

    private SeekBar brightness, contrast, saturation;

    public ColorTuneFragment() {
        super(PicEditActivity.MODE_COLOR_TUNE, R.layout.fragment_color_tune);
    }

    public static ColorTuneFragment newInstance() {
        return new ColorTuneFragment();
    }

    @Override
    protected void reset(View view) {
        brightness = seekBar(view, R.id.sbBrightness, 100);
        contrast = seekBar(view, R.id.sbContrast, 100);
        saturation = seekBar(view, R.id.sbSaturation, 100);
    }

    @Override
    protected Bitmap process(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Progress 100 gives factor 1, no change; 0 gives grey.
        matrix.setSaturation(saturation.getProgress() / 100f);
        float c = contrast.getProgress() / 100f;
        // The 128*(1-c) term keeps mid-grey fixed under contrast, since 128*c + 128*(1-c) is 128;
        // brightness 200 with contrast 100 shifts every channel up by 128.
        float shift = (brightness.getProgress() - 100) * 1.28f + 128 * (1 - c);
        // postConcat makes this step run after the saturation step.
        matrix.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, shift, 0, c, 0, 0, shift, 0, 0, c, 0, shift, 0, 0, 0, 1, 0}));
        return mapColors(bitmap, matrix);
    }
}
