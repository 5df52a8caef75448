/*
 * Takes the image left in Utils.editBitmap and waits until the preview layout has been measured.
 * It then scales the bitmap to fit that area and adds an Eraser_View sized to the screen width and
 * the preview height. Four tabs switch the view between magic (auto), manual erase, repair
 * (unerase) and moving modes, and show the matching controls. Three sliders feed a threshold, a
 * brush size and an offset into the view, and the sizes and offset are stored through App_Util.
 * Done puts the view's drawn bitmap back into Utils.editBitmap and restarts Main_Class in a
 * cleared task.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.custom_pkgs.Eraser_View;
import dm.doc.maheshbabu.selfi.utils_pkgs.DisplayMetrics_Handler;
import dm.doc.maheshbabu.selfi.utils_pkgs.Global_Data;
import dm.doc.maheshbabu.selfi.utils_pkgs.App_Util;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

/**
 * Eraser screen. It scales Utils.editBitmap to fit the preview area, hosts the Eraser_View drawing
 * view and stores slider sizes through App_Util.
 */
public class Image_Erase extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set from Utils.editBitmap on the first layout pass, then replaced by its scaled copy before
     * the drawing view is built.
     */
    public static Bitmap eraseBitmap;
    double density;
   /**
    * bitmapWidth and previewHeight are the scaled bitmap width and the measured preview height.
    * viewWidth and viewHeight are the size given to the drawing view.
    */
   int bitmapWidth =0,previewHeight =0,viewWidth,viewHeight;
    RelativeLayout previewLayout;
    /**
     * Created only in LayoutSetupTask, after the preview has been measured. The tab, slider and
     * undo callbacks all call into it.
     */
    Eraser_View drawView ;
    TabLayout eraseTabs;
    SeekBar offsetSeekBar,eraserSizeSeekBar,autoEraseSeekBar;
    LinearLayout eraserControls,autoEraseControls;
    TextView offsetText,eraserSizeText,autoEraseText,undoText,redoText;
    Toolbar eraseToolbar;
    /**
     * Starts false. Each press of the background menu item flips it and swaps the preview
     * background and the icon.
     */
    boolean isWhite;
    private InterstitialAd fullAdControl;

    /**
     * A new interstitial is built and loaded on every resume, replacing the previous one. The back
     * and done handlers show whichever one is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fullAdControl = new InterstitialAd(Image_Erase.this);
        fullAdControl.setAdUnitId(getString(R.string.full_control_int));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        fullAdControl.loadAd(adRequest1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_edit_image);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.full_control_bnr));
        LinearLayout  adViewBanner= (LinearLayout) findViewById(R.id.editBannerAd);
        adViewBanner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initViews();

    }
    private void initViews() {
        eraseToolbar=(Toolbar)findViewById(R.id.mainTool);
        eraseToolbar.setTitle(R.string.image_eraser_header);
        setSupportActionBar(eraseToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        eraseTabs=(TabLayout)findViewById(R.id.simpleTabLayout);
        eraserControls=(LinearLayout)findViewById(R.id.content);
        autoEraseControls=(LinearLayout)findViewById(R.id.content1);
        offsetSeekBar=(SeekBar)findViewById(R.id.sbOffsetSeek);
        eraserSizeSeekBar=(SeekBar)findViewById(R.id.sbEraserSizeSeek) ;
        autoEraseSeekBar=(SeekBar)findViewById(R.id.sbSeekAutoErase);
        offsetText=(TextView)findViewById(R.id.tvOffsetText);
        eraserSizeText=(TextView)findViewById(R.id.tvEraseSizeText);
        autoEraseText=(TextView)findViewById(R.id.autoEraserText);
        undoText=(TextView) findViewById(R.id.undoText);
        redoText=(TextView) findViewById(R.id.redoText);
        undoText.setOnClickListener(this);
        redoText.setOnClickListener(this);
        previewLayout = (RelativeLayout) findViewById(R.id.mainRelative);
        // The order these tabs are added must match the positions 0 to 3 in the switch below.
        eraseTabs.addTab(eraseTabs.newTab().setText("AUTO").setIcon(R.drawable.img_erase_one));
        eraseTabs.addTab(eraseTabs.newTab().setText("ERASER").setIcon(R.drawable.img_erase_two));
        eraseTabs.addTab(eraseTabs.newTab().setText("REPAIR").setIcon(R.drawable.img_erase_three));
        eraseTabs.addTab(eraseTabs.newTab().setText("ZOOM").setIcon(R.drawable.img_erase_four));
        for (int i = 0; i < eraseTabs.getTabCount(); i++) {
            TabLayout.Tab tab = eraseTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab2);
            }
        }
        eraseTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        eraserControls.setVisibility(View.INVISIBLE);
                        autoEraseControls.setVisibility(View.VISIBLE);
                        undoText.setVisibility(View.INVISIBLE);
                        redoText.setVisibility(View.INVISIBLE);
                        drawView.switchMode(Eraser_View.MAGIC_MODE);
                        // Sets the threshold slider and the view's threshold back to 0 each time
                        // auto mode is entered.
                        resetSeekBar();
                        break;
                    case 1:
                        eraserControls.setVisibility(View.VISIBLE);
                        autoEraseControls.setVisibility(View.INVISIBLE);
                        undoText.setVisibility(View.VISIBLE);
                        redoText.setVisibility(View.VISIBLE);
                        // Mode 0 is the manual erase mode. The slider callbacks and
                        // restoreEraseSize test for 0 to pick the "eraser_size" key.
                        drawView.switchMode(0);
                        restoreEraseSize();
                        // Set explicitly because SeekBar.setProgress calls onProgressChanged only
                        // when the value actually changes. Without this, the view could keep the
                        // size from the previous mode.
                        drawView.setEraseOffset(App_Util.getInt(getApplicationContext(),"eraser_size"));
                        break;
                    case 2:
                        eraserControls.setVisibility(View.VISIBLE);
                        autoEraseControls.setVisibility(View.INVISIBLE);
                        undoText.setVisibility(View.VISIBLE);
                        redoText.setVisibility(View.VISIBLE);
                        drawView.switchMode(Eraser_View.UNERASE_MODE);
                        restoreEraseSize();
                        drawView.setEraseOffset(App_Util.getInt(getApplicationContext(),"repair_size"));
                        break;
                    case 3:
                        eraserControls.setVisibility(View.INVISIBLE);
                        autoEraseControls.setVisibility(View.INVISIBLE);
                        undoText.setVisibility(View.INVISIBLE);
                        redoText.setVisibility(View.INVISIBLE);
                        drawView.switchMode(Eraser_View.MOVING_MODE);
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

        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows half the raw progress as two digits, so progress 30 reads
                // "Offset : 15". The view receives the raw value, and only in erase or repair
                // mode.
                offsetText.setText("Offset : " + String.format("%02d", progress / 2));
                if (drawView.getMode() == 0 || Eraser_View.UNERASE_MODE  == drawView.getMode()){
                    drawView.setCircleSpace(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when a drag ends, not on every change.
                App_Util.save(Image_Erase.this, "eraser_offset", offsetSeekBar.getProgress());
            }
        });
        eraserSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same halving as the offset label: progress 20 reads "Eraser : 10". The raw value
                // goes to the view in every mode.
                eraserSizeText.setText("Eraser : " + String.format("%02d", progress / 2));
                Log.d("Prog",""+progress);
                drawView.setEraseOffset(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The size is saved under the key for the current mode. In magic or moving mode
                // nothing is saved.
                if (drawView.getMode() == 0) {
                    App_Util.save(Image_Erase.this, "eraser_size", eraserSizeSeekBar.getProgress());
                } else if (drawView.getMode() == Eraser_View.UNERASE_MODE) {
                    App_Util.save(Image_Erase.this, "repair_size", eraserSizeSeekBar.getProgress());
                }
            }
        });
        autoEraseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the other labels, the threshold is shown unhalved. Every change reruns
                // the magic erase at the new threshold and redraws.
                autoEraseText.setText("AutoEraser : " + String.format("%02d", seekBar.getProgress()));
                drawView.setMagicThreshold(seekBar.getProgress());
                drawView.magicEraseBitmap();
                drawView.invalidateView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listener waits for the first layout so that the preview's measured height is known
        // before the bitmap is scaled.
        ViewTreeObserver obs = previewLayout.getViewTreeObserver();
        if (obs.isAlive()) {
            obs.addOnGlobalLayoutListener(new PreviewLayoutListener());
        }
    }

    private void setupPreviewAfterLayout(){
        density = getResources().getDisplayMetrics().density;
        // Posting defers LayoutSetupTask to the view's message queue, so it runs after the current
        // layout callback returns.
        previewLayout.post(new LayoutSetupTask());
    }
    /**
     * Called once, right after the drawing view is created in magic mode. In that mode
     * restoreEraseSize only seeds the keys, so the size slider is loaded here directly. Any
     * exception is printed and the remaining steps are skipped.
     */
    private void restoreSliderState(){
        try{
            restoreEraseSize();
            // On a first run restoreEraseSize has just saved 20, so the progress becomes 20 and
            // the label below shows "Eraser : 10".
            eraserSizeSeekBar.setProgress(App_Util.getInt(getApplicationContext(), "eraser_size",0));
            // Overrides whatever size the progress change above passed to the view.
            drawView.setEraseOffset(14);
            eraserSizeText.setText("Eraser : " + eraserSizeSeekBar.getProgress() / 2);
            // The offset slider is restored only if "eraser_offset" exists. The offset slider saves
            // that key when a drag ends.
            if(App_Util.contain(Image_Erase.this,"eraser_offset")){
                offsetSeekBar.setProgress(App_Util.getInt(Image_Erase.this,"eraser_offset"));
            }
            // Applied whether or not a saved offset was restored, so the view always matches the
            // slider.
            drawView.setCircleSpace(offsetSeekBar.getProgress());
            offsetText.setText("Offset : " + offsetSeekBar.getProgress() / 2);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Seeds "eraser_size" and "repair_size" with 20 on first use. It then loads the size slider
     * from the key that matches the current mode. Any other mode leaves the slider as it is. After
     * seeding, both contain checks are true, so the mode alone decides the branch.
     */
    public void restoreEraseSize() {
        if (!App_Util.contain(getApplicationContext(), "eraser_size")) {
            App_Util.save(getApplicationContext(), "eraser_size", 20);
        }
        if (!App_Util.contain(getApplicationContext(), "repair_size")) {
            App_Util.save(getApplicationContext(), "repair_size", 20);
        }
        if (App_Util.contain(Image_Erase.this, "eraser_size") && drawView.getMode() == 0) {
            eraserSizeSeekBar.setProgress(App_Util.getInt(Image_Erase.this, "eraser_size"));
        } else {
            if ((App_Util.contain(Image_Erase.this, "repair_size") && drawView.getMode() == Eraser_View.UNERASE_MODE)) {
                eraserSizeSeekBar.setProgress(App_Util.getInt(Image_Erase.this, "repair_size"));
            }
        }
    }


    /**
     * Enabled buttons are fully opaque, and disabled ones are drawn at 0.3 alpha.
     */
    public void updateUndoButton() {
        if (drawView.checkUndoEnable()) {
            undoText.setEnabled(true);
            undoText.setAlpha(1.0f);
        } else {
            undoText.setEnabled(false);
            undoText.setAlpha(0.3f);
        }

    }

    public void updateRedoButton() {
        if (drawView.checkRedoEnable()) {
            redoText.setEnabled(true);
            redoText.setAlpha(1.0f);
        } else {
            redoText.setEnabled(false);
            redoText.setAlpha(0.3f);
        }

    }

    /**
     * If the slider was not already 0, setProgress(0) fires the threshold listener, which reruns
     * the magic erase at 0.
     */
    public void resetSeekBar(){

        autoEraseSeekBar.setProgress(0);
        drawView.setMagicThreshold(0);

}
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.undoText:
                drawView.undo();
                // Both buttons are refreshed after undo or redo, because either action can change
                // whether the other is available.
                updateUndoButton();
                updateRedoButton();
                break;

            case R.id.redoText:
                drawView.redo();
                updateUndoButton();
                updateRedoButton();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the drawing view once previewHeight is known. The view spans the full screen width
     * and the preview height, and the scaled bitmap sits inside it.
     */
    class LayoutSetupTask implements Runnable {

        @Override
        public void run() {
            viewWidth = getResources().getDisplayMetrics().widthPixels;
            viewHeight = previewHeight; int fullWidthHeight,scaledHeight;
            // Height at full screen width keeps the aspect ratio, then is capped by the preview
            // height. For example, a 1000x2000 bitmap on a 1080 px screen gives 2160. With a
            // preview height of 1500, scaledHeight is 1500 and the width is ceil(1500*1000/2000),
            // which is 750.
            fullWidthHeight = (DisplayMetrics_Handler.getScreenWidth() * eraseBitmap.getHeight()) / eraseBitmap.getWidth() ;
            if (fullWidthHeight <= previewHeight){
                scaledHeight = fullWidthHeight;
            }
            else{
                scaledHeight = previewHeight;
            }
            bitmapWidth = (int) Math.ceil((float) scaledHeight * eraseBitmap.getWidth() / eraseBitmap.getHeight());

            // The scaled height is published through Global_Data.scaledFaceHeight for use elsewhere.
            Global_Data.scaledFaceHeight=scaledHeight;
            // eraseBitmap is replaced by the scaled copy. The Utils.editBitmap reference is left
            // unchanged.
            eraseBitmap = Bitmap.createScaledBitmap(eraseBitmap, bitmapWidth, scaledHeight, true);
            drawView = new Eraser_View(Image_Erase.this,eraseBitmap, bitmapWidth, scaledHeight, viewWidth,viewHeight);
            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            prm.addRule(RelativeLayout.CENTER_IN_PARENT);
            drawView.setLayoutParams(prm);
            previewLayout.addView(drawView);
            // Starts in magic mode, which matches the first tab. TabLayout selects the first tab
            // added by default.
            drawView.switchMode(Eraser_View.MAGIC_MODE);
            resetSeekBar();
            // Runs after drawView exists, because restoreSliderState and restoreEraseSize call
            // into it.
            restoreSliderState();
        }
    }


    /**
     * Removes itself on the first callback, so the setup runs only once. The body runs only on API
     * 16 and later, where removeOnGlobalLayoutListener is available.
     */
    class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {

            if (Build.VERSION.SDK_INT >= 16){
                previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                previewHeight = previewLayout.getMeasuredHeight();
                eraseBitmap = Utils.editBitmap;
                setupPreviewAfterLayout();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag on Main_Class is set after the activity has already finished through super.
        Main_Class.itHasMyPhoto=true;
        if (fullAdControl.isLoaded()) {
            fullAdControl.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_erase_act_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemid= item.getItemId();
        if (itemid == android.R.id.home) {
            onBackPressed();
        }

        else if(itemid==R.id.bgmenu) {
          if(isWhite){
              isWhite=false;
              item.setIcon(R.drawable.show_bg_dark);
              previewLayout.setBackgroundResource(R.drawable.preview_lighr);
          }else{
              isWhite=true;
              item.setIcon(R.drawable.show_bg_light);
              previewLayout.setBackgroundResource(R.drawable.preview_dark);
          }
        }
        else if(itemid==R.id.done) {
            // The "showface" flag is stored as the string "true", before the shared bitmap is
            // replaced.
            App_Util.save(this,"showface","true");
            Utils.editBitmap=drawView.saveDrawnBitmap();
            Intent intent = new Intent(getApplicationContext(), Main_Class.class);
            // NEW_TASK with CLEAR_TASK empties the task, so Back from Main_Class will not return
            // to the crop or erase screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            if (fullAdControl.isLoaded()) {
                fullAdControl.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
