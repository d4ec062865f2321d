/*
 * An activity that loads a picture, lets the user flip or rotate it in a dialog, and then has them
 * trace a cut path over it on a ViewCrop before the cut is saved. The picture comes from the
 * launching intent's data, or from a SEND/VIEW stream extra when there is no data. Loading is
 * posted to the crop view; it then decodes the file, scales it to the view's measured size less a
 * tenth, and shows it in a dialog whose OK listener receives both the image view and the crop
 * view. The save and advance menu items start CutBitmapTask only once the crop view reports ready.
 * Many listener classes receive this activity and call back into its package-level fields and
 * helpers; the ZoomControl callbacks implemented here have empty bodies.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import effects.picture.draw.EraseFileNamer;
import effects.picture.draw.ViewCrop;

import java.io.File;

public class CreateCutPathAct extends androidx.appcompat.app.AppCompatActivity implements ZoomControl {
    /**
     * Drawing surface that holds the image and the traced path; getCroppedBitmap reads the result
     * from it, and onDestroy stops its timers.
     */
    ViewCrop cropView;
    /**
     * Set by showImageDialog from the dialog's ImageView, so the drawable and bitmap here are the
     * scaled image as first shown.
     */
    BitmapDrawable dialogDrawable;
    Bitmap dialogBitmap;

    /**
     * Built once with this activity and handed out through getNavigationListener, so code outside
     * the activity can attach the same instance.
     */
    private com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new DrawModeNavListener(this);
    private ImageView openButton;
    private ImageView resetButton;

    ImageView wrapButton;
    ImageView zoomButton;
    /**
     * Holds whichever dialog showImageDialog or showVideoDialog created last; each call overwrites
     * the reference.
     */
    androidx.appcompat.app.AlertDialog dialog;
    private AdView mAdView;
    boolean isCrop = false;

    @TargetApi(21)
    private void setStatusBarColor(int statusBarColor) {
        // Window.setStatusBarColor exists only from API 21; on older devices the status bar is
        // left alone, and the flag is needed for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
            }
        }
    }

    public com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener getNavigationListener() {
        return navigationListener;
    }

    /**
     * Gives a size that fits inside maxWidth x maxHeight and keeps the aspect ratio. For example,
     * a 2000x1000 bitmap with limits 900x1600 becomes 900x450. The source must have non-zero
     * width and height, because each is used as a divisor.
     */
    public static Bitmap scaleToFit(Bitmap scaleBitmap, int maxWidth, int maxHeight) {
        float height;
        float width;

        float limitWidth = maxWidth;
        float limitHeight = maxHeight;
        float sourceWidth = scaleBitmap.getWidth();
        float sourceHeight = scaleBitmap.getHeight();
        float widthRatio = sourceWidth / sourceHeight;
        float heightRatio = sourceHeight / sourceWidth;
        // Too wide: fit the width first, then refit to the height if that is still too tall. For
        // 1000x3000 with limits 900x1600, the height becomes 2700, which exceeds 1600, so the
        // result is 533x1600.
        if (sourceWidth > limitWidth) {
            height = limitWidth * heightRatio;
            width = limitWidth;
            if (height > limitHeight) {
                width = limitHeight * widthRatio;
                height = limitHeight;
            }
        } else if (sourceHeight > limitHeight) {
            height = limitHeight;
            width = limitHeight * widthRatio;
            if (width > limitWidth) {
                height = limitWidth * heightRatio;
                width = limitWidth;
            }
        } else if (widthRatio > 0.75f) {
            height = heightRatio * limitWidth;
            width = limitWidth;
        } else if (heightRatio > 1.5f) {
            height = limitHeight;
            width = limitHeight * widthRatio;
        } else {
            height = heightRatio * limitWidth;
            width = limitWidth;
        }
        // The float sizes are truncated by the int casts (533.3 becomes 533), and filtering is
        // off, so pixels are sampled without smoothing.
        return Bitmap.createScaledBitmap(scaleBitmap, (int) width, (int) height, false);
    }

    private void loadImageFromUri(Uri selectedFileUri) {
        // Queues CutPathDrawTask on the crop view's message queue, so it runs after the current
        // call returns rather than inside onCreate.
        this.cropView.post(new CutPathDrawTask(this, selectedFileUri));
    }

    void loadCropImage(ViewCrop cropViewCrop, Uri uri) {
        // The URI is turned into a file path by Slash1Act's helper; decodeFile yields null when
        // that file cannot be decoded, whatever the cause.
        String path = Slash1Act.getRealPathFromUri(getApplicationContext(), uri);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            // Each limit is the measured size less a tenth under integer division: a 1080x1500
            // view gives limits of 972x1350.
            showImageDialog(cropViewCrop, scaleToFit(bitmap, cropViewCrop.getMeasuredWidth() - (cropViewCrop.getMeasuredWidth() / 10), cropViewCrop.getMeasuredHeight() - (cropViewCrop.getMeasuredHeight() / 10)));
            return;
        }
        // Every null decode ends here, so the activity closes after the toast.
        Toast.makeText(getApplicationContext(), "Image is too large !!! try again", Toast.LENGTH_LONG).show();
        finish();
    }

    @SuppressLint("InflateParams")
    private boolean showImageDialog(ViewCrop cropView, Bitmap bitmap) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBox = new androidx.appcompat.app.AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.gallery_image_crop_dialog,
                null);
        ImageView imageView = view.findViewById(R.id.imgMainImages);
        imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        // The drawable is read back from the ImageView, so dialogBitmap is the same bitmap that
        // was passed in.
        dialogDrawable = (BitmapDrawable) imageView.getDrawable();
        dialogBitmap = dialogDrawable.getBitmap();
        // The flip and rotate listeners get the ImageView, so they can change the image shown in
        // the dialog.
        view.findViewById(R.id.dialog_btn_verticle).setOnClickListener(new VerticalFlipClickListener(this, imageView));
        view.findViewById(R.id.dialog_btn_horizontal).setOnClickListener(new HorizontalFlipClickListener(this, imageView));
        view.findViewById(R.id.dialog_btn_rotate).setOnClickListener(new RotateClickListener(this, imageView));
        alertDialogBox.setView(view);
        // OK passes the dialog's image view and the crop view to CropOkClickListener.
        alertDialogBox.setPositiveButton("OK", new CropOkClickListener(this, imageView, cropView));
        dialog = alertDialogBox.create();
        // Back and outside touches cannot close this dialog; the OK button is the user's way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
        return false;
    }

    /**
     * Static, so it outlives any one activity instance and other classes can reach it; no code in
     * this class assigns it.
     */
    public static Bitmap sharedBitmap;

    /**
     * preScale(1, -1) mirrors top to bottom; createBitmap returns a new bitmap of the same size,
     * filtered, and the source is not changed.
     */
    Bitmap flipVertical(Bitmap src) {
        Matrix m = new Matrix();
        m.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * preScale(-1, 1) mirrors left to right in the same way.
     */
    Bitmap flipHorizontal(Bitmap src) {
        Matrix m = new Matrix();
        m.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * A 90-degree clockwise turn swaps width and height, so 900x450 becomes 450x900.
     */
    Bitmap rotateBitmap90(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        source = Bitmap.createScaledBitmap(source, source.getWidth(), source.getHeight(), true);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_cut_path_act);
        setStatusBarColor(getResources().getColor(R.color.full_black));

        // Color of appbar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.full_black)));
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Select cut path & erase</font>"));
        // Committed without a back-stack entry, so the back-stack count starts at zero, which
        // onKeyUp and the home button check.
        commitFragment(new PathFragment(), false);
        cropView = findViewById(R.id.mCutView);
        cropView.setZoomControl(this);
        // The image from the intent's data is loaded here; handleIncomingIntent loads a stream
        // extra only when there is no data, so one image never loads twice.
        Uri imageUri = getIntent().getData();
        if (imageUri != null) {
            loadImageFromUri(imageUri);
        }
        handleIncomingIntent();
        this.resetButton = findViewById(R.id.btnReset);
        wrapButton = findViewById(R.id.btnWrap);
        zoomButton = findViewById(R.id.btnZoom);
        // Wrap and zoom stay hidden until showActionButtons makes them visible.
        wrapButton.setVisibility(View.GONE);
        zoomButton.setVisibility(View.GONE);
        openButton = findViewById(R.id.btnOpen);
        openButton.setOnClickListener(new OpenClickListener(this));
        wrapButton.setOnClickListener(new WrapClickListener(this));
        zoomButton.setOnClickListener(new UndoClickListener(this));

        // Ads load only when AppUtils.shouldShowAds allows it. The child-directed tag is set
        // before initialize so it applies to the requests that follow, and any exception in this
        // block is caught so onCreate still finishes.
        try {
            if (AppUtils.shouldShowAds(getApplicationContext())) {
                mAdView = findViewById(R.id.smartBannerAds);
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
                MobileAds.setRequestConfiguration(configuration);
                MobileAds.initialize(this, new AdsInitListener3(this));
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        } catch (Exception e) {
        }
        resetButton.setOnClickListener(new ResetDrawClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where cropView was never assigned; timers are stopped
        // before the superclass tears down.
        if (cropView != null) {
            cropView.stopTimers();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a fragment is on the back stack, every key-up restores the action buttons and
        // refreshes the menu, then gets default handling. With an empty stack, only Back is
        // consumed and opens the leave confirmation.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            handleSaveAction(false);
            return super.onKeyUp(keyCode, event);
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        } else {
            showExitConfirm();
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // Save and advance act alike: the cut starts only when the crop view is ready; otherwise a
        // help dialog explains why.
        if (id == R.id.save) {
            if (cropView.isReady()) {
                handleSaveAction(true);
            } else {
                showHelpDialog(getString(R.string.error1), getString(R.string.finger1));
            }
        }
        if (id == R.id.btn_help13) {
            showVideoDialog(false);
        }
        if (id == R.id.advance) {
            if (cropView.isReady()) {
                handleSaveAction(true);
            } else {
                showHelpDialog(getString(R.string.error1), getString(R.string.finger1));
            }
        } else if (id == android.R.id.home) {
            // Home with exactly one back-stack entry pops everything and restores the buttons.
            // With none, or with more than one, it asks to leave instead.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                popBackStack();
                handleSaveAction(false);
            } else {
                showExitConfirm();
            }
            return handled;
        } else if (id == R.id.tutorial) {
            showVideoDialog(false);
        }
        // Every id except home also reaches the superclass, whose result is returned.
        handled = super.onOptionsItemSelected(item);
        return handled;
    }

    public void commitFragment(Fragment fragment, boolean addToBackStack) {
        try {
            // Replace swaps out the fragment in fragmentContainer. Any Throwable, such as the
            // IllegalStateException from committing after state is saved, is printed and ignored.
            androidx.fragment.app.FragmentTransaction fragmentTranscation = getSupportFragmentManager().beginTransaction();
            fragmentTranscation.replace(R.id.fragmentContainer, fragment);
            if (addToBackStack) {
                fragmentTranscation.addToBackStack(null);
            }
            fragmentTranscation.commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new EmptyDialogClickListener(this));
        builder.show();
    }

    public void showErrorDialog(Throwable e, boolean finish) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(e.getMessage());
        // The exception's class name becomes the title; the finish flag is passed to the OK
        // listener.
        builder.setTitle(e.getClass().getName());
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new ErrorOkClickListener(this, finish));
        builder.show();
    }

    @Override
    public void setZoomEnabled(boolean enabled) {

    }

    private void handleSaveAction(boolean isSave) {
        if (isSave) {
            // A true value starts the cut in CutBitmapTask. A false value restores the buttons and
            // invalidates the menu, so onCreateOptionsMenu runs again.
            new CutBitmapTask(this).execute();
        } else {
            showActionButtons();
            invalidateOptionsMenu();
        }
    }

    private void showExitConfirm() {
        // Uses the framework AlertDialog rather than the appcompat one; only OK goes on to
        // BackPressClickListener2.
        AlertDialog.Builder alertDialogBox = new AlertDialog.Builder(this);
        alertDialogBox.setMessage("Are you sure want to back?");
        alertDialogBox.setCancelable(false);
        alertDialogBox.setPositiveButton("OK", new BackPressClickListener2(this));
        alertDialogBox.setNegativeButton("CANCEL", new EmptyDialogClickListener(this));
        alertDialogBox.show();
    }

    private void popBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE removes every entry; the pop is asynchronous,
        // so the count changes only after it runs.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled, so it must match the code used when the permission is
        // requested.
        if (10 == requestCode) {
            // An empty result array means the request was interrupted, and it is treated the same
            // as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //denied
            } else {
                saveFile();
            }
        }
    }

    public void showHelpDialog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        // The positive button opens help through HelpClickListener; cancel does nothing beyond
        // closing the dialog.
        builder.setPositiveButton(R.string.help1, new HelpClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(this));
        builder.show();
    }

    @Override
    public void setRotateEnabled(boolean enabled) {

    }

    @Override
    public void setFlipEnabled(boolean enabled) {

    }

    @Override
    public void setEraseEnabled(boolean enabled) {

    }

    @Override
    public void setPanEnabled(boolean enabled) {

    }

    @Override
    public void setCropEnabled(boolean enabled) {

    }

    @Override
    public void setAutoFit(boolean enabled) {

    }

    @Override
    public void setTopEnabled(boolean enabled) {

    }

    @Override
    public void setRightEnabled(boolean enabled) {

    }

    @Override
    public void setLeftEnabled(boolean enabled) {

    }

    @Override
    public void setBottomEnabled(boolean enabled) {

    }

    @Override
    public void setResetEnabled(boolean enabled) {

    }

    private void handleIncomingIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Runs only when the intent carries no data, so it does not repeat the load done in
        // onCreate from getData.
        if (("android.intent.action.SEND".equals(action) || "android.intent.action.VIEW".equals(action)) && type != null && intent.getData() == null) {
            loadImageFromUri((Uri) intent.getParcelableExtra("android.intent.extra.STREAM"));
        }
    }

    @SuppressLint("InflateParams")
    final void showVideoDialog(boolean showDontShowAgain) {
        // The video is addressed as an android.resource URI inside this app's own package.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/2131296256");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.video_dialog, null);
        VideoView videoView = view.findViewById(R.id.mVideoView1);
        videoView.setVideoURI(video);
        // Puts the video surface above the dialog window, so the video is not drawn behind it.
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        CheckBox dontShowAgain = view.findViewById(R.id.chk1);
        // The "don't show again" checkbox is hidden unless the caller asks for it.
        if (showDontShowAgain) {
            dontShowAgain.setOnCheckedChangeListener(new CutCheckedChangeListener(this));
        } else {
            dontShowAgain.setVisibility(View.GONE);
        }
        builder.setView(view);
        builder.setPositiveButton("OK", new DismissDialogClickListener(this));
        // Overwrites the shared dialog field, replacing any image dialog reference held there.
        this.dialog = builder.create();
        this.dialog.setOnDismissListener(new DialogDismissListener(this));
        this.dialog.show();
    }

    void showActionButtons() {
        // The views are looked up by id again rather than through the fields; the open button was
        // never hidden, so only wrap and zoom actually change.
        findViewById(R.id.btnOpen).setVisibility(View.VISIBLE);
        findViewById(R.id.btnWrap).setVisibility(View.VISIBLE);
        findViewById(R.id.btnZoom).setVisibility(View.VISIBLE);
    }

    final File getOutputFile() {
        // A new EraseFileNamer is made on each call, and the choice of file is left to it.
        return new EraseFileNamer().getOutputFile();
    }

    private void saveFile() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving file...");
        // The progress dialog is shown before the task starts and is passed to OutputFileTask
        // along with this activity.
        progressDialog.show();
        new OutputFileTask(this, progressDialog).execute();
    }

    public Bitmap getCroppedBitmap() {
        // The result comes from the crop view's current path.
        return this.cropView.getBitmapFromPath();
    }

}
