/*
 * Hides the tool panel. If the LandscapeAct reports isActive, it then calls
 * operationListener.onTouchDown and opens the beauty sticker picker. Otherwise it shows a short
 * toast asking the user to pick an image first.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ProcessImageClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    ProcessImageClickListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        // The panel is hidden whether or not the picker opens.
        activity.toolPanel.setVisibility(View.GONE);
        if (activity.isActive) {
            activity.operationListener.onTouchDown();
            activity.showBeautyStickers();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
