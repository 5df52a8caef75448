package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Crop_ImageTest {

    @Test
    public void eachTabCropsAtItsRatioAndOpensErase() {
        Utils.editBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Crop_Image crop = Robolectric.buildActivity(Crop_Image.class).setup().get();
        TabLayout tabs = (TabLayout) crop.findViewById(R.id.cropTabsRatio);
        // tab, cropped width, cropped height: 2:4, 3:4, 4:3, 4:2 and back to 4:4
        int[][] expected = {{0, 200, 400}, {1, 300, 400}, {3, 400, 300}, {4, 400, 200}, {2, 400, 400}};
        for (int[] e : expected) {
            tabs.getTabAt(e[0]).select();
            shadowOf(crop).clickMenuItem(R.id.cropid);
            assertEquals("tab " + e[0], e[1] + "x" + e[2], Utils.editBitmap.getWidth() + "x" + Utils.editBitmap.getHeight());
            assertEquals(Image_Erase.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
    }

    @Test
    public void noBitmapIsToldAndASecondTapWithinFourSecondsWaits() {
        Utils.editBitmap = null;
        Crop_Image crop = Robolectric.buildActivity(Crop_Image.class).setup().get();
        assertEquals("Image path not find properly.", ShadowToast.getTextOfLatestToast());

        shadowOf(crop).clickMenuItem(R.id.cropid);
        shadowOf(crop).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        shadowOf(crop).clickMenuItem(R.id.cropid);
        assertEquals("Wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(crop).getNextStartedActivity());
    }
}
