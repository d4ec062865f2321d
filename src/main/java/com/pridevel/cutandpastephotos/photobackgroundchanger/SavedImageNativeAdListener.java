/*
 * Shows a newly loaded native ad on the saved-images screen: the previous ad is destroyed and the
 * new one kept on the activity, and a freshly inflated view that the activity fills replaces
 * whatever the ad frame held.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class SavedImageNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final SavedImageAct activity;

    SavedImageNativeAdListener(SavedImageAct a) { activity = a; }

    @SuppressLint("InflateParams")
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        FrameLayout frameLayout = activity.findViewById(R.id.frm_ads_native);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity
                .getLayoutInflater().inflate(R.layout.ad_unified_188, null);
        activity.populateNativeAd(ad, adView);
        // Clearing the frame first means only one ad view is ever in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

}
