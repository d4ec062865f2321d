/*
 * Video lifecycle callback for the editor's native ad; when a video ends it only defers to the
 * base class.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.VideoController;

class RemoveEdegVideoCallback extends VideoController.VideoLifecycleCallbacks {

    final RemoveEdegAct activity;

    RemoveEdegVideoCallback(RemoveEdegAct a) { activity = a; }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

}
