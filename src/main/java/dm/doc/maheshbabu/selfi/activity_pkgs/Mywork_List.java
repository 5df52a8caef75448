/*
 * Lists the images stored in the media-store bucket whose display name equals the app_name string,
 * newest first, and shows them in a grid. The path runs from onCreate through findView to the
 * loadCursordata task. That task queries the media store off the UI thread, resolves each row to a
 * file path and keeps only paths that exist on disk. It then binds them to MyWork_Adapter and
 * toggles an empty-state text. An interstitial ad is loaded at creation and shown on leaving if it
 * is ready.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.adapter_pkgs.MyWork_Adapter;
import dm.doc.maheshbabu.selfi.utils_pkgs.GallaryData_Model;

import java.io.File;
import java.util.ArrayList;

public class Mywork_List extends AppCompatActivity {
    Toolbar myWorkTool;
    GridView gridView;
    TextView checkWork;
    /**
     * Loaded once in onCreate and never reloaded, so at most one ad can be shown per visit to this
     * screen.
     */
    private InterstitialAd fullAdControl;

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_my_work_list);

        /**
         * AD-VIEW
         */

        fullAdControl = new InterstitialAd(this);
        fullAdControl.setAdUnitId(getString(R.string.full_control_int));
        AdRequest adRequest = new AdRequest.Builder().build();
        fullAdControl.loadAd(adRequest);

        // The banner is built in code and added to the adViewMyWork container, so that id must
        // name a LinearLayout in the layout for the cast to succeed.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.full_control_bnr));
        LinearLayout ll = (LinearLayout) findViewById(R.id.adViewMyWork);
        ll.addView(adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        /**
         *End of AD-VIEW
         */


        findView();
        // findView must run before the task starts, because onPostExecute writes to checkWork and
        // gridView and would hit null fields otherwise.
        new loadCursordata(getResources().getString(R.string.app_name)).execute();
    }

    private void findView() {
        myWorkTool = (Toolbar) findViewById(R.id.myWorkTool);
        myWorkTool.setTitle(R.string.my_work);
        setSupportActionBar(myWorkTool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gridView = (GridView) findViewById(R.id.gridView);
        checkWork = (TextView) findViewById(R.id.hasData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first; the ad then shows only if loading
        // completed, and is silently skipped otherwise.
        showAd();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through onBackPressed, so it also gets the ad attempt.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void showAd() {
        if (fullAdControl.isLoaded()) {
            fullAdControl.show();
        }

    }


    /**
     * imgList is filled on a worker thread in doInBackground and read on the UI thread in
     * onPostExecute, which AsyncTask runs only after doInBackground returns.
     */
    class loadCursordata extends AsyncTask<Void, Void, Boolean> {

        ArrayList<String> imgList;
        String folderName;

        loadCursordata(String folderName) {
            this.folderName = folderName;
            this.imgList = new ArrayList<>();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            // The placeholder is bound to folderName through selectionArgs, so a name containing
            // quotes needs no escaping.
            String searchParams = "bucket_display_name = ?";

            // A null projection returns every column; rows are ordered by DATE_TAKEN descending so
            // the newest image comes first.
            Cursor cursor = Mywork_List.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    searchParams, new String[]{folderName}, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            cursor.moveToFirst();
            // moveToFirst returns false on an empty result, which skips the loop and leaves
            // imgList empty so the empty-state text is shown.
            if (cursor.moveToFirst()) {
                do {

                    // Builds the per-image content URI from the row's _ID, for example an id of 42
                    // gives the images collection URI with "/42" appended.
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getLong(cursor));
                    String data_title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    // getPathFromURI runs its own media-store query for each call, returning the
                    // DATA column for this single image.
                    String path = getPathFromURI(Mywork_List.this, uri);
                    new GallaryData_Model(
                            data_title,
                            uri.toString(),
                            getPathFromURI(Mywork_List.this, uri));

                    // Rows whose DATA path no longer exists on disk are dropped, so stale
                    // media-store entries never reach the grid.
                    File c = new File(getPathFromURI(Mywork_List.this, uri));
                    if (c.exists())
                        imgList.add(path);

                } while (cursor.moveToNext());
            }
            cursor.close();
            // The result is not inspected by onPostExecute, which decides from imgList alone.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (imgList != null && imgList.size() > 0) {
                Mywork_List.this.checkWork.setVisibility(View.GONE);
            } else {
                Mywork_List.this.checkWork.setVisibility(View.VISIBLE);
            }

            // The adapter is set even for an empty list, so the grid is always bound once the task
            // finishes.
            Mywork_List.this.gridView.setAdapter(new MyWork_Adapter(Mywork_List.this, imgList));
        }

        /**
         * Returns the row's _ID as a decimal string, the form Uri.withAppendedPath needs.
         */
        private String getLong(Cursor cursor) {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            return "" + cursor.getLong(index);
        }

        /**
         * Queries only the DATA column for one content URI and reads the first row; the finally
         * block closes the cursor even when getColumnIndexOrThrow throws because the column is
         * missing.
         */
        public String getPathFromURI(Context context, Uri contentUri) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }
}
