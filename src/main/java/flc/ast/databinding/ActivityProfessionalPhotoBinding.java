package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

/** The views of activity_professional_photo. */
public class ActivityProfessionalPhotoBinding extends Binding {
    public View a, b;
    public ImageView c;
}
