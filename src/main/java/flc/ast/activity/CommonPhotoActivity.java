/*
 * Shows a vertical list of ID photo size specifications read from the bundled asset idPhoto0.json,
 * and opens PhotoDetailActivity for whichever one is tapped. getData fills the adapter that
 * initView creates, so initView must run before initData. The tapped entry is handed on through
 * the static ChosenSize.bean, which later screens read for their size labels.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.adapter.CommonPhotoAdapter;
import flc.ast.bean.IdPhotosBean;
import flc.ast.databinding.ActivityCommonPhotoBinding;
import flc.ast.utils.ChosenSize;

import java.io.IOException;
import java.util.List;

import kwxx.kxxj.xkje.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IOUtil;

public class CommonPhotoActivity extends BaseAc<ActivityCommonPhotoBinding> {

    private CommonPhotoAdapter commonPhotoAdapter;

    private void getData() {
        try {
            // The whole asset is read into one string before parsing.
            String photoLists = IOUtil.readStream2Str(mContext.getAssets().open("idPhoto0.json"));
            // The anonymous TypeToken keeps the generic List<IdPhotosBean> type, so Gson builds
            // IdPhotosBean elements rather than untyped maps.
            List<IdPhotosBean> idPhotosBeans = GsonUtils.fromJson(photoLists, new TypeToken<List<IdPhotosBean>>() {
            }.getType());
            commonPhotoAdapter.setList(idPhotosBeans);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so the screen fails
            // instead of showing an empty list.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.rvPhoto.setLayoutManager(new LinearLayoutManager(mContext));
        commonPhotoAdapter = new CommonPhotoAdapter();
        mDataBinding.rvPhoto.setAdapter(commonPhotoAdapter);
        commonPhotoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The shared static selection must be set before the next screen opens, because
        // CutPhotoActivity and CompositionPhotoActivity read it in initData.
        ChosenSize.bean = commonPhotoAdapter.getItem(position);
        startActivity(PhotoDetailActivity.class);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_common_photo;
    }
}
