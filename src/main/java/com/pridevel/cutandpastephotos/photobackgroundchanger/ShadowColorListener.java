/*
 * Sets the preview text's shadow colour from an AmbilWarna dialog, then reapplies the shadow with
 * the stored radius and offsets. pickedColor is also written by the text colour listener, so it
 * holds whichever colour was picked last. Cancelling changes nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Color;

import yuku.ambilwarna.AmbilWarnaDialog;

class ShadowColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final FontAct activity;

    ShadowColorListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }

    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        activity.pickedColor = color;
        activity.shadowColor = Color.parseColor(String.format("#%08x", color));
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }
}
