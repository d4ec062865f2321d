/*
 * Dialog button handler that finishes Slash1Act, closing that screen. Any exception thrown while
 * finishing is caught and dropped, so the click then has no visible effect.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitDialogOkListener implements DialogInterface.OnClickListener {
    ExitDialogOkListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.finish();
        } catch (Exception exp) { }
    }
}
