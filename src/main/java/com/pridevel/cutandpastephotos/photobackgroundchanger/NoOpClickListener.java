/*
 * A click listener whose onClick does nothing; the FontAct it stores is not used.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final FontAct activity;

    NoOpClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
    }
}
