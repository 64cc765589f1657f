package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityProfessionalPhotoBinding;

import kwxx.kxxj.xkje.R;

import stark.common.basic.utils.FileUtil;

/** Shows the photo; next lays it out (type 0) or opens it in the photo editor (type 1). */
public class ProfessionalPhotoActivity extends BaseAc<ActivityProfessionalPhotoBinding> {

    /** Set by the caller before this screen starts. */
    public static Bitmap sBitmap;
    /** 0 from CutPhotoActivity, 1 from MyAlbumActivity. */
    public static int type;

    @Override
    public int onCreate() {
        return R.layout.activity_professional_photo;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivNext.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mDataBinding.ivPhoto.setImageBitmap(sBitmap);
    }

    @Override
    public void onClickCallback(View view) {
        if (type == 0) {
            CompositionPhotoActivity.sBitmap = sBitmap;
            startActivity(CompositionPhotoActivity.class);
        } else {
            // The editor loads its image from a file.
            String path = FileUtil.generateFilePath("/myTemp", ".png");
            ImageUtils.save(sBitmap, path, Bitmap.CompressFormat.PNG);
            PicEditActivity.sImgPath = path;
            startActivity(PicEditActivity.class);
        }
    }
}
