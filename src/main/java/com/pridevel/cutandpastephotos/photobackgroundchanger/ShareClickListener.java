/*
 * Takes both current stickers out of edit mode, then captures canvasLayout as a bitmap and starts
 * a ShareTask with share set to true. The order matters: edit mode is cleared before
 * getBitmapFromView runs.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final FontAct activity;

    ShareClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        if (FontAct.currentTextSticker != null) {
            FontAct.currentTextSticker.setInEdit(false);
        }
        if (FontAct.currentSticker != null) {
            FontAct.currentSticker.setInEdit(false);
        }
        new ShareTask(activity, FontAct.getBitmapFromView(activity.canvasLayout), true).execute(new Void[0]);
    }
}
