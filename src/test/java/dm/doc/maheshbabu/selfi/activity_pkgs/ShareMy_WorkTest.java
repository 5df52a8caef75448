/*
 * Tests ShareMy_Work, opened with an imagePath extra for a 120×90 JPEG in the files folder. One
 * test checks the preview, the cycle of frame heights the size button steps through, and the
 * intents for sharing the picture, listing more apps and sharing the app. The other checks that
 * rate uses a handler for the market scheme when one exists and otherwise opens the web address;
 * handle() registers a fake activity with an intent filter so the package manager can resolve
 * intents to it.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import dm.doc.maheshbabu.selfi.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareMy_WorkTest {

    private File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private ShareMy_Work open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMy_Work.class).putExtra("imagePath", file.getPath());
        return Robolectric.buildActivity(ShareMy_Work.class, intent).setup().get();
    }

    @Test
    public void showsThePictureCyclesSizesAndSendsItsIntents() throws Exception {
        File file = picture();
        ShareMy_Work share = open(file);
        ShadowActivity shadow = shadowOf(share);
        // The preview is decoded at full size, 120 px wide.
        assertEquals(120, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.mainImageView)).getDrawable()).getBitmap().getWidth());

        // width 320 px, no navigation bar: starts at 320 - 320/8, then taller, wide, near square, again
        View frame = share.findViewById(R.id.viewGroupShare);
        // Heights are joined into one string so a failure shows the whole cycle.
        StringBuilder heights = new StringBuilder("" + frame.getLayoutParams().height);
        // Four clicks after the starting height show a cycle of three, returning to 280 on the
        // third click.
        for (int i = 0; i < 4; i++) {
            share.findViewById(R.id.changeParam).performClick();
            heights.append(" ").append(frame.getLayoutParams().height);
        }
        assertEquals("280 373 240 280 373", heights.toString());

        share.findViewById(R.id.shareImage).performClick();
        // Share goes through a chooser whose EXTRA_INTENT is a SEND carrying the file Uri.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // More apps opens the developer's page in the store.
        share.findViewById(R.id.moreApp).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=SelfiDeveloper", more.getDataString());

        // The menu item starts a chooser for a plain-text message that contains the app's store
        // address.
        shadow.clickMenuItem(R.id.action_share_image);
        Intent chooser = shadow.getNextStartedActivity();
        Intent app = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " text/plain", chooser.getAction() + " " + app.getType());
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=dm.doc.maheshbabu.selfi"));
    }

    private void handle(ShareMy_Work share, ComponentName app, IntentFilter filter) {
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(app);
        // Implicit intents passed to startActivity resolve only to filters with CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebAddress() throws Exception {
        ShareMy_Work share = open(picture());
        // With checkActivities on, startActivity throws when nothing resolves the intent, so the
        // rate button has to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        handle(share, new ComponentName("web", "web.Browser"), web);

        // With only a web handler, rate opens the http address and exactly one activity is
        // started.
        share.findViewById(R.id.rateApp).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=dm.doc.maheshbabu.selfi", shadowOf(share).getNextStartedActivity().getDataString());
        assertEquals(null, shadowOf(share).getNextStartedActivity());

        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addDataScheme("market");
        handle(share, new ComponentName("store", "store.Market"), store);
        // Once a market handler exists, rate opens the market Uri instead.
        share.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=dm.doc.maheshbabu.selfi", shadowOf(share).getNextStartedActivity().getDataString());
    }
}
