package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

/**
 * Aligns the preview text to the right.
 */
class GravityRightListener implements DialogInterface.OnClickListener {
    final GravityDialogListener parent;

    GravityRightListener(GravityDialogListener gravityDialogListener) {
        parent = gravityDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // 5 is the value of Gravity.RIGHT.
        parent.activity.previewText.setGravity(5);
    }
}
