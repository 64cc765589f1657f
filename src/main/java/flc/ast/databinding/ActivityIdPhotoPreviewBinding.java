package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

/** The views of activity_id_photo_preview. */
public class ActivityIdPhotoPreviewBinding extends Binding {
    public View a, c, d, e;
    public ImageView b;
}
