/*
 * Holds process-wide lookup data shared across the app: seven arrays of remote PNG image addresses
 * grouped by kind, one static Bitmap slot, and two helpers that read the screen size in pixels.
 * Nothing here downloads or checks the images. Callers pick an entry by index and pass the string
 * on, so any index they use must stay below that array's length. editBitmap is a plain static slot
 * that any class can write and read, so callers must assign it before they read it. The size
 * helpers ask an Activity's window manager each time they are called, so their results follow the
 * current rotation.
 */
package dm.doc.maheshbabu.selfi.utils_pkgs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Every member is static, so callers reach them through the class name and nothing depends on an
 * instance's state.
 */
public class Utils {

    /**
     * Has 21 entries, so valid indices run from 0 to 20, and index 21 throws
     * ArrayIndexOutOfBoundsException. An entry's index is its position in the order listed here.
     * Because the field is public, static and not final, any code in the process can replace the
     * array or any of its elements, and every later reader sees that change.
     */
    public static String[] celebrityList = new String[]{
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc1fa15f.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc7fdffc.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc10d10dd.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc12a2f6e.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc16683b6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc186d996.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc210f82d.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc6118f7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc8fe746.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc1326721.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc21481c.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc20e1adf.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc3beeb0.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc4f9115.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc9c3a6e.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc1499d92.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc17fcb48.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc5adea1.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc111b9ed.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc19de0cd.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ttfc15d8fe9.png"


    };

    /**
     * Has 33 entries, indices 0 to 32. The digits inside the file names do not give an entry's
     * index. The third entry listed is index 2, whatever its name says, so reordering these lines
     * changes which image an index gives.
     */
    public static String[] bgList = new String[]{

            "https://www.imageupload.co.uk/images/2018/08/11/bb3.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb15f0bf.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb27.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb11.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb9.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb15.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb20.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb24.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb23.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb26.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb10.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb12.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb5.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb14.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb32.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb4.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb8.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb13.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb17.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb16.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb2.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb25.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb28.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb30.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb31.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb33.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb29.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb19.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb18.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb21.png",
            "https://www.imageupload.co.uk/images/2018/08/11/bb22.png"


    };

    /**
     * Has 29 entries, indices 0 to 28. The first entry sits in a different path segment from the
     * others. Callers treat it like any other string, so index 0 works the same way as the rest.
     */
    public static String[] frameList = new String[]{

           "https://www.imageupload.co.uk/images/2018/08/16/dadad.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff253ed7d.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff273b449.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff28da366.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff143abae.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff5b4d0d.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff8ea1aa.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff2103c79.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff220bfc7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff239872b.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff18eaf6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff9c0492.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff2040fb3.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff2617e6e.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff269d81.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff163000c.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff15c78fa.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff1333d16.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff17386d5.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff246848e.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff198afca.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff185d8aa.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff79c53b.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff673700.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff46c89a.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff30379f.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff11f71eb.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff123db68.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff10f9c07.png"


    };

    /**
     * Has 34 entries, indices 0 to 33, making it the longest array here. Code that shares one
     * index between this array and a shorter one must bound the index by the shorter length. For
     * example, index 30 is valid here but not in the 25-entry textList.
     */
    public static String[] funnyList = new String[]{

            "https://www.imageupload.co.uk/images/2018/08/11/ff6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff8.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff9.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff1.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff10.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff11.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff12.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff13.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff14.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff15.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff16.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff17.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff4.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff2.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff18.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff20.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff21.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff24.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff22.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff23.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff25.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff27.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff26.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff19.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff29.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff28.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff30.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff32.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff33.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff34.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff3.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff5.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ff31.png"

    };

    /**
     * Has 25 entries, indices 0 to 24. Like the other arrays, it is built once when the class is
     * first initialized and is shared by every caller in the process.
     */
    public static String[] textList = new String[]{

            "https://www.imageupload.co.uk/images/2018/08/11/tt20.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt21.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt22.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt23.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt2.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt3.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt24.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt4.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt25.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt5.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt1.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt8.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt9.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt12.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt11.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt10.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt13.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt14.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt15.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt16.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt17.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt18.png",
            "https://www.imageupload.co.uk/images/2018/08/11/tt19.png"

    };


    /**
     * Has 17 entries, indices 0 to 16. Adding or removing a line changes the length that callers
     * get from loveList.length. It also shifts the index of every entry after the change.
     */
    public static String[] loveList = new String[]{

            "https://www.imageupload.co.uk/images/2018/08/11/ll4.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll5.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll9.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll8.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll10.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll11.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll16.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll15.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll17.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll12.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll13.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll14.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll1.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll2.png",
            "https://www.imageupload.co.uk/images/2018/08/11/ll3.png"

    };

    /**
     * Has 15 entries, indices 0 to 14, making it the shortest array here. A loop or adapter that
     * uses maskList.length as its count stays in range no matter how many lines are listed.
     */
    public static String[] maskList = new String[]{

            "https://www.imageupload.co.uk/images/2018/08/11/mm10.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm12.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm9.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm13.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm14.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm15.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm2.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm3.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm1.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm4.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm6.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm7.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm8.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm5.png",
            "https://www.imageupload.co.uk/images/2018/08/11/mm11.png"

    };


    /**
     * Stays null until some caller assigns it. It holds one Bitmap reference that every class in
     * the same process can reach, which lets one screen leave an image for another to pick up. A
     * reader must handle null if nothing has assigned it yet. Whatever it points to stays
     * reachable for as long as the field keeps the reference.
     */
    public static Bitmap editBitmap;





    /**
     * Returns the display width in physical pixels, not density-independent units. For example,
     * with a density of 2.0, a result of 1080 is 540 dp. The context must be an Activity, because
     * a plain application Context fails the cast with a ClassCastException.
     */
    public static int getDeviceWidth(Context context)
    {
        // Receives the width field copied out of the metrics below. It is the value returned to
        // the caller.
        int width;
        // A new metrics object is made on each call and filled by getMetrics. No earlier call's
        // result is reused, so a rotation between two calls shows up in the second one.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // widthPixels is the horizontal size at the display's current rotation. For example, a
        // screen that reports 1080 in portrait reports its longer side here once turned to
        // landscape.
        width = displayMetrics.widthPixels;
        // The result is an int pixel count that callers can use directly to size views or bitmaps.
        return  width;
    }

    /**
     * Mirrors getDeviceWidth but returns the vertical pixel count. The context must again be an
     * Activity for the cast to succeed.
     */
    public static int getDeviceHeight(Context context)
    {
        // Receives the height field copied out of the metrics below. It is the value returned.
        int height;
        // Each call fills a new metrics object, so the height is read fresh rather than cached. It
        // follows any change in rotation between calls.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // heightPixels swaps with widthPixels when the device rotates. A caller that stores both
        // values at one moment gets a matching pair only if it reads them before the next
        // rotation.
        height = displayMetrics.heightPixels;
        // Returns the vertical size in physical pixels. Callers needing dp must divide by the
        // display density, for example 1920 at density 3.0 gives 640 dp.
        return height;
    }
}
