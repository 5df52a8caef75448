/*
 * Stand-in for the support library's Toolbar, which no registry here serves: the platform
 * Toolbar, so that AppCompatActivity can make it the action bar.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
