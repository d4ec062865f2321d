/*
 * Receives the mobile ads SDK's initialization-complete callback for the saved-images screen and
 * ignores the status it is given.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class SavedImageAdsInitCallbackAlt implements OnInitializationCompleteListener {

        final SavedImageAct activity;

        SavedImageAdsInitCallbackAlt(SavedImageAct a) { activity = a; }

        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) { }

    }
