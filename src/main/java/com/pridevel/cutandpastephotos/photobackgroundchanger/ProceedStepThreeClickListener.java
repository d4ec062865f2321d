/*
 * Click handler that leaves the tool panel alone; when the LandscapeAct is active it signals a
 * touch-down and opens the background dialog, otherwise it toasts a request to pick an image
 * first.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ProceedStepThreeClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    ProceedStepThreeClickListener(LandscapeAct bgEditorActivity) {
        this.activity = bgEditorActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isActive) {
            this.activity.operationListener.onTouchDown();
            this.activity.showBackgroundDialog();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
