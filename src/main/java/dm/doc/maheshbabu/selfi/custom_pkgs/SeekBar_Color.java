package dm.doc.maheshbabu.selfi.custom_pkgs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * TextEdit_Frag's colour picker: a colour bar (black, a full hue sweep, white) and, below it, an
 * alpha bar, each with a round thumb. Position 0 of the alpha bar is opaque, the maximum is fully
 * transparent. Heights and margin are given in dp; each bar gets a row as tall as the thumb.
 */
public class SeekBar_Color extends View {

    static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED, Color.WHITE};

    int maxPosition = 100;
    int colorBarPosition, alphaBarPosition;
    boolean showAlphaBar;
    float barHeight, thumbHeight, barMargin;
    boolean touchAlphaBar;
    OnColorChangeListener onColorChangeListener;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekBar_Color(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int colorBarPosition) {
        this.colorBarPosition = colorBarPosition;
        invalidate();
    }

    public void setAlphaBarPosition(int alphaBarPosition) {
        this.alphaBarPosition = alphaBarPosition;
        invalidate();
    }

    public void setShowAlphaBar(boolean showAlphaBar) {
        this.showAlphaBar = showAlphaBar;
        requestLayout();
        invalidate();
    }

    public void setBarHeight(float dp) {
        barHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    public void setBarMargin(float dp) {
        barMargin = dp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One thumb-high row for the colour bar, and a margin plus another row for the alpha bar.
        int height = (int) Math.ceil(thumbHeight + (showAlphaBar ? barMargin + thumbHeight : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = thumbHeight / 2, right = getWidth() - thumbHeight / 2;
        int color = colorAt(colorBarPosition);
        drawBar(canvas, new LinearGradient(left, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP),
                thumbHeight / 2, colorBarPosition, color);
        if (showAlphaBar) {
            drawBar(canvas, new LinearGradient(left, 0, right, 0, color, color & 0x00FFFFFF, Shader.TileMode.CLAMP),
                    thumbHeight + barMargin + thumbHeight / 2, alphaBarPosition, getColor());
        }
    }

    private void drawBar(Canvas canvas, Shader shader, float centerY, int position, int thumbColor) {
        float left = thumbHeight / 2, right = getWidth() - thumbHeight / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        canvas.drawRect(left, centerY - barHeight / 2, right, centerY + barHeight / 2, paint);
        paint.setShader(null);
        float x = left + (right - left) * position / maxPosition;
        paint.setColor(thumbColor);
        canvas.drawCircle(x, centerY, thumbHeight / 2 - 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(x, centerY, thumbHeight / 2 - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The bar is chosen where the touch goes down; the drag then moves that bar's thumb only.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchAlphaBar = showAlphaBar && event.getY() > thumbHeight + barMargin / 2;
        }
        float left = thumbHeight / 2, width = getWidth() - thumbHeight;
        int position = Math.round((event.getX() - left) / width * maxPosition);
        position = Math.max(0, Math.min(maxPosition, position));
        if (touchAlphaBar) {
            alphaBarPosition = position;
        } else {
            colorBarPosition = position;
        }
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
        return true;
    }

    private int getColor() {
        int alpha = 255 - alphaBarPosition * 255 / maxPosition;
        return (colorAt(colorBarPosition) & 0x00FFFFFF) | (alpha << 24);
    }

    private int colorAt(int position) {
        // Position runs over the gradient's segments; the colour blends the two ends of its segment.
        float place = (float) position * (COLORS.length - 1) / maxPosition;
        int i = Math.min((int) place, COLORS.length - 2);
        float f = place - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
