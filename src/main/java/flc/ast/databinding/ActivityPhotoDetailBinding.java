package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The views of activity_photo_detail. */
public class ActivityPhotoDetailBinding extends Binding {
    public FrameLayout a;
    public View b, c, d;
    public TextView e, f, g, h, i;
}
