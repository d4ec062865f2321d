/*
 * Extends PointF with in-place normalisation and a helper that measures the turn between two
 * vectors.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.PointF;

public class Vector2D extends PointF {
    // Angle from the first vector to the second, in degrees
    public static float angleBetween(Vector2D first, Vector2D second) {
        first.normalize();
        second.normalize();
        // The constant converts radians to degrees. Both arguments are normalised in place first.
        // The difference is not wrapped, so it lies between -360 and 360; for example, (1,0) to
        // (0,1) gives 90 - 0 = 90.
        return (float) (57.29577951308232d * (Math.atan2(second.y, second.x) - Math.atan2(first.y, first.x)));
    }

    public void normalize() {
        // A zero-length vector divides 0 by 0, which leaves both components NaN.
        float length = (float) Math.sqrt(this.x * this.x + this.y * this.y);
        this.x /= length;
        this.y /= length;
    }
}
