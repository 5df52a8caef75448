package dm.doc.maheshbabu.selfi.custom_pkgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SCAFFOLD: compile-only placeholder, to be replaced.
public class Utititi extends View {
    public static final int MAGIC_MODE = 1, UNERASE_MODE = 2, MOVING_MODE = 3;
    int mode; Bitmap b;
    public Utititi(Context c, Bitmap b, int bw, int bh, int vw, int vh) { super(c); this.b = b; }
    public void switchMode(int m) { mode = m; }
    public int getMode() { return mode; }
    public void setEraseOffset(int v) {}
    public void setCircleSpace(int v) {}
    public void setMagicThreshold(int v) {}
    public void magicEraseBitmap() {}
    public void invalidateView() { invalidate(); }
    public boolean checkUndoEnable() { return false; }
    public boolean checkRedoEnable() { return false; }
    public void undo() {}
    public void redo() {}
    public Bitmap saveDrawnBitmap() { return b; }
}
