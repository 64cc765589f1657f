/*
 * Shows the details of the ID photo size held in the static ChosenSize.bean and lets the user
 * either take a new photo or pick one from the album. The bean must be set before this screen
 * starts, because initData reads it without a null check.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.bean.IdPhotosBean;
import flc.ast.databinding.ActivityPhotoDetailBinding;
import flc.ast.utils.ChosenSize;

import kwxx.kxxj.xkje.R;

import stark.common.basic.event.EventStatProxy;

public class PhotoDetailActivity extends BaseAc<ActivityPhotoDetailBinding> {
    private IdPhotosBean idPhotosBean;

    @Override
    public int onCreate() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initData() {
        idPhotosBean = ChosenSize.bean;
        mDataBinding.tvDetailTitle.setText(idPhotosBean.getName());
        mDataBinding.tvName.setText(idPhotosBean.getName());
        // Width and height are joined with "x" before the unit text, so a bean with 25 and 35
        // shows "25x35" followed by the millimetre string.
        mDataBinding.tvMm.setText(idPhotosBean.getCyW() + "x" + idPhotosBean.getCyH() + getString(R.string.mm_text));
        mDataBinding.tvPx.setText(idPhotosBean.getPixelW() + "x" + idPhotosBean.getPixelH() + getString(R.string.px_text));
        mDataBinding.tvDpi.setText(idPhotosBean.getRes() + getString(R.string.dpi_text));
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.rlTakePhoto.setOnClickListener(this);
        mDataBinding.rlUploadPhoto.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // Static fields on the target screens are set before starting them: the camera gets sIsID
        // true and the album gets type 0.
        switch (v.getId()) {
            case R.id.rlTakePhoto:
                CameraActivity.sIsID = true;
                startActivity(CameraActivity.class);
                break;
            case R.id.rlUploadPhoto:
                MyAlbumActivity.type = 0;
                startActivity(MyAlbumActivity.class);
                break;
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

}
