package dm.doc.maheshbabu.selfi.utils_pkgs;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Short toasts and the app's saved settings, kept in one SharedPreferences file named after the
 * package.
 */
public class App_Util {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean contain(Context context, String key) {
        return prefs(context).contains(key);
    }
}
