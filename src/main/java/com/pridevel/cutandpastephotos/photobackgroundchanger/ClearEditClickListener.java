/*
 * Takes the current text sticker and the current sticker out of edit mode, skipping either one if
 * it is null. Both are static FontAct fields, so every FontAct instance shares them.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ClearEditClickListener implements View.OnClickListener {
    final FontAct activity;

    ClearEditClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        if (FontAct.currentTextSticker != null) {
            FontAct.currentTextSticker.setInEdit(false);
        }
        if (FontAct.currentSticker != null) {
            FontAct.currentSticker.setInEdit(false);
        }
    }
}
