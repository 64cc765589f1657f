package flc.ast;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.CommonPhotoActivity;
import flc.ast.activity.MyAlbumActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.utils.ChosenSize;

import kwxx.kxxj.xkje.R;

/** The start: make an ID photo, edit a photo, or lay out a photo at the size chosen before. */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvHomeEdit.setOnClickListener(this);
        mDataBinding.tvHomeIdPhoto.setOnClickListener(this);
        mDataBinding.tvHomeLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.tvHomeIdPhoto) {
            startActivity(CommonPhotoActivity.class);
        } else if (i == R.id.tvHomeEdit) {
            MyAlbumActivity.type = 1;
            startActivity(MyAlbumActivity.class);
        } else if (ChosenSize.bean == null) {
            // CompositionPhotoActivity lays the photo out at the chosen size.
            ToastUtils.showShort(R.string.choose_size_first);
        } else {
            MyAlbumActivity.type = 2;
            startActivity(MyAlbumActivity.class);
        }
    }
}
