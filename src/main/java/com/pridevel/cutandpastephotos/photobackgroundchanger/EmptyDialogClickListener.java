/*
 * Dialog button handler with an empty body, so pressing its button runs no code of its own.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    private final CreateCutPathAct activity;

    EmptyDialogClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
