/*
 * Receives a loaded native ad and stores it on ShareImageAct. It fills a fresh view inflated from
 * native_size_275 through populateNativeAd, makes that view the only child of the frm_ads_native
 * frame, and hides txt_ads_native.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class ShareNativeAdHandler implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    ShareNativeAdHandler(ShareImageAct activity) {
        this.activity = activity;
    }

    final ShareImageAct activity;

    @SuppressLint("InflateParams")
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The earlier ad is destroyed before the field is overwritten, so only the newest ad stays
        // alive.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.frm_ads_native);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_size_275, null);

        ShareImageAct.populateNativeAd(activity, unifiedNativeAd, adView);

        activity.findViewById(R.id.txt_ads_native).setVisibility(View.GONE);

        // Clearing the frame first means a repeat load replaces the old ad view instead of adding
        // a second one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
