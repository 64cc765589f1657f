package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import kwxx.kxxj.xkje.R;

/** The views of activity_my_album that its screen uses. */
public class ActivityMyAlbumBinding extends Binding {

    public FrameLayout a;
    public View b, d;
    public RecyclerView c;

    public ActivityMyAlbumBinding(View root) {
        super(root, R.id.flAd, R.id.ivBack, R.id.rvPicture, R.id.tvEmpty);
    }
}
