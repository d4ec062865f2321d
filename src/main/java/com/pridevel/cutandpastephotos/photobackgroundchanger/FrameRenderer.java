/*
 * Draws a frame drawable stretched to the base bitmap's size onto the given layer canvas, then
 * returns base unchanged as the result.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws a frame drawable stretched over the whole base bitmap.
 */
class FrameRenderer {

    static Bitmap renderFrame(Context context, int resId, Bitmap base, Canvas layer) {
        Drawable frame = context.getResources().getDrawable(resId);
        // Setting the bounds to base's full size stretches the frame even when its proportions
        // differ.
        frame.setBounds(0, 0, base.getWidth(), base.getHeight());
        frame.draw(layer);
        return base;
    }
}
