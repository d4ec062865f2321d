package com.pridevel.cutandpastephotos.photobackgroundchanger;

/**
 * One step of a two-finger gesture, handed from ScaleRotateGesture to its owner's transformView.
 */
class TransformInfo
{
    float deltaX;
    float deltaY;
    float deltaScale;
    float deltaAngle;
    float pivotX;
    float pivotY;
    float minScale;
    float maxScale;

    /**
     * All fields start at 0 until the gesture fills them in.
     */
    TransformInfo(TouchTransformListener owner) {
    }
}
