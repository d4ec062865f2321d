package com.garranor.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Act_Erase's editor. MODE 1 erases a circle of radius at the touch point moved up by offset,
 * MODE 2 erases, on a tap, the connected area whose colour is within threshold of the tapped
 * pixel, and MODE 4 paints the original pixels back. MODE 0 (zoom) and 5 (preview) take no touch.
 * Each stroke or tap is one step of undo and redo.
 */
public class EraserImageView extends ImageView {
    /**
     * 0 zoom, 1 erase, 2 auto erase, 4 restore and 5 preview. drawPath restores only for 4, so any
     * other drawing mode clears like 1.
     */
    private int MODE = 0;
    private boolean active = false;
    /**
     * Subtracted from every touch y, for the stroke, the tap and the cursor alike.
     */
    private int offset;
    private int radius;
    private int threshold;
    private Bitmap originalBitmap;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    // steps[0 .. stepCount) are applied; the ones after them were undone and can be redone.
    private final ArrayList<Step> steps = new ArrayList<Step>();
    private int stepCount = 0;
    private Step stroke;
    private boolean touching = false;
    private float touchX;
    private float touchY;
    private float lastX;
    private float lastY;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserImageView(Context context) {
        super(context);
        this.cursorPaint.setStyle(Paint.Style.STROKE);
        this.cursorPaint.setStrokeWidth(3.0f);
        this.cursorPaint.setColor(Color.RED);
    }

    /**
     * Keeps src as the original for restore and shows an editable copy of it.
     */
    @Override
    public void setImageBitmap(Bitmap src) {
        this.originalBitmap = src;
        // Edits go to this mutable ARGB_8888 copy. originalBitmap is only read, by undo and by
        // restore.
        this.bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmapCanvas = new Canvas(this.bitmap);
        // The old steps belong to the old picture, so history starts over.
        this.steps.clear();
        this.stepCount = 0;
        super.setImageBitmap(this.bitmap);
    }

