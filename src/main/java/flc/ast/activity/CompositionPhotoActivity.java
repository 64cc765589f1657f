/*
 * Shows one photo, handed in through the static sBitmap, in a large fixed preview and in eight
 * small copies, with the chosen size in pixels and millimetres from ChosenSize.bean. Two toggles
 * switch between a single-image layout and the print layout llPrint, and the type field records
 * which one is showing. Saving renders whichever layout type selects to a PNG in the album and
 * then opens HomeActivity. Both sBitmap and ChosenSize.bean must be set before the screen starts.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.IdPhotosBean;
import flc.ast.databinding.ActivityCompositionPhotoBinding;
import flc.ast.utils.ChosenSize;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kwxx.kxxj.xkje.R;

import stark.common.basic.utils.RxUtil;

public class CompositionPhotoActivity extends BaseAc<ActivityCompositionPhotoBinding> {

    /**
     * MyAlbumActivity assigns this when its type is 2, just before starting this screen; initData
     * reads it.
     */
    public static Bitmap sBitmap;

    /**
     * 0 means the single layout rlElectronicView is chosen and 1 means llPrint; it starts at 0,
     * and saveImg uses it to pick the view to render.
     */
    private int type = 0;

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivCompositionPhotoSave.setOnClickListener(this);
        mDataBinding.rlElectronicSel.setOnClickListener(this);
        mDataBinding.rlTypeSel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A null ChosenSize.bean makes the getter calls below throw.
        IdPhotosBean idPhotosBean = ChosenSize.bean;
        // The label joins the two numbers with the px and mm strings, so pixelW 295 and cyW 25
        // give "295" + px_text + " / 25" + mm_text.
        mDataBinding.tvWidth.setText(idPhotosBean.getPixelW() + getString(R.string.px_text) + " / " + idPhotosBean.getCyW() + getString(R.string.mm_text));
        mDataBinding.tvHeight.setText(idPhotosBean.getPixelH() + getString(R.string.px_text) + " / " + idPhotosBean.getCyH() + getString(R.string.mm_text));
        mDataBinding.imgTouch.setImageBitmap(sBitmap);
        // Fitting to the screen and turning scaling off keeps the large preview fixed in place.
        mDataBinding.imgTouch.setDisplayType(ImageViewTouchBase.c.FIT_TO_SCREEN);
        mDataBinding.imgTouch.setScaleEnabled(false);
        // All eight small views show the same bitmap.
        mDataBinding.ivPhoto1.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto2.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto3.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto4.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto5.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto6.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto7.setImageBitmap(sBitmap);
        mDataBinding.ivPhoto8.setImageBitmap(sBitmap);
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.rlElectronicSel) {
            // Both toggles are reset and both layouts hidden first, so after either branch exactly
            // one layout is visible and one icon is marked.
            clearSelection();
            type = 0;
            mDataBinding.ivElectronicSel.setImageResource(R.drawable.dzz);
            mDataBinding.llSingle.setVisibility(View.VISIBLE);
        } else if (i == R.id.rlTypeSel) {
            clearSelection();
            type = 1;
            mDataBinding.ivTypeSel.setImageResource(R.drawable.dzz);
            mDataBinding.llPrint.setVisibility(View.VISIBLE);
        } else if (i == R.id.ivCompositionPhotoSave) {
            saveImg();
        }
    }

    private void clearSelection() {
        mDataBinding.ivElectronicSel.setImageResource(R.drawable.pbz);
        mDataBinding.ivTypeSel.setImageResource(R.drawable.pbz);
        mDataBinding.llSingle.setVisibility(View.GONE);
        mDataBinding.llPrint.setVisibility(View.GONE);
    }

    /**
     * 存图
     */
    private void saveImg() {
        showDialog(getString(R.string.saving));
        // The capture is posted one second after the saving dialog appears, through a Handler on
        // the thread that handled the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_success);
                        // After a successful save the user is taken to HomeActivity rather than
                        // kept on this screen.
                        startActivity(HomeActivity.class);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // With type 0 rlElectronicView is captured; with any other value llPrint is.
                        ImageUtils.save2Album(type == 0 ?
                                ImageUtils.view2Bitmap(mDataBinding.rlElectronicView) : ImageUtils.view2Bitmap(mDataBinding.llPrint), Bitmap.CompressFormat.PNG);
                        // Only completion matters: the emitted empty string is ignored by accept.
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_composition_photo;
    }
}
