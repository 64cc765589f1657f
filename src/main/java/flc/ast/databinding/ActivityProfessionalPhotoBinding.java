package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import kwxx.kxxj.xkje.R;

/** The views of activity_professional_photo that its screen uses. */
public class ActivityProfessionalPhotoBinding extends Binding {

    public View a, c;
    public ImageView b;

    public ActivityProfessionalPhotoBinding(View root) {
        super(root, R.id.ivBack, R.id.ivPhoto, R.id.ivNext);
    }
}
