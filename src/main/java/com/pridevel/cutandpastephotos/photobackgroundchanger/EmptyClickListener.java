package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

/**
 * Click handler with no effect.
 */
class EmptyClickListener implements View.OnClickListener {
    final FontAct activity;

    EmptyClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
    }
}
