/*
 * Click handler that hides the editor panel, calls onTouchDown and opens the erase dialog without
 * checking the enabled flag. Exceptions from these steps are dropped.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class SaveAndExitListener implements View.OnClickListener {
    SaveAndExitListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        try {
            activity.editorLayout.setVisibility(View.GONE);
            activity.listener.onTouchDown();
            activity.showEraseDialog();
        } catch (Exception exp) { }
    }
}
