package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

/**
 * Callbacks of TouchDetector for a two-finger gesture.
 */
abstract class TouchDetectorListener
{
    /**
     * Called when a second finger comes down. Returning false ignores the gesture.
     */
    public abstract boolean onScaleBegin(View view, TouchDetector detector);

    /**
     * Called on each move of the gesture. Returning true makes this event the baseline that the
     * next scale factor is measured from; false keeps the old one.
     */
    public abstract boolean onScale(View view, TouchDetector detector);
}
