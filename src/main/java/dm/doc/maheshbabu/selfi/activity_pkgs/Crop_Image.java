/*
 * Shows the image held in Utils.editBitmap in a crop view, with a toolbar, a banner ad and an
 * interstitial ad, and lets the user pick one of five crop ratios from tabs. The ratio starts
 * square, based on the device width in dp, and each tab change rebuilds it from that same width.
 * The crop menu item writes the cropped image back into Utils.editBitmap and then starts
 * Image_Erase, so that static bitmap carries the image from one screen to the next. A flag turns
 * away repeat crop presses for four seconds.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cropimages.main.cropper.view.ImageCropView;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.utils_pkgs.App_Util;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

public class Crop_Image extends AppCompatActivity {

    ImageCropView cropImages;
    Toolbar cropActionBar;
    /**
     * Device width in dp, set once in onCreate and used as the base for every ratio passed to the
     * crop view.
     */
    int width;
    TabLayout cropRatioIdTabs;
    private InterstitialAd fullAdControl;
    /**
     * Cleared when a crop starts and set again by a delayed task 4000 ms later. While it is false,
     * crop presses only show a toast.
     */
    boolean isclick=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_crop_xml);
        // The interstitial is loaded up front so it may be ready when back or crop is pressed.
        fullAdControl = new InterstitialAd(this);
        fullAdControl.setAdUnitId(getString(R.string.full_control_int));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        fullAdControl.loadAd(adRequest1);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.full_control_bnr));
        LinearLayout  adViewBanner= (LinearLayout) findViewById(R.id.adViewCrop);
        adViewBanner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        findView();
        setSupportActionBar(cropActionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // pxToDp divides by the display density and truncates. For example, 1080 px at density 3.0
        // gives 360, so the first ratio is 360:360.
        width = pxToDp(Utils.getDeviceWidth(this));
        cropImages.setAspectRatio(width, width);
        // When no bitmap is shared, the crop view stays empty and only a toast is shown.
        if(Utils.editBitmap!=null){
            cropImages.setImageBitmap(Utils.editBitmap);
        }else{
            App_Util.toast(this,"Image path not find properly.");
        }
    }

    /**
     * Uses the system-wide display metrics rather than this activity's resources, and integer
     * truncation drops any fraction.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    private void findView() {
        cropActionBar=(Toolbar)findViewById(R.id.cropToolbar);
        cropActionBar.setTitle(R.string.crop_heading);
        cropImages=(ImageCropView)findViewById(R.id.imageCropView);
        cropRatioIdTabs=(TabLayout)findViewById(R.id.cropTabsRatio);
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("2:4").setIcon(R.drawable.img_crop_one));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("3:4").setIcon(R.drawable.img_crop_two));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("4:4").setIcon(R.drawable.img_crop_three));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("4:3").setIcon(R.drawable.img_crop_five));
        cropRatioIdTabs.addTab(cropRatioIdTabs.newTab().setText("4:2").setIcon(R.drawable.img_crop_four));
        // The 4:4 tab is selected before the listener is attached, so no ratio callback fires
        // here. onCreate sets the matching square ratio itself.
        cropRatioIdTabs.getTabAt(2).select();
        for (int i = 0; i < cropRatioIdTabs.getTabCount(); i++) {
            TabLayout.Tab tab = cropRatioIdTabs.getTabAt(i);
            if (tab != null) {
                // Runs after all five tabs are added, so getTabCount covers every one of them.
                tab.setCustomView(R.layout.custom_tab1);
            }

        }

        cropRatioIdTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               // Each ratio is built as width minus a fraction of width, matching the tab's label.
               // With width 360: tab 0 gives 180:360, tab 1 gives 270:360, tab 3 gives 360:270 and
               // tab 4 gives 360:180.
               switch (tab.getPosition()){
                   case 0:
                       cropImages.setAspectRatio(width-width/2, width);
                       break;
                   case 1:
                       cropImages.setAspectRatio(width-width/4, width);
                       break;
                   case 2:
                       cropImages.setAspectRatio(width, width);
                       break;
                   case 3:
                       cropImages.setAspectRatio(width, width-width/4);
                       break;
                   case 4:
                       cropImages.setAspectRatio(width, width-width/2);
                       break;
               }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // The activity is finished first, and the interstitial is then shown only if it has
        // already loaded.
        super.onBackPressed();
        if (fullAdControl.isLoaded()) {
            fullAdControl.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_act_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through onBackPressed, so it also shows the interstitial.
        if (id == android.R.id.home) {
            onBackPressed();
        }else if (id == R.id.cropid) {
            if(isclick) {
                isclick=false;
                if(cropImages!=null){
                    // The cropped result replaces the shared bitmap before Image_Erase starts.
                    // That screen reads the bitmap only after its own layout pass.
                    Utils.editBitmap=cropImages.getCroppedImage();
                    Intent intent=new Intent(this,Image_Erase.class);
                    startActivity(intent);
                    if (fullAdControl.isLoaded()) {
                        fullAdControl.show();
                    }
                }else{
                    App_Util.toast(this,"Image path not find properly.");
                }
                // The Handler is created on the calling UI thread, so the flag is reset on that
                // thread after 4 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isclick=true;
                    }
                }, 4000);

            }else{
                App_Util.toast(this,"Wait...");
            }
        }
        // Every item still falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }


}
