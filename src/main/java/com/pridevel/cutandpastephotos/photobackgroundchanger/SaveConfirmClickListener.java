/*
 * Hides the tool panel and asks for confirmation before saving, using a cancelable platform
 * AlertDialog. Yes goes to SaveYesListener, which performs the save. No goes to SaveNoListener,
 * which does nothing. The builder is kept in the activity's exitDialogBuilder field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.AlertDialog;
import android.view.View;

class SaveConfirmClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    SaveConfirmClickListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.toolPanel.setVisibility(View.GONE);
        activity.exitDialogBuilder = new AlertDialog.Builder(activity);
        activity.exitDialogBuilder.setMessage("Are you sure want to save?");
        activity.exitDialogBuilder.setCancelable(true);
        activity.exitDialogBuilder.setPositiveButton("Yes", new SaveYesListener(this))
                .setNegativeButton("No", new SaveNoListener(this));
        activity.exitDialogBuilder.create().show();
    }
}
