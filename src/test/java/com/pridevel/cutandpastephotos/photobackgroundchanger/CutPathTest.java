/*
 * Drives CreateCutPathAct under Robolectric from loading an image to handing off the cut. Each
 * test starts the activity on a content URI that the nested provider resolves to a four-colour PNG
 * written in setUp. It then works the crop dialog, the ViewCrop selection and the menu. The
 * quadrant colours let single-pixel samples tell flips, rotations and cuts apart. Helpers build
 * touch events, press dialog buttons and render views into bitmaps. Selection bounds are read from
 * PathInfo's static fields after each gesture, and every started activity is kept so tearDown can
 * stop its crop view's timers.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garranor.eraser.Act_Erase;

import effects.picture.draw.ParcelableLayer;
import effects.picture.draw.PathInfo;
import effects.picture.draw.ViewCrop;
import effects.picture.draw.ViewCrop2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CutPathTest {
    /** Answers the picked image's file path, as the media store does. */
    public static class ImageProvider extends ContentProvider {
        /**
         * Every query reads this one value, so setUp sets it before any activity starts; job1
         * points it at a non-image file, and the next setUp restores the PNG.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection and returns one row whose _data column is the
         * current path, so any URI under this authority reaches the same file.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        /**
         * Writes do nothing: insert gives no URI, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Its authority is the one the provider is registered under in setUp; job7 uses a different
     * authority to make loading fail.
     */
    static final Uri IMAGE = Uri.parse("content://cutpath.test/image");
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE, YELLOW = Color.YELLOW;
    /**
     * Every activity made by start, so that tearDown can stop each crop view's timers once the
     * test is over.
     */
    final List<CreateCutPathAct> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Registers the provider under IMAGE's authority before each test, so resolving IMAGE
        // reaches ImageProvider.
        Robolectric.buildContentProvider(ImageProvider.class).create("cutpath.test");
        // A 200x100 picture has 100x50 quadrants, and job1 relies on its 2:1 shape for the
        // preview's height.
        ImageProvider.path = writeImage(200, 100);
    }

    @After
    public void tearDown() {
        // Views built directly, such as the fresh one in job4, are not in the list and stop their
        // own timers.
        for (CreateCutPathAct a : started) a.cropView.stopTimers();
    }

    /** Quadrants: red top left, green top right, blue bottom left, yellow bottom right. */
    static String writeImage(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Integer halves set the quadrant borders: for 200x100, x 0..99 is the left side and y
        // 0..49 is the top.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                b.setPixel(x, y, y < h / 2 ? (x < w / 2 ? RED : GREEN) : (x < w / 2 ? BLUE : YELLOW));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so decoded pixels equal the colour constants exactly and getPixel
            // comparisons hold.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static void idle() {
        // Runs the tasks queued on the paused main looper, so work the activity posts, such as
        // showing a dialog, has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    CreateCutPathAct start(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are measured when start returns.
        CreateCutPathAct a = Robolectric.buildActivity(CreateCutPathAct.class, intent).setup().get();
        started.add(a);
        idle();
        return a;
    }

    /** Starts on the picked image and accepts it in the crop dialog. */
    CreateCutPathAct open() {
        CreateCutPathAct a = start(new Intent().setData(IMAGE));
        // The dialog shown on start is the crop dialog, and its OK button sets the picture on the
        // crop view.
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        return a;
    }

    static AlertDialog latest() {
        // The cast holds only while the newest dialog is an androidx AlertDialog; job7 reads
        // platform dialogs through ShadowAlertDialog instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Accepts either AlertDialog kind, because the activity shows both; button is one of the
     * DialogInterface.BUTTON_ constants.
     */
    static void click(Dialog d, int button) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(button)
                : ((android.app.AlertDialog) d).getButton(button)).performClick();
        idle();
    }

    static Bitmap shown(Dialog d) {
        // The preview ImageView must hold a BitmapDrawable, and the bitmap returned is the one the
        // dialog shows at that moment.
        return ((BitmapDrawable) ((ImageView) d.findViewById(R.id.imgMainImages)).getDrawable()).getBitmap();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; going through
        // dispatchTouchEvent also runs any touch listener on the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // Ten evenly spaced moves: a drag from x 100 to 120 reports 102, 104 and so on up to 120,
        // so code that works on per-move deltas sees small steps.
        for (int i = 1; i <= 10; i++)
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** A closed square path drawn by finger, 10 px a move. */
    static void drawSquare(View v, int l, int t, int size) {
        touch(v, MotionEvent.ACTION_DOWN, l, t);
        // i walks the outline in 10 px steps: side = i / size picks the edge (0 top, 1 right, 2
        // bottom) and s = i % size the distance along it. With l = t = 60 and size 100, i = 150
        // gives side 1, s 50, so the point is (160, 110).
        for (int i = 10; i <= size * 4; i += 10) {
            int s = i % size, side = i / size;
            float x = side == 0 ? l + s : side == 1 ? l + size : side == 2 ? l + size - s : l;
            float y = side == 0 ? t : side == 1 ? t + s : side == 2 ? t + size : t + size - s;
            touch(v, MotionEvent.ACTION_MOVE, x, y);
        }
        // Lifting at the start point closes the outline.
        touch(v, MotionEvent.ACTION_UP, l, t);
    }

    static ViewCrop2 shape(ViewCrop v) throws Exception {
        // Reflection finds the field by its name, cropShape, so renaming that field in ViewCrop
        // breaks every caller of shape at run time.
        java.lang.reflect.Field f = ViewCrop.class.getDeclaredField("cropShape");
        f.setAccessible(true);
        return (ViewCrop2) f.get(v);
    }

    static Bitmap screen(View v) {
        // Draws the view into an off-screen bitmap of its laid-out size, so the view needs a
        // non-zero width and height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void job1_loadsPickedOrSharedImageScaledToTheView() throws Exception {
        // Before OK is pressed, only the crop dialog's preview shows the picture.
        CreateCutPathAct a = start(new Intent().setData(IMAGE));
        int w = a.cropView.getMeasuredWidth();
        assertTrue(w > 0);
        Bitmap b = shown(latest());
        // The preview is the view's width less a tenth: a 480 px view gives 480 - 48 = 432, and
        // the height of half that keeps the picture's 2:1 shape.
        assertEquals(w - w / 10, b.getWidth());
        assertEquals(b.getWidth() / 2, b.getHeight());
        // (5, 5) lies in the red top-left quadrant, so the picture loads neither flipped nor
        // turned.
        assertEquals(RED, b.getPixel(5, 5));

        // A shared image arriving as ACTION_SEND with EXTRA_STREAM gives the same preview size as
        // a picked one.
        start(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, IMAGE));
        assertEquals(w - w / 10, shown(latest()).getWidth());

        File text = new File(a.getCacheDir(), "text.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        // The provider now answers with a text file, so decoding fails; the test expects the toast
        // and the activity to finish.
        ImageProvider.path = text.getPath();
        CreateCutPathAct bad = start(new Intent().setData(IMAGE));
        assertEquals("Image is too large !!! try again", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }

    @Test
    public void job2_dialogFlipsAndRotatesThenOkStartsTheRectangle() {
        CreateCutPathAct a = start(new Intent().setData(IMAGE));
        AlertDialog d = latest();
        // A vertical flip brings blue to the top left, a horizontal flip then brings yellow, and a
        // quarter turn makes the bitmap taller than wide with green at the top left, which is a
        // clockwise turn.
        d.findViewById(R.id.dialog_btn_verticle).performClick();
        assertEquals(BLUE, shown(d).getPixel(5, 5));
        d.findViewById(R.id.dialog_btn_horizontal).performClick();
        assertEquals(YELLOW, shown(d).getPixel(5, 5));
        d.findViewById(R.id.dialog_btn_rotate).performClick();
        Bitmap b = shown(d);
        assertTrue(b.getHeight() > b.getWidth());
        assertEquals(GREEN, b.getPixel(5, 5));

        // OK hands the dialog's bitmap itself to the crop view and starts a centred rectangle half
        // its size. Its left edge is the bitmap's offset in the view plus a quarter of its width:
        // a 480 px view and a 200 px bitmap give 140 + 50 = 190. The tolerance of 1 allows for
        // rounding.
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(b, a.cropView.getBmp());
        assertEquals(b.getWidth() / 2, PathInfo.right - PathInfo.left, 1);
        assertEquals(b.getHeight() / 2, PathInfo.bottom - PathInfo.top, 1);
        assertEquals((a.cropView.getWidth() - b.getWidth()) / 2 + b.getWidth() / 4, PathInfo.left, 1);
        assertTrue(a.cropView.isReady());
    }

    @Test
    public void job3_rectangleHandlesResizeMoveAndRotate() throws Exception {
        CreateCutPathAct a = open();
        ViewCrop v = a.cropView;
        int l = PathInfo.left, t = PathInfo.top, r = PathInfo.right, b = PathInfo.bottom;
        // Dragging from the middle of the right edge moves only that edge, by the drag's full 20
        // px.
        drag(v, r, (t + b) / 2, r + 20, (t + b) / 2);
        assertEquals(r + 20, PathInfo.right);
        assertEquals(l, PathInfo.left);

        // Dragging from the centre moves the whole rectangle by the drag, here 10 px right and 5
        // px down.
        drag(v, (l + r) / 2, (t + b) / 2, (l + r) / 2 + 10, (t + b) / 2 + 5);
        assertEquals(l + 10, PathInfo.left);
        assertEquals(t + 5, PathInfo.top);
        assertEquals(b + 5, PathInfo.bottom);

        // Holding the top-left corner turns the rectangle on the redraw timer's ticks.
        touch(v, MotionEvent.ACTION_DOWN, PathInfo.left, PathInfo.top);
        // Real time passes so that the timer can tick while the corner is held, and the test
        // expects the step count to have gone below zero.
        Thread.sleep(500);
        touch(v, MotionEvent.ACTION_UP, PathInfo.left, PathInfo.top);
        assertTrue(shape(v).getPathInfo().getStep() < 0);
    }

    @Test
    public void job4_manualModeShowsTutorialUntilTurnedOffAndDrawnPathIsSelection() {
        CreateCutPathAct a = open();
        // Manual mode shows the tutorial video while help is on, switches the draw mode to MANUAL
        // and drops the selection until an outline is closed.
        a.findViewById(R.id.manual).performClick();
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertNotNull(video.findViewById(R.id.mVideoView1));
        assertEquals(effects.picture.draw.CropShape.MANUAL, a.cropView.getDrawMode());
        assertFalse(a.cropView.isReady());
        // Ticking the box in the tutorial turns the help preference off.
        video.findViewById(R.id.chk1).performClick();
        assertFalse(HelpPrefs.isHelpShown(a));
        video.dismiss();

        // The 100 px square drawn from (60, 60) becomes the selection, with bounds 60 to 160.
        drawSquare(a.cropView, 60, 60, 100);
        assertTrue(a.cropView.isReady());
        assertEquals(60, PathInfo.left);
        assertEquals(160, PathInfo.bottom);
        // the right handle stretches the drawn path to where it is let go
        touch(a.cropView, MotionEvent.ACTION_DOWN, 160, 110);
        touch(a.cropView, MotionEvent.ACTION_MOVE, 210, 110);
        touch(a.cropView, MotionEvent.ACTION_UP, 210, 110);
        assertEquals(60, PathInfo.left);
        assertEquals(210, PathInfo.right, 1);

        // With help off, going back into manual mode shows no new dialog, so the newest dialog is
        // still the first tutorial.
        a.findViewById(R.id.rectangle).performClick();
        a.findViewById(R.id.manual).performClick();
        idle();
        assertEquals(video, ShadowDialog.getLatestDialog());

        // a new view, in manual mode, draws its picture before any path is closed
        ViewCrop fresh = new ViewCrop(a);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(RED);
        fresh.setImageBitmap(red);
        fresh.layout(0, 0, 300, 300);
        // This view is not in started, so its timers are stopped here; they are stopped before
        // drawing so nothing keeps running after the test.
        fresh.stopTimers();
        assertEquals(RED, screen(fresh).getPixel(150, 150));
    }

    @Test
    public void job5_buttonsZoomSwapOutlineColoursAndReset() throws Exception {
        CreateCutPathAct a = open();
        ViewCrop v = a.cropView;
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnWrap).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnZoom).getVisibility());
        // edge is 4 px left of where the bitmap starts in the view and mid is 10 px above the
        // view's middle, a point outside the picture. It is transparent at first, turns red after
        // btnOpen and is transparent again after btnWrap.
        int edge = (v.getWidth() - v.getBmp().getWidth()) / 2 - 4, mid = v.getHeight() / 2 - 10;
        assertEquals(0, screen(v).getPixel(edge, mid));
        a.findViewById(R.id.btnOpen).performClick();
        assertEquals(RED, screen(v).getPixel(edge, mid));
        a.findViewById(R.id.btnWrap).performClick();
        assertEquals(0, screen(v).getPixel(edge, mid));

        // Zoom swaps the outline paints to a white stroke on a black background.
        a.findViewById(R.id.btnZoom).performClick();
        assertEquals(Color.WHITE, shape(v).getPathInfo().getStrokePaint().getColor());
        assertEquals(Color.BLACK, shape(v).getPathInfo().getBackgroundPaint().getColor());

        // a reset puts the moved rectangle back at its start
        int l = PathInfo.left, t = PathInfo.top;
        // Pressing 20 px inside the corner avoids the handles, so the drag moves the rectangle by
        // (10, 5).
        drag(v, l + 20, t + 20, l + 30, t + 25);
        assertEquals(l + 10, PathInfo.left);
        a.findViewById(R.id.btnReset).performClick();
        assertEquals(l, PathInfo.left);
        assertEquals(t, PathInfo.top);
        assertTrue(v.isReady());

        // a manual reset clears the outline at once, and Save then asks for a path
        a.findViewById(R.id.manual).performClick();
        // (110, 60) is the middle of the top edge of the 100 px square about to be drawn from (60,
        // 60), so the outline changes that pixel.
        int before = screen(v).getPixel(110, 60);
        drawSquare(v, 60, 60, 100);
        assertNotEquals(before, screen(v).getPixel(110, 60));
        a.findViewById(R.id.btnReset).performClick();
        assertEquals(before, screen(v).getPixel(110, 60));
        assertFalse(v.isReady());
        // With no closed outline, Save shows the finger1 message instead of cutting.
        shadowOf(a).clickMenuItem(R.id.save);
        idle();
        assertEquals(a.getString(R.string.finger1),
                ((android.widget.TextView) latest().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void job6_saveCutsTheSelectionIntoTheEraserOrAsksForHelp() throws Exception {
        // Cleared first, so the check below sees the bitmap made by this save and not one left
        // over from an earlier test.
        CreateCutPathAct.sharedBitmap = null;
        CreateCutPathAct a = open();
        int w = PathInfo.right - PathInfo.left, h = PathInfo.bottom - PathInfo.top;
        shadowOf(a).clickMenuItem(R.id.save);
        Intent next = null;
        // Save finishes asynchronously, so the loop polls up to 200 times, 10 ms apart (about 2
        // s), and idles the looper each time until the eraser activity has been started.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(Act_Erase.class.getName(), next.getComponent().getClassName());
        Bitmap cut = CreateCutPathAct.sharedBitmap;
        // The cut has exactly the rectangle's size. The centred rectangle spans from a quarter to
        // three quarters of the picture, so its corners, inset by 2 to 3 px, lie in the red and
        // yellow quadrants.
        assertEquals(w, cut.getWidth());
        assertEquals(h, cut.getHeight());
        assertEquals(RED, cut.getPixel(2, 2));
        assertEquals(YELLOW, cut.getPixel(w - 3, h - 3));
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());

        // Help is turned back on, so Advance in manual mode with no outline shows the finger1
        // message, and its OK opens the tutorial with the tick box hidden.
        HelpPrefs.setHelpShown(a, false);
        a.findViewById(R.id.manual).performClick();
        shadowOf(a).clickMenuItem(R.id.advance);
        idle();
        AlertDialog help = latest();
        assertEquals(a.getString(R.string.finger1),
                ((android.widget.TextView) help.findViewById(android.R.id.message)).getText().toString());
        click(help, DialogInterface.BUTTON_POSITIVE);
        assertNotNull(latest().findViewById(R.id.mVideoView1));
        assertEquals(View.GONE, latest().findViewById(R.id.chk1).getVisibility());

        // Both the tutorial and btn_help13 items open a new tutorial dialog each time they are
        // chosen.
        for (int item : new int[]{R.id.tutorial, R.id.btn_help13}) {
            Dialog before = latest();
            shadowOf(a).clickMenuItem(item);
            idle();
            assertNotEquals(before, latest());
            assertNotNull(latest().findViewById(R.id.mVideoView1));
        }
    }

    @Test
    public void job7_backAndHomeAskBeforeLeavingAndLoadErrorFinishes() {
        CreateCutPathAct a = open();
        // Back is consumed and asks first; only Yes finishes the activity.
        assertTrue(a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals("Are you sure want to back?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(a.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        CreateCutPathAct b = open();
        // Home asks the same question, and No leaves the activity running.
        shadowOf(b).clickMenuItem(android.R.id.home);
        assertEquals("Are you sure want to back?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(b.isFinishing());

        // No provider serves this authority; the test expects an error dialog titled with
        // NullPointerException's class name, and its OK finishes the activity.
        CreateCutPathAct c = start(new Intent().setData(Uri.parse("content://cutpath.none/image")));
        AlertDialog error = latest();
        assertEquals(NullPointerException.class.getName(),
                ((android.widget.TextView) error.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(error, DialogInterface.BUTTON_POSITIVE);
        assertTrue(c.isFinishing());
    }

    @Test
    public void layerEraserClearsAlongTheStrokeAndKeepsItForUndo() {
        Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        ParcelableLayer layer = new ParcelableLayer();
        layer.setBitmap(b);
        layer.setGestureActive(true);
        // A stroke along y = 25 from x 10 to 60, built with event time 0.
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}};
        for (int[] e : stroke) layer.onTouch(MotionEvent.obtain(0, 0, e[0], e[1], 25, 0));
        // the eraser's radius is 0.05 of the longer side: 5 px
        assertEquals(0, b.getPixel(35, 29));
        // (35, 29) is 4 px from the stroke line, inside the 5 px radius, and is cleared. (35, 31)
        // is 6 px away and (70, 25) lies 10 px past the stroke's end, so both stay red.
        assertEquals(RED, b.getPixel(35, 31));
        assertEquals(RED, b.getPixel(70, 25));
        assertTrue(layer.getGestureHandler().canUndo());
    }

    @Test
    public void scaleToFitKeepsAspectWithinBothLimits() {
        int[][] cases = {
                // source w, h, limits w, h, expected w, h
                {2000, 1000, 900, 1600, 900, 450},   // too wide: fit the width
                {2000, 1000, 900, 300, 600, 300},    // still too tall: fit the height
                {100, 2000, 900, 1000, 50, 1000},    // too tall: fit the height
                {400, 300, 900, 1600, 900, 675},     // fits, wide: grow to the width
                {100, 200, 900, 1600, 800, 1600},    // fits, tall: grow to the height
                {100, 140, 900, 1600, 900, 1260},    // fits, near square: grow to the width
        };
        // Each expected size is the source scaled by min(limitW / w, limitH / h): 100x140 within
        // 900x1600 gives min(9, 11.43) = 9, so 900x1260, and 100x200 gives min(9, 8) = 8, so
        // 800x1600.
        for (int[] c : cases) {
            Bitmap out = CreateCutPathAct.scaleToFit(Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888), c[2], c[3]);
            assertEquals(c[4], out.getWidth());
            assertEquals(c[5], out.getHeight());
        }
    }

    @Test
    public void cutOfRotatedRectangleKeepsInsideAndClearsOutside() throws Exception {
        CreateCutPathAct a = open();
        ViewCrop v = a.cropView;
        // With the timers stopped, only nudge changes the step, so 30 nudges leave it at exactly
        // 30.
        v.stopTimers();
        int w = PathInfo.right - PathInfo.left, h = PathInfo.bottom - PathInfo.top;
        // Holding the top-right corner during the nudges makes them turn the rectangle.
        touch(v, MotionEvent.ACTION_DOWN, PathInfo.right, PathInfo.top);
        for (int i = 0; i < 30; i++) shape(v).nudge();
        touch(v, MotionEvent.ACTION_UP, PathInfo.right, PathInfo.top);
        assertEquals(30, shape(v).getPathInfo().getStep());

        // A turned rectangle is cut out as its bounding box, which is wider and taller than the
        // rectangle. The box's corners fall outside the turned shape and must be fully
        // transparent, while the centre keeps red above left and yellow below right.
        Bitmap cut = v.getBitmapFromPath();
        assertTrue(cut.getWidth() > w && cut.getHeight() > h);
        int cw = cut.getWidth(), ch = cut.getHeight();
        for (int[] p : new int[][]{{1, 1}, {cw - 2, 1}, {1, ch - 2}, {cw - 2, ch - 2}})
            assertEquals(0, Color.alpha(cut.getPixel(p[0], p[1])));
        assertEquals(RED, cut.getPixel(cw / 2 - 5, ch / 2 - 5));
        assertEquals(YELLOW, cut.getPixel(cw / 2 + 5, ch / 2 + 5));
    }

    @Test
    public void pathInfoBoundsKeepTheMinimumSize() {
        CreateCutPathAct a = open();
        ViewCrop v = a.cropView;
        int l = PathInfo.left, r = PathInfo.right;
        // Dragging the right edge to 5 px past the left edge cannot make the rectangle narrower
        // than 10 px.
        drag(v, r, (PathInfo.top + PathInfo.bottom) / 2, l + 5, (PathInfo.top + PathInfo.bottom) / 2);
        assertTrue(PathInfo.right - PathInfo.left >= 10);

        HelpPrefs.setHelpShown(a, false);
        a.findViewById(R.id.manual).performClick();
        // An 8 px outline is too small and does not become a selection.
        drawSquare(v, 200, 50, 8);
        assertFalse(v.isReady());
    }
}
