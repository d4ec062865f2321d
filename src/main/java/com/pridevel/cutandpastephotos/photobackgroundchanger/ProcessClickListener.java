/*
 * Sends a click on the FontAct screen to processText, passing true.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ProcessClickListener implements View.OnClickListener {
    final FontAct activity;

    ProcessClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        activity.processText(true);
    }
}
