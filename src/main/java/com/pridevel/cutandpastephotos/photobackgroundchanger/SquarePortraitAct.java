/*
 * Edits a photo placed in a square or portrait frame, with stickers on top. AppUtils.layoutMode
 * picks the layout, the crop aspect ratio, the frame size and the background set, with 1 meaning
 * square and any other value portrait. A gallery pick (request 1008) goes to UCrop. The crop
 * output comes back through onActivityResult and is scaled to the frame drawable's size. Stickers
 * come from the option dialogs through onSelected, or from the text screen through onResume. They
 * are added to stickerLayer, recorded in stickerViews, and only one is in edit mode at a time.
 * captureFrame, saveBitmapAsync and saveImageToDcim render, hand off and write the picture.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("UseValueOf")
public class SquarePortraitAct extends Activity implements EditorCallback {
    private StickerAdapter backgroundAdapter;
    private ImageView stickerButton;
    private ImageView vehicleButton;
    private ImageView colorButton;
    private ImageView beautyButton;
    private ImageView textButton;
    private ImageView albumButton;
    private ImageView saveButton;
    private ImageView backgroundButton;
    private ImageView backgroundPickButton;
    /**
     * Set by saveBitmapAsync before SavePhotoTask starts; saveImageToDcim trims and writes
     * whatever this holds.
     */
    Bitmap sourceBitmap;
    boolean isReady = true;
    ProgressDialog progressDialog;
    FrameLayout canvasLayout;
    LinearLayout editorLayout;
    StickerAdapter stickerAdapter;
    /**
     * Every sticker added by onSelected or onResume, in the order added; it is created in onCreate
     * before either can run.
     */
    ArrayList stickerViews;
    FrameLayout stickerLayer;
    /**
     * The one sticker currently in edit mode, or null until the first sticker is added.
     */
    StickerView activeSticker;
    OperationListener listener = new StickerEditStateListener(this);
    private ImageView bikeButton;
    private ImageView beardButton;
    private ImageView capButton;
    private ImageView carButton;
    private int frameHeight;
    private int frameWidth;
    private ImageView hairButton;
    Boolean enabled =  true;
    private ImageView eraseButton;
    private String imagePath;
    private InterstitialAd interstitialAd;
    AlertDialog.Builder exitDialogBuilder;
    private ImageView mustacheButton;
    String pendingName;
    String pendingPath;
    ImageView photoView;
    private ImageView sunglassesButton;
    private ImageView tattooButton;
    TextView titleText;
    GridView optionGrid;
    /**
     * Shared by the background, beard, sticker and vehicle dialogs; each show method replaces it,
     * and onSelected dismisses whichever was opened last.
     */
    Dialog optionDialog;
    private HorizontalScrollView stickersScroll;
    private BorderAdapter2 eraseAdapter;
    private GridView gridErase;
    Dialog eraseDialog;
    ImageView frameImage;

    /**
     * Uses a fresh Options object whose only setting is JPEG compression, so the cropped file is
     * saved as JPEG.
     */
    private UCrop applyJpegOptions(UCrop crop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        return crop.withOptions(options);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels.
    private Bitmap trimTransparent(Bitmap bitmap) {
        // Only a pixel whose whole ARGB value is 0 counts as empty, so a transparent pixel with
        // colour bits set still widens the box. The scan reads every pixel once with getPixel,
        // column by column.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int right = 0;
        int bottom = 0;
        int left = width;
        int top = height;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    if (top > y) {
                        top = y;
                    }
                    if (bottom < y) {
                        bottom = y;
                    }
                    if (left > x) {
                        left = x;
                    }
                    if (right < x) {
                        right = x;
                    }
                }
            }
        }
        // The spans run from the smallest to the largest coordinate, both inclusive.
        int cropWidth = right - left + 1;
        int cropHeight = bottom - top + 1;
        if (cropWidth <= 0 || cropHeight <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
    }

    private void handleCropResult(Intent intent) {
    }

    /**
     * Turns off edit mode on the previous sticker and turns it on for the new one. bringToFront
     * makes the new sticker draw above its siblings in the layer. The argument must not be null.
     */
    void setActiveSticker(StickerView stickerView) {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker = stickerView;
        this.activeSticker.setInEdit(true);
        this.activeSticker.bringToFront();
    }

    /**
     * Square mode crops at 1:1 and every other mode at 3:5. Both cap the result at 1440 pixels on
     * each side.
     */
    private UCrop configureCrop(UCrop crop) {
        return AppUtils.layoutMode == 1 ? crop.withAspectRatio(1.0f, 1.0f).withMaxResultSize(1440, 1440) : crop.withAspectRatio(3.0f, 5.0f).withMaxResultSize(1440, 1440);
    }

    /**
     * Does nothing unless the intent carries a UCrop output Uri. The cropped file is decoded from
     * its filesystem path and resized, without filtering, to the exact pixel size of big_frame_01
     * in square mode or big_frame_08 otherwise. Each frame drawable is decoded twice, once for its
     * width and once for its height.
     */
    private void handleIntentImage(Intent intent) {
        Uri output = UCrop.getOutput(intent);
        if (output != null) {
            ImageView imageView = findViewById(R.id.imageView1);
            this.imagePath = getRealPathFromUri(output);
            if (AppUtils.layoutMode == 1) {
                imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(this.imagePath), BitmapFactory.decodeResource(getResources(), R.drawable.big_frame_01).getWidth(), BitmapFactory.decodeResource(getResources(), R.drawable.big_frame_01).getHeight(), false));
            } else {
                imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(this.imagePath), BitmapFactory.decodeResource(getResources(), R.drawable.big_frame_08).getWidth(), BitmapFactory.decodeResource(getResources(), R.drawable.big_frame_08).getHeight(), false));
            }
        }
    }

    /**
     * The field is assigned before execute so the task never starts without the bitmap in place.
     */
    void saveBitmapAsync(Bitmap bitmap) {
        sourceBitmap = bitmap;
        new SavePhotoTask(this).execute();
    }

    /**
     * The destination is always the same cache file named by AppUtils.cropFileName, so each crop
     * overwrites the last. Because the crop is started from this activity, its result returns to
     * onActivityResult.
     */
    private void startCrop(Uri uri) {
        applyJpegOptions(configureCrop(UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), AppUtils.cropFileName))))).start(this);
    }

    /**
     * Renders frameLayout1 and its child views into a new ARGB_8888 bitmap at the view's current
     * size. The view must already be laid out, because createBitmap rejects a zero width or
     * height.
     */
    final Bitmap captureFrame() {
        FrameLayout frameLayout = findViewById(R.id.frameLayout1);
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    final String saveImageToDcim() {
        // The path is the external storage root plus the dcim_path string plus the current time in
        // milliseconds and ".jpg", so two saves in the same millisecond would share a name.
        String path = Environment.getExternalStorageDirectory().toString() + getString(R.string.dcim_path) + System.currentTimeMillis() + ".jpg";
        new File(path).getParentFile().mkdirs();
        try {
            OutputStream outputStream = new FileOutputStream(path);
            // The transparent border is trimmed first. JPEG at quality 90 keeps no alpha channel.
            trimTransparent(sourceBitmap).compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // An empty path tells the caller that writing failed.
        return path;
    }

    final void showInterstitial() {
        // Shows the ad only once it has loaded; otherwise the call does nothing and loads nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * interstitialAd must already be constructed, as onCreate does before calling this. The
     * child-directed tag is set on the global MobileAds configuration before initialisation and
     * before the load request.
     */
    private void loadInterstitialAd() {
        if (!interstitialAd.isLoaded()) {
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            MobileAds.initialize(this, new InitCompleteListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Looks up the "_data" column for the Uri. When the resolver returns no cursor, the Uri's own
     * path is used instead.
     */
    public String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return path;
    }

    /**
     * Fills the grid with every file in the DCIM folder named by dcim_path; if that folder does
     * not exist, the dialog opens with an empty grid.
     */
    void showEraseDialog() {
        eraseDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        eraseDialog.setContentView(R.layout.erase_images_dialog);
        eraseDialog.setCancelable(true);
        eraseDialog.setCanceledOnTouchOutside(true);
        titleText = eraseDialog.findViewById(R.id.txtTop);
        gridErase = eraseDialog.findViewById(R.id.gridView1);

        titleText.setText("Cut Images");
        if (new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.dcim_path)).exists()) {
            eraseAdapter = new BorderAdapter2(this, this);
            gridErase.setAdapter(eraseAdapter);
            try {
                File dir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/", getResources().getString(R.string.dcim_path) + "/");
                // listFiles returns null when the directory cannot be read. The resulting
                // exception is caught below, so the grid keeps only the paths added before the
                // failure.
                for (File file : dir.listFiles()) {
                    eraseAdapter.addPath(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eraseDialog.show();
    }

    /**
     * Called through EditorCallback with the chosen item's id. It builds a sticker from that
     * resource, makes it the active one, and then closes the option dialog. optionDialog must
     * already have been created by one of the show dialog methods.
     */
    @Override
    public void onSelected(int resId) {
        StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerCallbackOne(this, stickerView));
        // The view is added filling the layer and centred. The 200x200 params set just before are
        // replaced by these.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        stickerLayer.addView(stickerView, layoutParams);
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);
        if (optionDialog.isShowing()) {
            optionDialog.dismiss();
        }
    }

    public void openGalleryPicker() {
        // Request code 1008 is the value onActivityResult checks to route the picked image to the
        // crop screen.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
    }

    /**
     * Each call builds a new full-screen dialog and adapter. The background set is chosen by
     * layoutMode, and item taps go to StickerPickItemListener.
     */
    protected void showBackgroundDialog() {
        optionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        optionDialog.setContentView(R.layout.background_dialog);
        optionDialog.setCancelable(true);
        optionDialog.setCanceledOnTouchOutside(true);
        optionGrid = optionDialog.findViewById(R.id.gridViewDialog);
        ((TextView) optionDialog.findViewById(R.id.txtTop)).setText("Background");
        if (AppUtils.layoutMode == 1) {
            backgroundAdapter = new StickerAdapter(this, this, R.layout.stick1_item, StickerResourceIds.backgroundSetSquare, this);
        } else {
            backgroundAdapter = new StickerAdapter(this, this, R.layout.stick1_item, StickerResourceIds.backgroundSetPortrait, this);
        }
        optionGrid.setAdapter(backgroundAdapter);
        optionGrid.setOnItemClickListener(new StickerPickItemListener(this));
        optionDialog.show();
    }

    protected void showBeardDialog() {
        optionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        optionDialog.setContentView(R.layout.sticker_view_beauty);
        optionDialog.setCancelable(true);
        optionDialog.setCanceledOnTouchOutside(true);
        titleText = optionDialog.findViewById(R.id.txtTop);
        optionGrid = optionDialog.findViewById(R.id.gridViewDialog);
        beardButton = optionDialog.findViewById(R.id.img_sticker_beard);
        capButton = optionDialog.findViewById(R.id.img_sticker_cap);
        hairButton = optionDialog.findViewById(R.id.img_sticker_hair);
        mustacheButton = optionDialog.findViewById(R.id.img_sticker_mustache);
        sunglassesButton = optionDialog.findViewById(R.id.img_sticker_sunglasses);
        tattooButton = optionDialog.findViewById(R.id.img_sticker_tattoo);
        // The dialog opens on the beard set with the matching title, and each of the six category
        // buttons gets its own listener built on this activity.
        stickerAdapter = new StickerAdapter(this, R.layout.stick2_item, StickerIds.beard, this);
        optionGrid.setAdapter(stickerAdapter);
        titleText.setText("Beard");
        beardButton.setOnClickListener(new BeardSelectListener(this));
        capButton.setOnClickListener(new CapSelectListener(this));
        hairButton.setOnClickListener(new HairSelectListener(this));
        mustacheButton.setOnClickListener(new MustacheSelectListener(this));
        sunglassesButton.setOnClickListener(new SunglassesSelectListener(this));
        tattooButton.setOnClickListener(new TattooSelectListener(this));
        optionDialog.show();
    }

    protected void showStickerDialog() {
        optionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        optionDialog.setContentView(R.layout.sticker_view_beauty);
        optionDialog.setCancelable(true);
        optionDialog.setCanceledOnTouchOutside(true);
        titleText = optionDialog.findViewById(R.id.txtTop);
        optionGrid = optionDialog.findViewById(R.id.gridViewDialog);
        stickersScroll = optionDialog.findViewById(R.id.mScroll1);
        // Reuses the beauty layout but gives the category row zero height, so only the grid of
        // general stickers is shown.
        stickersScroll.getLayoutParams().height = 0;
        stickerAdapter = new StickerAdapter(this, R.layout.stick2_item, StickerIds.generalStickers, this);
        optionGrid.setAdapter(stickerAdapter);
        titleText.setText("Stickers");
        optionDialog.show();
    }

    protected void showVehicleDialog() {
        optionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        optionDialog.setContentView(R.layout.sticker_view_vehicle);
        optionDialog.setCancelable(true);
        optionDialog.setCanceledOnTouchOutside(true);
        titleText = optionDialog.findViewById(R.id.txtTop);
        optionGrid = optionDialog.findViewById(R.id.gridViewDialog);
        bikeButton = optionDialog.findViewById(R.id.vehicle_bike);
        carButton = optionDialog.findViewById(R.id.vehicle_car);
        // Opens on the bike set with the "Bike" title; the bike and car buttons get their own
        // listeners.
        stickerAdapter = new StickerAdapter(this, R.layout.stick2_item, StickerIds.bike, this);
        optionGrid.setAdapter(stickerAdapter);
        titleText.setText("Bike");
        bikeButton.setOnClickListener(new BikeSelectListener(this));
        carButton.setOnClickListener(new CarSelectListener(this));
        optionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1008 with RESULT_OK is a gallery pick, which then goes to the crop screen.
        // Any other result that has data is treated as crop output.
        if (requestCode == 1008 && resultCode == RESULT_OK && intent != null) {
            startCrop(intent.getData());
        } else if (intent != null) {
            // A cancelled pick arrives with null data and so does nothing. handleIntentImage also
            // ignores any intent that has no crop output Uri.
            handleIntentImage(intent);
        }
        // 96 is the crop screen's error result code
        if (resultCode == 96) {
            handleCropResult(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppUtils.layoutMode == 1) {
            setContentView(R.layout.square_act);
        } else {
            setContentView(R.layout.portrait_act);
        }
        // The ad object must exist before loadInterstitialAd, which reads it immediately.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstial_ads));
        loadInterstitialAd();

        editorLayout = findViewById(R.id.linearLayout1);
        canvasLayout = findViewById(R.id.frameLayout1);
        photoView = findViewById(R.id.imageView1);
        photoView.setOnClickListener(new ApplyEditOnlyListener(this));
        // The frame resource fills the photo view until a cropped photo replaces it in
        // handleIntentImage.
        photoView.setImageResource(AppUtils.frameResource);
        stickerLayer = findViewById(R.id.frameLayout2);
        stickerViews = new ArrayList();
        stickerButton = findViewById(R.id.img_editor_sticker);
        vehicleButton = findViewById(R.id.img_editor_vehicle);
        backgroundButton = findViewById(R.id.img_editor_background);
        eraseButton = findViewById(R.id.img_editor_erase_images);
        albumButton = findViewById(R.id.btn_bg_album);
        textButton = findViewById(R.id.img_editor_text);
        beautyButton = findViewById(R.id.img_editor_beauty);
        saveButton = findViewById(R.id.img_editor_save);
        backgroundPickButton = findViewById(R.id.btn_bg_background);
        colorButton = findViewById(R.id.btn_bg_color);


        eraseButton.setOnClickListener(new SaveAndExitListener(this));
        stickerButton.setOnClickListener(new ApplyEditSaveListener(this));
        vehicleButton.setOnClickListener(new ApplyEditShareListener(this));
        backgroundButton.setOnClickListener(new ToggleViewClickListener(this));
        backgroundPickButton.setOnClickListener(new ProcessImageClickListener2(this));
        colorButton.setOnClickListener(new ColorPickerClickListener(this));
        textButton.setOnClickListener(new FontOpenClickListener2(this));
        beautyButton.setOnClickListener(new ResetEditClickListener(this));
        saveButton.setOnClickListener(new SaveConfirmClickListener2(this));
        albumButton.setOnClickListener(new ApplyEditClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While the editor panel is visible, any key hides it and reports the key as unhandled.
        if (editorLayout.getVisibility() == View.VISIBLE) {
            editorLayout.setVisibility(View.GONE);
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialogBuilder = new AlertDialog.Builder(this);
            exitDialogBuilder.setMessage("Are you sure want to back?");
            exitDialogBuilder.setCancelable(true);
            exitDialogBuilder.setPositiveButton("Yes", new BackPressDialogOkListener(this));
            exitDialogBuilder.setNegativeButton("No", new BackPressDialogCancelListener(this));
            exitDialogBuilder.create().show();
            // The dialog decides whether to leave, so the key is consumed here
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The text screen's picture left in the shared slot becomes a new sticker once. The flag
            // is cleared so it is not added again on the next resume.
            if (AppUtils.textSaved) {
                StickerView stickerView = new StickerView(this);
                stickerView.setImageBitmap(AppUtils.resultBitmap);
                stickerView.setOperationListener(new StickerCallbackTwo(this, stickerView));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                stickerLayer.addView(stickerView, layoutParams);
                stickerViews.add(stickerView);
                setActiveSticker(stickerView);
            }
            AppUtils.textSaved = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on every focus gain or loss, after layout, when frameImage has measured dimensions. The
     * canvas layout params are then resized to match the frame image exactly.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        frameImage = findViewById(R.id.imageView2);
        canvasLayout = findViewById(R.id.frameLayout1);
        this.frameWidth = frameImage.getWidth();
        this.frameHeight = frameImage.getHeight();
        canvasLayout.getLayoutParams().width = this.frameWidth;
        canvasLayout.getLayoutParams().height = this.frameHeight;
    }
}
