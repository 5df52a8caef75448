/*
 * Builds a text editing panel: an edit box whose font, size and colour change live from eight font
 * swatches, a size seek bar and a colour bar, with each choice also kept in fields. The host
 * activity must implement interfaces_Edit, since onAttach casts it to that type. finalClick later
 * sends the text and the kept colour, size and typeface through that callback, then clears
 * Main_Class.isBackStack. onCreateView must run before onClick or finalClick, because it finds the
 * views, loads the fonts and sets the starting values.
 */
package dm.doc.maheshbabu.selfi.fragment_pkgs;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.activity_pkgs.Main_Class;
import dm.doc.maheshbabu.selfi.custom_pkgs.SeekBar_Color;
import dm.doc.maheshbabu.selfi.interfaces_pkgs.interfaces_Edit;

public class TextEdit_Frag extends Fragment implements View.OnClickListener {

    EditText editText;
    SeekBar_Color colorSeekBar;
    SeekBar seekBarTextSize;
    interfaces_Edit editInterfaces;
    /**
     * Loaded from assets in findView; face1 through face8 back the swatches style1 through style8
     * in the same order.
     */
    Typeface face1,face2,face3,face4,face5,face6,face7,face8;
    /**
     * The typeface that finalClick sends; it starts as face1 and changes only in onClick.
     */
    Typeface selectedTypeFace;
    TextView style1,style2,style3,style4,style5,style6,style7,style8;
    /**
     * The colour that finalClick sends; it starts as black and then follows the colour bar.
     */
    int textColor;
    /**
     * The size that finalClick sends, copied from the seek bar progress and read by setTextSize as
     * sp; it starts at 18.
     */
    int textSize;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements interfaces_Edit.
        editInterfaces=(interfaces_Edit)activity;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_text_edit,container,false);
        findView(view);
        // No listener is installed yet, so this setProgress fires no onProgressChanged, which is
        // why the edit box size is set directly on the next line.
        seekBarTextSize.setProgress(18);
        editText.setTextSize(18);
        initSeekBarTextSize();
        initSeekBarColor();
        // simulate a tap so the edit text takes focus and the keyboard opens
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A down event followed by an up event at (0, 0) forms one tap at the box's
                // top-left corner; both run together on the main thread 100 ms after being posted.
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        },100);
        // These are what finalClick sends if the user changes nothing: the first font, black, and
        // size 18, the same size given to the seek bar above.
        selectedTypeFace=face1;
        textColor= Color.BLACK;
        textSize=18;
        return view;
    }

    private void findView(View v) {
        editText=(EditText) v.findViewById(R.id.editTextView);
        colorSeekBar=(SeekBar_Color) v.findViewById(R.id.colorSeek);
        seekBarTextSize=(SeekBar)v.findViewById(R.id.textSize);
        style1=(TextView)v.findViewById(R.id.style1);
        style2=(TextView)v.findViewById(R.id.style2);
        style3=(TextView)v.findViewById(R.id.style3);
        style4=(TextView)v.findViewById(R.id.style4);
        style5=(TextView)v.findViewById(R.id.style5);
        style6=(TextView)v.findViewById(R.id.style6);
        style7=(TextView)v.findViewById(R.id.style7);
        style8=(TextView)v.findViewById(R.id.style8);

        // Each font is read from the assets folder under fonts/; createFromAsset throws if a file
        // is absent, so font1.ttf through font8.ttf must all be shipped.
        face1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font1.ttf");
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font2.ttf");
        face3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font3.ttf");
        face4 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font4.ttf");
        face5 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font5.ttf");
        face6 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font6.ttf");
        face7 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font7.ttf");
        face8 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+"font8.ttf");

        style1.setTypeface(face1);
        style2.setTypeface(face2);
        style3.setTypeface(face3);
        style4.setTypeface(face4);
        style5.setTypeface(face5);
        style6.setTypeface(face6);
        style7.setTypeface(face7);
        style8.setTypeface(face8);

        // All eight swatches share this fragment as their click listener, and onClick tells them
        // apart by view id.
        style1.setOnClickListener(this);
        style2.setOnClickListener(this);
        style3.setOnClickListener(this);
        style4.setOnClickListener(this);
        style5.setOnClickListener(this);
        style6.setOnClickListener(this);
        style7.setOnClickListener(this);
        style8.setOnClickListener(this);
    }

    /**
     * Commits the edit through the host callback; an empty box is sent as the placeholder "Empty
     * Text.." together with the current colour, size and font, never as an empty string.
     */
    public void finalClick()
    {
        String getData = editText.getText().toString();
        if(getData.equals(""))
        {
            getData="Empty Text..";
        }

        editInterfaces.textEditMethod(getData,textColor,textSize,selectedTypeFace);
        // The flag is a static on Main_Class shared with other fragments; TextSticker_Freg clears
        // it the same way after its own callback.
        Main_Class.isBackStack=false;
    }

    private void initSeekBarTextSize() {
        seekBarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's progress equals the progress argument, so dragging to 30 sets both the
                // edit box and the kept size to 30; zero is not clamped here.
                textSize = seekBar.getProgress();
                editText.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initSeekBarColor() {
        // Positions run from 0 to the maximum of 100, the colour and alpha bars both start at 10,
        // and the remaining calls set the drawn heights and margin.
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setColorBarPosition(10);
        colorSeekBar.setAlphaBarPosition(10);
        colorSeekBar.setShowAlphaBar(true);
        colorSeekBar.setBarHeight(5);
        colorSeekBar.setThumbHeight(30);
        colorSeekBar.setBarMargin(10);
        colorSeekBar.setOnColorChangeListener(new SeekBar_Color.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Only the resulting colour is kept and both bar positions are ignored; the hint
                // gets the same colour, so an empty box also shows the choice.
                textColor=color;

                editText.setTextColor(color);
                editText.setHintTextColor(color);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case stores the font for finalClick and shows it at once; an id that is not listed
        // leaves both unchanged.
        switch (v.getId())
        {
            case R.id.style1 : selectedTypeFace=face1;editText.setTypeface(face1); break;
            case R.id.style2 : selectedTypeFace=face2;editText.setTypeface(face2); break;
            case R.id.style3 : selectedTypeFace=face3;editText.setTypeface(face3); break;
            case R.id.style4 : selectedTypeFace=face4;editText.setTypeface(face4); break;
            case R.id.style5 : selectedTypeFace=face5;editText.setTypeface(face5); break;
            case R.id.style6 : selectedTypeFace=face6;editText.setTypeface(face6); break;
            case R.id.style7 : selectedTypeFace=face7;editText.setTypeface(face7); break;
            case R.id.style8 : selectedTypeFace=face8;editText.setTypeface(face8); break;



        }
    }
}
