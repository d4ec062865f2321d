/*
 * Result of each touch in ZoomPanController: idle, steady pinch, zooming in or zooming out.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

public enum ZoomState {
    NONE,
    ZOOM_EQUAL,
    ZOOM_MORE,
    ZOOM_LESS;
}
