/*
 * Lists every file in a folder under external storage as a grid, and when AppUtils allows ads,
 * initializes the ads SDK and requests one native ad. onCreate fills the grid through refreshGrid
 * before doing any ad work. populateNativeAd fills an ad view's headline, and registers
 * SavedImageVideoCallback only when the ad carries video.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

/**
 * Grid of the pictures the editors saved; a tap opens the share screen.
 */
public class SavedImageAct extends Activity {

    UnifiedNativeAd nativeAd;
    GridView savedGrid;

    /**
     * The more-apps host is kept as it is; nothing is decoded.
     */
    public static String decodeString(String str) {
        return str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_image_act);
        savedGrid = findViewById(R.id.gvSavedImages);
        // The grid is filled before the ad setup, so saved pictures appear whether or not ads are
        // shown.
        refreshGrid();

        if (AppUtils.shouldShowAds(getApplicationContext())) {
            MobileAds.initialize(this, new SavedImageAdsInitCallback(this));
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ads))
                    .forUnifiedNativeAd(new SavedImageNativeAdListener(this))
                    .withAdListener(new SavedImageAdListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Lists the files of the save folder again; a missing folder leaves the grid empty.
     */
    void refreshGrid() {
        // A fresh adapter on each call means a refresh replaces the old entries instead of
        // appending to them.
        SavedImageGridAdapter adapter = new SavedImageGridAdapter(this, this);
        // The folder is the external storage root followed by the dcim_path string. listFiles
        // returns null when that path is not a readable directory, which is why the null check
        // follows.
        File[] files = new File(Environment.getExternalStorageDirectory().toString()
                + getString(R.string.dcim_path)).listFiles();
        if (files != null) {
            // Every entry is added, subfolders included. listFiles promises no order, so the grid
            // order can differ between runs.
            for (File f : files) {
                adapter.addPath(f.getAbsolutePath());
            }
        }
        savedGrid.setAdapter(adapter);
    }

    void populateNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        VideoController videoController = ad.getVideoController();
        // Only ads with video content get lifecycle callbacks.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new SavedImageVideoCallback(this));
        }
        // setNativeAd comes after the headline view is registered, so the ad view knows that view
        // when it binds the ad.
        adView.setNativeAd(ad);
    }
}
