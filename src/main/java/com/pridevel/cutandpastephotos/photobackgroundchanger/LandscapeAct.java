/*
 * Runs a landscape photo editor. A gallery pick is cropped by uCrop to 16:9, then decoded and
 * scaled to the frame drawable's size into imageView1, and stickers are layered above it in
 * stickerLayer. The picker dialogs share pickerDialog and pickerGrid, and onSelected receives a
 * drawable id, adds a StickerView and makes it the one in edit mode; onResume likewise turns a
 * bitmap left in AppUtils into a sticker. Saving goes through the pendingBitmap field, which
 * saveImage trims and writes as a JPEG, and onWindowFocusChanged sizes the edit frame to
 * imageView2.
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

@SuppressLint({ "UseValueOf" })
public class LandscapeAct extends Activity implements EditorCallback {
	GridView pickerGrid;
	// Holds whichever picker dialog was opened last; each show method replaces it and onSelected
	// dismisses it, so a picker must have been opened before onSelected runs.
	Dialog pickerDialog;
	ImageView previewView;
	String cropPath;
	String outputPath;
	StickerAdapter stickerAdapter;
	private BackgroundAdapter backgroundAdapter;
	private EraseImageAdapter eraseAdapter;
	private GridView eraseGrid;
	private ImageView albumButton, textButton, beautyButton, saveButton;
	private ImageView eraseButton, stickerButton, vehicleButton, backgroundButton;
	private ImageView bgBackgroundButton, bgColorButton;
	private ImageView beardButton, capButton, hairButton, mustacheButton;
	private ImageView sunglassesButton, tattooButton;
	private ImageView bikeButton, carButton;
	private HorizontalScrollView stickerScroll;
	LinearLayout toolPanel;
	TextView titleText;
	FrameLayout stickerLayer;
	FrameLayout editFrame;
	ImageView photoView;
	// Bitmap that saveImage writes; it has to be set, as saveBitmapAsync does, before saveImage is
	// called.
	Bitmap pendingBitmap;
	boolean isReady = true;
	// The single sticker in edit mode; selectSticker clears the flag on the previous one before
	// switching.
	StickerView activeSticker;
	// Every sticker added by onSelected or onResume, in the order they were added.
	ArrayList stickerViews;
	// Size of imageView2, copied on each window focus change and applied to the edit frame's
	// layout params.
	private int frameWidth;
	private int frameHeight;
	Dialog eraseDialog;
	ProgressDialog progressDialog;
	private InterstitialAd interstitialAd;
	// Filesystem path of the latest cropped image, set by handleImageIntent.
	private String sourcePath;
	private int selectedIndex = 0;
	OperationListener operationListener = new LandscapeEditCallback(this);
	Boolean isActive = true;

	/** Trim transparent pixels from edges — returns cropped bitmap. */
	private Bitmap cropTransparent(Bitmap bmp) {
		// Bounds start inverted (top at the height, left at the width, bottom and right at 0) so
		// the first content pixel pulls each one onto it. Example: a 100×50 bitmap whose only
		// non-zero pixels lie at x 10–19 and y 5–9 ends with left 10, right 19, top 5 and bottom
		// 9, giving a 10×5 crop.
		int top = bmp.getHeight(), bottom = 0, left = bmp.getWidth(), right = 0;
		for (int x = 0; x < bmp.getWidth(); x++) {
			for (int y = 0; y < bmp.getHeight(); y++) {
				// Any pixel whose ARGB value is not 0 counts as content, so a fully transparent
				// pixel that still has colour bits is kept inside the bounds.
				if (bmp.getPixel(x, y) != 0) {
					if (top > y) top = y;
					if (bottom < y) bottom = y;
					if (left > x) left = x;
					if (right < x) right = x;
				}
			}
		}
		// The last opaque column and row are inclusive.
		int w = right - left + 1, h = bottom - top + 1;
		// A zero or negative size, as for a blank image, returns the input bitmap unchanged.
		return (w > 0 && h > 0) ? Bitmap.createBitmap(bmp, left, top, w, h) : bmp;
	}

	/** Apply standard JPEG output options to any uCrop instance. */
	private UCrop applyJpegOutput(UCrop crop) {
		// Only the output format is set here; startCrop applies this after applyCropRatio.
		UCrop.Options opts = new UCrop.Options();
		opts.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		return crop.withOptions(opts);
	}

	/** Apply aspect-ratio and max-size options — 16:9 landscape. */
	private UCrop applyCropRatio(UCrop crop) {
		// uCrop scales the result down to fit within 1440×1440, so a 16:9 crop comes out at most
		// 1440×810.
		return crop.withAspectRatio(16.0F, 9.0F)
		       .withMaxResultSize(1440, 1440);
	}

	/** Crop errors are not handled. */
	private void handleCropResult(Intent data) {
	}

	// The old sticker leaves edit mode first. The new one then enters it and is moved to the top
	// of its parent's child order, so it draws above the others.
	void selectSticker(final StickerView sv) {
		if (activeSticker != null) {
			activeSticker.setInEdit(false);
		}
		activeSticker = sv;
		activeSticker.setInEdit(true);
		activeSticker.bringToFront();
	}

	private void handleImageIntent(Intent resultIntent) {
		// UCrop.getOutput returns null when the intent carries no crop output, which makes this
		// method do nothing for other results.
		Uri resultUri = UCrop.getOutput(resultIntent);
		if (resultUri != null) {
			ImageView imageView = findViewById(R.id.imageView1);
			sourcePath = getRealPath(resultUri);
			Bitmap picked = BitmapFactory.decodeFile(sourcePath);
			// The frame drawable is decoded only to read its pixel width and height.
			Bitmap frame = BitmapFactory.decodeResource(getResources(), R.drawable.big_frame_15);
			// The crop is stretched to exactly the frame's size without keeping its aspect ratio,
			// and filter false gives nearest-neighbour scaling.
			Bitmap resized = Bitmap.createScaledBitmap(picked, frame.getWidth(), frame.getHeight(),
					false);
			imageView.setImageBitmap(resized);
		}
	}

	void saveBitmapAsync(Bitmap bmp) {
		// The bitmap travels through a field rather than through execute, which only receives an
		// empty Void array.
		this.pendingBitmap = bmp;
		new SaveImageTask(this).execute(new Void[0]);
	}

	private void startCrop(Uri src) {
		// The crop always writes to the same file name in the app cache directory, so each crop
		// overwrites the previous one.
		UCrop c = UCrop.of(src,
				Uri.fromFile(new File(getCacheDir(), AppUtils.cropFileName)));
		UCrop configured = applyCropRatio(c);
		UCrop withOutput = applyJpegOutput(configured);
		// uCrop returns through onActivityResult, where handleImageIntent reads the output URI.
		withOutput.start(this);
	}

	final Bitmap captureFrame() {
		// Renders frameLayout1 and its children into a new bitmap of its current size. It has to
		// run after layout, because a zero width or height makes createBitmap throw.
		FrameLayout fl = findViewById(R.id.frameLayout1);
		Bitmap result = Bitmap.createBitmap(fl.getWidth(), fl.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		fl.draw(canvas);
		return result;
	}

	final String saveImage() {
		// The name joins the external storage root, the dcim_path string and the current time in
		// milliseconds, so each save gets a new timestamped file.
		String filePath = Environment
				.getExternalStorageDirectory()
				.toString()
				+ getString(R.string.dcim_path) + System.currentTimeMillis()
				+ ".jpg";
		File file = new File(filePath);
		// The mkdirs result is not checked, so a folder that can't be created surfaces as the
		// FileNotFoundException caught below.
		file.getParentFile().mkdirs();
		try {
			OutputStream outStream = new FileOutputStream(filePath);
			// JPEG stores no alpha channel, so the trimmed bitmap is written without transparency
			// at quality 90.
			cropTransparent(pendingBitmap).compress(Bitmap.CompressFormat.JPEG, 90,
					outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		// An empty path tells the caller that writing failed.
		return filePath;
	}

	final void showInterstitial() {
		// Calling this before an ad has finished loading does nothing.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	private void loadAds() {
		// Needs interstitialAd to exist already, as onCreate creates it just before calling this.
		if (!interstitialAd.isLoaded()) {
			// The child-directed tag is set globally on MobileAds before initialization, so it
			// covers this request and any later ones.
			RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
			MobileAds.setRequestConfiguration(configuration);
			MobileAds.initialize(LandscapeAct.this, new AdsInitListener(this) );

			AdRequest adRequest = new AdRequest.Builder()
			.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	// Turns a URI into a filesystem path through the media store's DATA column; when the query
	// returns no cursor, the URI's own path is used instead.
	public String getRealPath(Uri uri) {
		String path = "";
		Cursor cursor = getContentResolver()
				.query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
		if (cursor == null) {
			path = uri.getPath();
		} else {
			// Only the first row is read, and the cursor is closed once the path has been taken.
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);
			cursor.close();
		}
		return path;
	}

	void showEraseDialog() {
		eraseDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		eraseDialog.setContentView(R.layout.erase_images_dialog);
		eraseDialog.setCancelable(true);
		eraseDialog.setCanceledOnTouchOutside(true);

		titleText = eraseDialog.findViewById(R.id.txtTop);
		eraseGrid = eraseDialog.findViewById(R.id.gridView1);
		titleText.setText("Cut Images");

		// Checks DCIM/<dcim_path> under external storage; if that folder is missing, the dialog
		// opens with an empty grid.
		File dirF = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.dcim_path));
		if (dirF.exists()) {
			eraseAdapter = new EraseImageAdapter(this, this);
			eraseGrid.setAdapter(eraseAdapter);
			try {
				File extDir = new File(Environment.getExternalStorageDirectory().toString()+"/DCIM/", getResources().getString(R.string.dcim_path)+"/");
				// listFiles returns null when the path is not a readable directory; the loop then
				// throws, and the exception is caught and logged, leaving the grid empty.
				File[] files = extDir.listFiles();
				// Files are added in the order listFiles returns them, which has no defined sort.
				for (File f: files) {
					eraseAdapter.addPath(f.getAbsolutePath());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		eraseDialog.show();
	}

	@Override
	public void onSelected(int resId) {

		// Called as the EditorCallback with a drawable id; each call adds a new sticker, even for
		// an id that is already on screen.
		final StickerView sticker = new StickerView(this);
		sticker.setImageResource(resId);
		sticker.setOperationListener(new LandscapeStickerListener(this, sticker));

		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		// addView below sets its own params on the child and replaces these 200×200 ones, so the
		// sticker view is laid out to fill stickerLayer.
		sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

		stickerLayer.addView(sticker, params);
		stickerViews.add(sticker);
		selectSticker(sticker);
		// pickerDialog must be non-null here; it is set by whichever picker dialog was opened.
		if (pickerDialog.isShowing()) {
			pickerDialog.dismiss();
		}
	}

	public void pickImage() {
		// The picked image comes back through onActivityResult under request code 1008, which
		// passes its URI to startCrop.
		startActivityForResult(
				new Intent(
						"android.intent.action.PICK",
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				1008);
	}

	protected void showBackgroundDialog() {
		// Each picker rebuilds pickerDialog and pickerGrid and drops the references to the
		// previous dialog's views.
		pickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		pickerDialog.setContentView(R.layout.background_dialog);
		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);

		pickerGrid = pickerDialog.findViewById(R.id.gridViewDialog);
		TextView title = pickerDialog.findViewById(R.id.txtTop);
		title.setText("Background");
		backgroundAdapter = new BackgroundAdapter(this, this, R.layout.stick1_item, StickerResourceIds.backgroundSetExtra, this);
		pickerGrid.setAdapter(backgroundAdapter);
		pickerGrid.setOnItemClickListener(new StickerPickListener(this));
		pickerDialog.show();
	}

	protected void showBeautyStickers() {
		pickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		pickerDialog.setContentView(R.layout.sticker_view_beauty);
		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);
		titleText = pickerDialog.findViewById(R.id.txtTop);
		pickerGrid = pickerDialog.findViewById(R.id.gridViewDialog);

		beardButton = pickerDialog.findViewById(R.id.img_sticker_beard);
		capButton = pickerDialog.findViewById(R.id.img_sticker_cap);
		hairButton = pickerDialog.findViewById(R.id.img_sticker_hair);
		mustacheButton = pickerDialog.findViewById(R.id.img_sticker_mustache);
		sunglassesButton = pickerDialog.findViewById(R.id.img_sticker_sunglasses);
		tattooButton = pickerDialog.findViewById(R.id.img_sticker_tattoo);
		stickerAdapter = new StickerAdapter(this, R.layout.stick2_item, StickerIds.beard, this);
		pickerGrid.setAdapter(stickerAdapter);
		titleText.setText("Beard");
		beardButton.setOnClickListener(new BeardCategoryListener(this));
		capButton.setOnClickListener(new CapCategoryListener(this));
		hairButton.setOnClickListener(new HairCategoryListener(this));
		mustacheButton.setOnClickListener(new MustacheCategoryListener(this));
		sunglassesButton.setOnClickListener(new SunglassesCategoryListener(this));
		tattooButton.setOnClickListener(new TattooCategoryListener(this));
		pickerDialog.show();
	}

	protected void showStickersDialog() {
		pickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		pickerDialog.setContentView(R.layout.sticker_view_beauty);
		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);
		titleText = pickerDialog.findViewById(R.id.txtTop);
		pickerGrid = pickerDialog.findViewById(R.id.gridViewDialog);
		stickerScroll = pickerDialog.findViewById(R.id.mScroll1);
		// Reuses the beauty layout but collapses its category scroll bar to zero height, so only
		// the general sticker set shows in the grid.
		stickerScroll.getLayoutParams().height = 0;
		stickerAdapter = new StickerAdapter(this, R.layout.stick2_item, StickerIds.generalStickers,
				this);
		pickerGrid.setAdapter(stickerAdapter);
		titleText.setText("Stickers");
		pickerDialog.show();
	}

	protected void showVehicleDialog() {
		pickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		pickerDialog.setContentView(R.layout.sticker_view_vehicle);
		pickerDialog.setCancelable(true);
		pickerDialog.setCanceledOnTouchOutside(true);
		titleText = pickerDialog.findViewById(R.id.txtTop);
		pickerGrid = pickerDialog.findViewById(R.id.gridViewDialog);
		bikeButton = pickerDialog.findViewById(R.id.vehicle_bike);
		carButton = pickerDialog.findViewById(R.id.vehicle_car);
		stickerAdapter = new StickerAdapter(this, R.layout.stick2_item, StickerIds.bike,
				this);
		pickerGrid.setAdapter(stickerAdapter);
		titleText.setText("Bike");
		bikeButton.setOnClickListener(new BikeCategoryListener(this));
		carButton.setOnClickListener(new CarCategoryListener(this));
		pickerDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Gallery picks (request 1008, RESULT_OK) go to cropping; any other result with data
		// is taken as crop output.
		if (requestCode == 1008 && resultCode == RESULT_OK && data != null) {
			// data.getData() is the content URI of the picked image, which is handed to uCrop.
			startCrop(data.getData());
		} else if (data != null) {
			handleImageIntent(data);
		}

		if (resultCode == 96) {
			handleCropResult(data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	AlertDialog.Builder exitDialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.landscape_act);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstial_ads));
		loadAds();

		toolPanel = findViewById(R.id.linearLayout1);
		editFrame = findViewById(R.id.frameLayout1);
		photoView = findViewById(R.id.imageView1);
		photoView.setOnClickListener(new ProcessImageClickListener(this));
		// The base image comes from AppUtils, which must be set before this activity starts.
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
		bgBackgroundButton = findViewById(R.id.btn_bg_background);
		bgColorButton = findViewById(R.id.btn_bg_color);

		eraseButton.setOnClickListener(new ToolbarHideClickListener(this));
		stickerButton.setOnClickListener(new ProceedStepOneClickListener(this));
		vehicleButton.setOnClickListener(new ProceedStepTwoClickListener(this));
		backgroundButton.setOnClickListener(new ToolbarToggleClickListener(this));
		bgBackgroundButton.setOnClickListener(new ProceedStepThreeClickListener(this));
		bgColorButton.setOnClickListener(new PickColorClickListener(this));
		textButton.setOnClickListener(new FontOpenClickListener(this));
		beautyButton.setOnClickListener(new ProcessImageClickListener(this));
		saveButton.setOnClickListener(new SaveConfirmClickListener(this));
		albumButton.setOnClickListener(new RetryClickListener(this));

	}

	public boolean onKeyDown(int code, KeyEvent event) {
		boolean result;
		// Any key, not only Back, first closes a visible tool panel; that key is then not passed
		// to the superclass.
		if (toolPanel.getVisibility() == View.VISIBLE) {
			toolPanel.setVisibility(View.GONE);
			result = false;
		} else {
			if (code == KeyEvent.KEYCODE_BACK) {
				// With the panel hidden, Back asks for confirmation instead of leaving at once.
				exitDialogBuilder = new AlertDialog.Builder(LandscapeAct.this);
				exitDialogBuilder.setMessage("Are you sure want to back?");
				exitDialogBuilder.setCancelable(true);
				exitDialogBuilder.setPositiveButton("Yes",
						new BackPressClickListener(this));
				exitDialogBuilder.setNegativeButton("No",
						new NoOpDialogListener(this));
				exitDialogBuilder.create().show();
				// The dialog decides whether to leave, so the key is consumed here.
				return true;
			}
			result = super.onKeyDown(code, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// A bitmap left in AppUtils by another screen becomes a sticker here; the flag is
			// cleared afterwards so it is added only once.
			if (AppUtils.textSaved) {
				// Stickers added here get StickerEditorListener, while those from onSelected get
				// LandscapeStickerListener.
				final StickerView sticker = new StickerView(this);
				sticker.setImageBitmap(AppUtils.resultBitmap);
				sticker.setOperationListener(new StickerEditorListener(this, sticker));

				final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
						Gravity.CENTER);
				sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

				stickerLayer.addView(sticker, params);
				stickerViews.add(sticker);
				selectSticker(sticker);
			}
			// An exception while adding the sticker skips this line and is swallowed, so the flag
			// stays set and the next resume tries again.
			AppUtils.textSaved = false;
		} catch (Exception e) {
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, gained or lost; before layout both sizes read as 0, and
		// afterwards the edit frame is given imageView2's size.
		previewView = findViewById(R.id.imageView2);
		editFrame = findViewById(R.id.frameLayout1);
		frameWidth = previewView.getWidth();
		frameHeight = previewView.getHeight();
		editFrame.getLayoutParams().width = frameWidth;
		editFrame.getLayoutParams().height = frameHeight;
	}

}
