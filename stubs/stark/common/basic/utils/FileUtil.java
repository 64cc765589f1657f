package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

/** Stand-in for an outside helper: a new file path in a folder of the app's own storage. */
public final class FileUtil {

    /** folder starts with "/", extension with "."; the folder is made when the file is written. */
    public static String generateFilePath(String folder, String extension) {
        return Utils.getApp().getExternalFilesDir(null) + folder + "/" + System.currentTimeMillis() + extension;
    }
}
