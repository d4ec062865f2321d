package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

/**
 * Centres the preview text on both axes.
 */
class GravityCenterListener implements DialogInterface.OnClickListener {
    final GravityDialogListener parent;

    GravityCenterListener(GravityDialogListener gravityDialogListener) {
        parent = gravityDialogListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // 17 is the value of Gravity.CENTER, which is CENTER_VERTICAL plus CENTER_HORIZONTAL.
        parent.activity.previewText.setGravity(17);
    }
}
