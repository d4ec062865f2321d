/*
 * Sends a click on the FontAct screen to applyText, passing false.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final FontAct activity;

    ApplyClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        activity.applyText(false);
    }
}
