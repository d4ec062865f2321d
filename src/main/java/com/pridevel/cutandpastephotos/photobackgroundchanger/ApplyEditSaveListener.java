/*
 * Click handler that hides the editor panel and then opens the sticker dialog, calling the shared
 * listener's onTouchDown first, but only when the activity's enabled flag is set.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ApplyEditSaveListener implements View.OnClickListener {
    ApplyEditSaveListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        // The panel is hidden on both paths, so a click made before enabled is set still closes
        // it.
        activity.editorLayout.setVisibility(View.GONE);
        if (activity.enabled) {
            activity.listener.onTouchDown();
            activity.showStickerDialog();
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }
}
