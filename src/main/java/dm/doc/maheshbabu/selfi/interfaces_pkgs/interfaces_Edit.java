/*
 * Callback a host implements to receive finished text and its colour, size and font.
 */
package dm.doc.maheshbabu.selfi.interfaces_pkgs;

import android.graphics.Typeface;

public interface interfaces_Edit {
    void textEditMethod(String text,int textColor,int textSize,Typeface selectedFont);
}
