/*
 * Previews one image, passed as the "imagePath" extra, inside a frame sized from the device width.
 * A button steps the frame height through three sizes in turn; the frame's layout params and the
 * step counter are shared between onCreate and that button's listener. Other controls send the
 * image through a share chooser, open app rating, open the developer's store page, or share the
 * app from the menu. An interstitial is reloaded on every resume and shown after a full size cycle
 * and on leaving.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.utils_pkgs.File_Util;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

import java.io.File;

public class ShareMy_Work extends AppCompatActivity {

    Toolbar shareToolBar;
    ImageView mainImage, changeParamView;
    FrameLayout viewGroupShare;
    /**
     * ppWidth holds the device width; ppHeight holds the current frame height and is overwritten
     * at each size step.
     */
    int ppWidth, ppHeight;
    /**
     * Step index for the size cycle: 0, 1, then 2, after which it wraps back to 0.
     */
    int countData;
    /**
     * The frame's own LayoutParams object, changed in place and reapplied with setLayoutParams so
     * the frame re-lays out.
     */
    ViewGroup.LayoutParams vvParams;
    TextView shareImages, rateApp, moreApp;
    String stringImagePath;

    private InterstitialAd fullAdControl;

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh interstitial replaces the previous one on every resume. onResume always runs
        // before the user can interact, so the click and back handlers find this field set.
        fullAdControl = new InterstitialAd(ShareMy_Work.this);
        fullAdControl.setAdUnitId(getString(R.string.full_control_int));
        AdRequest adRequest = new AdRequest.Builder().build();
        fullAdControl.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_share_images);

//AD

        AdView adView = new AdView(this);
        // Banner built in code and added to the adViewShare container, which must be a
        // LinearLayout for the cast.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.full_control_bnr));
        LinearLayout ll = (LinearLayout) findViewById(R.id.adViewShare);
        ll.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
//AD

        findAllView();
        // findAllView must run first because it assigns shareToolBar.
        setSupportActionBar(shareToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both dimensions start from the device width, so the first frame is that width by seven
        // eighths of it; at a width of 1080 the height is 1080 - 135 = 945.
        ppWidth = Utils.getDeviceWidth(this);
        ppHeight = Utils.getDeviceWidth(this);
        vvParams = viewGroupShare.getLayoutParams();
        vvParams.width = ppWidth;
        vvParams.height = ppHeight - (ppHeight / 8);
        viewGroupShare.setLayoutParams(vvParams);

        // May be null when the caller omits the extra; the image view then keeps whatever the
        // layout gives it.
        stringImagePath = getIntent().getStringExtra("imagePath");

        if (stringImagePath != null) {

            mainImage.setImageURI(Uri.parse(stringImagePath));

        }


    }

    /**
     * Looks up the system bool config_showNavigationBar by name; getIdentifier returns 0 when it
     * is absent, which makes this return false.
     */
    public boolean hasNavBar() {
        int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && getResources().getBoolean(id);

    }


    private void findAllView() {
        shareToolBar = (Toolbar) findViewById(R.id.shareToolBar);
        shareToolBar.setTitle(R.string.share_works);
        mainImage = (ImageView) findViewById(R.id.mainImageView);
        viewGroupShare = (FrameLayout) findViewById(R.id.viewGroupShare);
        changeParamView = (ImageView) findViewById(R.id.changeParam);
        shareImages = (TextView) findViewById(R.id.shareImage);
        rateApp = (TextView) findViewById(R.id.rateApp);
        moreApp = (TextView) findViewById(R.id.moreApp);

        shareImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads stringImagePath at click time, so it shares the path received from the
                // intent.
                shareImage(stringImagePath);
            }
        });

        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File_Util.rateApp(ShareMy_Work.this);
            }
        });

        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store's developer listing, with the developer id taken from the
                // other_dev_app string.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.other_dev_app))));
            }
        });
        changeParamView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every size is derived from the width alone, never from the previous height, so
                // the cycle repeats the same three sizes.
                int commonWidth = ppWidth;

                // cycles the preview frame through three aspect sizes
                switch (countData) {
                    // Taller than wide. At a width of 1080 the height is 1080 + 60 = 1140 with a
                    // navigation bar, or 1080 + 180 = 1260 without.
                    case 0:
                        if (hasNavBar())
                            ppHeight = commonWidth + (commonWidth / 18);
                        else
                            ppHeight = commonWidth + (commonWidth / 6);
                        vvParams.width = ppWidth;
                        vvParams.height = ppHeight;
                        viewGroupShare.setLayoutParams(vvParams);
                        countData += 1;
                        break;
                    // Shorter than wide. At a width of 1080 the height is 1080 - 360 = 720 with a
                    // navigation bar, or 1080 - 270 = 810 without.
                    case 1:
                        if (hasNavBar())
                            ppHeight = commonWidth - (commonWidth / 3);
                        else
                            ppHeight = commonWidth - (commonWidth / 4);
                        vvParams.width = ppWidth;
                        vvParams.height = ppHeight;
                        viewGroupShare.setLayoutParams(vvParams);
                        countData += 1;
                        break;
                    // Close to square. At a width of 1080 the height is 1080 - 154 = 926 with a
                    // navigation bar (integer division), or 1080 - 135 = 945 without, which
                    // matches the starting size.
                    case 2:
                        if (hasNavBar())
                            ppHeight = commonWidth - (commonWidth / 7);
                        else
                            ppHeight = commonWidth - (commonWidth / 8);
                        vvParams.width = ppWidth;
                        vvParams.height = ppHeight;
                        viewGroupShare.setLayoutParams(vvParams);

                        countData = 0;
                        if (fullAdControl.isLoaded()) {
                            fullAdControl.show();
                            // Calling onResume directly creates and starts loading a new
                            // interstitial, so the next completed cycle has an ad to show. This
                            // happens only when an ad was just shown.
                            onResume();
                        }
                        break;


                }


            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_act_menu, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_share_image) {
            // This menu action shares the app itself through File_Util.shareApp, not the previewed
            // image.
            File_Util.shareApp(ShareMy_Work.this);
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareImage(String path) {
        // Sends the image as a file URI in EXTRA_STREAM with a generic image type, and lets the
        // user pick the target app from a chooser.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The ad shows after this activity has been finished, and only if the load started in
        // onResume has completed.
        if (fullAdControl.isLoaded()) {
            fullAdControl.show();
        }
    }
}
