package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for an outside permission helper. request() calls onGranted at once when the
 * permission is held; else a see-through PermissionActivity asks the user, and calls it if the
 * user grants it.
 */
public final class StkPermissionHelper {

    private static ACallback pending;
    private final String permission;
    private ACallback callback;

    private StkPermissionHelper(String permission) {
        this.permission = permission;
    }

    /** "stark.permission.ACCESS_IMAGE_VIDEO" is the permission to read the device's images. */
    public static StkPermissionHelper permission(String name) {
        return new StkPermissionHelper(Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The text of why it is asked; the system's own dialog shows none. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (Utils.getApp().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        pending = callback;
        Utils.getApp().startActivity(new Intent(Utils.getApp(), PermissionActivity.class)
                .putExtra("permission", permission).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(new String[]{getIntent().getStringExtra("permission")}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED && pending != null) {
                pending.onGranted();
            }
            pending = null;
            finish();
        }
    }
}
