/*
 * Ad listener for the saved-images screen; a failed ad load is silently ignored.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.AdListener;

class SavedImageAdListener extends AdListener {

    final SavedImageAct activity;

    SavedImageAdListener(SavedImageAct a) { activity = a; }

    @Override
    public void onAdFailedToLoad(int i) {
    }

}
