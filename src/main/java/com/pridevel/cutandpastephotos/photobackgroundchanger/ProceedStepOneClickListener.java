/*
 * Click handler that hides the tool panel, then, if the LandscapeAct is active, signals a
 * touch-down to its operation listener and opens the sticker dialog; when not active it only
 * toasts a request to pick an image.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ProceedStepOneClickListener implements View.OnClickListener {

    final LandscapeAct activity;

    ProceedStepOneClickListener(LandscapeAct backgroundEditorActivity) {
        this.activity = backgroundEditorActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toolPanel.setVisibility(View.GONE);
        if (this.activity.isActive) {
            this.activity.operationListener.onTouchDown();
            this.activity.showStickersDialog();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
