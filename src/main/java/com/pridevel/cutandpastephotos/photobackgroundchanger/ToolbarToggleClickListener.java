/*
 * Click handler that flips the tool panel between gone and visible; an invisible but not gone
 * panel counts as shown, so a click sets it gone.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ToolbarToggleClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    ToolbarToggleClickListener(LandscapeAct bgEditorActivity) {
        this.activity = bgEditorActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.toolPanel.getVisibility() == View.GONE) {
            this.activity.toolPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.toolPanel.setVisibility(View.GONE);
        }
    }
}
