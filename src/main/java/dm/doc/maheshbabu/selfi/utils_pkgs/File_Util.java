/*
 * Static helpers for a network check, the app's storage folder, time-stamped photo files, and
 * share or rate intents. getNewFile builds its path on getFolderName. isInternetOn stores its
 * answer in shared static fields, so the last result persists between calls.
 */
package dm.doc.maheshbabu.selfi.utils_pkgs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import dm.doc.maheshbabu.selfi.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class File_Util {
    public final static String DamiImage = "temp.jpg";
    private static final String TAG = "File_Util";
    static ConnectivityManager connectivityManager;
    /**
     * The last result of isInternetOn, shared by all callers; it starts false and is returned
     * unchanged if the check throws.
     */
    static boolean connected = false;

    public static boolean isInternetOn(Context con) {
        try {
            connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Counts as online only when an active network exists and reports both available and
            // connected; with no active network the info is null, giving false.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                connected = true;
            } else
                connected = false;
        } catch (Exception e) {
            // keep the last known state
        }
        return connected;
    }

    /**
     * Returns the absolute path of a folder named after the app at the root of external storage,
     * creating it if needed, or an empty string if creation fails.
     */
    public static String getFolderName(Context c) {
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                c.getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return "";
            }
        }
        return mediaStorageDir.getAbsolutePath();
    }
    public static File getNewFile(Context c) {
        // The stamp uses the pattern yyyyMMdd_HHmmss, so it has one-second resolution, and it sits
        // between photo_ and .jpg inside the folder from getFolderName.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA);
        String timeStamp = df.format(new Date());
        String path = getFolderName(c) + File.separator + "photo_" + timeStamp
                + ".jpg";
        return new File(path);
    }


    public static void shareApp(Context cnt) {

        // Sends the app name and its store page address as plain text through a chooser, so the
        // user picks which app shares it.
        Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, cnt.getResources().getString(R.string.app_name));
        String message = "Download " + cnt.getResources().getString(R.string.app_name) + "\n\n";
        message = message + "https://play.google.com/store/apps/details?id=" + cnt.getPackageName() + " \n\n";
        shareintent.putExtra(Intent.EXTRA_TEXT, message);
        cnt.startActivity(Intent.createChooser(shareintent, "Choose one"));

    }


    public static void rateApp(Context cnt) {
        // Tries the market: address first, built from this app's package name, so an installed
        // store app opens it directly.
        Uri uri = Uri.parse("market://details?id=" + cnt.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            cnt.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app handles market: addresses, so the web address opens instead.
            cnt.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + cnt.getPackageName())));
        }
    }


}
