/*
 * Dialog button handler that does nothing beyond the dialog's own closing on click.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener
{
    final LandscapeAct activity;

    NoOpDialogListener(LandscapeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
