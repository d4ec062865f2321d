package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture placed on the editor's sticker layer, centred at first. Dragging it moves it; in edit
 * mode it shows a border, a delete handle at its top-left corner and, at its bottom-right corner,
 * a handle that scales and rotates it about its centre.
 */
public class StickerView extends View {
    private Bitmap bitmap;
    private StickerActionCallback operationListener;
    private boolean inEdit;
    // centre of the picture relative to the centre of the view, its scale and its rotation
    private float offsetX;
    private float offsetY;
    private float scale = 1f;
    private float rotation;
    // the scale and rotate handle is held
    private boolean turning;
    private float lastX;
    private float lastY;
    private final float handleRadius;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint();
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint turnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // 12 dp in pixels: at density 2 the handle radius is 24 px.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        turnPaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(StickerActionCallback listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Order matters: the bitmap's centre goes to the origin first so scale and rotation pivot on
     * it, then to the view centre plus the offset. A 100x50 bitmap at scale 2 in a 400x400 view
     * with offset (10, 0) has its top-left at (110, 150).
     */
    private Matrix pictureMatrix() {
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(getWidth() / 2f + offsetX, getHeight() / 2f + offsetY);
        return matrix;
    }

    /**
     * The picture's corners in the view: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        pictureMatrix().mapPoints(points);
        return points;
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        pictureMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, pictureMatrix(), null);
        if (inEdit) {
            float[] c = corners();
            // The modulo closes the outline: i = 6 joins bottom-left back to top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, turnPaint);
        }
    }

    /**
     * A touch outside the picture and its handles is not taken, so it reaches the views below.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] c = corners();
            // The delete handle is tested first, so where it overlaps the picture a tap deletes
            // rather than drags.
            if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                operationListener.onDelete();
                return true;
            }
            // Decided once at touch-down and only in edit mode; the moves of this gesture then
            // scale and rotate instead of dragging.
            turning = inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius;
            if (!turning) {
                if (!onPicture(x, y)) {
                    // Not taking ACTION_DOWN sends the rest of this gesture to the views below.
                    return false;
                }
                operationListener.onTop(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (turning) {
                // The distance to the centre gives the scale and the angle around it the rotation.
                float cx = getWidth() / 2f + offsetX;
                float cy = getHeight() / 2f + offsetY;
                // Moving the handle from 50 px to 75 px away from the centre multiplies the scale
                // by 1.5.
                scale *= (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                // The atan2 difference can be off by 360 degrees when crossing the negative x
                // axis; that is a full turn and looks the same.
                rotation += (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
            } else {
                offsetX += x - lastX;
                offsetY += y - lastY;
            }
            invalidate();
        }
        // Kept on every event, including touch-down, so the first move is measured from where the
        // finger landed.
        lastX = x;
        lastY = y;
        return true;
    }
}
