package dm.doc.maheshbabu.selfi.custom_pkgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import dm.doc.maheshbabu.selfi.activity_pkgs.Image_Erase;

/**
 * Eraser view of Image_Erase. It draws an editable copy of the bitmap centred in the view, over
 * the parent's preview background, and changes it by touch: the eraser clears a circle, repair
 * paints the original back, auto erase clears the region of like colour around a tapped point,
 * and zoom moves and scales the image. Each stroke or auto erase can be undone and redone.
 */
public class Eraser_View extends View {

    // Mode 0 is the eraser, the value Image_Erase tests for it, so none of these is 0.
    public static final int MAGIC_MODE = 1, UNERASE_MODE = 2, MOVING_MODE = 3;
    int mode, magicThreshold, magicX = -1, magicY;
    Bitmap bmp, original, beforeMagic;
    Canvas bmpCanvas;
    Matrix matrix = new Matrix(), startMatrix = new Matrix();
    Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG), repairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ArrayList<Bitmap> undoList = new ArrayList<>(), redoList = new ArrayList<>();
    // Erase size (circle diameter) and circle space are in dp; touchX/touchY is the circle centre
    // in view pixels.
    float density, eraseSize, circleSpace, touchX, touchY, lastX, lastY, startX, startY, startDist;
    boolean fingerDown;

    public Eraser_View(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        original = bitmap;
        setBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        matrix.setTranslate((viewWidth - bitmapWidth) / 2f, (viewHeight - bitmapHeight) / 2f);
        for (Paint p : new Paint[]{erasePaint, repairPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
        }
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        repairPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        repairPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.RED);
    }

    private void setBitmap(Bitmap bitmap) {
        bmp = bitmap;
        bmpCanvas = new Canvas(bmp);
    }

    public void switchMode(int mode) {
        this.mode = mode;
        // Leaving or entering auto mode ends the last auto erase: the slider no longer redoes it.
        magicX = -1;
    }

    public int getMode() {
        return mode;
    }

    public void setEraseOffset(int size) {
        eraseSize = size;
    }

    public void setCircleSpace(int space) {
        circleSpace = space;
    }

    public void setMagicThreshold(int threshold) {
        magicThreshold = threshold;
    }

    /**
     * Clears the pixels connected to the picked point whose every channel is within the threshold
     * of the picked colour, starting again from the image as it was before this auto erase.
     */
    public void magicEraseBitmap() {
        if (magicX < 0) {
            return;
        }
        setBitmap(beforeMagic.copy(Bitmap.Config.ARGB_8888, true));
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h], stack = new int[w * h];
        boolean[] seen = new boolean[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        int picked = px[magicY * w + magicX], top = 0;
        stack[top++] = magicY * w + magicX;
        seen[magicY * w + magicX] = true;
        while (top > 0) {
            int p = stack[--top], x = p % w, y = p / w;
            px[p] = Color.TRANSPARENT;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && isNear(px[n], picked)) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }

    private boolean isNear(int c, int d) {
        return Math.abs(Color.alpha(c) - Color.alpha(d)) <= magicThreshold
                && Math.abs(Color.red(c) - Color.red(d)) <= magicThreshold
                && Math.abs(Color.green(c) - Color.green(d)) <= magicThreshold
                && Math.abs(Color.blue(c) - Color.blue(d)) <= magicThreshold;
    }

    public void invalidateView() {
        invalidate();
    }

    public boolean checkUndoEnable() {
        return !undoList.isEmpty();
    }

    public boolean checkRedoEnable() {
        return !redoList.isEmpty();
    }

    public void undo() {
        step(undoList, redoList);
    }

    public void redo() {
        step(redoList, undoList);
    }

    /** Shows the newest state of one list and keeps the current one on the other. */
    private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (!from.isEmpty()) {
            to.add(bmp);
            setBitmap(from.remove(from.size() - 1));
            magicX = -1;
            invalidate();
        }
    }

    public Bitmap saveDrawnBitmap() {
        return bmp;
    }

    /** Keeps the state before a stroke or auto erase for undo; a new step drops the redo states. */
    private void saveUndoState() {
        undoList.add(bmp.copy(Bitmap.Config.ARGB_8888, true));
        redoList.clear();
    }

    private void updateButtons() {
        ((Image_Erase) getContext()).updateUndoButton();
        ((Image_Erase) getContext()).updateRedoButton();
    }

    /** Maps a point of the view back through the zoom to bitmap pixels. */
    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bmp, matrix, null);
        if (fingerDown) {
            canvas.drawCircle(touchX, touchY, eraseSize * density / 2, circlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MOVING_MODE) {
            moveImage(event);
        } else if (mode == MAGIC_MODE) {
            float[] p = toBitmap(event.getX(), event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                    && p[0] >= 0 && p[1] >= 0 && p[0] < bmp.getWidth() && p[1] < bmp.getHeight()) {
                saveUndoState();
                beforeMagic = undoList.get(undoList.size() - 1);
                magicX = (int) p[0];
                magicY = (int) p[1];
                // The tap erases at once with the slider's threshold; the slider then redoes it.
                magicEraseBitmap();
                updateButtons();
            }
        } else {
            touchX = event.getX();
            touchY = event.getY() - circleSpace * density;
            float[] p = toBitmap(touchX, touchY);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    saveUndoState();
                    fingerDown = true;
                    lastX = p[0];
                    lastY = p[1];
                    // fall through: the first touch already erases a dot
                case MotionEvent.ACTION_MOVE:
                    Paint paint = mode == UNERASE_MODE ? repairPaint : erasePaint;
                    // The circle keeps its size on screen, so the stroke in bitmap pixels shrinks
                    // as the image is zoomed in.
                    paint.setStrokeWidth(eraseSize * density / matrix.mapRadius(1));
                    bmpCanvas.drawLine(lastX, lastY, p[0], p[1], paint);
                    lastX = p[0];
                    lastY = p[1];
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    fingerDown = false;
                    updateButtons();
                    break;
            }
        }
        invalidate();
        return true;
    }

    /** One finger drags the image, two fingers scale it about their midpoint. */
    private void moveImage(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Each change of fingers starts the gesture again from the current transform,
                // with the fingers that stay down.
                int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                startMatrix.set(matrix);
                int count = 0;
                float[] xs = new float[2], ys = new float[2];
                for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
                    if (i != skip) {
                        xs[count] = event.getX(i);
                        ys[count++] = event.getY(i);
                    }
                }
                startX = (xs[0] + xs[count - 1]) / 2;
                startY = (ys[0] + ys[count - 1]) / 2;
                startDist = count == 2 ? (float) Math.hypot(xs[0] - xs[1], ys[0] - ys[1]) : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (startDist > 0 && event.getPointerCount() > 1) {
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    float scale = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) / startDist;
                    matrix.postScale(scale, scale, startX, startY);
                    matrix.postTranslate(midX - startX, midY - startY);
                } else {
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                break;
        }
    }
}
