/*
 * Implements onTouchDown by taking the LandscapeAct's activeSticker out of edit mode. It does
 * nothing when no sticker is active.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class LandscapeEditCallback implements OperationListener {
    final LandscapeAct activity;

    LandscapeEditCallback(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onTouchDown() {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
    }
}
