/*
 * After image permission is granted, fills a three-column grid with the list returned by
 * a.a(mContext, 1), or shows tvEmpty when that list is empty. A tap marks one picture as checked,
 * decodes it from its path and opens the next step chosen by the static type, which the caller
 * sets first. Type 0 opens CutPhotoActivity, 1 opens ProfessionalPhotoActivity and 2 opens
 * CompositionPhotoActivity, each receiving the bitmap through its static sBitmap.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.utils.a;

import flc.ast.BaseAc;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.databinding.ActivityMyAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import kwxx.kxxj.xkje.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class MyAlbumActivity extends BaseAc<ActivityMyAlbumBinding> {

    /**
     * Path of the most recently tapped picture, empty until the first tap.
     */
    private String selPath = "";
    /**
     * Static so the launching screen can set it before starting this one; values other than 0, 1
     * and 2 mark the picture but open nothing.
     */
    public static int type;
    private SelPictureAdapter pictureAdapter;
    /**
     * Starts at 0, so the first tap unchecks item 0 before checking the tapped one.
     */
    private int oldPosition;

    @Override
    public void initData() {
        // Only onGranted is handled, so if permission is refused nothing is loaded.
        getPermission();
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_picture_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List picItemList) {
                // An empty result hides the grid and shows tvEmpty instead.
                if (picItemList.size() > 0) {
                    pictureAdapter.setList(picItemList);
                    mDataBinding.rvPicture.setVisibility(View.VISIBLE);
                    mDataBinding.tvEmpty.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPicture.setVisibility(View.GONE);
                    mDataBinding.tvEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                emitter.onNext(a.a(mContext, 1));
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        pictureAdapter = new SelPictureAdapter();
        mDataBinding.rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the old and new rows are refreshed. Tapping the checked item again unchecks it and
        // then checks it again.
        pictureAdapter.getItem(oldPosition).setChecked(false);
        pictureAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        pictureAdapter.getItem(position).setChecked(true);
        pictureAdapter.notifyItemChanged(position);
        selPath = pictureAdapter.getItem(position).getPath();
        if (type == 0) {
            CutPhotoActivity.sBitmap = ImageUtils.getBitmap(selPath);
            startActivity(CutPhotoActivity.class);
        } else if (type == 1) {
            ProfessionalPhotoActivity.sBitmap = ImageUtils.getBitmap(selPath);
            // Type 1 is set here, while CutPhotoActivity sets 0 before opening the same screen.
            ProfessionalPhotoActivity.type = 1;
            startActivity(ProfessionalPhotoActivity.class);
        } else if (type == 2) {
            CompositionPhotoActivity.sBitmap = ImageUtils.getBitmap(selPath);
            startActivity(CompositionPhotoActivity.class);
        }

    }

    @Override
    public int onCreate() {
        return R.layout.activity_my_album;
    }
}
