package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

/**
 * Aligns the preview text to the left.
 */
class GravityLeftListener implements DialogInterface.OnClickListener {
    final GravityDialogListener parent;

    GravityLeftListener(GravityDialogListener gravityDialogListener) {
        parent = gravityDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // 3 is the value of Gravity.LEFT.
        parent.activity.previewText.setGravity(3);
    }
}
