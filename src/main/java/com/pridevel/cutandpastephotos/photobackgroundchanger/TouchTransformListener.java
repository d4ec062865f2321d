/*
 * Touch handler that lets one finger drag a view and two fingers scale, rotate and move it. Every
 * event first goes to a TouchDetector driving ScaleRotateGesture, which calls back into
 * transformView. Then, when translation is enabled, onTouch tracks one active pointer for
 * single-finger drags and skips those drags while the detector reports a gesture in progress. The
 * flags and scale limits are public and read on each event, so changes take effect on the next
 * one.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class TouchTransformListener implements View.OnTouchListener
{
    /**
     * Field initializers run before the constructor body, which repeats them and lowers minScale
     * to 0.5.
     */
    public boolean rotationEnabled = true;
    public boolean scaleEnabled = true;
    public boolean translationEnabled = true;

    public float maxScale = 10.0f;
    public float minScale = 0.1f;

    /**
     * Optional and notified on each first finger down; if it is null, no notice is sent.
     */
    OperationListener touchDownListener;
    private TouchDetector detector = new TouchDetector(new ScaleRotateGesture(this));
    /**
     * -1 means no pointer is tracked, so ACTION_MOVE finds no index and does nothing.
     */
    private int activePointerId = -1;
    private float lastX;
    private float lastY;

    public TouchTransformListener() {
        this.rotationEnabled = true;
        this.translationEnabled = true;
        this.scaleEnabled = true;
        this.minScale = 0.5f;
        this.maxScale = 10.0f;
        this.activePointerId = -1;
        this.detector = new TouchDetector(new ScaleRotateGesture(this));
    }

    // Brings an angle into the range [-180, 180] with at most one turn.
    private  static float normalizeAngle( float angle) {
        float result = angle;
        // Example: 190 gives -170 and -200 gives 160.
        if (result > 180.0f) {
            result -= 360.0f;
        } else if (result < -180.0f) {
            result += 360.0f;
        }
        return result;
    }

    @SuppressLint({"NewApi"})
    private static void translateView(View view, float dx, float dy) {
        // The delta is in the view's local coordinates; mapping it through the view's scale and
        // rotation gives parent-space movement, so at scale 2 a 5-pixel local drag moves the view
        // 10 pixels.
        float[] vector = new float[]{dx, dy};
        view.getMatrix().mapVectors(vector);
        view.setTranslationX(view.getTranslationX() + vector[0]);
        view.setTranslationY(view.getTranslationY() + vector[1]);
    }

    @SuppressLint({"NewApi"})
     final void transformView( View view,  TransformInfo info) {
        // The pivot moves first so the following scale and rotation turn around the gesture focus;
        // translation, the clamped scale and the normalized rotation follow.
        movePivot(view, info.pivotX, info.pivotY);
        translateView(view, info.deltaX, info.deltaY);
        // Example: scale 9 times factor 1.5 is 13.5, clamped to maxScale 10; X and Y get the same
        // value, which keeps the aspect ratio.
        float scale = Math.max(info.minScale, Math.min(info.maxScale, view.getScaleX() * info.deltaScale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(normalizeAngle(view.getRotation() + info.deltaAngle));
    }

    // Moves the pivot and compensates the translation so the view stays in place.
    @SuppressLint({"NewApi"})
    private static void movePivot( View view,  float pivotX, float pivotY) {
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] pointBefore = new float[]{0.0f, 0.0f};
            // Mapping local (0,0) gives the corner's transformed position. Under scale s, moving
            // the pivot by d shifts that corner by d(1-s), so at scale 2 a pivot move of +10
            // shifts it -10, and the translation then grows by 10.
            view.getMatrix().mapPoints(pointBefore);
            float beforeX = pointBefore[0];
            float beforeY = pointBefore[1];
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] pointAfter = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(pointAfter);
            float offsetX = pointAfter[0] - beforeX;
            float offsetY = pointAfter[1] - beforeY;
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event, even with translation disabled, so scaling and rotating
        // keep working.
        this.detector.onTouchEvent(view, event);
        if (this.translationEnabled) {
            float x;
            int pointerIndex;
            int newIndex;
            float y;
            // ANDing getAction with getActionMasked yields the masked action, because the mask
            // already clears the pointer-index bits.
            switch (event.getAction() & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    // On ACTION_DOWN the only finger has index 0, so it becomes the tracked
                    // pointer.
                    this.activePointerId = event.getPointerId(0);
                    if (this.touchDownListener != null) {
                        this.touchDownListener.onTouchDown();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    this.activePointerId = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerIndex = event.findPointerIndex(this.activePointerId);
                    if (pointerIndex != -1){
                        // The coordinates are in the view's own frame, which moves with it, so the
                        // offset from the down point is the step still needed to keep the view
                        // under the finger.
                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);
                        if (!this.detector.isInProgress()) {
                            translateView(view, x - this.lastX, y - this.lastY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The lifted finger's index comes from the action's pointer-index bits. If it
                    // was the tracked finger, tracking passes to the other of indices 0 and 1, and
                    // the anchor resets to that finger so the view does not jump.
                    pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(pointerIndex) == this.activePointerId) {
                        if (pointerIndex == 0){
                            newIndex = 1;
                        }else{
                            newIndex = 0;
                        }
                        this.lastX = event.getX(newIndex);
                        this.lastY = event.getY(newIndex);
                        this.activePointerId = event.getPointerId(newIndex);
                        break;
                    } else {
                        break;
                    }
            }
        }

        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
