/*
 * Runs whole user journeys under Robolectric: each test starts HomeActivity, clicks views, and
 * follows the intents each screen starts by building the next activity from them. Photos are made
 * in code and saved to the public Pictures folder, which the gallery reads and the save buttons
 * write to. waitFor drives the main looper while background work finishes, and assertions read
 * views, static hand-off fields and saved files.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;

import flc.ast.activity.*;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import kwxx.kxxj.xkje.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app from HomeActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Where test photos are placed for the gallery and where the app's saves are looked for.
     */
    private final File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Before
    public void grantPictures() {
        // Granted before each test so the screens that read images are allowed to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void layoutNeedsASize() {
        Activity home = start(HomeActivity.class, null);
        // Cleared after start, so the check sees no size whatever an earlier test chose.
        flc.ast.utils.ChosenSize.bean = null;
        click(home, R.id.tvHomeLayout);
        // No screen opens; only the toast appears.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.choose_size_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeGalleryShootPreviewSaveCut() {
        // Item 4 of the size list is expected to be the passport size.
        Activity detail = chooseSize(4);
        assertEquals("Passport390x567px300dpi", text(detail, R.id.tvName) + text(detail, R.id.tvPx) + text(detail, R.id.tvDpi));
        Activity gallery = next(detail, R.id.rlUploadPhoto);
        // With no picture saved yet, the gallery shows its empty view.
        waitFor(() -> gallery.findViewById(R.id.tvEmpty).isShown());
        assertTrue(shoot(detail, Activity.RESULT_CANCELED, null).isFinishing());
        // Id 0 clicks nothing: the preview already started by the camera screen is taken as it is.
        Activity preview = next(shoot(detail, Activity.RESULT_OK, new Intent().putExtra("data", photo(false))), 0);
        click(preview, R.id.ivPreviewSave);
        waitFor(() -> album.list().length > 0);
        // The saved file must hold exactly the pixels of the shot.
        assertTrue(photo(false).sameAs(ImageUtils.getBitmap(album.listFiles()[0].getPath())));
        // A photo with no person in it: the cut screen says so and closes.
        Activity cut = next(preview, R.id.rlStartMake);
        waitFor(cut::isFinishing);
        assertEquals(cut.getString(R.string.identify_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idPhotoCutColourCropLayoutSave() {
        ImageUtils.save(photo(true), album + "/a.png", Bitmap.CompressFormat.PNG);
        // Size 0, then upload, then the first picture in the gallery, which opens the cut screen.
        Activity cut = tapItem(next(chooseSize(0), R.id.rlUploadPhoto), R.id.rvPicture, 0, true);
        ImageView person = cut.findViewById(R.id.ivBody);
        waitFor(() -> person.getDrawable() != null);
        // A transparent corner shows the backdrop was removed from around the person.
        assertEquals(Color.TRANSPARENT, shown(person).getPixel(0, 0));
        View background = cut.findViewById(R.id.rlPhoto);
        assertEquals(0xFF428EDB, ((ColorDrawable) background.getBackground()).getColor());
        // Swatch 3 is red; opens is false because choosing a colour starts no screen.
        tapItem(cut, R.id.rvColor, 3, false);
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());

        next(cut, R.id.ivPreviewNext);
        // Without a crop, the handed-off photo is as wide as the background view.
        assertEquals(background.getWidth(), ProfessionalPhotoActivity.sBitmap.getWidth());
        click(cut, R.id.tvPhotoCut);
        View crop = cut.findViewById(R.id.cropView);
        // Pulls the frame's bottom-right corner to (100, 80), which the next check expects to give
        // a 100-pixel-wide photo.
        drag(crop, crop.getWidth(), crop.getHeight(), 100, 80);
        click(cut, R.id.tvBgColor);
        Activity handOff = next(cut, R.id.ivPreviewNext);
        assertEquals(100, ProfessionalPhotoActivity.sBitmap.getWidth());

        Activity layout = next(handOff, R.id.ivNext);
        // Size 0 laid out: its pixel width and millimetre width.
        assertEquals("295px / 25mm", text(layout, R.id.tvWidth));
        click(layout, R.id.rlTypeSel);
        View sheet = layout.findViewById(R.id.llPrint);
        // Saving returns to the home screen; the saved file is as tall as the print sheet view.
        assertEquals(HomeActivity.class, next(layout, R.id.ivCompositionPhotoSave).getClass());
        assertEquals(sheet.getHeight(), saved().getHeight());
        click(layout, R.id.rlElectronicSel);
        assertTrue(!sheet.isShown() && layout.findViewById(R.id.llSingle).isShown());
        Activity gallery = next(start(HomeActivity.class, null), R.id.tvHomeLayout);
        // A size is chosen by now, so the layout button leads through the gallery to the layout
        // screen.
        assertEquals(CompositionPhotoActivity.class, tapItem(gallery, R.id.rvPicture, 0, true).getClass());
    }

    @Test
    public void editorToolsRepairAndSave() {
        ImageUtils.save(photo(true), album + "/a.png", Bitmap.CompressFormat.PNG);
        Activity gallery = next(start(HomeActivity.class, null), R.id.tvHomeEdit);
        // The first picture opens the photo screen, whose next button opens the editor.
        PicEditActivity editor = next(tapItem(gallery, R.id.rvPicture, 0, true), R.id.ivNext);
        Bitmap original = editor.getMainBit();
        click(editor, R.id.tvPicFilter);
        // Filter 3 is the negative; id 0 clicks the view itself.
        click(((ViewGroup) editor.findViewById(R.id.llFilters)).getChildAt(3), 0);
        // (20, 30) lies in the black block, so its negative is white.
        assertEquals(Color.WHITE, shown(editor.mImgView).getPixel(20, 30));
        editor.onBackPressed();
        // Back closes the tool without applying: the same bitmap object stays and the tool bar is
        // shown again.
        assertTrue(original == editor.getMainBit() && editor.findViewById(R.id.llFunc).isShown());

        click(editor, R.id.tvPicAdjust);
        ((SeekBar) editor.findViewById(R.id.sbBrightness)).setProgress(200);
        click(editor, R.id.tvApply);
        assertNotEquals(original.getPixel(20, 30), editor.getMainBit().getPixel(20, 30));
        click(editor, R.id.tvPicRepair);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.llRepairing));
        waitFor(() -> "Photo repaired".equals(ShadowToast.getTextOfLatestToast()));
        // The repair is expected to bring the red of that pixel back to 0.
        assertEquals(0, Color.red(editor.getMainBit().getPixel(20, 30)));

        click(editor, R.id.tvPicRotate);
        click(editor, R.id.tvRotate);
        click(editor, R.id.tvApply);
        // Robolectric's bitmaps turn their size, not their pixels.
        assertEquals(60, editor.getMainBit().getWidth());
        click(editor, R.id.tvPicCut);
        // The drag from (0, 0) to half the view's width is expected to cut the 60-pixel width to
        // 30.
        drag(editor.mCropView, 0, 0, editor.mCropView.getWidth() / 2f, 0);
        click(editor, R.id.tvApply);
        assertEquals(30, editor.getMainBit().getWidth());
        assertEquals(HomeActivity.class, next(editor, R.id.ivPicEditSave).getClass());
        assertEquals(30, saved().getWidth());
        assertEquals(1, new File(editor.getExternalFilesDir(null), "myEditWork").list().length);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    /**
     * Opens the camera screen and answers its pending camera request with the given result and
     * data.
     */
    private static Activity shoot(Activity detail, int result, Intent data) {
        Activity camera = next(detail, R.id.rlTakePhoto);
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, result, data);
        return camera;
    }

    private Activity chooseSize(int position) {
        return tapItem(next(start(HomeActivity.class, null), R.id.tvHomeIdPhoto), R.id.rvPhoto, position, true);
    }

    /** 40x60: a black person on a white backdrop, or the backdrop alone. */
    private static Bitmap photo(boolean person) {
        // The 900 pixels fill 20 per row from (10, 15): a 20x45 block over x 10 to 29 and y 15 to
        // 59.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; person && i < 900; i++) {
            bitmap.setPixel(10 + i % 20, 15 + i / 20, Color.BLACK);
        }
        return bitmap;
    }

    private Bitmap saved() {
        // Only names starting IMG_ count, so the test's own a.png is skipped.
        return ImageUtils.getBitmap(album.listFiles((dir, name) -> name.startsWith("IMG_"))[0].getPath());
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    private static void click(Object activityOrView, int id) {
        (id == 0 ? (View) activityOrView : ((Activity) activityOrView).findViewById(id)).performClick();
        // Runs what the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T tapItem(Activity activity, int list, int position, boolean opens) {
        RecyclerView recycler = activity.findViewById(list);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return opens ? next(activity, 0) : null;
    }

    /** Clicks id (unless 0), waits for the activity that it starts, and starts it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity activity, int id) {
        if (id != 0) {
            click(activity, id);
        }
        // peek waits without consuming; get then takes the intent off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return start((Class<T>) ReflectionHelpers.loadClass(AppTest.class.getClassLoader(), intent.getComponent().getClassName()), intent);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main thread, past its delays, while background threads work, until done. */
    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds, each 100 ms of looper time and 10 ms of real sleep: about 50 s of
        // posted delays and at least 5 s of real time before failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }
}
