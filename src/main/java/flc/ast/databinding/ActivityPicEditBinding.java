package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

/** The views of activity_pic_edit. */
public class ActivityPicEditBinding extends Binding {
    public CropImageView a;
    public FrameLayout b;
    public View c, e, f, g, i, j, k, m, n, o;
    public ImageViewTouch d;
    public RotateImageView h;
    public TextView l;
}
