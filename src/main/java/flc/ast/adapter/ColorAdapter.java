/*
 * Draws each MyColorBean as a swatch whose check mark follows the bean's select flag; moving the
 * selection means changing the beans and refreshing the list.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyColorBean;

import kwxx.kxxj.xkje.R;

/** A swatch per background colour; the selected one is marked. */
public class ColorAdapter extends BaseQuickAdapter<MyColorBean, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyColorBean bean) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        holder.setBackgroundColor(R.id.vItemColor, Color.parseColor(bean.getColor()));
        holder.setVisible(R.id.ivItemSel, bean.isSelect());
    }
}
