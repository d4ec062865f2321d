package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger detector. It measures the span between the first two pointers, its middle point
 * (the focus) and how much the span grew since the baseline event, and reports each move to its
 * listener while two fingers are down.
 */
class TouchDetector
{
    private final TouchDetectorListener listener;
    private final Vector2D currentSpanVector = new Vector2D();
    private boolean inProgress;
    private MotionEvent prevEvent;
    private float focusX;
    private float focusY;
    private float currSpan;
    private float prevSpan;

    TouchDetector(TouchDetectorListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!this.inProgress) {
                    // The event where the second finger lands is the first baseline.
                    this.prevEvent = MotionEvent.obtain(event);
                    setContext(event);
                    // If the listener returns false, moves are ignored until a second finger lands
                    // again.
                    this.inProgress = this.listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.inProgress) {
                    // inProgress ensures two pointers here, since any finger lifting clears it.
                    setContext(event);
                    if (this.listener.onScale(view, this)) {
                        // The replaced baseline copy is released before the new one is taken.
                        this.prevEvent.recycle();
                        this.prevEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any finger that lifts ends the gesture.
                this.inProgress = false;
                break;
        }
    }

    private void setContext(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        // Vector from pointer 0 to pointer 1; its length equals currSpan.
        this.currentSpanVector.set(x1 - x0, y1 - y0);
        this.focusX = (x0 + x1) / 2.0f;
        this.focusY = (y0 + y1) / 2.0f;
        this.currSpan = (float) Math.hypot(x1 - x0, y1 - y0);
        this.prevSpan = (float) Math.hypot(this.prevEvent.getX(1) - this.prevEvent.getX(0),
                this.prevEvent.getY(1) - this.prevEvent.getY(0));
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public float getFocusX() {
        return this.focusX;
    }

    public float getFocusY() {
        return this.focusY;
    }

    /**
     * Span vector from the first pointer to the second in the current event.
     */
    public Vector2D getCurrentSpanVector() {
        // The detector's own vector is returned and overwritten on the next event; copy it to keep
        // a value.
        return this.currentSpanVector;
    }

    /**
     * Current span over the baseline event's span.
     */
    public float getScaleFactor() {
        // A baseline span of 50 and a current span of 60 give 1.2.
        return this.currSpan / this.prevSpan;
    }
}
