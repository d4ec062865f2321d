/*
 * Receives the mobile ads SDK's initialization-complete callback for the saved-images screen and
 * does nothing with the status it is given.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class SavedImageAdsInitCallback implements OnInitializationCompleteListener {

            final SavedImageAct activity;

            SavedImageAdsInitCallback(SavedImageAct a) { activity = a; }

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }

        }
