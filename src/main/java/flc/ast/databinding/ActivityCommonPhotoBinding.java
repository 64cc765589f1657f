package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_common_photo. */
public class ActivityCommonPhotoBinding extends Binding {
    public FrameLayout a;
    public View b;
    public RecyclerView c;
}
