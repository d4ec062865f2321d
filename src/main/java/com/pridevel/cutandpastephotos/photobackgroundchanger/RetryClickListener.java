/*
 * Calls operationListener.onTouchDown and then pickImage. Any exception from either call is caught
 * and swallowed, with no message to the user.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    RetryClickListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        try {
            activity.operationListener.onTouchDown();
            activity.pickImage();
        } catch (Exception unused) {
        }
    }
}
