/*
 * Reacts to actions on a StickerView in LandscapeAct. Delete removes the sticker bound at
 * construction from stickerViews and stickerLayer. onTop makes the given view the active, edited
 * sticker and raises it. onEdit does nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class LandscapeStickerListener implements StickerActionCallback {
    final LandscapeAct activity;

    private final StickerView sticker;

    LandscapeStickerListener(LandscapeAct landscapeAct, StickerView stickerView) {
        activity = landscapeAct;
        sticker = stickerView;
    }

    public void onDelete() {
        activity.stickerViews.remove(sticker);
        activity.stickerLayer.removeView(sticker);
    }

    public void onEdit(StickerView stickerView) {
    }

    public void onTop(StickerView stickerView) {
        // activeSticker must already be set here, because the old sticker leaves edit mode before
        // the swap.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = stickerView;
        activity.activeSticker.setInEdit(true);
        activity.activeSticker.bringToFront();
    }
}
