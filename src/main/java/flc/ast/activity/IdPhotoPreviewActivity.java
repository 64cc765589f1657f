/*
 * Shows a photo handed in through the static sBitmap and offers three actions. Start-make passes
 * the same bitmap on to CutPhotoActivity, reshoot returns to the previous screen, and save writes
 * the bitmap as a PNG to the album behind a saving dialog. Unlike CompositionPhotoActivity, saving
 * keeps the user on this screen.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityIdPhotoPreviewBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kwxx.kxxj.xkje.R;

import stark.common.basic.utils.RxUtil;

public class IdPhotoPreviewActivity extends BaseAc<ActivityIdPhotoPreviewBinding> {

    /**
     * The caller must set this before starting the screen; initView puts it into ivPhoto.
     */
    public static Bitmap sBitmap;

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivPreviewSave.setOnClickListener(this);
        mDataBinding.rlReshoot.setOnClickListener(this);
        mDataBinding.rlStartMake.setOnClickListener(this);
        mDataBinding.ivPhoto.setImageBitmap(sBitmap);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.rlStartMake) {
            // The same Bitmap object is handed on through the static field rather than through the
            // Intent.
            CutPhotoActivity.sBitmap = sBitmap;
            startActivity(CutPhotoActivity.class);
        } else if (i == R.id.rlReshoot) {
            onBackPressed();
        } else if (i == R.id.ivPreviewSave) {
            save();
        }
    }

    private void save() {
        showDialog(getString(R.string.saving));
        // The save is posted one second after the saving dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_success);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                       // The emitted empty string only signals completion, so accept can close the
                       // dialog and show the success toast.
                       ImageUtils.save2Album(sBitmap, Bitmap.CompressFormat.PNG);
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_id_photo_preview;
    }
}
