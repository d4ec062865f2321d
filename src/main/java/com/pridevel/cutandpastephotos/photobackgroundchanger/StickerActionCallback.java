package com.pridevel.cutandpastephotos.photobackgroundchanger;

/**
 * What a StickerView reports: its delete handle was tapped, or it was touched and so comes on top.
 */
public interface StickerActionCallback {
    /**
     * StickerView calls this on a touch-down inside the delete handle in edit mode.
     */
    void onDelete();

    void onEdit(StickerView stickerView);

    void onTop(StickerView stickerView);
}
