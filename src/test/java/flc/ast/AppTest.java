package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.u;

import flc.ast.activity.*;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import kwxx.kxxj.xkje.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app from HomeActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Test
    public void homeOpensEachEntry() {
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals(CommonPhotoActivity.class, next(home, R.id.tvHomeIdPhoto).getClass());
        assertEquals(MyAlbumActivity.class, next(home, R.id.tvHomeEdit).getClass());
        flc.ast.utils.a.a = null;
        home.findViewById(R.id.tvHomeLayout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.choose_size_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeShootPreviewSave() {
        Activity detail = chooseSize(4);
        assertEquals("Passport 33x48mm 390x567px 300dpi", text(detail, R.id.tvName) + " " + text(detail, R.id.tvMm)
                + " " + text(detail, R.id.tvPx) + " " + text(detail, R.id.tvDpi));
        Activity camera = next(detail, R.id.rlTakePhoto);
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", photo(true)));
        Activity preview = next(camera, 0);
        preview.findViewById(R.id.ivPreviewSave).performClick();
        waitFor(() -> album.list().length > 0);
        assertTrue(photo(true).sameAs(u.e(album.listFiles()[0].getPath())));
        assertEquals(CutPhotoActivity.class, next(preview, R.id.rlStartMake).getClass());
    }

    @Test
    public void cancelledShotClosesCamera() {
        CameraActivity camera = start(CameraActivity.class, null);
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void galleryWithoutPicturesShowsEmptyView() {
        Activity gallery = next(chooseSize(0), R.id.rlUploadPhoto);
        waitFor(() -> gallery.findViewById(R.id.tvEmpty).isShown());
    }

    @Test
    public void idPhotoCutColourCropLayoutSave() {
        u.k(photo(true), album + "/a.png", Bitmap.CompressFormat.PNG);
        Activity gallery = next(chooseSize(0), R.id.rlUploadPhoto);
        Activity cut = tapItem(gallery, R.id.rvPicture, 0, true);
        ImageView person = cut.findViewById(R.id.ivCutPhoto);
        waitFor(() -> person.getDrawable() != null);
        Bitmap cutOut = ((BitmapDrawable) person.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(0, 0));
        assertEquals(Color.BLACK, cutOut.getPixel(20, 30));
        View background = cut.findViewById(R.id.rlPhoto);
        assertEquals(0xFF428EDB, ((ColorDrawable) background.getBackground()).getColor());
        tapItem(cut, R.id.rvColor, 3, false);
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());

        cut.findViewById(R.id.tvPhotoCut).performClick();
        View crop = cut.findViewById(R.id.cropView);
        drag(crop, crop.getWidth(), crop.getHeight(), 100, 80);
        Activity handOff = next(cut, R.id.ivPreviewNext);
        assertEquals(80, ProfessionalPhotoActivity.sBitmap.getHeight());
        assertEquals(100, ProfessionalPhotoActivity.sBitmap.getWidth());

        Activity layout = next(handOff, R.id.ivNext);
        assertEquals("295px / 25mm", text(layout, R.id.tvWidth));
        layout.findViewById(R.id.rlTypeSel).performClick();
        View sheet = layout.findViewById(R.id.llPrint);
        assertEquals(HomeActivity.class, next(layout, R.id.ivCompositionPhotoSave).getClass());
        File[] saved = album.listFiles((dir, name) -> name.startsWith("IMG_"));
        assertEquals(sheet.getHeight(), u.e(saved[0].getPath()).getHeight());
        layout.findViewById(R.id.rlElectronicSel).performClick();
        assertTrue(!sheet.isShown() && layout.findViewById(R.id.llElectronic).isShown());
    }

    @Test
    public void photoWithoutPersonClosesCutScreen() {
        chooseSize(0);
        CutPhotoActivity.sBitmap = photo(false);
        CutPhotoActivity cut = start(CutPhotoActivity.class, null);
        waitFor(cut::isFinishing);
        assertEquals(cut.getString(R.string.identify_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorToolsRepairAndSave() {
        PicEditActivity editor = openEditor();
        Bitmap original = editor.getMainBit();
        tool(editor, R.id.tvPicFilter);
        ((ViewGroup) editor.findViewById(R.id.llFilters)).getChildAt(3).performClick();
        assertEquals(Color.WHITE, ((BitmapDrawable) editor.mImgView.getDrawable()).getBitmap().getPixel(20, 30));
        editor.onBackPressed();
        assertTrue(original == editor.getMainBit() && editor.findViewById(R.id.llFunc).isShown());

        tool(editor, R.id.tvPicAdjust);
        ((SeekBar) editor.findViewById(R.id.sbBrightness)).setProgress(200);
        editor.findViewById(R.id.tvApply).performClick();
        assertNotEquals(original.getPixel(20, 30), editor.getMainBit().getPixel(20, 30));
        editor.findViewById(R.id.tvPicRepair).performClick();
        waitFor(() -> "Photo repaired".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Color.red(editor.getMainBit().getPixel(20, 30)));
        tool(editor, R.id.tvPicRotate);
        editor.findViewById(R.id.tvRotate).performClick();
        editor.findViewById(R.id.tvApply).performClick();
        // Robolectric's bitmaps turn their size, not their pixels.
        assertEquals(60, editor.getMainBit().getWidth());
        tool(editor, R.id.tvPicCut);
        drag(editor.mCropView, 0, 0, editor.mCropView.getWidth() / 2f, 0);
        editor.findViewById(R.id.tvApply).performClick();
        assertEquals(30, editor.getMainBit().getWidth());
        assertEquals(PicEditActivity.MODE_NONE, editor.mode);
        assertEquals(HomeActivity.class, next(editor, R.id.ivPicEditSave).getClass());
        assertEquals(30, u.e(album.listFiles((dir, name) -> name.startsWith("IMG_"))[0].getPath()).getWidth());
        assertEquals(1, new File(editor.getExternalFilesDir(null), "myEditWork").list().length);
    }

    private PicEditActivity openEditor() {
        u.k(photo(true), album + "/a.png", Bitmap.CompressFormat.PNG);
        Activity gallery = next(start(HomeActivity.class, null), R.id.tvHomeEdit);
        return next(tapItem(gallery, R.id.rvPicture, 0, true), R.id.ivNext);
    }

    private static void tool(PicEditActivity editor, int tool) {
        editor.findViewById(tool).performClick();
        idle();
    }

    @Before
    public void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private Activity chooseSize(int position) {
        return tapItem(next(start(HomeActivity.class, null), R.id.tvHomeIdPhoto), R.id.rvPhoto, position, true);
    }

    /** 40x60: a black person on a white backdrop, or the backdrop alone. */
    private static Bitmap photo(boolean person) {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; person && i < 900; i++) {
            bitmap.setPixel(10 + i % 20, 15 + i / 20, Color.BLACK);
        }
        return bitmap;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    private static <T extends Activity> T tapItem(Activity activity, int list, int position, boolean opens) {
        RecyclerView recycler = activity.findViewById(list);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return opens ? next(activity, 0) : null;
    }

    /** Clicks the view (unless 0), waits for the activity that starts, and starts it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity activity, int id) {
        if (id != 0) {
            activity.findViewById(id).performClick();
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return start((Class<T>) ReflectionHelpers.loadClass(AppTest.class.getClassLoader(), intent.getComponent().getClassName()), intent);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, past its delays, while background threads work, until done. */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }
}
