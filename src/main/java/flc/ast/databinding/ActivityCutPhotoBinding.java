package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.stark.imgedit.view.CropImageView;

import kwxx.kxxj.xkje.R;

/** The views of activity_cut_photo that its screen uses. */
public class ActivityCutPhotoBinding extends Binding {

    public CropImageView a;
    public ImageView b;
    public View c, d, e, f;
    public RecyclerView g;
    public TextView h, i, j, k, l;

    public ActivityCutPhotoBinding(View root) {
        super(root, R.id.cropView, R.id.ivCutPhoto, R.id.ivBack, R.id.ivPreviewNext, R.id.tvCropTip,
                R.id.rlPhoto, R.id.rvColor, R.id.tvBgColor, R.id.tvPhotoCut, R.id.tvPhotoHeight,
                R.id.tvPhotoWidth, R.id.tvSpecification);
    }
}
