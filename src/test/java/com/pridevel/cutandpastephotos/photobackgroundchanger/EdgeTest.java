/*
 * Exercises RemoveEdegAct, which shows a cut-out bitmap, strips its opaque edge by the amount set
 * on a seek bar, and offers frames, close buttons and save. AsyncTask work runs on the thread that
 * submits it, and AppUtils' static bitmaps carry the cut-out in and the result out. For that
 * reason setUp sets croppedBitmap again before each test. Tests start the activity with or without
 * a file URI, drive the seek bar through its listener and check results pixel by pixel against red
 * squares with known bounds.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The edge screen's jobs, run through RemoveEdegAct, and the edge rule they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeTest {

    @Before
    public void setUp() {
        // Makes AsyncTask background work run at once on the submitting thread instead of on a
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A 20x20 picture with a red square over 5..14 on both axes.
        AppUtils.croppedBitmap = square(20, 5, 15);
    }

    /** A transparent size x size bitmap with an opaque red square over [from, to). */
    private static Bitmap square(int size, int from, int to) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The range is half-open: square(20, 5, 15) colours x and y from 5 to 14, a 10x10 square.
        for (int y = from; y < to; y++) {
            for (int x = from; x < to; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    private static RemoveEdegAct start(Intent intent) {
        RemoveEdegAct activity = Robolectric.buildActivity(RemoveEdegAct.class, intent).setup().get();
        // Runs what the activity posted while starting, so the image views are filled before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Releases the seek bar at n and waits for the worker thread's result. */
    private static void release(RemoveEdegAct activity, int n) throws InterruptedException {
        SeekBar seekBar = activity.findViewById(R.id.edge_seek);
        // After setting the progress, the stop-tracking callback is called directly as the
        // release.
        seekBar.setProgress(n);
        Bitmap before = RemoveEdegAct.resultBitmap;
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Polls up to 500 times, 10 ms apart, until resultBitmap is replaced. It is skipped for n
        // = 0, where the test expects the original to be shown again rather than a new result.
        for (int i = 0; i < 500 && n > 0 && RemoveEdegAct.resultBitmap == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheCutOutFromMemoryOrFromTheIntentsFile() throws Exception {
        // With no data URI, the activity shows croppedBitmap itself, the same instance, as the
        // current bitmap.
        RemoveEdegAct activity = start(new Intent());
        assertSame(AppUtils.croppedBitmap, AppUtils.currentBitmap);
        assertSame(AppUtils.croppedBitmap, shown(activity.imageView));

        File file = File.createTempFile("cut", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square(30, 0, 10).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With a file URI, the decoded file becomes the current bitmap: 30x30, red over 0..9,
        // transparent from 10.
        activity = start(new Intent().setData(Uri.fromFile(file)));
        assertEquals(30, AppUtils.currentBitmap.getWidth());
        assertEquals(Color.RED, AppUtils.currentBitmap.getPixel(9, 9));
        assertEquals(0, AppUtils.currentBitmap.getPixel(10, 10));
        assertSame(AppUtils.currentBitmap, shown(activity.imageView));
    }

    @Test
    public void seekBarClearsTheEdgeAndZeroRestores() throws Exception {
        RemoveEdegAct activity = start(new Intent());
        // At 2 the red square 5..14 shrinks to 7..12: (6, 10) and (13, 12) are cleared, while (7,
        // 10) and (12, 12) stay red.
        release(activity, 2);
        Bitmap edged = shown(activity.imageView);
        assertNotSame(AppUtils.currentBitmap, edged);
        assertEquals(0, edged.getPixel(6, 10));
        assertEquals(Color.RED, edged.getPixel(7, 10));
        assertEquals(Color.RED, edged.getPixel(12, 12));
        assertEquals(0, edged.getPixel(13, 12));

        // Releasing at 0 shows the current bitmap again, the same instance.
        release(activity, 0);
        assertSame(AppUtils.currentBitmap, shown(activity.imageView));
    }

    @Test
    public void choosingAFramePreviewsItAtTheCutOutsSize() {
        RemoveEdegAct activity = start(new Intent());
        GridView grid = activity.findViewById(R.id.edge_frames);
        // Clicks the frame image in the grid's second cell, found by its id in frameIds.
        grid.getChildAt(1).findViewById(RemoveEdegAct.frameIds[1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap frame = shown(activity.framePreview);
        // The frame is scaled to the cut-out's 20 px width, with an opaque greenish corner and a
        // clear middle. The edit container is sized 20x20 and scaled to 0.9.
        assertEquals(20, frame.getWidth());
        assertEquals(255, Color.alpha(frame.getPixel(0, 0)));
        assertTrue(Color.green(frame.getPixel(0, 0)) > Color.red(frame.getPixel(0, 0)));
        assertEquals(0, frame.getPixel(10, 10));
        assertSame(RemoveEdegAct.resultBitmap, shown(activity.editedImageView));
        assertEquals(20, activity.editContainer.getLayoutParams().width);
        assertEquals(20, activity.editContainer.getLayoutParams().height);
        assertEquals(0.9f, activity.editContainer.getScaleX(), 0f);
    }

    @Test
    public void eachCloseButtonKeepsTheResultAndHidesThePanel() throws Exception {
        // Each button runs in a fresh activity after a release at 1, so every case has a new
        // result to keep.
        for (int id : new int[]{R.id.edge_done, R.id.edge_close, R.id.edge_hide}) {
            RemoveEdegAct activity = start(new Intent());
            release(activity, 1);
            Bitmap edged = RemoveEdegAct.resultBitmap;
            activity.findViewById(id).performClick();
            // Advances the looper clock by a second, so delayed work such as hiding the panel has
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertSame(edged, AppUtils.currentBitmap);
            assertEquals(View.GONE, activity.animatedView.getVisibility());
        }
    }

    @Test
    public void saveWritesATransparentPngWhereTheEditorsLookAndReturnsHome() throws Exception {
        RemoveEdegAct activity = start(new Intent());
        activity.findViewById(R.id.edge_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saves go to DCIM/<dcim_path> under external storage, and exactly one file is expected
        // there.
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + activity.getString(R.string.dcim_path));
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertEquals(activity.savedPath, files[0].getAbsolutePath());
        assertTrue(activity.savedPath.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(activity.savedPath);
        // The transparent corner survives the PNG, while the red square's centre stays red.
        assertEquals(0, saved.getPixel(0, 0));
        assertEquals(Color.RED, saved.getPixel(10, 10));
        assertSame(AppUtils.currentBitmap, AppUtils.savedBitmap);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Slash1Act.class.getName(), next.getComponent().getClassName());
        // Home is opened with CLEAR_TOP | SINGLE_TOP and no other flags, and this activity
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void edgeRuleTakesExactlyNPixelsOffEachSideAndKeepsTransparency() {
        RemoveEdegAct activity = start(new Intent());
        // For each n, the kept area is [5 + n, 15 - n) on both axes: n = 3 keeps 8..11, a 4x4
        // square, and every other pixel must be 0.
        for (int n = 1; n <= 3; n++) {
            Bitmap out = activity.processBitmap(square(20, 5, 15), n);
            for (int y = 0; y < 20; y++) {
                for (int x = 0; x < 20; x++) {
                    boolean kept = x >= 5 + n && x < 15 - n && y >= 5 + n && y < 15 - n;
                    assertEquals("n=" + n + " at " + x + "," + y, kept ? Color.RED : 0, out.getPixel(x, y));
                }
            }
        }
        // A fully transparent input stays fully transparent.
        Bitmap empty = activity.processBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 2);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                assertEquals(0, empty.getPixel(x, y));
            }
        }
    }
}
