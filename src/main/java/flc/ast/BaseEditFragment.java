package flc.ast;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import flc.ast.activity.PicEditActivity;

import java.util.function.IntUnaryOperator;

import kwxx.kxxj.xkje.R;

/**
 * A tool of PicEditActivity, shown in its flFragmentContainer. On show it sets the editor's mode
 * to its own, so back closes it; it previews process() on the working bitmap; apply hands the
 * result to changeMainBitmap, cancel (backToMain) restores the view. Its layout holds tvCancel and
 * tvApply; the seek bars it names preview on each change.
 */
public abstract class BaseEditFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    protected PicEditActivity activity;
    private final int mode, layout;

    protected BaseEditFragment(int mode, int layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (PicEditActivity) requireActivity();
        View view = inflater.inflate(layout, container, false);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> backToMain());
        view.findViewById(R.id.tvApply).setOnClickListener(v -> {
            activity.changeMainBitmap(process(activity.getMainBit()), true);
            backToMain();
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onShow();
    }

    /** Opens the tool afresh: its mode, and its controls back at no change. */
    public void onShow() {
        activity.mode = mode;
        if (getView() != null) {
            reset(getView());
        }
    }

    /** Closes the tool: the view shows the working bitmap again. */
    public void backToMain() {
        activity.mode = PicEditActivity.MODE_NONE;
        activity.mImgView.setImageBitmap(activity.getMainBit());
        activity.showFunc();
    }

    protected void preview() {
        activity.mImgView.setImageBitmap(process(activity.getMainBit()));
    }

    /** Puts the controls of view back at no change. */
    protected abstract void reset(View view);

    /** A new bitmap: the tool's effect on bitmap. */
    protected abstract Bitmap process(Bitmap bitmap);

    protected SeekBar seekBar(View view, int id, int progress) {
        SeekBar seekBar = view.findViewById(id);
        // A bar of a new view is set before it is listened to, so only a reused one previews.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** A copy of bitmap with op applied to each ARGB pixel (plain Java). */
    protected static Bitmap mapPixels(Bitmap bitmap, IntUnaryOperator op) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            px[i] = op.applyAsInt(px[i]);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A copy of bitmap with each pixel multiplied by the colour matrix. */
    protected static Bitmap mapColors(Bitmap bitmap, ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        return mapPixels(bitmap, p -> {
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p), a = Color.alpha(p);
            return Color.argb(clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
        });
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
