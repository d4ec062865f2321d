/*
 * Turns pinch gestures, zoom steps and pan nudges into a zoom factor and a screen offset for an
 * image. handleTouch classifies each touch as a ZoomState, and during a two-finger pinch it
 * multiplies scale by the change in finger spread. zoomIn and zoomOut move scale by fixed steps,
 * and panHorizontal and panVertical accumulate a pan. computeOffset turns the scale change into a
 * translation that holds the pivot in place and adds the pan, and updateEdgeState tells a
 * ZoomControl which controls suit the image's bounds.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ZoomPanController {
    private boolean firstPinch = true;

    private double scaleRatio = 1.0;

    private double lastDistance;

    /**
     * scale is the current zoom factor, with 1 meaning unzoomed; previousScale is the factor
     * computeOffset last applied, so the gap between them is the step not yet turned into
     * translation.
     */
    private float scale = 1.0F;
    private float previousScale = 1.0F;

    private float zoomStep = 0.2F;

    private boolean touchDown = false;

    private float epsilon = 0.001F;

    /**
     * Fallback pivot for button zooms; zoomIn and zoomOut assign this same object to pivot, so a
     * later setOrigin moves that pivot too.
     */
    private PointF origin = new PointF(0.0F, 0.0F);

    private boolean zooming = false;

    private PointF pivot = null;

    /**
     * Stays null until reset() or computeOffset's non-shrinking branch assigns it; the ZOOM_LESS
     * branch reads it directly, so one of those must run first.
     */
    private PointF translation;

    /**
     * Midpoint of a later pinch in unscaled coordinates; once it is set, each step scales around
     * it incrementally.
     */
    private PointF lastPivot = null;

    private PointF pan = new PointF(0.0F, 0.0F);

    private ZoomState zoomState = ZoomState.NONE;

    private ZoomControl listener;

    private float minScale = 0.2F;

    /**
     * Starts a pinch. The first pinch fixes pivot at the fingers' midpoint; later ones promote
     * lastPivot to pivot and map the new midpoint to unscaled coordinates. For example, midpoint
     * (300, 200), offset (-100, -50) and scale 2 give (200, 125).
     */
    private void recordPinchCenter(MotionEvent me) {
        zooming = true;
        float averageX = (me.getX(1) + me.getX(0)) / 2;
        float averageY = (me.getY(1) + me.getY(0)) / 2;
        if (pivot == null) {
            pivot = new PointF(averageX, averageY);
        } else {
            if (lastPivot != null) {
                pivot = lastPivot;
            }
            PointF offset = this.computeOffset();
            lastPivot = new PointF((averageX + Math.abs(offset.x)) / this.scale,
                    (averageY + Math.abs(offset.y)) / this.scale);
        }
    }

    /**
     * Only the first multi-pointer move after ACTION_DOWN starts a pinch. While zooming, each
     * two-finger move compares the spread with the previous one, multiplies scale by the filtered
     * ratio, and reports ZOOM_MORE if the spread grew, else ZOOM_LESS. Reaching minScale resets
     * and reports NONE; the final finger up ends the pinch and re-arms firstPinch.
     */
    private ZoomState computeZoomState(MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        } else if (me.getAction() == MotionEvent.ACTION_MOVE) {
            if (!zooming && me.getPointerCount() > 1) {
                if (touchDown) {
                    recordPinchCenter(me);
                    touchDown = false;
                }
                return ZoomState.ZOOM_EQUAL;
            } else if (zooming && me.getPointerCount() != 2) {
                return ZoomState.ZOOM_EQUAL;
            } else if (zooming && me.getPointerCount() == 2) {
                // The first two-finger move only sets up the gesture and records the finger spread
                // that the next move compares with.
                if (firstPinch) {
                    firstPinch = false;
                    this.lastDistance = pinchDistance(me);
                    return ZoomState.ZOOM_EQUAL;
                }
                double previousDistance = lastDistance;
                this.lastDistance = pinchDistance(me);
                // A spread going from 200 to 210 px gives 1.05, so scale 2.0 becomes 2.1.
                this.scaleRatio = this.lastDistance / previousDistance;
                this.scale = (float) (this.scale * this.getScaleRatio());
                if (this.scale <= minScale) {
                    this.reset();
                    return ZoomState.NONE;
                } else {
                    if (previousDistance < this.lastDistance) {
                        return ZoomState.ZOOM_MORE;
                    } else {
                        return ZoomState.ZOOM_LESS;
                    }
                }
            }
        } else if (me.getAction() == MotionEvent.ACTION_UP) {
            if (zooming) {
                zooming = false;
                firstPinch = true;
                return ZoomState.NONE;
            }
        }
        return ZoomState.NONE;
    }

    private double pinchDistance(MotionEvent me) {
        double dx = me.getX(1) - me.getX(0);
        double dy = me.getY(1) - me.getY(0);
        return Math.sqrt(dx * dx + dy * dy);
    }

    public ZoomState handleTouch(MotionEvent me) {
        this.zoomState = this.computeZoomState(me);
        return this.zoomState;
    }

    public void zoomIn() {
        this.previousScale = this.scale;
        this.scale += this.zoomStep;
        if (pivot == null) {
            pivot = this.origin;
        }
    }

    public void setMinScale(float scale) {
        this.minScale = scale;
    }

    public void panHorizontal(int dx) {
        pan.x += dx;
    }

    public void setOrigin(int w, int h) {
        this.origin.x = w;
        this.origin.y = h;
    }

    /**
     * Does nothing without a listener. At scale exactly 1 only reset is enabled. Otherwise pan,
     * zoom and reset are enabled, and each direction is enabled only while the image reaches or
     * passes that edge of the w by h view; for example, right needs imageRect.right >= w.
     */
    public void updateEdgeState(RectF imageRect, int w, int h) {
        if (listener != null) {
            if (scale == 1) {
                listener.setTopEnabled(false);
                listener.setRightEnabled(false);
                listener.setLeftEnabled(false);
                listener.setBottomEnabled(false);
                listener.setPanEnabled(false);
                listener.setResetEnabled(true);
                listener.setZoomEnabled(false);
            } else {

                if (imageRect.right < w) {
                    listener.setRightEnabled(false);
                } else {
                    listener.setRightEnabled(true);
                }

                if (imageRect.bottom >= h) {
                    listener.setBottomEnabled(true);
                } else {
                    listener.setBottomEnabled(false);
                }

                if (imageRect.left > 0) {
                    listener.setLeftEnabled(false);
                } else {
                    listener.setLeftEnabled(true);
                }

                if (imageRect.top > 0) {
                    listener.setTopEnabled(false);
                } else {
                    listener.setTopEnabled(true);
                }

                listener.setPanEnabled(true);
                listener.setResetEnabled(true);
                listener.setZoomEnabled(true);
            }
        }
    }

    public void setListener(ZoomControl listener) {
        this.listener = listener;
    }

    /**
     * When a pivot exists, computeOffset folds this step into translation straight away and brings
     * previousScale up to date; its return value is dropped. A result at or below minScale resets
     * everything to 1.
     */
    public void zoomOut() {
        this.previousScale = this.scale;
        this.scale -= this.zoomStep;
        this.computeOffset();
        if (this.scale <= minScale) {
            this.reset();
        }
        if (pivot == null) {
            pivot = this.origin;
        }
    }

    public void panVertical(int dy) {
        pan.y += dy;
    }

    /**
     * Keeps pivot and lastPivot, so offsets after a reset still scale around the last pinch point.
     */
    public void reset() {
        this.scale = 1;
        this.previousScale = 1;
        this.translation = new PointF(0, 0);
        this.pan = new PointF(0, 0);
    }

    public PointF computeOffset() {
        PointF offset;
        if (pivot == null) {
            offset = new PointF(0, 0);
        } else if (this.zoomState == ZoomState.ZOOM_LESS) {
            // The factor is (previousScale - scale) / (previousScale - minScale). Going from 2 to
            // 1.5 with minScale 0.2 gives 0.5 / 1.8 ≈ 0.28, so a translation of -100 becomes about
            // -72; at minScale it reaches 0.
            float factorZoomL = 1 / (((previousScale - minScale) / (previousScale - scale)));
            float negativeTranslationX = translation.x - translation.x * factorZoomL;
            float negativeTranslationY = translation.y - translation.y * factorZoomL;
            float negativePanX = pan.x - pan.x * factorZoomL;
            float negativePanY = pan.y - pan.y * factorZoomL;
            translation.x = negativeTranslationX;
            translation.y = negativeTranslationY;
            pan.x = negativePanX;
            pan.y = negativePanY;


            // If previousScale, scale and minScale are all equal, the factor is 0/0 and the
            // results are NaN, so they are zeroed.
            if (Float.isNaN(translation.x) || Float.isNaN(translation.y)) {
                translation.x = 0;
                translation.y = 0;
            }

            if (Float.isNaN(pan.x) || Float.isNaN(pan.y)) {
                pan.x = 0;
                pan.y = 0;
            }
            previousScale = scale;
            offset = new PointF(translation.x + pan.x, translation.y + pan.y);
        } else {
            PointF finalTranslation = new PointF(0, 0);
            // Incremental: translation shifts by -lastPivot * (scale - previousScale). For
            // example, lastPivot (200, 125) and a 2.0 to 2.2 step shift it by (-40, -25).
            if (lastPivot != null) {
                finalTranslation.x = translation.x;
                finalTranslation.y = translation.y;
                float deltaScale = scale - previousScale;
                float factor = 1 + deltaScale;
                float deltaX = lastPivot.x - lastPivot.x * factor;
                float deltaY = lastPivot.y - lastPivot.y * factor;
                finalTranslation.x = finalTranslation.x + deltaX;
                finalTranslation.y = finalTranslation.y + deltaY;
            } else {
                // Absolute: pivot (300, 200) at scale 2 gives (-300, -200), and 300 * 2 - 300
                // keeps the pivot at x 300 on screen.
                finalTranslation.x = pivot.x - pivot.x * scale;
                finalTranslation.y = pivot.y - pivot.y * scale;
            }
            translation = new PointF(finalTranslation.x, finalTranslation.y);
            previousScale = scale;
            offset = new PointF(translation.x + pan.x, translation.y + pan.y);
        }
        return offset;
    }

    // Ratios outside (0.9, 1.1] are treated as no change.
    public double getScaleRatio() {
        // A spread jumping from 200 to 260 px gives 1.3, which counts as 1, so scale does not
        // change on that move.
        if (this.scaleRatio <= 0.9f || this.scaleRatio > 1.1f) {
            return 1.0f;
        }
        return this.scaleRatio;
    }

    public float getScale() {
        return this.scale;
    }
}
