/*
 * On touch down, takes the activity's active sticker out of edit mode. When no sticker is active,
 * it does nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class StickerEditStateListener implements OperationListener {
    StickerEditStateListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onTouchDown() {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
    }
}
