package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for an outside library's image helpers. */
public final class ImageUtils {

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A null bitmap throws here, whereas the library's save returns false for a null or empty
     * bitmap.
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves bitmap as a new file in the device's shared Pictures folder (the album). */
    public static File save2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        if (!save(bitmap, file.getPath(), format)) {
            return null;
        }
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{file.getPath()}, null, null);
        return file;
    }

    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
