package com.stark.picselect.utils;

import android.content.Context;
import android.os.Environment;

import com.stark.picselect.entity.PictureItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an outside picker's media query: the image files in the device's shared DCIM and
 * Pictures folders.
 */
public final class a {

    /** type 1 asks for images; they come newest first. */
    public static List<PictureItem> a(Context context, int type) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        files.sort((x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        List<PictureItem> items = new ArrayList<>();
        for (File file : files) {
            items.add(new PictureItem(file.getPath()));
        }
        return items;
    }

    private static void collect(File dir, List<File> files) {
        File[] list = dir.listFiles();
        for (File file : list == null ? new File[0] : list) {
            if (file.isDirectory()) {
                collect(file, files);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                files.add(file);
            }
        }
    }
}
