/*
 * Initialization-complete callback for the mobile ads SDK that keeps a RemoveEdegAct reference but
 * ignores the status, so nothing in the activity reacts to initialization finishing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener2 implements OnInitializationCompleteListener {

    final RemoveEdegAct activity;

    AdsInitListener2(RemoveEdegAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
