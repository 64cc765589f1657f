package stark.common.apis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import stark.common.base.a;

/**
 * Plain stand-in for the AI servers: each API computes its result from the input bitmap here and
 * answers on the main thread.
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

        /** Makes the pixels near the top-left corner's colour (the backdrop) transparent. */
        public void hmBodySegBmp(Activity activity, Bitmap bitmap, a<Bitmap> callback) {
            Bitmap cut = null;
            if (bitmap != null) {
                int[] px = pixels(bitmap);
                int bg = px[0];
                boolean person = false;
                for (int i = 0; i < px.length; i++) {
                    int distance = 0;
                    for (int shift = 0; shift < 24; shift += 8) {
                        distance += Math.abs((px[i] >> shift & 255) - (bg >> shift & 255));
                    }
                    px[i] = distance < 60 ? 0 : px[i];
                    person |= px[i] != 0;
                }
                cut = person ? Bitmap.createBitmap(px, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888) : null;
            }
            Bitmap result = cut;
            MAIN.post(() -> callback.onResult(result != null, result != null ? "" : "No person found", result));
        }
    }

    public static final class VisionAiApi {

        /** Stretches the contrast: the darkest channel value becomes 0, the brightest 255. */
        public void repairOldPhoto(Activity activity, Bitmap bitmap, a<Bitmap> callback) {
            int[] px = pixels(bitmap);
            int min = 255, max = 0;
            for (int p : px) {
                for (int shift = 0; shift < 24; shift += 8) {
                    min = Math.min(min, p >> shift & 255);
                    max = Math.max(max, p >> shift & 255);
                }
            }
            float scale = 255f / Math.max(1, max - min);
            for (int i = 0; i < px.length; i++) {
                int out = px[i] & 0xFF000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    out |= (int) (((px[i] >> shift & 255) - min) * scale) << shift;
                }
                px[i] = out;
            }
            Bitmap result = Bitmap.createBitmap(px, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            MAIN.post(() -> callback.onResult(true, "Photo repaired", result));
        }
    }
}
