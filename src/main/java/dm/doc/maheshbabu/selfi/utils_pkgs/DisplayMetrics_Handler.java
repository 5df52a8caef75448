/*
 * Returns the screen width in pixels, read from the system display metrics.
 */
package dm.doc.maheshbabu.selfi.utils_pkgs;

import android.content.res.Resources;

public class DisplayMetrics_Handler {

    public static int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
