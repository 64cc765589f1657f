package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_my_album. */
public class ActivityMyAlbumBinding extends Binding {
    public FrameLayout a;
    public View b, d;
    public RecyclerView c;
}
