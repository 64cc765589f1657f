package flc.ast.databinding;

import android.widget.TextView;

/** The views of activity_home. */
public class ActivityHomeBinding extends Binding {
    public TextView a, b, c;
}
