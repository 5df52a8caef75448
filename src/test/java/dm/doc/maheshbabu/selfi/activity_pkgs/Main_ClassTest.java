/*
 * Exercises Main_Class, the stage screen: taking a gallery or camera picture into crop, filling
 * the stage from online grids loaded through Picasso, adding typed text, showing and dragging the
 * erased face, and saving the stage as a JPEG. Before each test, reset() clears Utils.editBitmap
 * and the isBackStack and itHasMyPhoto flags, so no picture or flag is left over from an earlier
 * test. start() installs the Picasso singleton with ImageHostRequestHandler before building the
 * activity, then advances the looper by 200 ms. Mywork_ListTest also calls installImageHost, so
 * both classes share one Picasso setup.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.utils_pkgs.File_Util;
import dm.doc.maheshbabu.selfi.utils_pkgs.App_Util;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;
import imagehost.ImageHostRequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main_ClassTest {

    @Before
    public void reset() {
        Utils.editBitmap = null;
        Main_Class.isBackStack = false;
        Main_Class.itHasMyPhoto = false;
    }

    /** The media store's scan, which turns the camera's file Uri into its own Uri on SDK 30+. */
    public static class MediaScan extends ContentProvider {
        /**
         * Whatever the method, it returns the path given in arg as a file Uri under EXTRA_STREAM,
         * so the scanned path comes back unchanged.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * onCreate returns true so the provider counts as loaded; the other operations are inert
         * stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void idle() {
        // idleFor moves the looper clock on by 200 ms, running delayed tasks as well as pending
        // ones, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Lossless PNG keeps the colour exact, so decoded pixels can be compared with assertEquals.
     */
    private static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String startedClass(Activity activity) {
        // Consumes the next recorded start, so a second call returns the one after it; if nothing
        // was started this throws on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends a single-pointer event at view-local coordinates, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Picasso with the image host; every test class whose screens use Picasso installs it first. */
    static void installImageHost() {
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists, so every
            // install after the first in the same process is ignored.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(new ImageHostRequestHandler()).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    private static Main_Class start() {
        installImageHost();
        Main_Class main = Robolectric.buildActivity(Main_Class.class).setup().get();
        idle();
        return main;
    }

    private static void assertNear(int expected, int actual) {
        // Compares red, green and blue separately, each within 7, and ignores alpha, since JPEG
        // compression shifts colours slightly; the actual value in hex is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void galleryAndCameraPicturesAreDecodedAndCropOpens() throws Exception {
        Main_Class main = start();
        // The gallery button must start a pick for result; that intent is answered below.
        main.findViewById(R.id.galleryButton).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves PNG bytes for the picked Uri, so decoding sees a
        // 40×40 blue picture.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(Color.BLUE)));
        // The picked result is expected to be decoded into Utils.editBitmap and to open
        // Crop_Image.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Crop_Image.class.getName(), startedClass(main));
        assertEquals(Color.BLUE, Utils.editBitmap.getPixel(20, 20));

        // Registered under the media store authority before the camera click, so the scan call
        // finds a provider.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        main.findViewById(R.id.cameraButton).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent must name the fixed file in the app folder as EXTRA_OUTPUT; the test
        // writes a green PNG there as the camera would.
        File photo = new File(File_Util.getFolderName(main), File_Util.DamiImage);
        assertEquals(Uri.fromFile(photo), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        FileOutputStream out = new FileOutputStream(photo);
        out.write(png(Color.GREEN));
        out.close();
        // The result carries no data, so the green pixel can only come from the written file.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Crop_Image.class.getName(), startedClass(main));
        assertEquals(Color.GREEN, Utils.editBitmap.getPixel(20, 20));
    }

    @Test
    public void gridPicksGoOnTheStageAndBackClosesThePickerFirst() throws Exception {
        Main_Class main = start();
        // The background button opens a grid; its item 0 is tapped next.
        main.findViewById(R.id.backgroundButton).performClick();
        idle();
        ((GridView) main.findViewById(R.id.backgroundGrid)).performItemClick(null, 0, 0);
        // The funny grid is opened next, and its item 1 becomes a sticker on the stage.
        main.findViewById(R.id.funnyButton).performClick();
        idle();
        FrameLayout stage = (FrameLayout) main.findViewById(R.id.stageFrame);
        ((GridView) main.findViewById(R.id.framGrid)).performItemClick(null, 1, 0);
        ImageView background = (ImageView) main.findViewById(R.id.backgroundImage);
        // The sticker is read as the stage's fifth child.
        ImageView sticker = (ImageView) stage.getChildAt(4);
        // Picasso loads on background threads, so this waits up to 250 rounds of 20 ms for both
        // drawables, idling the looper each time to deliver results.
        for (int i = 0; i < 250 && (background.getDrawable() == null || sticker.getDrawable() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        // Expected colours come from the handler's colorOf for the same list positions that were
        // tapped: 0 of bgList and 1 of funnyList.
        assertEquals(ImageHostRequestHandler.colorOf(Utils.bgList[0]), ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(5, 5));
        assertEquals(ImageHostRequestHandler.colorOf(Utils.funnyList[1]), ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(5, 5));
        // After a pick the picker container is empty.
        assertNull(main.getFragmentManager().findFragmentById(R.id.pickerContainer));

        // With the frame picker open, the first back closes it and keeps the activity; only the
        // second back finishes it.
        main.findViewById(R.id.frameButton).performClick();
        idle();
        main.onBackPressed();
        idle();
        assertNull(main.findViewById(R.id.framGrid));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutNetworkAGridButtonOnlyToasts() {
        Main_Class main = start();
        // A null active network makes the connectivity check fail.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.celebrityButton).performClick();
        idle();
        // The toast is the only effect: no picker fragment is added and isBackStack stays false.
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(main.getFragmentManager().findFragmentById(R.id.pickerContainer));
        assertFalse(Main_Class.isBackStack);
    }

    @Test
    public void typedTextGoesOnTheStageWithItsColourAndSize() {
        Main_Class main = start();
        FrameLayout stage = (FrameLayout) main.findViewById(R.id.stageFrame);
        main.findViewById(R.id.textButton).performClick();
        idle();
        ((EditText) main.findViewById(R.id.editTextView)).setText("Hello");
        // A drag along the colour bar, which lies at the top of its view.
        View colorBar = main.findViewById(R.id.colorSeek);
        float x = colorBar.getWidth() / 2f, y = 20 * main.getResources().getDisplayMetrics().density;
        // DOWN, MOVE and UP drag 10 px along the bar, so the chosen colour differs from black, as
        // checked below.
        touch(colorBar, MotionEvent.ACTION_DOWN, x, y);
        touch(colorBar, MotionEvent.ACTION_MOVE, x + 10, y);
        touch(colorBar, MotionEvent.ACTION_UP, x + 10, y);
        ((SeekBar) main.findViewById(R.id.textSize)).setProgress(30);
        shadowOf(main).clickMenuItem(R.id.doneText);
        idle();
        // The newest text view is the stage's last child.
        TextView text = (TextView) stage.getChildAt(stage.getChildCount() - 1);
        assertEquals("Hello", text.getText().toString());
        assertNotEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, main.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);
        assertNull(main.getFragmentManager().findFragmentById(R.id.pickerContainer));

        // Done with nothing typed adds the placeholder text instead.
        main.findViewById(R.id.textButton).performClick();
        idle();
        shadowOf(main).clickMenuItem(R.id.doneText);
        idle();
        assertEquals("Empty Text..", ((TextView) stage.getChildAt(stage.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void theErasedFaceIsShownKeptAndMovable() {
        // The showface preference makes the face view show. The first start takes the red picture;
        // editBitmap is then cleared, so the second activity can only show a face that was kept.
        App_Util.save(RuntimeEnvironment.getApplication(), "showface", "true");
        Utils.editBitmap = solid(Color.RED);
        start();
        Utils.editBitmap = null;
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<Main_Class> controller = Robolectric.buildActivity(Main_Class.class).setup();
        idle();
        ImageView face = (ImageView) controller.get().findViewById(R.id.faceImage);
        assertEquals(Color.RED, ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(20, 20));

        // With a new picture and itHasMyPhoto set, resume shows the new face and clears the flag.
        Utils.editBitmap = solid(Color.GREEN);
        Main_Class.itHasMyPhoto = true;
        controller.pause().resume();
        assertEquals(Color.GREEN, ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(20, 20));
        assertFalse(Main_Class.itHasMyPhoto);

        // MOVE at (40,30) after DOWN at (10,10) is a drag of (30,20), and the face moves by
        // exactly that.
        float left = face.getX(), top = face.getY();
        touch(face, MotionEvent.ACTION_DOWN, 10, 10);
        touch(face, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(left + 30, face.getX(), 0.01f);
        assertEquals(top + 20, face.getY(), 0.01f);
    }

    @Test
    public void saveWritesTheStageAsJpegAndOpensShare() throws Exception {
        App_Util.save(RuntimeEnvironment.getApplication(), "showface", "true");
        Utils.editBitmap = solid(Color.RED);
        Main_Class main = start();
        View stage = main.findViewById(R.id.stageFrame);
        // Save is expected to write a file, pass its path to the media scanner and open
        // ShareMy_Work with that path.
        shadowOf(main).clickMenuItem(R.id.saveImage);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareMy_Work.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("imagePath");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
        // The saved JPEG keeps the stage's width.
        assertEquals(stage.getWidth(), saved.getWidth());
        // JPEG loss is why assertNear is used: the corner must match the expected backdrop value
        // and the centre the red face.
        assertNear(0xFFE0E0E0, saved.getPixel(3, 3));
        assertNear(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
