/*
 * Shows each IdPhotosBean as its name beside its size in millimetres.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.IdPhotosBean;

import kwxx.kxxj.xkje.R;

/** A row per ID-photo size: its name and its size in millimetres. */
public class CommonPhotoAdapter extends BaseQuickAdapter<IdPhotosBean, BaseViewHolder> {

    public CommonPhotoAdapter() {
        super(R.layout.item_common_photo);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IdPhotosBean bean) {
        holder.setText(R.id.tvItemName, bean.getName());
        // Width comes first: a bean with cyW 25 and cyH 35 shows 25x35 followed by the mm_text
        // string.
        holder.setText(R.id.tvItemSize, bean.getCyW() + "x" + bean.getCyH() + getContext().getString(R.string.mm_text));
    }
}
