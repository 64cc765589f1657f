/*
 * Keeps the chosen filter as an index into llFilters' children and turns it into a ColorMatrix in
 * process; index 0 leaves the identity matrix.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;

import flc.ast.BaseEditFragment;
import flc.ast.activity.PicEditActivity;

import kwxx.kxxj.xkje.R;

/** Filters: original, black and white, sepia and negative, in the order of llFilters' children. */
public class FilterFragment extends BaseEditFragment {

    private int filter;

    public FilterFragment() {
        super(PicEditActivity.MODE_FILTER, R.layout.fragment_filter);
    }

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @Override
    protected void reset(View view) {
        ViewGroup filters = view.findViewById(R.id.llFilters);
        for (int i = 0; i < filters.getChildCount(); i++) {
            // A per-loop copy, because the lambda needs an effectively final value.
            int index = i;
            filters.getChildAt(i).setOnClickListener(v -> {
                filter = index;
                preview();
            });
        }
        // Each showing starts on index 0, the original.
        filter = 0;
    }

    @Override
    protected Bitmap process(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        if (filter == 1 || filter == 2) {
            matrix.setSaturation(0);
        }
        if (filter == 2) {
            // Sepia tints the grey result: grey 100 becomes red 140, green 120, blue 80.
            matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0}));
        } else if (filter == 3) {
            // set replaces the whole matrix, so each channel becomes 255 minus its value and black
            // turns white.
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        return mapColors(bitmap, matrix);
    }
}
