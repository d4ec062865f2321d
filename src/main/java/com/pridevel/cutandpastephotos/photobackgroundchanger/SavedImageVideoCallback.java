/*
 * Video lifecycle callback for the saved-images screen's native ad; when a video ends it only
 * defers to the base class.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.VideoController;

class SavedImageVideoCallback extends VideoController.VideoLifecycleCallbacks {

    final SavedImageAct activity;

    SavedImageVideoCallback(SavedImageAct a) { activity = a; }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

}
