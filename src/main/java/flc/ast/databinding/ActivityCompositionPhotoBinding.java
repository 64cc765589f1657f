package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

/** The views of activity_composition_photo. */
public class ActivityCompositionPhotoBinding extends Binding {
    public ImageViewTouch a;
    public View b, c, n, o, p, q, r;
    public ImageView d, e, f, g, h, i, j, k, l, m;
    public TextView s, t;
}
