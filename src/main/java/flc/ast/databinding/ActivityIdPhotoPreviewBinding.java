package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import kwxx.kxxj.xkje.R;

/** The views of activity_id_photo_preview that its screen uses. */
public class ActivityIdPhotoPreviewBinding extends Binding {

    public View a, c, d, e;
    public ImageView b;

    public ActivityIdPhotoPreviewBinding(View root) {
        super(root, R.id.ivBack, R.id.ivPhoto, R.id.ivPreviewSave, R.id.rlReshoot, R.id.rlStartMake);
    }
}
