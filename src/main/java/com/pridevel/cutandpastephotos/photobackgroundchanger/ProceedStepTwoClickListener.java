/*
 * Click handler that hides the tool panel, then, if the LandscapeAct is active, signals a
 * touch-down to its operation listener and opens the vehicle dialog; when not active it only
 * toasts a request to pick an image.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ProceedStepTwoClickListener implements View.OnClickListener {

    final LandscapeAct activity;

    ProceedStepTwoClickListener(LandscapeAct backgroundEditorActivity) {
        this.activity = backgroundEditorActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toolPanel.setVisibility(View.GONE);
        if (this.activity.isActive) {
            this.activity.operationListener.onTouchDown();
            this.activity.showVehicleDialog();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
