/*
 * Toggles the activity's editor panel: a click shows it when it is GONE and hides it otherwise, so
 * a panel that is INVISIBLE is set to GONE rather than shown.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final SquarePortraitAct activity;

    ToggleViewClickListener(SquarePortraitAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.editorLayout.getVisibility() == View.GONE) {
            this.activity.editorLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.editorLayout.setVisibility(View.GONE);
        }
    }
}
