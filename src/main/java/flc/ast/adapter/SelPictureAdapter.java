package flc.ast.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.PictureItem;

import kwxx.kxxj.xkje.R;

/** A cell per picture of the device, with a check mark on the picked one. */
public class SelPictureAdapter extends BaseQuickAdapter<PictureItem, BaseViewHolder> {

    public SelPictureAdapter() {
        super(R.layout.item_sel_picture);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PictureItem item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A thumbnail is enough for a grid cell.
        options.inSampleSize = 8;
        ((ImageView) holder.getView(R.id.ivItemPic)).setImageBitmap(BitmapFactory.decodeFile(item.getPath(), options));
        holder.setVisible(R.id.ivItemCheck, item.isChecked());
    }
}
