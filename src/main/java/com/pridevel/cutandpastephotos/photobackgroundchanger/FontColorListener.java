/*
 * Applies a colour chosen in an AmbilWarna dialog to the preview text and stores it in
 * pickedColor. Cancelling changes nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Color;

import yuku.ambilwarna.AmbilWarnaDialog;

class FontColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final FontAct activity;

    FontColorListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }

    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        activity.pickedColor = color;
        // Eight hex digits keep the alpha byte, so parseColor returns the same ARGB int that came
        // in.
        activity.previewText.setTextColor(Color.parseColor(String.format("#%08x", color)));
    }
}
