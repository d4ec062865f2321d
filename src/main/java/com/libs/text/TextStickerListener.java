package com.libs.text;

/**
 * Told what a touch did to a text sticker.
 */
public interface TextStickerListener {
    /**
     * The delete handle was touched while in edit mode.
     */
    void onDeleteClick();

    void onEdit(TextStickerView textStickerView);

    /**
     * Called just before onEdit when the picture itself is touched.
     */
    void onTop(TextStickerView textStickerView);
}
