/*
 * Checks with Robolectric the splash screen's timing: after setup it shows a 96-pixel-wide bitmap
 * in the Gif_View, and it starts Start_Act and finishes only once the main looper has advanced
 * past 5.9 seconds and before 6.1. A back press partway through, followed by destroying the
 * activity, must leave nothing started later.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.custom_pkgs.Gif_View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Splesh_ActTest {

    @Test
    public void showsTheSelfieThenOpensStartAfterSixSeconds() {
        // setup() runs the activity through create, start and resume. Each idleFor call then moves
        // the main looper's clock forward and runs only the tasks that fall due in that span.
        ActivityController<Splesh_Act> controller = Robolectric.buildActivity(Splesh_Act.class).setup();
        Splesh_Act splash = controller.get();
        Gif_View image = (Gif_View) splash.findViewById(R.id.playGif);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // With 5900 ms here and 200 ms more below, the launch must happen between 5.9 s and 6.1 s.
        // A delay off by more than 100 ms either way fails one of the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        // getNextStartedActivity removes the intent it returns, so null means no activity has been
        // started so far.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Start_Act.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<Splesh_Act> controller = Robolectric.buildActivity(Splesh_Act.class).setup();
        Splesh_Act splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();

        // Back was pressed at 2 s, so adding 5000 ms reaches 7 s, past the six-second point. A
        // start still pending after destroy would show up in the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
