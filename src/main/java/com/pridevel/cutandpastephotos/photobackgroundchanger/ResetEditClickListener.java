/*
 * Click handler that hides the editor panel and then opens the beard dialog, calling the shared
 * listener's onTouchDown first, but only when the activity's enabled flag is set.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ResetEditClickListener implements View.OnClickListener {
    ResetEditClickListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        // The panel is hidden before the flag is checked, so it also closes on the toast path.
        activity.editorLayout.setVisibility(View.GONE);
        if (activity.enabled) {
            activity.listener.onTouchDown();
            activity.showBeardDialog();
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }
}
