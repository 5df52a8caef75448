package dm.doc.maheshbabu.selfi.utils_pkgs;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Global_Data {

    public static int scaledFaceHeight;
    /**
     * Writes the bitmap as profile.png at the root of external storage and returns that root path,
     * not the file path. The path is returned even when the bitmap is null, which writes nothing,
     * or when writing fails.
     */
    public static String saveFaceInternalStorage(Bitmap bitmapImage) {
        String path= Environment.getExternalStorageDirectory().getAbsolutePath();
        FileOutputStream fos = null;

        if (bitmapImage != null) {
            File mypath = new File(path, "profile.png");

            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream even when compress throws; a failed open
                // leaves fos null, so the check skips close.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }
}
