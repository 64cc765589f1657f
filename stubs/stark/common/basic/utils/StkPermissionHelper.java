package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for an outside permission helper, for "stark.permission.ACCESS_IMAGE_VIDEO" (reading
 * images): request() calls onGranted once the app holds it, asking through PermissionActivity.
 */
public final class StkPermissionHelper {

    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    private static ACallback callback;

    public static StkPermissionHelper permission(String name) {
        return new StkPermissionHelper();
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        StkPermissionHelper.callback = callback;
        return this;
    }

    public void request() {
        if (Utils.getApp().checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            Utils.getApp().startActivity(new Intent(Utils.getApp(), PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(new String[]{PERMISSION}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            }
            finish();
        }
    }
}
