/*
 * Click handler that hides the editor panel and shows a cancelable Yes/No save confirmation. Yes
 * is handled by SaveYesListener2 and No by SaveNoListener2, and both receive this handler so they
 * can reach the activity through it.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.AlertDialog;
import android.view.View;

class SaveConfirmClickListener2 implements View.OnClickListener {
    SaveConfirmClickListener2(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.editorLayout.setVisibility(View.GONE);
        // Each click builds a new builder and stores it in the activity's exitDialogBuilder field,
        // so no settings carry over from an earlier dialog.
        activity.exitDialogBuilder = new AlertDialog.Builder(activity);

        activity.exitDialogBuilder.setMessage("Are you sure want to save?");
        activity.exitDialogBuilder.setCancelable(true);
        activity.exitDialogBuilder.setPositiveButton("Yes",
                new SaveYesListener2(this));
        activity.exitDialogBuilder.setNegativeButton("No",
                new SaveNoListener2(this));

        AlertDialog alertDialog = activity.exitDialogBuilder.create();
        alertDialog.show();
    }
}
