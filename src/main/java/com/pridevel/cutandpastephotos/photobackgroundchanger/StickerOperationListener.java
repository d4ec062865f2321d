/*
 * Reacts to actions on one sticker placed by UseCutImageListener, reaching the activity through
 * the owner chain. onDelete removes the sticker from both the tracked list and the layer. onTop
 * moves edit mode to the tapped sticker and brings it to the front, while onEdit does nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class StickerOperationListener implements StickerActionCallback {
    final UseCutImageListener owner;
    private final StickerView view;

    StickerOperationListener(UseCutImageListener owner, StickerView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onEdit(StickerView view) {
    }

    @Override
    public void onDelete() {
        this.owner.owner.adapter.activity.stickerViews.remove(this.view);
        this.owner.owner.adapter.activity.stickerLayer.removeView(this.view);
    }

    @Override
    public void onTop(StickerView view) {
        this.owner.owner.adapter.activity.activeSticker.setInEdit(false);
        this.owner.owner.adapter.activity.activeSticker = view;
        this.owner.owner.adapter.activity.activeSticker.setInEdit(true);
        this.owner.owner.adapter.activity.activeSticker.bringToFront();
    }
}
