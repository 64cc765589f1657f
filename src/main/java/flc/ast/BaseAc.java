/*
 * Screens subclass this with their binding class as the type argument. onCreate(Bundle) reads that
 * argument back by reflection, so the binding exists before the subclass's initView and initData
 * run. The abstract int onCreate() overload supplies only the layout id, and forwarded clicks
 * reach subclasses through the empty callbacks.
 */
package flc.ast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the screens: sets the layout that onCreate() names, finds its views into mDataBinding (of
 * the binding class T, which aapt.sh makes), runs initView then initData, and forwards clicks.
 */
public abstract class BaseAc<T> extends FragmentActivity implements View.OnClickListener, OnItemClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog dialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(onCreate());
        // Works only when the running class names BaseAc<X> directly as its superclass; a class
        // one level further down would find a plain Class here and the cast would throw.
        Class<T> binding = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // X needs a public constructor taking one View; it gets the content frame, which
            // already holds the inflated layout.
            mDataBinding = binding.getConstructor(View.class).newInstance(findViewById(android.R.id.content));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    public void onClickCallback(View view) {
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onClick(View view) {
        onClickCallback(view);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void showDialog(String text) {
        // Closes any earlier dialog first, so a second call never leaves one showing with no
        // reference to it.
        dismissDialog();
        dialog = ProgressDialog.show(this, null, text);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
