/*
 * Dialog button handler that asks CreateCutPathAct to show its video dialog. The button pressed
 * makes no difference.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

/**
 * Shows the tutorial video.
 */
class HelpClickListener implements DialogInterface.OnClickListener {

    private final CreateCutPathAct activity;

    HelpClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showVideoDialog(false);
    }
}
