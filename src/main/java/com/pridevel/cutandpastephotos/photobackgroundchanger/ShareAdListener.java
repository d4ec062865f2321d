/*
 * Ad listener for ShareImageAct whose onAdFailedToLoad is empty, so a failed ad load changes
 * nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    ShareAdListener(ShareImageAct activity) {
        this.activity = activity;
    }

    final ShareImageAct activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
