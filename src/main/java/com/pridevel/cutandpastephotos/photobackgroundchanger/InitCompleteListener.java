/*
 * Initialization callback for the ads SDK. Its completion method is empty, so SquarePortraitAct
 * does nothing when initialization finishes and ignores the status it receives.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class InitCompleteListener implements OnInitializationCompleteListener {
    InitCompleteListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {}
}
