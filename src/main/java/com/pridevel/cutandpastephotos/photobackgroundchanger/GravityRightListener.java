/*
 * Handles the RIGHT (positive) button of the gravity dialog by right-aligning previewText. It
 * reaches the FontAct through the GravityDialogListener that created it.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.view.Gravity;

class GravityRightListener implements DialogInterface.OnClickListener {
    final GravityDialogListener parent;

    GravityRightListener(GravityDialogListener gravityDialogListener) {
        parent = gravityDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.previewText.setGravity(Gravity.RIGHT);
    }
}
