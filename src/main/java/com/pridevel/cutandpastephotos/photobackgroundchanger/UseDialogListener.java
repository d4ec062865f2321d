/*
 * USE button handler for the cut-out dialog from BorderClickListener. It decodes the file at the
 * activity's outputPath into a new StickerView, routes the sticker's actions to
 * NewStickerListener, adds it to the activity's sticker layer and list, selects it and closes both
 * dialogs.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;

class UseDialogListener implements DialogInterface.OnClickListener {
    final BorderClickListener parent;

    UseDialogListener(BorderClickListener borderClickListener) {
        this.parent = borderClickListener;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int id) {
        // Decodes the image scaled against the value 720; the result also stays in
        // AppUtils.cutBitmap.
        AppUtils.cutBitmap = BitmapScaler.decodeScaled(this.parent.adapter.activity.outputPath, 720, false);

        StickerView sticker = new StickerView(this.parent.adapter.activity);
        sticker.setImageBitmap(AppUtils.cutBitmap);
        sticker.setOperationListener(new NewStickerListener(this, sticker));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The 200x200 params are replaced by the match-parent params that addView receives on the
        // next line, so the sticker fills the layer.
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        this.parent.adapter.activity.stickerLayer.addView(sticker, layoutParams);
        // The list and the layer are kept in step, and NewStickerListener removes the sticker from
        // both on delete.
        this.parent.adapter.activity.stickerViews.add(sticker);

        // The sticker is selected only after it is in the layer and the list.
        this.parent.adapter.activity.selectSticker(sticker);

        dialog.cancel();
        this.parent.adapter.activity.eraseDialog.cancel();
    }
}
