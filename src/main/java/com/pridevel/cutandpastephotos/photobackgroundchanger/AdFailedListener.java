/*
 * Ad listener bound to a RemoveEdegAct whose failed-load callback does nothing, so a failed ad
 * load is silently ignored.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener {

    final RemoveEdegAct activity;

    AdFailedListener(RemoveEdegAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
