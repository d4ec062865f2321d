// Stand-in for the Google Mobile Ads SDK: serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * With no ad service the SDK never becomes ready, so the completion listener is not called.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    /**
     * Ignored here, while the SDK applies it.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
