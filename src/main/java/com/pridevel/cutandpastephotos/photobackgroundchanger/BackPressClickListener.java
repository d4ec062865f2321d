/*
 * Dialog button handler that sends a LandscapeAct through its own back handling, whichever button
 * id it is attached to.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class BackPressClickListener implements DialogInterface.OnClickListener {
    final LandscapeAct activity;

    BackPressClickListener(LandscapeAct bgEditorActivity) {
        this.activity = bgEditorActivity;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int id) {
        this.activity.onBackPressed();
    }
}