    public void setMODE(int mode) {
        this.MODE = mode;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public Bitmap getFinalBitmap() {
        return this.bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the views below, such as mainLayout's zoom listener.
        if (!this.active || this.MODE == 0 || this.MODE == 5) {
            return false;
        }
        this.touchX = event.getX();
        this.touchY = event.getY();
        float x = this.touchX;
        float y = this.touchY - this.offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                if (this.MODE != 2) {
                    // addStep applies the step at once, so the first dot shows before any move.
                    this.stroke = new Step(this.MODE, this.radius, x, y);
                    addStep(this.stroke);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // stroke is null in MODE 2 and after an up or a cancel, so moves then draw
                // nothing.
                if (this.stroke != null) {
                    // Draws only the new piece; the step keeps the whole stroke for redo.
                    Path segment = new Path();
                    segment.moveTo(this.lastX, this.lastY);
                    segment.lineTo(x, y);
                    this.stroke.path.lineTo(x, y);
                    drawPath(this.stroke, segment);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The auto erase happens where the finger lifts, so the point can be aimed first.
                if (this.MODE == 2) {
                    // The threshold is kept in the step, so redo and replay use the tap's value,
                    // not the slider's later one.
                    addStep(new Step(2, this.threshold, x, y));
                }
                this.touching = false;
                this.stroke = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                this.stroke = null;
                break;
        }
        // Kept shifted by offset like x and y, because the next move segment starts here. A down
        // sets it, so a stroke never joins the previous one.
        this.lastX = x;
        this.lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Marks where the brush or the tap lands while the finger is down.
        if (this.touching) {
            // MODE 2 shows a fixed ring of 8 for its single point.
            canvas.drawCircle(this.touchX, this.touchY - this.offset, this.MODE == 2 ? 8 : this.radius, this.cursorPaint);
        }
    }

    public void undo() {
        if (this.stepCount > 0) {
            this.stepCount--;
            // Rebuilds from the original and replays the steps that are left.
            this.bitmap.eraseColor(Color.TRANSPARENT);
            this.bitmapCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
            // Every undo replays all remaining steps, so its cost grows with the history.
            for (int i = 0; i < this.stepCount; i++) {
                applyStep(this.steps.get(i));
            }
            invalidate();
        }
    }

    public void redo() {
        if (this.stepCount < this.steps.size()) {
            // Steps apply in order, so applying just the next one gives the same result as a full
            // replay.
            applyStep(this.steps.get(this.stepCount));
            this.stepCount++;
            invalidate();
        }
    }

    private void addStep(Step step) {
        // A new step drops the undone ones.
        this.steps.subList(this.stepCount, this.steps.size()).clear();
        this.steps.add(step);
        this.stepCount++;
        applyStep(step);
    }

    private void applyStep(Step step) {
        if (step.mode == 2) {
            eraseArea(step.x, step.y, step.size);
        } else {
            drawPath(step, step.path);
        }
    }

    private void drawPath(Step step, Path path) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is the diameter: radius 20 gives 40.
        paint.setStrokeWidth(step.size * 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (step.mode == 4) {
            // Restore copies the original's pixels under the brush.
            paint.setShader(new BitmapShader(this.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            // CLEAR makes covered pixels fully transparent, whatever the paint colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        this.bitmapCanvas.drawPath(path, paint);
    }

    /**
     * Clears the pixels connected to (x, y), side by side, whose red, green and blue each differ
     * from the pixel at (x, y) by at most threshold, whatever their alpha: a difference counts as
     * much as it shows, times alpha / 255 (a nearly transparent pixel's colour is only roughly
     * known). Fully transparent pixels join only a fully transparent one.
     */
    private void eraseArea(int x, int y, int threshold) {
        int w = this.bitmap.getWidth();
        int h = this.bitmap.getHeight();
        // A tap outside leaves the bitmap unchanged, though its step still stays in the history.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        // Three arrays of w * h. For 1000 x 1000 that is two int arrays of 4 MB and a boolean one
        // of 1 MB.
        int[] pixels = new int[w * h];
        this.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[y * w + x];
        boolean[] seen = new boolean[w * h];
        // Each pixel is pushed at most once, since seen is set before the push, so w * h slots are
        // enough.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        seen[y * w + x] = true;
        while (top > 0) {
            int i = stack[--top];
            pixels[i] = Color.TRANSPARENT;
            // Left and right are dropped at a row's ends so they do not wrap onto the next row. Up
            // and down off the bitmap fail the range check below.
            int[] next = {i % w > 0 ? i - 1 : -1, i % w < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < w * h && !seen[n] && isNear(pixels[n], target, threshold)) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        this.bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static boolean isNear(int color, int target, int threshold) {
        // Transparency must match first. Threshold 10 allows a difference of 10 at alpha 255 and
        // 50 at alpha 51. An alpha of 0 passes every colour check.
        return (Color.alpha(color) == 0) == (Color.alpha(target) == 0)
                && Math.abs(Color.red(color) - Color.red(target)) * Color.alpha(color) <= threshold * 255
                && Math.abs(Color.green(color) - Color.green(target)) * Color.alpha(color) <= threshold * 255
                && Math.abs(Color.blue(color) - Color.blue(target)) * Color.alpha(color) <= threshold * 255;
    }

    /**
     * One stroke of MODE 1 or 4 (size is the radius) or one tap of MODE 2 (size is the threshold).
     */
    private static class Step {
        final int mode;
        final int size;
        final int x;
        final int y;
        final Path path = new Path();

        Step(int mode, int size, float x, float y) {
            this.mode = mode;
            this.size = size;
            // Truncated for eraseArea; the path keeps the exact float point.
            this.x = (int) x;
            this.y = (int) y;
            // A line of no length with round caps draws the first circle.
            this.path.moveTo(x, y);
            this.path.lineTo(x, y);
        }
    }
}
