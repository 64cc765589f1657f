/*
 * Cuts the person out of the incoming photo and lets the user set a background colour and,
 * optionally, a crop before moving on to ProfessionalPhotoActivity. On start, identify sends the
 * static sBitmap to the human segmentation API, and the returned bitmap is shown in ivBody inside
 * the coloured view rlPhoto; without a result the screen closes. Colour taps change rlPhoto's
 * background and track the selection in oldPosition. The crop tab sets isClip, and Next then
 * either crops the rendered rlPhoto or uses all of it, handing the result on through static
 * fields.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.utils.b;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.IdPhotosBean;
import flc.ast.bean.MyColorBean;
import flc.ast.databinding.ActivityCutPhotoBinding;
import flc.ast.utils.ChosenSize;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.kxxj.xkje.R;

import stark.common.apis.ApiManager;
import stark.common.base.a;
import stark.common.basic.utils.RxUtil;

public class CutPhotoActivity extends BaseAc<ActivityCutPhotoBinding> {

    /**
     * The input photo; IdPhotoPreviewActivity or MyAlbumActivity (type 0) sets it before starting
     * this screen.
     */
    public static Bitmap sBitmap;
    private ColorAdapter colorAdapter;
    private Bitmap saveBitmap;
    /**
     * Index of the selected colour. It starts at 0 to match the first colour, which initData marks
     * as selected.
     */
    private int oldPosition;
    /**
     * Set only by the crop tab and never cleared in this class; clipsImg uses it to choose the
     * cropped or the whole image.
     */
    private boolean isClip = false;

    @Override
    public void initView() {
        mDataBinding.ivClose.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvBgColor.setOnClickListener(this);
        mDataBinding.tvPhotoCut.setOnClickListener(this);
        mDataBinding.ivPreviewNext.setOnClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 5));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        IdPhotosBean idPhotosBean = ChosenSize.bean;
        // specification_detail gets two arguments built as "WxH", e.g. pixel size "295x413" and
        // millimetre size "25x35".
        mDataBinding.tvSpecification.setText(getString(R.string.specification_detail,
                idPhotosBean.getPixelW() + "x" + idPhotosBean.getPixelH(), idPhotosBean.getCyW() + "x" + idPhotosBean.getCyH()));
        mDataBinding.tvPhotoWidth.setText(idPhotosBean.getPixelW() + getString(R.string.px_text) + " / " + idPhotosBean.getCyW() + getString(R.string.mm_text));
        mDataBinding.tvPhotoHeight.setText(idPhotosBean.getPixelH() + getString(R.string.px_text) + " / " + idPhotosBean.getCyH() + getString(R.string.mm_text));
        // Segmentation is started before the colour list is built; its result arrives later
        // through the callback.
        identify();
        List<MyColorBean> colorBeans = new ArrayList<>();
        // Five colours, only the first flagged as selected, which matches oldPosition 0 and the
        // background set at the end of initData.
        colorBeans.add(new MyColorBean("#428EDB", true));
        colorBeans.add(new MyColorBean("#02BFF3", false));
        colorBeans.add(new MyColorBean("#FFFFFF", false));
        colorBeans.add(new MyColorBean("#FF0000", false));
        colorBeans.add(new MyColorBean("#D9001B", false));
        colorAdapter.setList(colorBeans);
        mDataBinding.rlPhoto.setBackgroundColor(Color.parseColor(colorBeans.get(0).getColor()));
    }

    private void identify() {
        showDialog(getString(R.string.loading));
        ApiManager.humanApi().hmBodySegBmp(this, sBitmap, new a<Bitmap>() {
            @Override
            public void onResult(boolean isSuccess, String msg, @Nullable Bitmap data) {
                // Success is judged only by whether a bitmap came back; with none, the dialog
                // closes, an error toast shows and the screen finishes.
                if (data != null) {
                    // The cut-out is passed through ShowCutOut, whose accept puts it in ivBody and
                    // closes the loading dialog opened in identify.
                    RxUtil.create(new ShowCutOut(this, data));
                } else {
                    dismissDialog();
                    ToastUtils.showShort(getString(R.string.identify_error));
                    finish();
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.tvBgColor) {
            clearSelection();
            // The active tab is drawn in #5AD9FF, and clearSelection puts both tabs back to
            // #868484.
            mDataBinding.tvBgColor.setTextColor(Color.parseColor("#5AD9FF"));
            mDataBinding.rvColor.setVisibility(View.VISIBLE);
        } else if (i == R.id.tvPhotoCut) {
            clearSelection();
            isClip = true;
            mDataBinding.tvPhotoCut.setTextColor(Color.parseColor("#5AD9FF"));
            mDataBinding.ivPreviewTip.setVisibility(View.VISIBLE);
            mDataBinding.cropView.setVisibility(View.VISIBLE);
        } else if (i == R.id.ivPreviewNext) {
            clipsImg();
        }
    }

    private void clearSelection() {
        mDataBinding.tvBgColor.setTextColor(Color.parseColor("#868484"));
        mDataBinding.tvPhotoCut.setTextColor(Color.parseColor("#868484"));
        mDataBinding.rvColor.setVisibility(View.GONE);
        mDataBinding.ivPreviewTip.setVisibility(View.GONE);
        mDataBinding.cropView.setVisibility(View.GONE);
    }

    private void clipsImg() {
        showDialog(getString(R.string.loading));
        // The overlay's current visibility is saved so accept can restore it. INVISIBLE hides it
        // but keeps its place in the layout while the capture runs.
        int overlay = mDataBinding.cropView.getVisibility();
        mDataBinding.cropView.setVisibility(View.INVISIBLE);
        RxUtil.create(new RxUtil.Callback<Bitmap>() {

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                // doBackground always emits the cropped bitmap, but it is used only when isClip is
                // true.
                if (isClip) {
                    saveBitmap = bitmap;
                } else {
                    // Without cropping, the whole background view is used, including its chosen
                    // colour.
                    saveBitmap = ImageUtils.view2Bitmap(mDataBinding.rlPhoto);
                }
                // The image goes to the next screen through static fields. Type 0 is set here,
                // while MyAlbumActivity sets type 1 when it opens that screen directly.
                ProfessionalPhotoActivity.sBitmap = saveBitmap;
                ProfessionalPhotoActivity.type = 0;
                startActivity(ProfessionalPhotoActivity.class);
                // Restores the crop overlay as it was before the capture.
                mDataBinding.cropView.setVisibility(overlay);
            }

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // The crop rectangle is in view coordinates. It is mapped through a matrix derived
                // from rlPhoto's own transform before it indexes the bitmap captured from it.
                RectF cropRect = mDataBinding.cropView.getCropRect();
                // Matrix.getValues fills the nine entries of the 3x3 matrix in row-major order.
                float[] matrixValues = new float[9];
                mDataBinding.rlPhoto.getMatrix().getValues(matrixValues);
                b matrixHelper = new b(matrixValues).i();
                Matrix inverse = new Matrix();
                inverse.setValues(matrixHelper.h());
                inverse.mapRect(cropRect);
                // Each crop edge is truncated to an int, so left 10.7, top 20.2 and width 100.9
                // give x 10, y 20 and width 100. Bitmap.createBitmap throws if the rectangle runs
                // outside the captured bitmap or has zero width or height.
                emitter.onNext(Bitmap.createBitmap(ImageUtils.view2Bitmap(mDataBinding.rlPhoto), (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height()));
            }
        });
    }


    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old item is deselected before the new one is selected, so tapping the selected
        // colour again leaves it selected. notifyDataSetChanged then redraws every swatch.
        colorAdapter.getItem(oldPosition).setSelect(false);
        oldPosition = position;
        colorAdapter.getItem(position).setSelect(true);
        colorAdapter.notifyDataSetChanged();
        mDataBinding.rlPhoto.setBackgroundColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_cut_photo;
    }

    /**
     * Made by identify's callback: shows the cut-out in the image view inside the background view,
     * then closes the loading dialog.
     */
    private class ShowCutOut implements RxUtil.Callback<Bitmap> {

        /**
         * The segmented bitmap to show, emitted unchanged by doBackground.
         */
        private final Bitmap data;

        ShowCutOut(a<Bitmap> callback, Bitmap data) {
            this.data = data;
        }

        @Override
        public void doBackground(ObservableEmitter<Bitmap> emitter) {
            emitter.onNext(data);
        }

        @Override
        public void accept(Bitmap bitmap) {
            mDataBinding.ivBody.setImageBitmap(bitmap);
            dismissDialog();
        }
    }
}
