/*
 * Click handler that calls onTouchDown on the activity's shared listener and then opens the
 * gallery picker. Any exception from either call is caught and dropped.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ApplyEditClickListener implements View.OnClickListener {
    ApplyEditClickListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        try {
            activity.listener.onTouchDown();
            activity.openGalleryPicker();

        } catch (Exception exp) { }
    }
}
