/*
 * Click handler whose only effect is to call onTouchDown on the activity's shared listener;
 * nothing else on screen changes.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ApplyEditOnlyListener implements View.OnClickListener {
    ApplyEditOnlyListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.listener.onTouchDown();
    }
}
