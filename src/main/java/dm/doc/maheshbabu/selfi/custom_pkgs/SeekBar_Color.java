package dm.doc.maheshbabu.selfi.custom_pkgs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SCAFFOLD: compile-only placeholder, to be replaced.
public class SeekBar_Color extends View {
    public SeekBar_Color(Context c, AttributeSet a) { super(c, a); }
    public void setMaxPosition(int v) {}
    public void setColorBarPosition(int v) {}
    public void setAlphaBarPosition(int v) {}
    public void setShowAlphaBar(boolean v) {}
    public void setBarHeight(float v) {}
    public void setThumbHeight(float v) {}
    public void setBarMargin(float v) {}
    public void setOnColorChangeListener(OnColorChangeListener l) {}
    public interface OnColorChangeListener { void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color); }
}
