/*
 * Callback tied to one sticker. onTop moves edit mode to the sticker passed in and raises it above
 * its siblings, and onDelete drops the bound sticker from the activity's stickerViews list and
 * stickerLayer.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class StickerCallbackOne implements StickerActionCallback {
    StickerCallbackOne(SquarePortraitAct activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    final SquarePortraitAct activity;
    private final StickerView sticker;

    @Override
    public void onTop(StickerView sticker) {
        // activeSticker must already be non-null, because it is taken out of edit mode before
        // being replaced.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = sticker;
        activity.activeSticker.setInEdit(true);
        activity.activeSticker.bringToFront();
    }

    @Override
    public void onEdit(StickerView sticker) { }

    @Override
    public void onDelete() {
        // Removes the sticker this callback was built for, not the argument of onTop.
        activity.stickerViews.remove(sticker);
        activity.stickerLayer.removeView(sticker);
    }
}
