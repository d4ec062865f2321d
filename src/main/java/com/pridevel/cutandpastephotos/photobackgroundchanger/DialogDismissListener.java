/*
 * Clears the activity's dialog field once a dialog is dismissed, so the activity stops holding a
 * dialog that is already closed.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final CreateCutPathAct activity;

    DialogDismissListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialog = null;
    }
}
