/*
 * Turns a two-finger gesture into one TransformInfo step for TouchTransformListener. Each onScale
 * takes the detector's scale factor, the angle between the span vector saved at onScaleBegin and
 * the current one, and the focus movement since onScaleBegin. Any part the owner has disabled
 * becomes its identity value, and the step is applied with the saved focus as pivot.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ScaleRotateGesture extends TouchDetectorListener
{
    final TouchTransformListener owner;

    private Vector2D prevVector;
    private float prevX;
    private float prevY;

    ScaleRotateGesture(TouchTransformListener touchTransformer) {
        this.prevVector = new Vector2D();
        this.owner = touchTransformer;
    }

    @Override
    public boolean onScaleBegin(View view,  TouchDetector detector) {
        // The start focus and span saved here are what onScale measures translation and rotation
        // against.
        this.prevX = detector.getFocusX();
        this.prevY = detector.getFocusY();
        this.prevVector.set(detector.getCurrentSpanVector());
        return true;
    }

    @Override
    public boolean onScale(View view,  TouchDetector detector) {
        float delta;
        float deltaY;
        TransformInfo info = new TransformInfo(owner);
        if (this.owner.scaleEnabled) {
            delta = detector.getScaleFactor();
        } else {
            // 1 is the identity factor, so multiplying the view's scale by it leaves that scale
            // unchanged.
            delta = 1.0f;
        }
        info.deltaScale = delta;
        if (this.owner.rotationEnabled) {
            delta = Vector2D.angleBetween(this.prevVector, detector.getCurrentSpanVector());
        } else {
            delta = 0.0f;
        }
        info.deltaAngle = delta;
        if (this.owner.translationEnabled) {
            delta = detector.getFocusX() - this.prevX;
        } else {
            delta = 0.0f;
        }
        info.deltaX = delta;

        if (this.owner.translationEnabled) {
            deltaY = detector.getFocusY() - this.prevY;
        } else {
            deltaY = 0.0f;
        }
        info.deltaY = deltaY;
        info.pivotX = this.prevX;
        info.pivotY = this.prevY;
        // The owner's limits are copied on every step, so changing them mid-gesture takes effect
        // on the next event.
        info.minScale = this.owner.minScale;
        info.maxScale = this.owner.maxScale;

        this.owner.transformView(view, info);

        return false;
    }
}
