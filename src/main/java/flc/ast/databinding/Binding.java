package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Base of the binding classes: bind gives the view fields, in name order, the views of the layout
 * that carry the app's ids, in the order of the id names.
 */
public abstract class Binding {

    public void bind(View root) {
        TreeMap<String, View> views = new TreeMap<>();
        collect(root, views);
        Field[] fields = getClass().getFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        Iterator<View> view = views.values().iterator();
        try {
            for (Field field : fields) {
                field.set(this, view.next());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, TreeMap<String, View> views) {
        // The app's own ids start with 0x7f.
        if (view.getId() >>> 24 == 0x7f) {
            views.put(view.getResources().getResourceEntryName(view.getId()), view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }
}
