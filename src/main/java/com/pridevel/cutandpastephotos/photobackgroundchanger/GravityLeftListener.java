/*
 * Handles the LEFT (neutral) button of the gravity dialog by left-aligning previewText. It reaches
 * the FontAct through the GravityDialogListener that created it.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.view.Gravity;

class GravityLeftListener implements DialogInterface.OnClickListener {
    final GravityDialogListener parent;

    GravityLeftListener(GravityDialogListener gravityDialogListener) {
        parent = gravityDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.previewText.setGravity(Gravity.LEFT);
    }
}
