/*
 * Handles the USE button of BorderItemClickListener's dialog. It decodes the image at pendingPath
 * into AppUtils.cutBitmap and wraps it in a new StickerView with its own StickerOperationListener.
 * It then adds the sticker to the activity's sticker layer and list, makes it active, and closes
 * both dialogs.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;

class UseCutImageListener implements DialogInterface.OnClickListener {
    final BorderItemClickListener owner;

    UseCutImageListener(BorderItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.cutBitmap = BitmapScaler.decodeScaled(owner.adapter.activity.pendingPath, 720, false);
        StickerView sticker = new StickerView(owner.adapter.activity);
        sticker.setImageBitmap(AppUtils.cutBitmap);
        sticker.setOperationListener(new StickerOperationListener(this, sticker));
        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout.LayoutParams initialParams = new FrameLayout.LayoutParams(200, 200, Gravity.CENTER);
        sticker.setLayoutParams(initialParams); // initial sticker size, centered

        owner.adapter.activity.stickerLayer.addView(sticker, fullParams); // add sticker to layer
        // Keeping the sticker in stickerViews lets StickerOperationListener.onDelete remove it
        // from both the list and the layer.
        owner.adapter.activity.stickerViews.add(sticker); // keep track of all stickers
        owner.adapter.activity.setActiveSticker(sticker);
        // Closes this dialog and then the activity's eraseDialog, the same way the DELETE path
        // does.
        dialog.cancel();
        owner.adapter.activity.eraseDialog.cancel();
    }
}
