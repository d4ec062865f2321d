/*
 * Handles the CENTER button of the gravity dialog by centring previewText. It reaches the FontAct
 * through the GravityDialogListener that created it.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.view.Gravity;

class GravityCenterListener implements DialogInterface.OnClickListener {
    final GravityDialogListener parent;

    GravityCenterListener(GravityDialogListener gravityDialogListener) {
        parent = gravityDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.previewText.setGravity(Gravity.CENTER);
    }
}
