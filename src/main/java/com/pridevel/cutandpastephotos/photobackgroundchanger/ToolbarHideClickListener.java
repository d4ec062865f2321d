/*
 * Click handler that hides the tool panel, signals a touch-down and opens the erase dialog; any
 * exception is swallowed, so a failure part-way leaves earlier steps done.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ToolbarHideClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    ToolbarHideClickListener(LandscapeAct bgEditorActivity) {
        this.activity = bgEditorActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.toolPanel.setVisibility(View.GONE);
            this.activity.operationListener.onTouchDown();
            this.activity.showEraseDialog();
        } catch (final Exception e) {
        }
    }
}
