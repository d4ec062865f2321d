/*
 * Opens an AmbilWarna colour dialog preset to red and sends the user's choice to
 * ColorPickedListener2, which recolours the activity's photo view.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener {
    final SquarePortraitAct activity;

    ColorPickerClickListener(SquarePortraitAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(this.activity, Color.RED, true, new ColorPickedListener2(this)).show();
    }
}
