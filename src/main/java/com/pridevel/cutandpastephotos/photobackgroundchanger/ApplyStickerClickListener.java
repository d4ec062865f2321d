/*
 * Forwards a click to the LandscapeAct's operationListener.onTouchDown. Several listeners here
 * make this same call before their own action.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class ApplyStickerClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    ApplyStickerClickListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.operationListener.onTouchDown();
    }
}
