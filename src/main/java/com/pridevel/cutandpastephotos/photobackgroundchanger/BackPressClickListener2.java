/*
 * Dialog button handler that routes a press of any button to the activity's back-press handling,
 * as if Back were pressed.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class BackPressClickListener2 implements DialogInterface.OnClickListener {

    private final CreateCutPathAct activity;

    BackPressClickListener2(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
