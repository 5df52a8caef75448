package dm.doc.maheshbabu.selfi.custom_pkgs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The splash screen's image view; Splesh_Act gives it the selfie image.
 */
public class Gif_View extends ImageView {

    public Gif_View(Context context) {
        super(context);
    }

    public Gif_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
