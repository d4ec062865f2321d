/*
 * Drives the start screen (Slash1Act) and the screens it opens under Robolectric, with one test
 * per user job and then tests for the rules those jobs rest on. Each test builds the activity
 * through start(), clicks real views, and reads the activity shadow's next started intent to learn
 * which screen opens and with what data. Tests that need to open a screen call grant() first;
 * tests that skip it exercise the permission request and its dialog instead. Pictures are written
 * as real JPEG files into saveDir(), and the creations grid counts follow those files on disk.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The test application; its shadow holds granted permissions and the checkActivities setting
     * that the rate test switches.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs every AsyncTask inline on the calling thread, so loaders an activity starts have
        // finished by the time setup() returns and their grids can be checked at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Slash1Act start() {
        Slash1Act act = Robolectric.buildActivity(Slash1Act.class).setup().get();
        // setup() runs create, start and resume; idling the main looper then runs messages posted
        // during those steps, so their effects are in place before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private void grant() {
        // Only the write permission is granted; tests that skip this see the activity request it
        // rather than open a screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi info makes the device online and null removes the active network;
        // tests that never call this run online, which the rate and more checks rely on.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private File saveDir() {
        // Joined by plain concatenation, so the folder is exactly the storage root followed by the
        // dcim_path string, which must supply its own leading separator.
        return new File(Environment.getExternalStorageDirectory().toString() + app.getString(R.string.dcim_path));
    }

    /** A 40x30 red JPEG where the editors save. */
    private File savePicture(String name) throws Exception {
        // Creates the folder when needed; the result is ignored because it is false when the
        // folder already exists.
        saveDir().mkdirs();
        File file = new File(saveDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 40-pixel width set above is what the share test reads back after decoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares only the target class name, so flags and extras don't matter; a null intent
        // ends in a NullPointerException rather than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Start screen -> My creations. */
    private SavedImageAct openCreations(Slash1Act act) {
        act.findViewById(R.id.start_screen_creation).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertOpens(SavedImageAct.class, intent);
        // The screen is built from the exact intent the start screen sent, so whatever that intent
        // carries reaches SavedImageAct.
        return Robolectric.buildActivity(SavedImageAct.class, intent).setup().get();
    }

    private static GridView grid(SavedImageAct saved) {
        return (GridView) saved.findViewById(R.id.gvSavedImages);
    }

    /** Taps a grid cell, as the user does, and returns the intent it starts. */
    private static Intent tapCell(SavedImageAct saved, int position) {
        GridView grid = grid(saved);
        // getView with a null convertView makes a fresh cell; clicking its imgItemBorder child
        // fires the cell's click handler without the grid needing a layout pass.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.imgItemBorder).performClick();
        return shadowOf(saved).getNextStartedActivity();
    }

    // Job 1: start cut
    @Test
    public void startCutPicksFromGalleryAndOpensCutScreenWithThePick() {
        grant();
        Slash1Act act = start();
        act.findViewById(R.id.start_screen_start_cut).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(1008, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult matches the result to the pick by its intent, so the activity receives it
        // under the request code it used, 1008.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent cut = shadowOf(act).getNextStartedActivity();
        assertOpens(CreateCutPathAct.class, cut);
        // The cut screen must get the very Uri the gallery returned, as its intent data.
        assertEquals(picked, cut.getData());
    }

    // Job 2: paste, with its shape choice
    @Test
    public void pasteChoiceSetsModeAndFrameAndOpensItsEditor() {
        grant();
        Slash1Act act = start();
        act.findViewById(R.id.start_screen_paste_image).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertOpens(SelectBgAct.class, intent);
        SelectBgAct select = Robolectric.buildActivity(SelectBgAct.class, intent).setup().get();

        // Each row is {view id, expected AppUtils.layoutMode, expected AppUtils.frameResource},
        // matched by index with editors; for example, portrait must set mode 2 and big_frame_08
        // and open SquarePortraitAct.
        int[][] choices = {{R.id.select_bg_square, 1, R.drawable.big_frame_01},
                {R.id.select_bg_portrait, 2, R.drawable.big_frame_08},
                {R.id.select_bg_landscape, 3, R.drawable.big_frame_15}};
        Class<?>[] editors = {SquarePortraitAct.class, SquarePortraitAct.class, LandscapeAct.class};
        for (int i = 0; i < choices.length; i++) {
            select.findViewById(choices[i][0]).performClick();
            // The choice is checked in AppUtils static fields, not in the started intent.
            assertEquals(choices[i][1], AppUtils.layoutMode);
            assertEquals(choices[i][2], AppUtils.frameResource);
            assertOpens(editors[i], shadowOf(select).getNextStartedActivity());
        }
    }

    // Job 3: my creations
    @Test
    public void creationsGridListsSavedPicturesAndTapOpensShareAndReloads() throws Exception {
        grant();
        File first = savePicture("first.jpg");
        SavedImageAct saved = openCreations(start());
        // One file saved before the screen opens gives one cell.
        assertEquals(1, grid(saved).getAdapter().getCount());

        savePicture("second.jpg");
        // The grid was built before second.jpg existed, so cell 0 is first.jpg; the count of 2
        // afterwards shows that tapping a cell makes the screen reload its list.
        Intent share = tapCell(saved, 0);
        assertOpens(ShareImageAct.class, share);
        // Only the Uri's path is compared, which must equal the saved file's absolute path.
        assertEquals(first.getAbsolutePath(), share.getData().getPath());
        assertEquals(2, grid(saved).getAdapter().getCount());
    }

    // Job 4: share
    @Test
    public void shareShowsThePictureAndSendsItAsImageThroughChooser() throws Exception {
        FontActTest.forgetFileProviderRoots();
        grant();
        File picture = savePicture("shared.jpg");
        // With only this picture saved, cell 0 is it.
        Intent intent = tapCell(openCreations(start()), 0);
        ShareImageAct share = Robolectric.buildActivity(ShareImageAct.class, intent).setup().get();
        ImageView shown = (ImageView) share.findViewById(R.id.imgShare);
        // A width of 40 matches savePicture's bitmap, so the screen shows the decoded file at its
        // own width.
        assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is sent as a content Uri rather than a file path; reading it through the
        // resolver must give the same bytes as the file on disk.
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    // Job 5: rate and more
    @Test
    public void rateOpensStoreOrToastsAndMoreOpensWebPageOnlyOnline() {
        Slash1Act act = start();
        act.findViewById(R.id.start_screen_rate).performClick();
        // Online by default, rate opens the store page for this package.
        assertEquals("market://details?id=" + act.getPackageName(),
                shadowOf(act).getNextStartedActivity().getDataString());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so the screen must catch it and show the toast.
        shadowOf(app).checkActivities(true);
        act.findViewById(R.id.start_screen_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Switched off again so that the more button's intent is recorded instead of failing.
        shadowOf(app).checkActivities(false);

        act.findViewById(R.id.start_screen_more).performClick();
        assertEquals(AppUtils.webUrl, shadowOf(act).getNextStartedActivity().getDataString());
        setOnline(false);
        act.findViewById(R.id.start_screen_more).performClick();
        assertEquals("Please check your data connection...", ShadowToast.getTextOfLatestToast());
        // Offline, the more button shows only the toast and starts nothing.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    // Job 6: back, online
    @Test
    public void backOnlineShowsMoreAppsOverlayWhoseButtonsHideItOrExit() {
        Slash1Act act = start();
        View overlay = act.findViewById(R.id.ads_layout);
        // The overlay starts INVISIBLE, not GONE, and only appears when back is pressed.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // The loaders filled both grids; the ad stand-in serves no apps.
        assertEquals(act.adsAdapter, ((GridView) act.findViewById(R.id.gvAds)).getAdapter());
        assertEquals(act.exitAdapter, ((GridView) act.findViewById(R.id.gvAdsExit)).getAdapter());
        assertEquals(0, act.adsAdapter.getCount() + act.exitAdapter.getCount());

        act.onBackPressed();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // btnAdsBack only hides the overlay, and the activity keeps running.
        act.findViewById(R.id.btnAdsBack).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertFalse(act.isFinishing());

        act.onBackPressed();
        // A second back shows the overlay again, and its exit button finishes the activity.
        act.findViewById(R.id.btnAdsExit).performClick();
        assertTrue(act.isFinishing());
    }

    // Job 7: denied storage permission
    @Test
    public void deniedPermissionShowsDialogAgainWhoseLaterClosesAndAllowAsksAgain() {
        Slash1Act act = start();
        act.findViewById(R.id.start_screen_start_cut).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        // Request code 1 is the one the denial below is delivered with.
        assertEquals(1, asked.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The test delivers the denial by calling the callback directly.
        act.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        // Later only dismisses the dialog: the last request is still the first one, so no new
        // request was made.
        assertEquals(asked, shadowOf(act).getLastRequestedPermission());

        act.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        Dialog again = ShadowDialog.getLatestDialog();
        // A second denial builds a new dialog rather than showing the old one again.
        assertNotSame(dialog, again);
        again.findViewById(R.id.btnDoes).performClick();
        assertFalse(again.isShowing());
        // Allow dismisses the dialog and requests the permission again, so the last request is a
        // new object.
        assertNotSame(asked, shadowOf(act).getLastRequestedPermission());
    }

    // Rules the jobs rest on

    @Test
    public void withoutPermissionNoButtonOpensAScreenAndAGrantOrEmptyAnswerShowsNoDialog() {
        Slash1Act act = start();
        // Without grant(), each of these three buttons must ask for storage permission instead of
        // opening its screen.
        for (int id : new int[]{R.id.start_screen_start_cut, R.id.start_screen_paste_image, R.id.start_screen_creation}) {
            act.findViewById(id).performClick();
        }
        // Only the permission requests were started.
        for (Intent next; (next = shadowOf(act).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }

        // An empty answer, which the platform gives when a request is interrupted, and a granted
        // one must both leave no dialog.
        act.onRequestPermissionsResult(1, new String[0], new int[0]);
        act.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelledOrEmptyPickOpensNothing() {
        grant();
        Slash1Act act = start();
        act.findViewById(R.id.start_screen_start_cut).performClick();
        act.findViewById(R.id.start_screen_start_cut).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // The picks are also queued as started activities; clearing them leaves the queue empty,
        // so the null check below sees only what the two results start.
        shadowOf(act).clearNextStartedActivities();
        shadowOf(act).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
        // A cancelled pick and an OK result with no data intent must both open nothing.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, null);
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void noSaveFolderOrNoFileGivesEmptyGrid() throws Exception {
        grant();
        Slash1Act act = start();
        // No folder exists yet, so the first grid is built from a missing folder.
        assertFalse(saveDir().exists());
        SavedImageAct saved = openCreations(act);
        assertEquals(0, grid(saved).getAdapter().getCount());

        saveDir().mkdirs();
        // refreshGrid re-reads the folder: an empty folder still gives 0 cells and one file gives
        // 1.
        saved.refreshGrid();
        assertEquals(0, grid(saved).getAdapter().getCount());
        savePicture("one.jpg");
        saved.refreshGrid();
        assertEquals(1, grid(saved).getAdapter().getCount());
    }

    @Test
    public void offlineStartScreenLoadsNoAppsAndBackAsksYesOrNo() {
        setOnline(false);
        Slash1Act act = start();
        // Offline, the exit grid and its heading are GONE and no apps adapter is created.
        assertEquals(View.GONE, act.findViewById(R.id.gvAdsExit).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.txtMoreApps).getVisibility());
        assertNull(act.adsAdapter);

        act.onBackPressed();
        // Offline, back shows a yes/no AlertDialog instead of the overlay.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons post their dismissal to the main looper, so idling is needed before
        // isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());
        // No closes the dialog, keeps the activity, and never shows the overlay.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.ads_layout).getVisibility());

        act.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }
}
