/*
 * Tests Mywork_List, the grid of saved pictures, against a fake media store. MediaStand answers a
 * query on the external images Uri with one row per path, giving id i+1 and the file name, and
 * reads any other query as an item Uri ending in that id, answering with the path in the DATA
 * column. open() fills the paths, registers the provider under the media authority, installs
 * Picasso and polls the looper until the grid has an adapter. The pictures are real JPEG files in
 * the app folder, so deletes and missing files can be checked on disk.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.utils_pkgs.File_Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mywork_ListTest {

    /** The device's media store: row i+1 is paths[i], listed for any folder asked. */
    public static class MediaStand extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates sees the list open() fills; it
         * is cleared on each open.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.DISPLAY_NAME});
                for (int i = 0; i < paths.size(); i++) rows.addRow(new Object[]{i + 1, new File(paths.get(i)).getName()});
                return rows;
            }
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Row ids start at 1, so id n maps to paths[n-1]; a last segment that is not a number
            // throws.
            row.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
            return row;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a 40×30 JPEG into the app's folder and returns its path.
     */
    private String picture(String name) throws Exception {
        File file = new File(File_Util.getFolderName(RuntimeEnvironment.getApplication()), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Opens My Work and lets its background query finish. */
    private Mywork_List open(String... paths) throws Exception {
        MediaStand.paths.clear();
        for (String p : paths) MediaStand.paths.add(p);
        // MediaStore Uris use this authority, so the screen's queries reach MediaStand.
        Robolectric.setupContentProvider(MediaStand.class, "media");
        Main_ClassTest.installImageHost();
        Mywork_List list = Robolectric.buildActivity(Mywork_List.class).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.gridView);
        // The list loads in the background, so this waits up to 200 rounds of 10 ms for the
        // adapter, then idles once more so the grid's items are laid out.
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void showsTheSavedPicturesSharesOnTapAndDeletesAfterAsking() throws Exception {
        String first = picture("photo_1.jpg"), second = picture("photo_2.jpg");
        // a row whose file is gone is not listed
        Mywork_List list = open(first, new File(first).getParent() + "/gone.jpg", second);
        GridView grid = (GridView) list.findViewById(R.id.gridView);
        // Three rows but only two files: the row for the missing file is dropped and hasData stays
        // hidden.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.hasData).getVisibility());

        // Tapping an item starts an activity carrying that item's path as imagePath.
        grid.getChildAt(0).performClick();
        assertEquals(first, shadowOf(list).getNextStartedActivity().getStringExtra("imagePath"));

        grid.getChildAt(1).findViewById(R.id.deleteButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining keeps the file and both items.
        dialog.findViewById(R.id.noDelete).performClick();
        assertTrue(new File(second).exists());
        assertEquals(2, grid.getAdapter().getCount());

        grid.getChildAt(1).findViewById(R.id.deleteButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming deletes the file, closes the dialog and removes only that item from the
        // adapter and the grid.
        dialog.findViewById(R.id.yesDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(second).exists() || dialog.isShowing());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, grid.getChildCount());
        assertTrue(new File(first).exists());
    }

    @Test
    public void anEmptyStoreShowsHasData() throws Exception {
        Mywork_List list = open();
        // With no rows the adapter is empty and hasData is shown.
        assertEquals(0, ((GridView) list.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.hasData).getVisibility());
    }
}
