/*
 * Loads the image at the static sImgPath into a zoomable view and edits it through five tool
 * fragments (beauty, filter, crop, rotate, colour tune) that share one container, plus an online
 * old-photo repair and a save. The working bitmap mRetBitmap is the shared state: repair and
 * changeMainBitmap replace it, getMainBit exposes it, and saving writes it out. Choosing a tool
 * hides the bottom tool bar and shows the fragment container through showEdit, and showFunc
 * reverses that. The public mode field decides whether Back leaves the screen or goes to the open
 * tool's backToMain.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.model.FuncBean;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.BaseEditFragment;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityPicEditBinding;
import flc.ast.fragment.BeautyFragment;
import flc.ast.fragment.ColorTuneFragment;
import flc.ast.fragment.CropFragment;
import flc.ast.fragment.FilterFragment;
import flc.ast.fragment.RotateFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kwxx.kxxj.xkje.R;

import stark.common.apis.ApiManager;
import stark.common.base.a;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.view.container.StkLinearLayout;

public class PicEditActivity extends BaseAc<ActivityPicEditBinding> {

    /**
     * These values double as the func codes of the FuncBean items; MODE_NONE, or any value without
     * a case in onBackPressed, makes Back finish the screen normally.
     */
    public static final int MODE_NONE = 0; //空

    public static final int MODE_FILTER = 2; //滤镜
    public static final int MODE_CROP = 3; //裁剪
    public static final int MODE_ROTATE = 4; //旋转
    public static final int MODE_BEAUTY = 7; //美容
    public static final int MODE_COLOR_TUNE = 8; //调色

    /**
     * Public and assigned in initView, so they are null before initView has run.
     */
    public CropImageView mCropView; //裁剪view
    public ImageViewTouch mImgView; //图片view
    public RotateImageView mRotateImageView; //旋转view

    private BeautyFragment mBeautyFragment; //美容fragment
    private FilterFragment mFilterFragment; //滤镜fragment
    private CropFragment mCropFragment; //裁剪fragment
    private RotateFragment mRotateFragment; //旋转fragment
    private ColorTuneFragment mColorTuneFragment; //调色

    private List<FuncBean> mFuncItems; //工具数据
    /**
     * Nothing in this class changes it from MODE_NONE; onBackPressed reads it to route Back.
     */
    public int mode = MODE_NONE;

    private Dialog myRepairDialog;
    private StkLinearLayout llRepair;
    private TextView tvRepairNum, tvRepairSuc;

    private Bitmap mRetBitmap; //bitmap

    /**
     * Must be set before the activity starts, since initData decodes the bitmap from this path.
     */
    public static String sImgPath; //图片

    @Override
    public int onCreate() {
        return R.layout.activity_pic_edit;
    }

    @Override
    public void initData() {
        mRetBitmap = ImageUtils.getBitmap(sImgPath);
        // The tool list is built here, before any click, so onClickCallback can index it by
        // position.
        mFuncItems = getFuncData();
        mDataBinding.imgTouch.setImageBitmap(mRetBitmap);
        mDataBinding.imgTouch.setDisplayType(ImageViewTouchBase.c.FIT_TO_SCREEN);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        mDataBinding.ivPicEditSave.setOnClickListener(this);
        mDataBinding.tvPicBeauty.setOnClickListener(this);
        mDataBinding.tvPicFilter.setOnClickListener(this);
        mDataBinding.tvPicCut.setOnClickListener(this);
        mDataBinding.tvPicRotate.setOnClickListener(this);
        mDataBinding.tvPicAdjust.setOnClickListener(this);
        mDataBinding.tvPicRepair.setOnClickListener(this);

        mImgView = mDataBinding.imgTouch;
        mCropView = mDataBinding.cropView;
        mRotateImageView = mDataBinding.rotateView;
    }

    /**
     * Builds the list once and returns the cached list afterwards; the order beauty, filter, crop,
     * rotate, colour tune fixes the indices 0 to 4 used in onClickCallback.
     */
    private List<FuncBean> getFuncData() {
        if (mFuncItems != null) {
            return mFuncItems;
        }
        mFuncItems = new ArrayList<>();
        mFuncItems.add(new FuncBean(MODE_BEAUTY, getString(R.string.pic_beauty), R.drawable.my));
        mFuncItems.add(new FuncBean(MODE_FILTER, getString(R.string.pic_filter), R.drawable.lj));
        mFuncItems.add(new FuncBean(MODE_CROP, getString(R.string.pic_cut), R.drawable.caijian));
        mFuncItems.add(new FuncBean(MODE_ROTATE, getString(R.string.pic_rotate), R.drawable.xuanzhuan));
        mFuncItems.add(new FuncBean(MODE_COLOR_TUNE, getString(R.string.pic_adjust), R.drawable.sediao));

        return mFuncItems;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen in the default case; for an edit mode it goes to that tool's
        // fragment, which must already have been created by the matching show method.
        switch (mode) {
            default:
                super.onBackPressed();
                break;
            case MODE_BEAUTY:
                mBeautyFragment.backToMain();
                break;
            case MODE_FILTER:
                mFilterFragment.backToMain();
                break;
            case MODE_CROP:
                mCropFragment.backToMain();
                break;
            case MODE_ROTATE:
                mRotateFragment.backToMain();
                break;
            case MODE_COLOR_TUNE:
                mColorTuneFragment.backToMain();
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivPicEditSave) {
            saveImg();
        } else if (id == R.id.tvPicBeauty) {
            // Lookup is by list position, so rotate is item 3 and colour tune item 4 even though
            // the branches below are in a different order.
            showFragmentByFunc(mFuncItems.get(0));
        } else if (id == R.id.tvPicFilter) {
            showFragmentByFunc(mFuncItems.get(1));
        }else if (id == R.id.tvPicCut) {
            showFragmentByFunc(mFuncItems.get(2));
        } else if (id == R.id.tvPicAdjust) {
            showFragmentByFunc(mFuncItems.get(4));
        }else if (id == R.id.tvPicRotate) {
            showFragmentByFunc(mFuncItems.get(3));
        }else if (id == R.id.tvPicRepair) {
            repair();
        }
    }

    /**
     * The dialog and its view fields are rebuilt on every call before it is shown.
     */
    private void repair() {
        repairDialog();
        myRepairDialog.show();
        // The label starts at a random whole number from 0 to 79 followed by the percent string,
        // for example 42 and then that string.
        tvRepairNum.setText(new Random().nextInt(80) + getString(R.string.percent));
        ApiManager.visionAiApi().repairOldPhoto(this, mRetBitmap, new a<Bitmap>() {
            @Override
            public void onResult(boolean success, String pathOrException, Bitmap bitmap) {
                // Only a non-null result replaces the working bitmap and the displayed image; the
                // dialog is dismissed and the returned message is toasted whether or not a bitmap
                // came back.
                if (bitmap != null) {
                    mRetBitmap = bitmap;
                    tvRepairSuc.setText("100" + getString(R.string.percent));

                    mDataBinding.imgTouch.setImageBitmap(bitmap);
                }
                myRepairDialog.dismiss();
                ToastUtils.showShort(pathOrException);
            }
        });
    }

    /**
     * Each call creates a new centred dialog as wide as the screen; Back can cancel it but a touch
     * outside cannot. The text fields are re-bound to the new layout, so repair updates the dialog
     * that is actually on screen.
     */
    private void repairDialog() {
        myRepairDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pic_repair, null);
        myRepairDialog.setContentView(inflate);
        myRepairDialog.setCancelable(true);
        myRepairDialog.setCanceledOnTouchOutside(false);
        Window window = myRepairDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        llRepair = inflate.findViewById(R.id.llRepairing);
        tvRepairNum = inflate.findViewById(R.id.tvRepairNum);
        tvRepairSuc = inflate.findViewById(R.id.tvRepairSuc);
    }

    private void saveImg() {
        showDialog(getString(R.string.saving));
        // Saving starts one second after the progress dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The same bitmap is written twice as PNG: once to the system album and
                        // once to a new file path generated under /myEditWork.
                        ImageUtils.save2Album(mRetBitmap, Bitmap.CompressFormat.PNG);
                        String imgFilePath = FileUtil.generateFilePath("/myEditWork", ".png");
                        ImageUtils.save(mRetBitmap, imgFilePath, Bitmap.CompressFormat.PNG);
                        // The empty string carries no data; emitting it only triggers accept,
                        // which closes the progress dialog, shows a success toast and opens
                        // HomeActivity.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.save_success));
                        startActivity(HomeActivity.class);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Puts the tool's name in the title and swaps the tool bar for the fragment container;
     * showFunc below restores the default title and tool bar.
     */
    private void showEdit(String title) {
        mDataBinding.tvPicEditTitle.setText(title);
        mDataBinding.llFunc.setVisibility(View.GONE);
        mDataBinding.flFragmentContainer.setVisibility(View.VISIBLE);
    }

    public void showFunc() {
        mDataBinding.tvPicEditTitle.setText(getString(R.string.pic_edit));
        mDataBinding.llFunc.setVisibility(View.VISIBLE);
        // The container is made INVISIBLE rather than GONE, so it keeps its place in the layout.
        mDataBinding.flFragmentContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * replace removes whatever fragment is in the container, so at most one tool fragment is
     * attached at a time.
     */
    private void showFragment(BaseEditFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragmentContainer, fragment).commit();
    }

    /**
     * The first open creates the fragment; later opens call onShow on the kept instance before it
     * is put back, so each tool keeps one instance for the life of the activity.
     */
    private void showBeautyFragment() {
        if (mBeautyFragment == null) {
            mBeautyFragment = BeautyFragment.newInstance();
        } else {
            mBeautyFragment.onShow();
        }
        showFragment(mBeautyFragment);
    }

    private void showFilterFragment() {
        if (mFilterFragment == null) {
            mFilterFragment = FilterFragment.newInstance();
        } else {
            mFilterFragment.onShow();
        }
        showFragment(mFilterFragment);
    }

    private void showCropFragment() {
        if (mCropFragment == null) {
            mCropFragment = CropFragment.newInstance();
        } else {
            mCropFragment.onShow();
        }
        showFragment(mCropFragment);
    }

    private void showRotateFragment() {
        if (mRotateFragment == null) {
            mRotateFragment = RotateFragment.newInstance();
        } else {
            mRotateFragment.onShow();
        }
        showFragment(mRotateFragment);
    }

    private void showColorTuneFragment() {
        if (mColorTuneFragment == null) {
            mColorTuneFragment = ColorTuneFragment.newInstance();
        } else {
            mColorTuneFragment.onShow();
        }
        showFragment(mColorTuneFragment);
    }

    /**
     * Null items are ignored. The title and container change before the switch, so a func code
     * without a case leaves the container showing with no new fragment.
     */
    private void showFragmentByFunc(FuncBean item) {
        if (item == null) {
            return;
        }

        showEdit(item.getName());
        switch (item.getFunc()) {
            case MODE_BEAUTY:
                showBeautyFragment();
                break;
            case MODE_FILTER:
                showFilterFragment();
                break;
            case MODE_CROP:
                showCropFragment();
                break;
            case MODE_ROTATE:
                showRotateFragment();
                break;
            case MODE_COLOR_TUNE:
                showColorTuneFragment();
                break;
        }
    }

    /**
     * Null input and the bitmap already in use are both ignored; any other bitmap becomes the
     * working bitmap and is fitted to the screen again.
     */
    public void changeMainBitmap(Bitmap newBit, boolean needRecycle) {
        if (newBit == null) {
            return;
        }
        if (mRetBitmap != newBit) {
            mRetBitmap = newBit;
            mImgView.setImageBitmap(mRetBitmap);
            mImgView.setDisplayType(ImageViewTouchBase.c.FIT_TO_SCREEN);
        }

    }

    /**
     * Returns the working bitmap that saving and repair also act on.
     */
    public Bitmap getMainBit() {
        return mRetBitmap;
    }

}
