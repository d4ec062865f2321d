/*
 * Receives the completion callback that loadAds passes to MobileAds.initialize; its body is empty,
 * so ad loading goes ahead without waiting on it.
 */
package com.garranor.eraser;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {
    final Act_Erase activity;

    AdInitListener(Act_Erase activity) {
        this.activity = activity;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
