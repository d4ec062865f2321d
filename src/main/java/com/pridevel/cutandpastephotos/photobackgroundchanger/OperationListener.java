/*
 * Callback fired when a touch gesture starts, as TouchTransformListener does on first finger down.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

public interface OperationListener
{
    void onTouchDown();
}
