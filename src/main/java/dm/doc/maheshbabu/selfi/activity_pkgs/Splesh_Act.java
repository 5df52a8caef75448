/*
 * Shows a splash screen that plays the ic_selfie drawable in a Gif_View and starts loading an
 * interstitial ad. A single main-thread Handler schedules the launch of Start_Act, and onDestroy
 * clears that Handler, so the launch is tied to this activity's lifetime.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.custom_pkgs.Gif_View;

public class Splesh_Act extends AppCompatActivity {

    Gif_View gifPlay;
    private InterstitialAd fullAdContr;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * binds to the main looper and the delayed runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_splas_xml);

        fullAdContr = new InterstitialAd(this);
        fullAdContr.setAdUnitId(getString(R.string.full_control_int));
        AdRequest adRequest = new AdRequest.Builder().build();
        fullAdContr.loadAd(adRequest);


        gifPlay = (Gif_View) findViewById(R.id.playGif);
        gifPlay.setImageResource(R.drawable.ic_selfie);

        // After 6 seconds Start_Act is opened and the splash is finished; the ad is shown only if
        // it loaded in time. Leaving the splash first cancels this.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splesh_Act.this, Start_Act.class));
                if (fullAdContr.isLoaded()) {
                    fullAdContr.show();
                }
                finish();
            }
        }, 6000L);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed launch, before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
