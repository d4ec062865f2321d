/*
 * Start screen of the app. onCreate stores the screen size in static AppUtils fields, wires the
 * five image buttons to their listener classes and, when a network is available, starts two
 * background tasks that fill the app-list panels; offline it hides those views instead. Back press
 * either reveals the ads overlay (online) or asks to confirm exiting (offline). Storage permission
 * is requested with request code 1, and a denial leads to a full-screen dialog that can request it
 * again. An image returned under request code 1008 is passed on to CreateCutPathAct.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.moreapps.ads.data.AppsAdapter;
import com.moreapps.ads.data.ExitAppsAdapter;
import com.promo.apps.ads.AdCallback;
import com.promo.apps.ads.AdHelper;
import com.promo.apps.ads.OnAppLinkClickListener;

public class Slash1Act extends Activity implements OnAppLinkClickListener {

    private ImageView startCutImage;
    private ImageView pasteImage;
    private ImageView creationImage;
    private ImageView moreImage;
    private ImageView rateImage;
    private TextView moreAppsText;
    private TextView dataText;

    AdHelper adHelper;
    AdCallback adCallback;

    /**
     * Overlay holding the exit grid and its exit and back buttons; onCreate makes it invisible and
     * onBackPressed shows it when a network is available.
     */
    RelativeLayout adsLayout;

    private Button adsExitButton;
    private Button adsBackButton;

    ScrollableGridView adsGrid;

    ScrollableGridView adsExitGrid;

    AppsAdapter adsAdapter;

    ExitAppsAdapter exitAdapter;

    /**
     * Queries the content resolver for only the DATA column of the Uri and returns that column
     * from the first row. getColumnIndexOrThrow throws IllegalArgumentException if the provider
     * has no such column. The finally block closes the cursor on both the return and the exception
     * paths.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = new String[]{MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void showPermissionDialog() {
        // Full-screen theme plus a transparent window background lets the layout draw its own
        // framing, and outside touches cannot dismiss it, so one of the two buttons must be
        // pressed.
        final Dialog settingsDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(R.layout.get_permission_dialog);

        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingsDialog.setCanceledOnTouchOutside(false);

        Button btLater = settingsDialog.findViewById(R.id.btnLater);
        Button btDoes = settingsDialog.findViewById(R.id.btnDoes);
        btLater.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog here leaves the permission ungranted and requests nothing.
                settingsDialog.dismiss();
            }
        });
        btDoes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Lollipop no request is made and the dialog only closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (ActivityCompat.checkSelfPermission(Slash1Act.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        // Reuses request code 1, so a second denial comes back through
                        // onRequestPermissionsResult and reopens this dialog.
                        ActivityCompat.requestPermissions(Slash1Act.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                }
                settingsDialog.dismiss();
            }
        });
        settingsDialog.show();
    }

    /**
     * Called with a link string from the app lists. It is opened with ACTION_VIEW, so the system
     * picks the handler for its scheme. If no activity can handle it a toast is shown; any other
     * exception, such as Uri.parse throwing on null, is swallowed and nothing happens.
     */
    @Override
    public void onLinkClicked(String dataStr)
    {
        try
        {
            Uri uri = Uri.parse(dataStr);
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(urlIntent);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                        .show();
            }
            return;
        }
        catch (Exception e)
        {
            return;
        }
    }

    /**
     * Returns true below Marshmallow or when already granted. Otherwise it fires an asynchronous
     * request and returns false at once, so the caller learns the outcome only later through
     * onRequestPermissionsResult, not from this return value.
     */
    @SuppressLint("NewApi")
    public boolean checkStoragePermission(){
        boolean has_permission=true;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);

                has_permission=false;
            }
        }

        return  has_permission;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1008 is the request code this screen's image pick is expected to use. Only a successful
        // pick that carries data opens CreateCutPathAct with the chosen image's Uri.
        if (requestCode == 1008 && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, CreateCutPathAct.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

    /**
     * Online, the back key does not leave the screen; it only shows the overlay, and leaving is
     * done from there. Offline, it shows a cancelable confirmation where Yes finishes the activity
     * and No or back just closes the dialog. Any exception is swallowed, so the screen stays open.
     */
    @Override
    public void onBackPressed() {
        try {

            if(AppUtils.isNetworkAvailable(getApplicationContext()))
            {
                adsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        Slash1Act.this);

                alertDialog.setMessage("Are you sure want to Exit ?");



                alertDialog.setCancelable(true);

                // On pressing Yes button
                alertDialog.setPositiveButton("Yes",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                finish();
                            }

                        });
                // On pressing No button
                alertDialog.setNegativeButton("No",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.create().show();
            }

        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slash1_act);
        // Display.getSize gives the app window's usable size, which may exclude system
        // decorations, not the raw panel size.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Kept in static fields so other code can read the size without its own Display lookup.
        AppUtils.screenWidth = size.x;
        AppUtils.screenHeight = size.y;

        startCutImage = findViewById(R.id.start_screen_start_cut);
        pasteImage = findViewById(R.id.start_screen_paste_image);
        creationImage = findViewById(R.id.start_screen_creation);
        moreImage = findViewById(R.id.start_screen_more);
        rateImage = findViewById(R.id.start_screen_rate);

        startCutImage.setOnClickListener(new StartCutClickListener(this));
        pasteImage.setOnClickListener(new OpenSelectBgListener(this));
        creationImage.setOnClickListener(new OpenSavedImageListener(this));
        rateImage.setOnClickListener(new RateAppPlayListener(this));
        moreImage.setOnClickListener(new RateAppWebListener(this));

        dataText = findViewById(R.id.txtData);

        adsLayout = findViewById(R.id.ads_layout);

        // INVISIBLE rather than GONE keeps the overlay measured in the layout while hidden.
        adsLayout.setVisibility(View.INVISIBLE);

        adsExitButton = findViewById(R.id.btnAdsExit);

        adsBackButton = findViewById(R.id.btnAdsBack);

        adsExitButton.setOnClickListener(new FinishClickListener(this));

        adsBackButton.setOnClickListener(new HideViewClickListener(this));

        moreAppsText = findViewById(R.id.txtMoreApps);

        adsExitGrid = findViewById(R.id.gvAdsExit);

        // Network state is sampled once, at creation. onBackPressed checks it again on its own, so
        // the two can differ if connectivity changes in between.
        if(AppUtils.isNetworkAvailable(getApplicationContext()))
        {
            dataText.setVisibility(View.VISIBLE);
            moreAppsText.setVisibility(View.VISIBLE);

            // Each task receives this activity and runs off the main thread; visibility of the
            // texts is already set before their results arrive.
            new LoadAdAppsTask(this).execute();

            new LoadAppsTask(this).execute();

        }
        else
        {
            // GONE removes the empty grid and texts from layout entirely, so offline no space is
            // reserved for them.
            adsExitGrid.setVisibility(View.GONE);
            moreAppsText.setVisibility(View.GONE);
            dataText.setVisibility(View.GONE);
        }
    }



    /**
     * The request code is not checked, so a denial from any permission request reopens the
     * explanation dialog. Its button can request again, which can repeat until the permission is
     * granted or the user taps the later button.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if(grantResults.length > 0 && grantResults[0]!=PackageManager.PERMISSION_GRANTED)
        {
            showPermissionDialog();
        }
    }


}
