/*
 * Dialog button handler whose onClick is empty. On an AlertDialog button, the platform's own
 * dismissal is therefore the only effect.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class BackPressDialogCancelListener implements DialogInterface.OnClickListener {
    BackPressDialogCancelListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
