/*
 * Click handler that opens the AmbilWarna color picker starting at red and hands the picked color
 * to ColorPickedListener.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class PickColorClickListener implements View.OnClickListener
{
    final LandscapeAct activity;

    PickColorClickListener(LandscapeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(this.activity, Color.RED, true, new ColorPickedListener(this)).show();
    }
}
