/*
 * Builds one tone curve from the sbBeauty level and looks up every pixel's red, green and blue in
 * it, keeping alpha.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import flc.ast.BaseEditFragment;
import flc.ast.activity.PicEditActivity;

import kwxx.kxxj.xkje.R;

/** Beauty: brightens the skin by a level, lifting the mid tones most. */
public class BeautyFragment extends BaseEditFragment {

    private SeekBar level;

    public BeautyFragment() {
        super(PicEditActivity.MODE_BEAUTY, R.layout.fragment_beauty);
    }

    public static BeautyFragment newInstance() {
        return new BeautyFragment();
    }

    @Override
    protected void reset(View view) {
        level = seekBar(view, R.id.sbBeauty, 0);
    }

    @Override
    protected Bitmap process(Bitmap bitmap) {
        float k = level.getProgress() / 100f;
        int[] curve = new int[256];
        for (int v = 0; v < 256; v++) {
            // Adds k*v*(255-v)/255, which is zero at 0 and 255 and largest in the middle: at k 1,
            // v 128 becomes 128 + 63.75, rounded to 192.
            curve[v] = Math.round(v + k * v * (255 - v) / 255f);
        }
        return mapPixels(bitmap, p -> Color.argb(Color.alpha(p), curve[Color.red(p)], curve[Color.green(p)], curve[Color.blue(p)]));
    }
}
