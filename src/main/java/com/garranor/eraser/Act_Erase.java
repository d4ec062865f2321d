/*
 * Runs the eraser screen. The image in CreateCutPathAct.sharedBitmap is scaled into mainLayout as
 * two stacked EraserImageViews: an editable one on top and a green-washed copy beneath it. The
 * tool bar switches the editable view between numbered modes and seek-bar settings. initViews
 * wires each control to this activity or to small listener classes that write straight into
 * editorView, but setEditorBitmap only creates that view later, on a post to mainLayout. Undo and
 * redo run on worker threads that hop back to the UI thread. Saving puts the final bitmap back in
 * sharedBitmap and hands it to CropSaveTask, which crops it and opens RemoveEdegAct.
 */
package com.garranor.eraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.pridevel.cutandpastephotos.photobackgroundchanger.CreateCutPathAct;
import com.pridevel.cutandpastephotos.photobackgroundchanger.R;
import com.pridevel.cutandpastephotos.photobackgroundchanger.TouchTransformListener;

public class Act_Erase extends Activity implements View.OnClickListener {
    /**
     * Created in setEditorBitmap, not in onCreate; the seek listeners, UndoUiRunnable and
     * RedoUiRunnable all reach the editor through this field.
     */
    public EraserImageView editorView;
    Context appContext;
    private ImageView backButton;
    public LinearLayout zoomButton;
    public LinearLayout restoreButton;
    public LinearLayout autoButton;
    public LinearLayout manualButton;
    private ImageView manualIcon;
    private ImageView autoIcon;
    private ImageView zoomIcon;
    private ImageView restoreIcon;
    private TextView manualLabel;
    private TextView autoLabel;
    private TextView zoomLabel;
    private TextView restoreLabel;
    private ImageView saveButton;
    /**
     * Holds the green-washed copy of the image; it is added under editorView and is made visible
     * only by the restore tool.
     */
    private EraserImageView previewView;
    private ImageView undoButton;
    private ImageView redoButton;
    private LinearLayout thresholdPanel;
    private LinearLayout offsetPanel;
    private SeekBar radiusSeekBar;
    private SeekBar offsetSeekBar;
    private SeekBar autoOffsetSeekBar;
    private SeekBar thresholdSeekBar;
    private FrameLayout bootLayer;
    private RelativeLayout mainLayout;
    private String nextAction = "";
    private InterstitialAd interstitialAd;
/**
 * CropSaveTask's constructor creates and shows this dialog, and the task dismisses it when
 * cropping ends.
 */
ProgressDialog progressDialog;
    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     */
    private void initViews() {
        this.backButton = findViewById(R.id.iv_Back);
        this.backButton.setOnClickListener(this);
        this.saveButton = findViewById(R.id.iv_save);
        this.saveButton.setOnClickListener(this);
        this.zoomButton = findViewById(R.id.iv_Zoom);
        this.zoomButton.setOnClickListener(this);
        this.restoreButton = findViewById(R.id.iv_Restore);
        this.restoreButton.setOnClickListener(this);
        this.autoButton = findViewById(R.id.iv_Auto);
        this.autoButton.setOnClickListener(this);
        this.manualButton = findViewById(R.id.iv_Manual);
        this.manualButton.setOnClickListener(this);

        this.redoButton = findViewById(R.id.iv_Redo);
        this.redoButton.setOnClickListener(this);
        this.undoButton = findViewById(R.id.iv_Undo);
        this.undoButton.setOnClickListener(this);
        this.offsetPanel = findViewById(R.id.lay_offset_seek);
        this.radiusSeekBar = findViewById(R.id.radius_seekbar);
        this.offsetSeekBar = findViewById(R.id.offset_seekbar);
        this.thresholdPanel = findViewById(R.id.lay_threshold_seek);
        this.thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        this.autoOffsetSeekBar = findViewById(R.id.offset_seekbar1);
        // Both offset bars use the same mapping: the editor offset is progress minus 300, so
        // progress 500 means offset 200.
        this.autoOffsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(Act_Erase.this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetBarSeekListener(Act_Erase.this));
        this.mainLayout = findViewById(R.id.main_rel);
        // Deferred with post so that setEditorBitmap runs after onCreate returns and after
        // mainLayout has been laid out, since it sizes the image to mainLayout's width and height.
        this.mainLayout.post(new LoadEditorRunnable(Act_Erase.this));
        // Radius and threshold are each set to progress plus 10, so progress 18 gives radius 28.
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(Act_Erase.this));
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(Act_Erase.this));
        this.restoreIcon = findViewById(R.id.image_restore);
        this.restoreLabel = findViewById(R.id.ttrestore);
        this.zoomIcon = findViewById(R.id.image_zoom);
        this.zoomLabel = findViewById(R.id.ttzoom);
        this.autoIcon = findViewById(R.id.image_auto);
        this.autoLabel = findViewById(R.id.ttauto);
        this.manualIcon = findViewById(R.id.image_manual);
        this.manualLabel = findViewById(R.id.tt_manual);
        this.bootLayer = findViewById(R.id.bootmlayer);
        // All four tools start white, meaning none is selected.
        resetIconTints();
    }

    /**
     * Each tool click calls this first, so only the panel of the newly picked tool is left
     * visible.
     */
    private void hideSeekPanels() {
        this.offsetPanel.setVisibility(View.GONE);
        this.thresholdPanel.setVisibility(View.GONE);
    }

    /**
     * Returns the smallest sub-bitmap that holds every pixel whose colour int is not 0, scanning
     * the whole image column by column. For example, non-zero pixels only in columns 3 to 7 and
     * rows 2 to 4 give a 5 by 3 bitmap cut from (3, 2). It runs on CropSaveTask's worker thread.
     */
    final Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Start bounds begin at the far edge and end bounds at 0, so the first non-zero pixel sets
        // all four.
        int startPixel = w;
        int endPixel = 0;
        int startLine = h;
        int endLine = 0;

        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    startLine = startLine > y ? y : startLine;
                    endLine = endLine < y ? y : endLine;
                    startPixel = startPixel > x ? x : startPixel;
                    endPixel = endPixel < x ? x : endPixel;
                }
            }
        }

        // The end column and row are inclusive.
        w = endPixel - startPixel + 1;
        h = endLine - startLine + 1;
        // When no pixel is set, the bounds stay inverted and w and h come out negative, and the
        // input comes back unchanged.
        if (w > 0 && h > 0) {
            return Bitmap.createBitmap(bitmap, startPixel, startLine, w, h);
        } else {
            return bitmap;
        }
    }

    /**
     * Paints every tool icon and label white; onClick then recolours only the chosen tool with
     * custom_main.
     */
    private void resetIconTints() {
        this.manualIcon.setColorFilter(getResources().getColor(R.color.white));
        this.manualLabel.setTextColor(getResources().getColor(R.color.white));
        this.autoIcon.setColorFilter(getResources().getColor(R.color.white));
        this.autoLabel.setTextColor(getResources().getColor(R.color.white));
        this.restoreIcon.setColorFilter(getResources().getColor(R.color.white));
        this.restoreLabel.setTextColor(getResources().getColor(R.color.white));
        this.zoomIcon.setColorFilter(getResources().getColor(R.color.white));
        this.zoomLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Does nothing when no ad has finished loading, so moving to the next screen never waits on an
     * ad.
     */
    final void showInterstitial() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Skipped when an ad is already loaded. The child-directed tag is set before initialize so it
     * applies to the request that follows. interstitialAd must already exist, which onCreate
     * ensures.
     */
    private void loadAds() {
        if (!this.interstitialAd.isLoaded()) {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build());
            MobileAds.initialize(this, new AdInitListener(Act_Erase.this));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Called through LoadEditorRunnable. Both views are built from one scaled copy of src so their
     * pixels line up, and the layout's zoom and child order are then reset.
     */
    public void setEditorBitmap(Bitmap src) {
        this.editorView = new EraserImageView(this);
        this.previewView = new EraserImageView(this);
        // Scaled to mainLayout's current size, which is why this must run after layout.
        Bitmap scaledSrc = CreateCutPathAct.scaleToFit(src, this.mainLayout.getWidth(), this.mainLayout.getHeight());
        this.editorView.setImageBitmap(scaledSrc);
        this.previewView.setImageBitmap(makeOverlayBitmap(scaledSrc));
        this.editorView.setActive(false);
        this.editorView.setMODE(0);
        this.editorView.invalidate();
        // When their values change, these calls fire the seek listeners, which push offset 200,
        // radius 28 and threshold 30 into the editorView created above.
        this.offsetSeekBar.setProgress(500);
        this.radiusSeekBar.setProgress(18);
        this.thresholdSeekBar.setProgress(20);
        RelativeLayout mainLayoutParent = findViewById(R.id.main_rel_parent);
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(mainLayoutParent.getWidth(), mainLayoutParent.getHeight());
        this.mainLayout.removeAllViews();
        // Clears any scale left on mainLayout so the new image starts unzoomed.
        this.mainLayout.setScaleX(1.0f);
        this.mainLayout.setScaleY(1.0f);
        // Added first so that it draws under editorView.
        this.mainLayout.addView(this.previewView);
        this.mainLayout.addView(this.editorView);
        mainLayoutParent.setLayoutParams(parentParams);
        this.previewView.setMODE(5);
        this.previewView.setActive(false);
        this.editorView.invalidate();
        // Stays hidden until the restore tool is chosen.
        this.previewView.setVisibility(View.GONE);
    }

    /**
     * Copies src into a new bitmap of the same size and config, then floods the whole canvas with
     * green at alpha 90 of 255, giving a tinted copy.
     */
    public Bitmap makeOverlayBitmap(Bitmap src) {
        Bitmap resBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(resBitmap);
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(Color.GREEN);
        overlayPaint.setAlpha(90);
        canvas.drawBitmap(src, 0.0f, 0.0f, null);
        canvas.drawPaint(overlayPaint);
        return resBitmap;
    }

    public void onClick(View v) {
        // Slides bootLayer up from 200 pixels below its place; the manual, auto and restore tools
        // play it over 500 ms and keep the end position.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (v.getId()) {
            case R.id.iv_save:
                resetIconTints();
                hideSeekPanels();
                // sharedBitmap must hold the final bitmap before CropSaveTask starts, because its
                // worker thread crops whatever sharedBitmap holds.
                CreateCutPathAct.sharedBitmap = this.editorView.getFinalBitmap();
                this.previewView.setVisibility(View.GONE);
              new CropSaveTask(Act_Erase.this).execute();
                break;
            case R.id.iv_Back:
                resetIconTints();
                hideSeekPanels();
                this.previewView.setVisibility(View.GONE);
                finish();
                break;
            case R.id.iv_Manual:
                resetIconTints();
                hideSeekPanels();
                this.manualIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.manualLabel.setTextColor(getResources().getColor(R.color.custom_main));
                this.previewView.setVisibility(View.GONE);
                // Inverse of the listener mapping, so the bar shows the editor's current offset:
                // offset 200 sets progress 500.
                this.offsetSeekBar.setProgress(this.editorView.getOffset() + 300);
                this.editorView.setActive(true);
                // Removing the layout's touch listener lets touches reach editorView instead of
                // the zoom handler.
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(1);
                this.editorView.invalidate();
                this.offsetPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                this.bootLayer.startAnimation(animation);
                break;
            case R.id.iv_Auto:
                resetIconTints();
                hideSeekPanels();
                this.autoIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.autoLabel.setTextColor(getResources().getColor(R.color.custom_main));
                this.previewView.setVisibility(View.GONE);
                // The auto tool reads the same offset into its own bar, and shows the threshold
                // panel instead of the offset panel.
                this.autoOffsetSeekBar.setProgress(this.editorView.getOffset() + 300);
                this.thresholdPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                this.bootLayer.startAnimation(animation);
                this.editorView.setActive(true);
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(2);
                this.editorView.invalidate();
                break;
            case R.id.iv_Restore:
                resetIconTints();
                hideSeekPanels();
                this.restoreIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.restoreLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // Only this tool shows the green preview under the editable view.
                this.previewView.setVisibility(View.VISIBLE);
                this.offsetSeekBar.setProgress(this.editorView.getOffset() + 300);
                this.offsetPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                this.bootLayer.startAnimation(animation);
                this.editorView.setActive(true);
                this.mainLayout.setOnTouchListener(null);
                this.editorView.setMODE(4);
                this.editorView.invalidate();
                break;
            case R.id.iv_Zoom:
                resetIconTints();
                hideSeekPanels();
                this.zoomIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.zoomLabel.setTextColor(getResources().getColor(R.color.custom_main));
                this.previewView.setVisibility(View.GONE);
                // editorView is made inactive and mainLayout gets a TouchTransformListener, so
                // touches move the layout rather than edit the image.
                this.editorView.setActive(false);
                TouchTransformListener transformListener = new TouchTransformListener();
                this.mainLayout.setOnTouchListener(transformListener);
                this.editorView.setMODE(0);
                this.editorView.invalidate();
                break;
            case R.id.iv_Undo:
                // The dialog is indeterminate and cannot be cancelled; UndoTask dismisses it about
                // 500 ms after posting the undo.
                ProgressDialog undoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                undoDialog.setCancelable(false);
                new Thread(new UndoTask(this, undoDialog)).start();
                break;
            case R.id.iv_Redo:
                ProgressDialog redoDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                redoDialog.setCancelable(false);
                new Thread(new RedoTask(this, redoDialog)).start();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_erase2);
        this.appContext = this;
        // The ad object must exist before loadAds, which calls isLoaded on it. initViews comes
        // last, after setContentView, because it looks up views.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstial_ads));
        loadAds();
        initViews();
    }
}
