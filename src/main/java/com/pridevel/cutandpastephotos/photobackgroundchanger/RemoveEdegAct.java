package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cleans the cut-out's edge, previews it in a frame and saves it where the editors list cut images.
 */
public class RemoveEdegAct extends Activity implements EditorCallback {
    /**
     * The grid lists the frames in this order, and a choice hands its id to onSelected.
     */
    static final int[] frameIds = {R.drawable.edge_frame_1, R.drawable.edge_frame_2, R.drawable.edge_frame_3};
    /**
     * Static, so listener classes can reach them and they outlive the screen.
     */
    static Bitmap resultBitmap;
    static Bitmap editedBitmap;
    ImageView imageView;
    ImageView editedImageView;
    ImageView framePreview;
    FrameLayout editContainer;
    View animatedView;
    Bitmap frameBase;
    Canvas frameLayer;
    ProgressDialog progressDialog;
    String savedPath;
    String pendingAction = "";
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.remove_edeg_act);
        // The crop screen hands its file on as the intent's data; the erase screen leaves its
        // result in croppedBitmap.
        if (getIntent().getData() != null) {
            // decodeFile gives null for a file that does not decode.
            AppUtils.currentBitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
        } else {
            AppUtils.currentBitmap = AppUtils.croppedBitmap;
        }
        // Starts as the same object as currentBitmap, not a copy.
        resultBitmap = AppUtils.currentBitmap;
        imageView = findViewById(R.id.edge_image);
        // The frame is previewed over the same view, so the edited bitmap shows where the result
        // does.
        editedImageView = imageView;
        framePreview = findViewById(R.id.edge_frame);
        editContainer = findViewById(R.id.edge_container);
        animatedView = findViewById(R.id.edge_panel);
        imageView.setImageBitmap(resultBitmap);
        ((SeekBar) findViewById(R.id.edge_seek)).setOnSeekBarChangeListener(new SeekBarApplyListener(this));
        ((GridView) findViewById(R.id.edge_frames)).setAdapter(new StickerAdapter(this, R.layout.stick2_item, frameIds, this));
        findViewById(R.id.edge_done).setOnClickListener(new RemoveEdegFirstClickListener(this));
        findViewById(R.id.edge_close).setOnClickListener(new RemoveEdegSecondClickListener(this));
        findViewById(R.id.edge_hide).setOnClickListener(new RemoveEdegThirdClickListener(this));

        // Ads are set up only while a network is connected.
        if (AppUtils.shouldShowAds(getApplicationContext())) {
            MobileAds.initialize(this, new AdsInitListener2(this));
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ads))
                    .forUnifiedNativeAd(new RemoveEdegNativeAdListener(this))
                    .withAdListener(new AdFailedListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Clears the outer n pixels of the opaque area: each step clears every pixel that is not
     * transparent but touches a transparent pixel or the bitmap's border.
     */
    Bitmap processBitmap(Bitmap bitmap, int n) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // n passes remove n layers; for example, n = 3 narrows a 10 wide opaque strip to 4.
        for (int step = 0; step < n; step++) {
            // Each pass tests against this snapshot. Reading pixels directly would let one pass
            // clear a whole run along the row.
            int[] before = pixels.clone();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * width + x;
                    // The border test comes first, so the neighbour reads never leave the array.
                    // >>> 24 is the alpha, and any alpha above 0 counts as opaque.
                    if (before[i] >>> 24 != 0 && (x == 0 || y == 0 || x == width - 1 || y == height - 1
                            || before[i - 1] >>> 24 == 0 || before[i + 1] >>> 24 == 0
                            || before[i - width] >>> 24 == 0 || before[i + width] >>> 24 == 0)) {
                        // Cleared pixels become 0, fully transparent.
                        pixels[i] = 0;
                    }
                }
            }
        }
        // A new bitmap is built, so the input is left unchanged.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Runs processBitmap off the UI thread; the dismiss listener shows its result.
     */
    void applySeekBarEffect(Bitmap bitmap, int n) {
        // A one-slot array lets the worker thread hand its result to the dismiss listener.
        Bitmap[] bitmaps = new Bitmap[1];
        ProgressDialog dialog = ProgressDialog.show(this, "", "Please wait...");
        // Set before the thread starts, so a fast finish still reaches the listener.
        dialog.setOnDismissListener(new ResultDismissListener(this, bitmaps));
        // The input is read on another thread and must not change until the dialog is dismissed.
        new Thread(new BitmapProcessRunnable(this, bitmaps, bitmap, n, dialog)).start();
    }

    /**
     * Previews the chosen frame over the result.
     */
    @Override
    public void onSelected(int resId) {
        // The same object as resultBitmap, not a copy.
        editedBitmap = resultBitmap;
        // A fresh transparent layer for each choice, so earlier frames do not pile up.
        frameBase = Bitmap.createBitmap(editedBitmap.getWidth(), editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayer = new Canvas(frameBase);
        // Posted, so it runs on the UI thread after work already queued there.
        editContainer.post(new ApplyFrameRunnable(this, resId));
    }

    /**
     * Keeps the result as the current bitmap and hides the edit panel.
     */
    void closeEditor() {
        // saveImage writes currentBitmap, so only a result kept here gets saved.
        AppUtils.currentBitmap = resultBitmap;
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        animation.setAnimationListener(new HideAnimationListener(this));
        animatedView.startAnimation(animation);
    }

    public void saveImage(View view) {
        new SaveImageTask2(this, AppUtils.currentBitmap, false).execute();
    }

    /**
     * Writes the bitmap as a PNG, which keeps the transparency around the cut-out, into the folder
     * that the editors' cut-image dialog lists.
     */
    String saveBitmapToFile(Bitmap bitmap) throws InterruptedException {
        // The folder is created if it is absent, together with any missing parents.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.dcim_path));
        dir.mkdirs();
        // Named by the current time in milliseconds, so one save does not replace an earlier one.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    void populateNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        VideoController videoController = ad.getVideoController();
        // Video callbacks are set only for an ad that has video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new RemoveEdegVideoCallback(this));
        }
        // Hands the ad to its view once the callbacks are in place.
        adView.setNativeAd(ad);
    }
}
