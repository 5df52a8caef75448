/*
 * Drives the Image_Erase screen under Robolectric on a synthetic 200×200 photo that each test
 * assigns to the static Utils.editBitmap before opening the activity. The helpers build the photo,
 * start the activity and flush the main looper, find the Eraser_View, select tool tabs, and send
 * one- or two-finger touches placed by fractions of the bitmap as it is drawn centred in the view.
 * Pixel checks read the view's drawn bitmap, so they see each stroke, undo or scale at once. The
 * tests cover auto erase handing its result to Main_Class, the offset eraser with repair, undo and
 * redo, re-running auto erase at a new threshold, touches after moving and scaling, and keeping
 * the offset slider's value.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.custom_pkgs.Eraser_View;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Native graphics mode makes Canvas drawing and getPixel return real pixel values, which every
 * colour assertion here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image_EraseTest {

    // A red face on a blue background whose right half is a slightly lighter blue.
    static final int FACE = 0xFFD03020, BLUE = 0xFF3060C0, LIGHT_BLUE = 0xFF3060E0;

    /**
     * Blue fills the bitmap, the right half from x 100 to 200 is repainted light blue, and the
     * face square from 60 to 140 on both axes is drawn last over the seam. So (100,100) is FACE,
     * (20,100) BLUE and (180,100) LIGHT_BLUE.
     */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(LIGHT_BLUE);
        c.drawRect(100, 0, 200, 200, p);
        p.setColor(FACE);
        c.drawRect(60, 60, 140, 140, p);
        return b;
    }

    /**
     * setup() runs create, start and resume; idling the main looper then runs whatever the
     * activity posted, so touches and pixel reads see a settled screen.
     */
    static Image_Erase open(Intent intent) {
        Image_Erase erase = Robolectric.buildActivity(Image_Erase.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return erase;
    }

    static Eraser_View view(Image_Erase erase) {
        // Relies on the Eraser_View being the first child of mainRelative; the cast fails if
        // another view comes first.
        return (Eraser_View) ((ViewGroup) erase.findViewById(R.id.mainRelative)).getChildAt(0);
    }

    /**
     * The tests use tab 0 for auto erase, 1 for the eraser, 2 for repair and 3 for moving and
     * scaling, as their assertions show.
     */
    static void tab(Image_Erase erase, int i) {
        ((TabLayout) erase.findViewById(R.id.simpleTabLayout)).getTabAt(i).select();
    }

    /**
     * Touches the view where the bitmap point (fx, fy), in fractions of the bitmap, is drawn
     * (centred), dy pixels lower; half > 0 puts two fingers half apart on either side of it.
     */
    static void touch(Eraser_View v, int action, float fx, float fy, float dy, float half) {
        // The drawn bitmap's size sets the mapping. For example, in a 320-wide view a 200-wide
        // bitmap starts at x 60, so fx 0.5 lands at 60 + 100 = 160. The bitmap's own size is used
        // even after zooming, so the point is where the unscaled bitmap would sit.
        Bitmap b = v.saveDrawnBitmap();
        float x = (v.getWidth() - b.getWidth()) / 2f + fx * b.getWidth();
        float y = (v.getHeight() - b.getHeight()) / 2f + fy * b.getHeight() + dy;
        // Two pointers only when half is positive: pointer 0 sits half to the left, pointer 1 half
        // to the right, both on the same row.
        int n = half > 0 ? 2 : 1;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -half : half);
            coords[i].y = y;
        }
        long t = SystemClock.uptimeMillis();
        // After the coords come meta state 0, button state 0, x and y precision 1, device id 0,
        // edge flags 0, source 0 and flags 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        // The event is recycled once dispatch returns, so nothing may hold it afterwards.
        e.recycle();
    }

    /**
     * Reads the drawn bitmap at fractions of its own size, truncating, so fx 0.5 on a 200-wide
     * bitmap reads column 100; view coordinates play no part.
     */
    static int pixel(Eraser_View v, float fx, float fy) {
        Bitmap b = v.saveDrawnBitmap();
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    @Test
    public void autoEraseOfTheCroppedPhotoGoesToMainClass() {
        // Crop_Image opens on this photo, and its crop item starts Image_Erase; that intent is
        // taken from the shadow and replayed through open().
        Utils.editBitmap = photo();
        Crop_Image crop = Robolectric.buildActivity(Crop_Image.class).setup().get();
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.cropid));
        Image_Erase erase = open(shadowOf(crop).getNextStartedActivity());
        Eraser_View v = view(erase);
        // A positive height shows layout has run, which touch() needs in order to map fractions to
        // view coordinates.
        assertTrue(v.getHeight() > 0);

        // AUTO is the first tab: tap the background, then widen the threshold to both blues.
        touch(v, MotionEvent.ACTION_DOWN, 0.1f, 0.1f, 0, 0);
        touch(v, MotionEvent.ACTION_UP, 0.1f, 0.1f, 0, 0);
        ((SeekBar) erase.findViewById(R.id.sbSeekAutoErase)).setProgress(40);
        // Done is expected to start Main_Class and leave the erased result in Utils.editBitmap.
        erase.onOptionsItemSelected(new RoboMenuItem(R.id.done));

        Intent next = shadowOf(erase).getNextStartedActivity();
        assertEquals(Main_Class.class.getName(), next.getComponent().getClassName());
        Bitmap face = Utils.editBitmap;
        // The top-left corner (blue) and the right edge (light blue) are both transparent at
        // threshold 40, while the centre keeps FACE. Positions are taken from the result's own
        // size.
        assertEquals(0, Color.alpha(face.getPixel(3, 3)));
        assertEquals(0, Color.alpha(face.getPixel(face.getWidth() - 3, face.getHeight() / 2)));
        assertEquals(FACE, face.getPixel(face.getWidth() / 2, face.getHeight() / 2));
    }

    @Test
    public void eraserAboveTheFingerRepairUndoAndRedo() {
        Utils.editBitmap = photo();
        Image_Erase erase = open(new Intent());
        Eraser_View v = view(erase);
        TextView undo = (TextView) erase.findViewById(R.id.undoText), redo = (TextView) erase.findViewById(R.id.redoText);
        tab(erase, 1);
        ((SeekBar) erase.findViewById(R.id.sbOffsetSeek)).setProgress(60);
        // Converts the 60 dp offset to pixels so each touch lands that far below the bitmap row it
        // aims at; at density 1 this is 60 px.
        float below = 60 * erase.getResources().getDisplayMetrics().density;
        // A drag across the face with the finger 60 dp below the circle.
        touch(v, MotionEvent.ACTION_DOWN, 0.4f, 0.5f, below, 0);
        touch(v, MotionEvent.ACTION_MOVE, 0.6f, 0.5f, below, 0);
        touch(v, MotionEvent.ACTION_UP, 0.6f, 0.5f, below, 0);
        // The circle swept row 0.5 across the face to transparent, while row 0.65, 30 px lower and
        // still inside the face, keeps FACE: the spot under the finger is not erased.
        assertEquals(0, Color.alpha(pixel(v, 0.5f, 0.5f)));
        assertEquals(FACE, pixel(v, 0.5f, 0.65f));
        // One stroke makes undo available and leaves redo disabled.
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // Repair over the same spot brings FACE back.
        tab(erase, 2);
        touch(v, MotionEvent.ACTION_DOWN, 0.5f, 0.5f, below, 0);
        touch(v, MotionEvent.ACTION_UP, 0.5f, 0.5f, below, 0);
        assertEquals(FACE, pixel(v, 0.5f, 0.5f));

        // Undo steps back one stroke at a time, first the repair and then the erase; once both are
        // undone only redo is enabled.
        undo.performClick();
        assertEquals(0, Color.alpha(pixel(v, 0.5f, 0.5f)));
        undo.performClick();
        assertEquals(FACE, pixel(v, 0.5f, 0.5f));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        // Redo replays the strokes in the same order, ending with undo enabled and redo disabled
        // again.
        redo.performClick();
        assertEquals(0, Color.alpha(pixel(v, 0.5f, 0.5f)));
        redo.performClick();
        assertEquals(FACE, pixel(v, 0.5f, 0.5f));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void eachThresholdRedoesTheAutoEraseFromTheStateBeforeIt() {
        Utils.editBitmap = photo();
        Image_Erase erase = open(new Intent());
        Eraser_View v = view(erase);
        SeekBar threshold = (SeekBar) erase.findViewById(R.id.sbSeekAutoErase);
        // Moving the threshold before any tap leaves the photo unchanged.
        threshold.setProgress(40);
        assertEquals(BLUE, pixel(v, 0.1f, 0.5f));

        // A tap on the blue background at threshold 40 clears the light blue half as well.
        touch(v, MotionEvent.ACTION_DOWN, 0.1f, 0.5f, 0, 0);
        assertEquals(0, Color.alpha(pixel(v, 0.9f, 0.5f)));
        // Lowering the threshold to 10 repeats the erase from the photo as it was before the tap,
        // not from the erased one, so LIGHT_BLUE at 0.9 returns while BLUE still goes and FACE
        // stays.
        threshold.setProgress(10);
        assertEquals(0, Color.alpha(pixel(v, 0.1f, 0.5f)));
        assertEquals(LIGHT_BLUE, pixel(v, 0.9f, 0.5f));
        assertEquals(FACE, pixel(v, 0.5f, 0.5f));
    }

    @Test
    public void afterMovingAndScalingTouchesEraseWhereTheImageIsShown() {
        Utils.editBitmap = photo();
        Image_Erase erase = open(new Intent());
        Eraser_View v = view(erase);
        tab(erase, 3);
        // Drag the image 40 px down, then spread two fingers from 40 to 80 px apart about the face.
        touch(v, MotionEvent.ACTION_DOWN, 0.5f, 0.5f, 0, 0);
        // DOWN, then MOVE 40 px lower, drags the image down 40 px.
        touch(v, MotionEvent.ACTION_MOVE, 0.5f, 0.5f, 40, 0);
        touch(v, MotionEvent.ACTION_UP, 0.5f, 0.5f, 40, 0);
        // A new DOWN starts the pinch at the face's new screen position, 40 px below the view
        // centre.
        touch(v, MotionEvent.ACTION_DOWN, 0.5f, 0.5f, 40, 0);
        // The pointer index is packed into the action above ACTION_POINTER_INDEX_SHIFT, marking
        // pointer 1 as the finger going down. The two fingers sit 20 px either side of the face,
        // and the MOVE spreads them to 40 either side, a factor of 2.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.5f, 0.5f, 40, 20);
        touch(v, MotionEvent.ACTION_MOVE, 0.5f, 0.5f, 40, 40);

        tab(erase, 1);
        // 40 px below the face's centre on screen is 20 px below it in the bitmap.
        touch(v, MotionEvent.ACTION_DOWN, 0.5f, 0.5f, 80, 0);
        touch(v, MotionEvent.ACTION_UP, 0.5f, 0.5f, 80, 0);
        // At scale 2 the erased spot is at +20 in the bitmap, while +8 and +32, 12 px either side
        // of it, stay FACE, which bounds how far the erased spot reaches at this zoom.
        Bitmap b = v.saveDrawnBitmap();
        assertEquals(0, Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 2 + 20)));
        assertEquals(FACE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2 + 32));
        assertEquals(FACE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2 + 8));
    }

    @Test
    public void theOffsetSliderIsRememberedForTheNextEraser() {
        Utils.editBitmap = photo();
        Image_Erase erase = open(new Intent());
        tab(erase, 1);
        SeekBar offset = (SeekBar) erase.findViewById(R.id.sbOffsetSeek);
        // Sends DOWN then UP at the bar's centre, so the progress changes through touch, as a
        // user's tap would change it.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            offset.dispatchTouchEvent(MotionEvent.obtain(t, t, action, offset.getWidth() / 2f, offset.getHeight() / 2f, 0));
        }
        // The tap must move the progress off zero, or the equality check below would prove
        // nothing.
        assertTrue(offset.getProgress() > 0);
        // A second activity, opened afterwards, shows the same offset, so the value outlives the
        // first screen.
        Image_Erase next = open(new Intent());
        assertEquals(offset.getProgress(), ((SeekBar) next.findViewById(R.id.sbOffsetSeek)).getProgress());
    }
}
