package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import kwxx.kxxj.xkje.R;

/** The views of activity_pic_edit that its screen uses. */
public class ActivityPicEditBinding extends Binding {

    public CropImageView a;
    public FrameLayout b;
    public View c, e, f, g, i, j, k, m, n, o;
    public ImageViewTouch d;
    public RotateImageView h;
    public TextView l;

    public ActivityPicEditBinding(View root) {
        super(root, R.id.cropView, R.id.flAd, R.id.flFragmentContainer, R.id.imgTouch, R.id.ivBack,
                R.id.ivPicEditSave, R.id.llFunc, R.id.rotateView, R.id.tvPicAdjust, R.id.tvPicBeauty,
                R.id.tvPicCut, R.id.tvPicEditTitle, R.id.tvPicFilter, R.id.tvPicRepair, R.id.tvPicRotate);
    }
}
