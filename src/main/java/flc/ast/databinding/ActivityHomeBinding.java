package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import kwxx.kxxj.xkje.R;

/** The views of activity_home that its screen uses. */
public class ActivityHomeBinding extends Binding {

    public TextView a, b, c;

    public ActivityHomeBinding(View root) {
        super(root, R.id.tvHomeIdPhoto, R.id.tvHomeEdit, R.id.tvHomeLayout);
    }
}
