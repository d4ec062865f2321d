/*
 * Receives the callback that fires when Mobile Ads initialization completes, and does nothing with
 * it. The stored LandscapeAct is not read in this class.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener {
    final LandscapeAct activity;

    AdsInitListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
