/*
 * Dialog button handler that closes the dialog it is attached to, whichever button was pressed, so
 * the dialog's dismiss callbacks then run.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    private final CreateCutPathAct activity;

    DismissDialogClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
