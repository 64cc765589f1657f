package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kwxx.kxxj.xkje.R;

/** The views of activity_photo_detail that its screen uses. */
public class ActivityPhotoDetailBinding extends Binding {

    public FrameLayout a;
    public View b, c, d;
    public TextView e, f, g, h, i;

    public ActivityPhotoDetailBinding(View root) {
        super(root, R.id.flAd, R.id.ivBack, R.id.rlTakePhoto, R.id.rlUploadPhoto, R.id.tvDetailTitle,
                R.id.tvDpi, R.id.tvMm, R.id.tvName, R.id.tvPx);
    }
}
