package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import kwxx.kxxj.xkje.R;

/** The views of activity_composition_photo that its screen uses. */
public class ActivityCompositionPhotoBinding extends Binding {

    public ImageViewTouch a;
    public View b, c, n, o, p, q, r;
    public ImageView d, e, f, g, h, i, j, k, l, m;
    public TextView s, t;

    public ActivityCompositionPhotoBinding(View root) {
        super(root, R.id.imgTouch, R.id.ivBack, R.id.ivCompositionPhotoSave, R.id.ivElectronicSel,
                R.id.ivPhoto1, R.id.ivPhoto2, R.id.ivPhoto3, R.id.ivPhoto4, R.id.ivPhoto5, R.id.ivPhoto6,
                R.id.ivPhoto7, R.id.ivPhoto8, R.id.ivTypeSel, R.id.llPrint, R.id.llElectronic,
                R.id.rlElectronicSel, R.id.rlElectronicPhoto, R.id.rlTypeSel, R.id.tvHeight,
                R.id.tvWidth);
    }
}
