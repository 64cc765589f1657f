package stark.common.apis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import stark.common.base.a;

/**
 * Plain stand-in for the AI servers (body segmentation, old-photo repair): each computes its result
 * from the input bitmap here, in a few lines, and answers on the main thread.
 */
public final class ApiManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static HumanApi humanApi() {
        return new HumanApi();
    }

    public static VisionAiApi visionAiApi() {
        return new VisionAiApi();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    public static final class HumanApi {

        /**
         * Makes the pixels close to the top-left corner's colour (the backdrop) transparent. Fails,
         * with no data, when there is no bitmap or nothing but backdrop.
         */
        public void hmBodySegBmp(Activity activity, Bitmap bitmap, a<Bitmap> callback) {
            Bitmap cut = null;
            if (bitmap != null) {
                int[] px = pixels(bitmap);
                int bg = px[0];
                boolean person = false;
                for (int i = 0; i < px.length; i++) {
                    int p = px[i];
                    if (Math.abs(Color.red(p) - Color.red(bg)) + Math.abs(Color.green(p) - Color.green(bg))
                            + Math.abs(Color.blue(p) - Color.blue(bg)) < 60) {
                        px[i] = Color.TRANSPARENT;
                    } else {
                        person = true;
                    }
                }
                if (person) {
                    cut = Bitmap.createBitmap(px, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                }
            }
            Bitmap result = cut;
            MAIN.post(() -> callback.onResult(result != null, result != null ? "" : "No person found", result));
        }
    }

    public static final class VisionAiApi {

        /** Stretches the contrast: the darkest channel value becomes 0 and the brightest 255. */
        public void repairOldPhoto(Activity activity, Bitmap bitmap, a<Bitmap> callback) {
            int[] px = pixels(bitmap);
            int min = 255, max = 0;
            for (int p : px) {
                min = Math.min(min, Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))));
                max = Math.max(max, Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p))));
            }
            float scale = 255f / Math.max(1, max - min);
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                px[i] = Color.argb(Color.alpha(p), (int) ((Color.red(p) - min) * scale),
                        (int) ((Color.green(p) - min) * scale), (int) ((Color.blue(p) - min) * scale));
            }
            Bitmap result = Bitmap.createBitmap(px, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            MAIN.post(() -> callback.onResult(true, "Photo repaired", result));
        }
    }
}
