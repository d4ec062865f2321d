/*
 * Handles actions on one text sticker in FontAct. Delete removes the sticker bound at construction
 * from textStickers and canvasLayout. onEdit moves edit mode onto the given view. onTop reorders
 * textStickers.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.libs.text.TextStickerListener;
import com.libs.text.TextStickerView;

class StickerActionListener implements TextStickerListener {
    final FontAct activity;

    private final TextStickerView sticker;

    StickerActionListener(FontAct fontAct, TextStickerView stickerView) {
        activity = fontAct;
        sticker = stickerView;
    }

    public void onDeleteClick() {
        activity.textStickers.remove(sticker);
        activity.canvasLayout.removeView(sticker);
    }

    public void onEdit(TextStickerView stickerView) {
        if (FontAct.currentSticker != null) {
            FontAct.currentSticker.setInEdit(false);
        }
        // currentTextSticker is used without a null check, so one must already be set before
        // onEdit runs.
        FontAct.currentTextSticker.setInEdit(false);
        FontAct.currentTextSticker = stickerView;
        FontAct.currentTextSticker.setInEdit(true);
    }

    public void onTop(TextStickerView stickerView) {
        int index = activity.textStickers.indexOf(stickerView);
        // move the sticker to the end of the list
        if (index != activity.textStickers.size() - 1) {
            // For the list [a, b, c], raising b gives [a, c, b]; raising c leaves the list
            // unchanged.
            activity.textStickers.add(activity.textStickers.remove(index));
        }
    }
}
