/*
 * Draws one bitmap, centred in the view and then shifted by a drag offset, and reports touches to
 * a TextStickerListener. In edit mode, a press on the handle reports a delete. A press on the
 * picture reports top and then edit, and the gesture's later moves shift the picture by how far
 * the finger travelled. setBitmap must be called before the view is drawn or touched, since
 * drawing and hit tests read the bitmap's size.
 */
package com.libs.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text picture placed on the canvas, centred at first; dragging moves it. In edit mode it
 * shows a border and, at its top-left corner, a delete handle.
 */
public class TextStickerView extends View {
    private Bitmap bitmap;
    private TextStickerListener operationListener;
    private boolean inEdit;
    // offset of the picture from the centre of the view
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    /**
     * Handle size in pixels is 12 dp times the screen density, so a density of 3.0 gives 36 px.
     */
    private final float handleRadius;
    private final Paint borderPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(TextStickerListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * For a 1080-wide view, a 400-wide picture and an offsetX of 50, the left edge is (1080 - 400)
     * / 2 + 50 = 390.
     */
    private float pictureLeft() {
        return (getWidth() - bitmap.getWidth()) / 2f + offsetX;
    }

    private float pictureTop() {
        return (getHeight() - bitmap.getHeight()) / 2f + offsetY;
    }

    protected void onDraw(Canvas canvas) {
        float left = pictureLeft();
        float top = pictureTop();
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), borderPaint);
            canvas.drawCircle(left, top, handleRadius, handlePaint);
        }
    }

    /**
     * A touch outside the picture is not taken, so it reaches the views below.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float left = pictureLeft();
            float top = pictureTop();
            // The handle is checked before the picture bounds, because its circle reaches up to
            // handleRadius outside the picture's corner.
            if (inEdit && Math.hypot(x - left, y - top) <= handleRadius) {
                operationListener.onDeleteClick();
                return true;
            }
            // Points on the edges count as inside. Returning false on DOWN means this view
            // receives none of that gesture's later events.
            if (x < left || x > left + bitmap.getWidth() || y < top || y > top + bitmap.getHeight()) {
                return false;
            }
            operationListener.onTop(this);
            operationListener.onEdit(this);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A DOWN at x 100 followed by a MOVE at x 130 adds 30 to offsetX.
            offsetX += x - lastX;
            offsetY += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
