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
 * A tool of PicEditActivity. On show it sets the editor's mode to its own, so back closes it; it
 * previews process() on the working bitmap; tvApply hands the result to changeMainBitmap, tvCancel
 * (backToMain) restores the view.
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

    /** Opens the tool with its controls at no change. */
    public void onShow() {
        activity.mode = mode;
        if (getView() != null) {
            reset(getView());
        }
    }

    public void backToMain() {
        activity.mode = PicEditActivity.MODE_NONE;
        activity.mImgView.setImageBitmap(activity.getMainBit());
        activity.showFunc();
    }

    protected void preview() {
        activity.mImgView.setImageBitmap(process(activity.getMainBit()));
    }

    protected void reset(View view) {
    }

    /** The tool's effect on bitmap, as a new bitmap. */
    protected abstract Bitmap process(Bitmap bitmap);

    protected SeekBar seekBar(View view, int id, int progress) {
        SeekBar seekBar = view.findViewById(id);
        // Set before it is listened to, so that only a reused bar previews its reset.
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

    protected static Bitmap mapPixels(Bitmap bitmap, IntUnaryOperator op) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            px[i] = op.applyAsInt(px[i]);
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A copy of bitmap with the colour matrix applied to each pixel (alpha kept). */
    protected static Bitmap mapColors(Bitmap bitmap, ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        return mapPixels(bitmap, p -> {
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            return Color.argb(Color.alpha(p), clamp(m[0] * r + m[1] * g + m[2] * b + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[9]), clamp(m[10] * r + m[11] * g + m[12] * b + m[14]));
        });
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
