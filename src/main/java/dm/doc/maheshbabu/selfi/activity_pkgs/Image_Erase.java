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

    public static Bitmap bbmp;
    double mmDensity;
   /**
    * vvww and vvhh are the scaled bitmap width and the measured preview height. vveww and vvehh
    * are the size given to the drawing view.
    */
   int vvww =0,vvhh =0,vveww,vvehh;
    RelativeLayout rlvv;
    Eraser_View drawView ;
    TabLayout tabvvs;
    SeekBar sskb1,sskb2,sskb3;
    LinearLayout llv1,llv2;
    TextView ttvv1,ttvv2,ttvv3,ttvv4,ttvv5;
    Toolbar ttlb;
    boolean isWhite;
    private InterstitialAd inadadadad;

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is created and loaded on every resume, replacing the one used by
        // onBackPressed and the done action.
        inadadadad = new InterstitialAd(Image_Erase.this);
        inadadadad.setAdUnitId(getString(R.string.full_control_int));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        inadadadad.loadAd(adRequest1);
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
    /**
     * drawView is not created here. It is built only after the first layout pass, in
     * LayoutSetupTask. Tab and seek bar callbacks that reach it before then would hit a null
     * field.
     */
    private void initViews() {
        ttlb=(Toolbar)findViewById(R.id.mainTool);
        ttlb.setTitle(R.string.image_eraser_header);
        setSupportActionBar(ttlb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabvvs=(TabLayout)findViewById(R.id.simpleTabLayout);
        llv1=(LinearLayout)findViewById(R.id.content);
        llv2=(LinearLayout)findViewById(R.id.content1);
        sskb1=(SeekBar)findViewById(R.id.sbOffsetSeek);
        sskb2=(SeekBar)findViewById(R.id.sbEraserSizeSeek) ;
        sskb3=(SeekBar)findViewById(R.id.sbSeekAutoErase);
        ttvv1=(TextView)findViewById(R.id.tvOffsetText);
        ttvv2=(TextView)findViewById(R.id.tvEraseSizeText);
        ttvv3=(TextView)findViewById(R.id.autoEraserText);
        ttvv4=(TextView) findViewById(R.id.undoText);
        ttvv5=(TextView) findViewById(R.id.redoText);
        ttvv4.setOnClickListener(this);
        ttvv5.setOnClickListener(this);
        rlvv = (RelativeLayout) findViewById(R.id.mainRelative);
        tabvvs.addTab(tabvvs.newTab().setText("AUTO").setIcon(R.drawable.img_erase_one));
        tabvvs.addTab(tabvvs.newTab().setText("ERASER").setIcon(R.drawable.img_erase_two));
        tabvvs.addTab(tabvvs.newTab().setText("REPAIR").setIcon(R.drawable.img_erase_three));
        tabvvs.addTab(tabvvs.newTab().setText("ZOOM").setIcon(R.drawable.img_erase_four));
        for (int i = 0; i < tabvvs.getTabCount(); i++) {
            TabLayout.Tab tab = tabvvs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab2);
            }
        }
        tabvvs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        llv1.setVisibility(View.INVISIBLE);
                        llv2.setVisibility(View.VISIBLE);
                        ttvv4.setVisibility(View.INVISIBLE);
                        ttvv5.setVisibility(View.INVISIBLE);
                        drawView.switchMode(Eraser_View.MAGIC_MODE);
                        resetSeekBar();
                        break;
                    case 1:
                        llv1.setVisibility(View.VISIBLE);
                        llv2.setVisibility(View.INVISIBLE);
                        ttvv4.setVisibility(View.VISIBLE);
                        ttvv5.setVisibility(View.VISIBLE);
                        // Mode 0 is the value that the seek bar listeners and restoreEraseSize
                        // test as the eraser mode.
                        drawView.switchMode(0);
                        // switchMode runs before restoreEraseSize because restoreEraseSize picks
                        // the stored value by drawView.getMode().
                        restoreEraseSize();
                        drawView.setEraseOffset(App_Util.getInt(getApplicationContext(),"eraser_size"));
                        break;
                    case 2:
                        llv1.setVisibility(View.VISIBLE);
                        llv2.setVisibility(View.INVISIBLE);
                        ttvv4.setVisibility(View.VISIBLE);
                        ttvv5.setVisibility(View.VISIBLE);
                        drawView.switchMode(Eraser_View.UNERASE_MODE);
                        restoreEraseSize();
                        drawView.setEraseOffset(App_Util.getInt(getApplicationContext(),"repair_size"));
                        break;
                    case 3:
                        llv1.setVisibility(View.INVISIBLE);
                        llv2.setVisibility(View.INVISIBLE);
                        ttvv4.setVisibility(View.INVISIBLE);
                        ttvv5.setVisibility(View.INVISIBLE);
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

        sskb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows half of the progress value. For example, progress 40 shows
                // "Offset : 20", while the full value goes to setCircleSpace.
                ttvv1.setText("Offset : " + String.format("%02d", progress / 2));
                // The offset only applies in eraser and repair modes.
                if (drawView.getMode() == 0 || Eraser_View.UNERASE_MODE  == drawView.getMode()){
                    drawView.setCircleSpace(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                App_Util.save(Image_Erase.this, "eraser_offset", sskb1.getProgress());
            }
        });
        sskb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ttvv2.setText("Eraser : " + String.format("%02d", progress / 2));
                Log.d("Prog",""+progress);
                drawView.setEraseOffset(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The size is stored only when the drag ends, under a separate key per mode, so
                // eraser and repair keep their own sizes.
                if (drawView.getMode() == 0) {
                    App_Util.save(Image_Erase.this, "eraser_size", sskb2.getProgress());
                } else if (drawView.getMode() == Eraser_View.UNERASE_MODE) {
                    App_Util.save(Image_Erase.this, "repair_size", sskb2.getProgress());
                }
            }
        });
        sskb3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ttvv3.setText("AutoEraser : " + String.format("%02d", seekBar.getProgress()));
                drawView.setMagicThreshold(seekBar.getProgress());
                // Each threshold change reruns the magic erase over the bitmap and redraws the
                // view.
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

        // The preview height is only known after layout, so setup waits for a global layout
        // callback.
        ViewTreeObserver obs = rlvv.getViewTreeObserver();
        if (obs.isAlive()) {
            obs.addOnGlobalLayoutListener(new PreviewLayoutListener());
        }
    }

    private void setupPreviewAfterLayout(){
        mmDensity = getResources().getDisplayMetrics().density;
        // Layout setup is posted to run after the current layout pass, when the measured sizes are
        // final.
        rlvv.post(new LayoutSetupTask());
    }
    private void restoreSliderState(){
        try{
            restoreEraseSize();
            sskb2.setProgress(App_Util.getInt(getApplicationContext(), "eraser_size",0));
            // The erase size is first taken from the slider through its change listener, and is
            // then overridden with 14 right after.
            drawView.setEraseOffset(14);
            ttvv2.setText("Eraser : " + sskb2.getProgress() / 2);
            // The offset slider is restored only if "eraser_offset" exists. The offset slider saves
            // that key when a drag ends.
            if(App_Util.contain(Image_Erase.this,"eraser_offset")){
                sskb1.setProgress(App_Util.getInt(Image_Erase.this,"eraser_offset"));
            }
            drawView.setCircleSpace(sskb1.getProgress());
            ttvv1.setText("Offset : " + sskb1.getProgress() / 2);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stores a default of 20 for both sizes the first time, then loads the value matching the
     * current mode into the size slider. In other modes the slider is left as it is.
     */
    public void restoreEraseSize() {
        if (!App_Util.contain(getApplicationContext(), "eraser_size")) {
            App_Util.save(getApplicationContext(), "eraser_size", 20);
        }
        if (!App_Util.contain(getApplicationContext(), "repair_size")) {
            App_Util.save(getApplicationContext(), "repair_size", 20);
        }
        if (App_Util.contain(Image_Erase.this, "eraser_size") && drawView.getMode() == 0) {
            sskb2.setProgress(App_Util.getInt(Image_Erase.this, "eraser_size"));
        } else {
            if ((App_Util.contain(Image_Erase.this, "repair_size") && drawView.getMode() == Eraser_View.UNERASE_MODE)) {
                sskb2.setProgress(App_Util.getInt(Image_Erase.this, "repair_size"));
            }
        }
    }


    /**
     * A disabled button is drawn at 30% opacity.
     */
    public void updateUndoButton() {
        if (drawView.checkUndoEnable()) {
            ttvv4.setEnabled(true);
            ttvv4.setAlpha(1.0f);
        } else {
            ttvv4.setEnabled(false);
            ttvv4.setAlpha(0.3f);
        }

    }

    public void updateRedoButton() {
        if (drawView.checkRedoEnable()) {
            ttvv5.setEnabled(true);
            ttvv5.setAlpha(1.0f);
        } else {
            ttvv5.setEnabled(false);
            ttvv5.setAlpha(0.3f);
        }

    }

    public void resetSeekBar(){

        sskb3.setProgress(0);
        drawView.setMagicThreshold(0);

}
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The inline enable block repeats updateUndoButton, which runs right after it.
            case R.id.undoText:
                drawView.undo();
                if (drawView.checkUndoEnable()) {
                    ttvv4.setEnabled(true);
                    ttvv4.setAlpha(1.0f);
                } else {
                    ttvv4.setEnabled(false);
                    ttvv4.setAlpha(0.3f);
                }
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
    class LayoutSetupTask implements Runnable {

        @Override
        public void run() {
            vveww = getResources().getDisplayMetrics().widthPixels;
            // The view gets the full screen width and the measured preview height, and the bitmap
            // is scaled to fit inside that.
            vvehh = vvhh; int ee,w_in_sh,w_in_sh2,gg;
            ee=vvhh;
            // Height at full screen width keeps the aspect ratio, then is capped by the preview
            // height. For example, a 1000x2000 bitmap on a 1080 px screen gives 2160. With a
            // preview height of 1500, gg is 1500 and the width is ceil(1500*1000/2000), which is
            // 750.
            w_in_sh = (DisplayMetrics_Handler.getScreenWidth() * bbmp.getHeight()) / bbmp.getWidth() ;
            if (w_in_sh <= ee){
                gg = w_in_sh;
            }
            else{
                gg = ee;
            }
            w_in_sh2 = (int) Math.ceil((float)( (float)gg * ( bbmp.getWidth())) / (float)bbmp.getHeight());

            vvww = w_in_sh2;
            // The scaled height is published through Global_Data.dataInt for use elsewhere.
            Global_Data.dataInt=gg;
            // bbmp is replaced by the scaled copy. The Utils.editBitmap reference is left
            // unchanged.
            bbmp = Bitmap.createScaledBitmap(bbmp, vvww, gg, true);
            drawView = new Eraser_View(Image_Erase.this,bbmp, vvww, gg, vveww,vvehh);
            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(vveww, vvehh);
            prm.addRule(RelativeLayout.CENTER_IN_PARENT);
            prm.addRule(RelativeLayout.CENTER_IN_PARENT);
            drawView.setLayoutParams(prm);
            rlvv.addView(drawView);
            // The view starts in magic mode with the threshold at 0, then the stored slider values
            // are applied.
            drawView.switchMode(Eraser_View.MAGIC_MODE);
            resetSeekBar();
            restoreSliderState();
        }
    }


    class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {

            // The listener is removed, and setup runs, only on API 16 or later. Below that, setup
            // never runs and the callback stays registered.
            if (Build.VERSION.SDK_INT >= 16){
                rlvv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                vvhh = rlvv.getMeasuredHeight();
                bbmp = Utils.editBitmap;
                setupPreviewAfterLayout();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks for Main_Class that a photo is available.
        Main_Class.itHasMyPhoto=true;
        if (inadadadad.isLoaded()) {
            inadadadad.show();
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
              rlvv.setBackgroundResource(R.drawable.preview_lighr);
          }else{
              isWhite=true;
              item.setIcon(R.drawable.show_bg_light);
              rlvv.setBackgroundResource(R.drawable.preview_dark);
          }
        }
        else if(itemid==R.id.done) {
            App_Util.save(this,"showface","true");
            // The drawn result replaces the shared bitmap. Main_Class is started as a fresh task,
            // which clears this screen and the crop screen from the back stack.
            Utils.editBitmap=drawView.saveDrawnBitmap();
            Intent intent = new Intent(getApplicationContext(), Main_Class.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            if (inadadadad.isLoaded()) {
                inadadadad.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
