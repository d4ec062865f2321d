package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

/**
 * Closes the error dialog, and the screen too when the error left it with nothing to work on.
 */
class ErrorOkClickListener implements DialogInterface.OnClickListener {

    private final CreateCutPathAct activity;
    private final boolean finish;

    /**
     * finish is true when the error leaves the screen with nothing to work on.
     */
    ErrorOkClickListener(CreateCutPathAct activity, boolean finish) {
        this.activity = activity;
        this.finish = finish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without finish the dialog just closes and the screen stays as it was.
        if (finish) {
            activity.finish();
        }
    }
}
