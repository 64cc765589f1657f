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
import java.io.OutputStream;

/**
 * Stand-in for an outside utility library's image helpers.
 */
public final class u {

    /** Decodes the image file at path; null when it is not one. */
    public static Bitmap e(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Writes bitmap to path, making its folder; false when that fails. */
    public static boolean k(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves bitmap as a new file in the device's shared Pictures folder (the album). */
    public static File l(Bitmap bitmap, Bitmap.CompressFormat format) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
        if (!k(bitmap, file.getPath(), format)) {
            return null;
        }
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{file.getPath()}, null, null);
        return file;
    }

    /** Draws view, at its laid-out size, into a new bitmap. */
    public static Bitmap n(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
