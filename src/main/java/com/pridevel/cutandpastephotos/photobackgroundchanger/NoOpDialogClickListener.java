/*
 * Dialog click listener tied to a CreateCutPathAct; its onClick does nothing, for buttons that
 * need no action beyond the dialog's own handling.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final CreateCutPathAct activity;

    NoOpDialogClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
