/*
 * Action callbacks for a sticker placed by LandscapeAct. Delete removes it from the activity's
 * sticker list and layer; top moves edit mode from the current active sticker to the given one and
 * raises it.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class StickerEditorListener implements StickerActionCallback
{
    final LandscapeAct activity;
    private final StickerView sticker;

    StickerEditorListener(LandscapeAct activity, StickerView stickerView) {
        this.activity = activity;
        this.sticker = stickerView;
    }

    @Override
    public void onEdit(StickerView stickerView) {
    }

    @Override
    public void onDelete() {
        this.activity.stickerViews.remove(this.sticker);
        this.activity.stickerLayer.removeView(this.sticker);
    }

    @Override
    public void onTop(StickerView stickerView) {
        // activeSticker must already be non-null.
        this.activity.activeSticker.setInEdit(false);
        this.activity.activeSticker = stickerView;
        this.activity.activeSticker.setInEdit(true);

        this.activity.activeSticker.bringToFront();
    }
}
