package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Asks the device's camera app for a photo; for an ID photo (sIsID) hands the bitmap it returns to
 * IdPhotoPreviewActivity. Closes when the shot is done or cancelled.
 */
public class CameraActivity extends Activity {

    public static boolean sIsID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && sIsID) {
            IdPhotoPreviewActivity.sBitmap = data.getParcelableExtra("data");
            startActivity(new Intent(this, IdPhotoPreviewActivity.class));
        }
        finish();
    }
}
