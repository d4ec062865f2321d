/*
 * Action callbacks for a sticker added by UseDialogListener, reaching the LandscapeAct through the
 * dialog and border listeners. Delete drops the sticker from the activity's list and layer; top
 * moves edit mode to the given sticker and raises it.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

class NewStickerListener implements StickerActionCallback {

    private final StickerView sticker;
    final UseDialogListener parent;

    NewStickerListener(UseDialogListener useDialogListener, StickerView stickerView) {
        this.parent = useDialogListener;
        this.sticker = stickerView;
    }

    @Override
    public void onEdit(StickerView stickerView) {
    }

    @Override
    public void onDelete() {
        this.parent.parent.adapter.activity.stickerViews.remove(this.sticker);
        this.parent.parent.adapter.activity.stickerLayer.removeView(this.sticker);
    }

    @Override
    public void onTop(StickerView stickerView) {
        // activeSticker must be non-null here, since the previous sticker leaves edit mode first.
        this.parent.parent.adapter.activity.activeSticker.setInEdit(false);
        this.parent.parent.adapter.activity.activeSticker = stickerView;
        this.parent.parent.adapter.activity.activeSticker.setInEdit(true);

        this.parent.parent.adapter.activity.activeSticker.bringToFront();
    }
}
