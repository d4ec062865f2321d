/*
 * Click handler that dismisses the Dialog passed to its constructor. It holds that dialog itself,
 * so it can be set on any view, including one inside the dialog.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    DismissDialogListener(Slash1Act activity, Dialog exitDialog) {
        this.activity = activity;
        this.dialog = exitDialog;
    }

    final Slash1Act activity;
    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
