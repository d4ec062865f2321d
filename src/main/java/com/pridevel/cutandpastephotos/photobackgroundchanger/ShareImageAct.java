/*
 * Shows the image whose file path is the path part of the launching intent's data URI, and hands
 * the share button to ShareImageClickListener. getFileUri turns a file into a content URI under
 * the authority packageName + ".provider". When AppUtils allows ads, a native ad is requested, and
 * populateNativeAd fills in its headline.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

/**
 * Shows a saved picture, whose path is the intent's data, with a button that shares it.
 */
public class ShareImageAct extends Activity {

    String filePath;
    UnifiedNativeAd nativeAd;

    /**
     * Other apps get the file through the app's FileProvider (declared in the manifest).
     */
    static Uri getFileUri(Context context, File file) {
        // The authority must equal the one declared for the provider, and the file must lie under
        // one of the provider's configured paths; otherwise getUriForFile throws instead of
        // returning a URI.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    static void populateNativeAd(ShareImageAct activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // The headline view is registered before setNativeAd so the ad view binds it.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.setNativeAd(ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_image_act);
        // The intent must carry a data URI, or getData() returns null and this line throws. Only
        // the URI's path is kept, so a content URI without a file path here would not lead to the
        // image.
        filePath = getIntent().getData().getPath();
        ImageView imageView = findViewById(R.id.imgShare);
        // decodeFile returns null for a missing or undecodable file, which leaves the image view
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
        findViewById(R.id.btnShare).setOnClickListener(new ShareImageClickListener(this));

        if (AppUtils.shouldShowAds(getApplicationContext())) {
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ads))
                    .forUnifiedNativeAd(new ShareNativeAdHandler(this))
                    .withAdListener(new ShareAdListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
