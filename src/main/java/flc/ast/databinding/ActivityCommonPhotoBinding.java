package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import kwxx.kxxj.xkje.R;

/** The views of activity_common_photo that its screen uses. */
public class ActivityCommonPhotoBinding extends Binding {

    public FrameLayout a;
    public View b;
    public RecyclerView c;

    public ActivityCommonPhotoBinding(View root) {
        super(root, R.id.flAd, R.id.ivBack, R.id.rvPhoto);
    }
}
