package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.CropImageView;

/** The views of activity_cut_photo. */
public class ActivityCutPhotoBinding extends Binding {
    public CropImageView a;
    public ImageView b;
    public View c, d, e, f;
    public RecyclerView g;
    public TextView h, i, j, k, l;
}
