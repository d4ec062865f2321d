/*
 * Dialog button handler that calls onBackPressed on SquarePortraitAct, so pressing the button has
 * the same effect as the Back key on that screen.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class BackPressDialogOkListener implements DialogInterface.OnClickListener {
    BackPressDialogOkListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
