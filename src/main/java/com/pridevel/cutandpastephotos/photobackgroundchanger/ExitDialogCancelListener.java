/*
 * Dialog button handler that cancels the dialog it was clicked in. Cancelling, unlike a plain
 * dismiss, also runs any cancel listener set on that dialog.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    ExitDialogCancelListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
