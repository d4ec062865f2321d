/*
 * Receives the callback fired when the mobile ads SDK finishes initializing for CreateCutPathAct;
 * the handler body is empty, so completion triggers nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener3 implements OnInitializationCompleteListener {

    private final CreateCutPathAct activity;


    AdsInitListener3(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
