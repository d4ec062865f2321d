package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens a colour picker dialog whose chosen colour becomes the photo background.
 */
class PickColorClickListener implements View.OnClickListener
{
    final LandscapeAct activity;

    PickColorClickListener(LandscapeAct BackgroundEditorActivity) {
        this.activity = BackgroundEditorActivity;
    }

    @Override
    public void onClick(View view) {
        // -65536 is 0xFFFF0000, opaque red, as the starting colour.
        new AmbilWarnaDialog(this.activity, -65536, true, new ColorPickedListener(this)).show();
    }
}
