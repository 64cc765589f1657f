package flc.ast.databinding;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

/** Base of the binding classes: gives the view fields, in name order, the views of ids. */
abstract class Binding {

    Binding(View root, int... ids) {
        Field[] fields = getClass().getFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        try {
            for (int i = 0; i < ids.length; i++) {
                fields[i].set(this, root.findViewById(ids[i]));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
