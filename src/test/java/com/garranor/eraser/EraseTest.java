/*
 * Robolectric tests that drive Act_Erase through its buttons, seek bars and synthetic touches,
 * then check pixels of the editor's final bitmap. setUp draws a 200x100 striped source, stores it
 * in CreateCutPathAct.sharedBitmap before the activity is built, and records the fitted width w;
 * source x maps to x*w/200. Helpers idle the main looper after clicks, build one- and two-pointer
 * MotionEvents, and wait out the undo/redo dialog. tearDown resets the AsyncTask shadow because
 * one test replaces its executor.
 */
package com.garranor.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pridevel.cutandpastephotos.photobackgroundchanger.AppUtils;
import com.pridevel.cutandpastephotos.photobackgroundchanger.CreateCutPathAct;
import com.pridevel.cutandpastephotos.photobackgroundchanger.R;
import com.pridevel.cutandpastephotos.photobackgroundchanger.RemoveEdegAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    // Source 200x100: red x 0..99, blue 100..149, blue 225 at 150..174, blue 224 at 175..199.
    private static final int RED = Color.RED;
    private static final int BLUE = Color.BLUE;
    private Act_Erase a;
    private Bitmap src;
    /**
     * Width of the fitted final bitmap. job1 shows it equals main_rel's width, with height w/2
     * keeping the source's 2:1 shape.
     */
    private int w;

    @Before
    public void setUp() {
        src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(src);
        Paint p = new Paint();
        // The last two blues differ from pure blue by 30 (255-225) and 31 (255-224), straddling
        // the threshold that job3 checks.
        int[] colors = {RED, BLUE, Color.rgb(0, 0, 225), Color.rgb(0, 0, 224)};
        int[] from = {0, 100, 150, 175, 200};
        for (int i = 0; i < 4; i++) {
            p.setColor(colors[i]);
            // Each rect spans from[i] up to from[i+1], so the four stripes tile x 0..199 with no
            // gap or overlap.
            c.drawRect(from[i], 0, from[i + 1], 100, p);
        }
        // Set before buildActivity, because setup() runs onCreate, which is where the source gets
        // used.
        CreateCutPathAct.sharedBitmap = src;
        a = Robolectric.buildActivity(Act_Erase.class).setup().get();
        // Runs whatever setup posted, so w is read after that work finishes.
        idle();
        w = a.editorView.getFinalBitmap().getWidth();
    }

    @After
    public void tearDown() {
        // job7 routes AsyncTask work through Runnable::run, and resetting keeps that executor out
        // of later tests.
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // The paused main looper runs posted messages only when idled, so clicks and setUp call
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int px(int x, int y) {
        return a.editorView.getFinalBitmap().getPixel(x, y);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void bar(int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private static MotionEvent ev(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    // Two-pointer event: pointers 0 and 1 at (x0, y0) and (x1, y1).
    private static MotionEvent ev2(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[0].id = 0;
        pp[1].id = 1;
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pc[0].x = x0;
        pc[0].y = y0;
        pc[1].x = x1;
        pc[1].y = y1;
        // After the coords: meta and button state 0, x and y precision 1, then device, edge flags,
        // source and flags all 0.
        return MotionEvent.obtain(0, 0, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // Drags on the editor in view coordinates (x0, y0) -> (x1, y1).
    private void drag(float x0, float y0, float x1, float y1) {
        View v = a.editorView;
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, x0, y0));
        // Only one MOVE is sent, yet job2 expects the midpoint of the stroke erased, so the editor
        // covers the whole segment, not just its ends.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, x1, y1));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, x1, y1));
    }

    private void tap(float x, float y) {
        // A tap is a zero-length drag, so it still sends DOWN, MOVE and UP.
        drag(x, y, x, y);
    }

    private int mainColor() {
        return a.getResources().getColor(R.color.custom_main);
    }

    // Waits out the 500 ms undo/redo dialog, running what its thread posts.
    private void waitDialog() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Up to 300 rounds of 10 ms, about 3 s, well past the 500 ms dialog. Sleeping lets the
        // dialog's thread run, and idle delivers what it posts.
        for (int i = 0; i < 300 && d.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(!d.isShowing());
    }

    /**
     * Checks the initial fit, the layout order and the starting seek bar values.
     */
    @Test
    public void job1_opensScaledToFitWithStartBars() {
        View main = a.findViewById(R.id.main_rel);
        assertEquals(main.getWidth(), w);
        // A 200x100 source fitted to width w keeps its 2:1 ratio, giving height w/2.
        assertEquals(w / 2, a.editorView.getFinalBitmap().getHeight());
        // Child 1 is the editor; child 0 is the preview that job4 reads.
        assertSame(a.editorView, ((android.view.ViewGroup) main).getChildAt(1));
        // w/4 maps to source x 50, which is red; w*5/8 maps to 125, which is blue.
        assertEquals(RED, px(w / 4, 10));
        assertEquals(BLUE, px(w * 5 / 8, 10));
        // Progress 500 shows as offset 200. Together with job2's 340 giving 40 and 300 giving 0,
        // this means offset = progress - 300.
        assertEquals(500, ((SeekBar) a.findViewById(R.id.offset_seekbar)).getProgress());
        // Per job2 (10 gives 20) and job4 (0 gives 10), radius = progress + 10, so the brush
        // starts at 28.
        assertEquals(18, ((SeekBar) a.findViewById(R.id.radius_seekbar)).getProgress());
        // At 20, a blue 30 away is taken and one 31 away is not (job3); job7 raises the bar to 21
        // so the 224 stripe clears too.
        assertEquals(20, ((SeekBar) a.findViewById(R.id.threshold_seekbar)).getProgress());
        assertEquals(200, a.editorView.getOffset());
    }

    @Test
    public void job2_manualErasesCircleAboveTouch() {
        click(R.id.iv_Manual);
        assertEquals(mainColor(), ((TextView) a.findViewById(R.id.tt_manual)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_offset_seek).getVisibility());
        bar(R.id.offset_seekbar, 340); // offset 40
        bar(R.id.radius_seekbar, 10); // radius 20
        // With offset 40 the brush runs 40 px above the finger, so the stroke from (30,80) to
        // (80,80) erases along y = 40.
        drag(30, 80, 80, 80);
        assertEquals(0, px(55, 40));
        // x 95 is 15 past the stroke's end, inside radius 20; x 105 is 25 past, outside it.
        assertEquals(0, px(80 + 15, 40));
        assertEquals(RED, px(80 + 25, 40));
        // y 65 is 25 below the stroke line, beyond the radius.
        assertEquals(RED, px(55, 40 + 25));
        assertEquals(RED, px(55, 80)); // the finger's own point
    }

    @Test
    public void job3_autoTapErasesConnectedColourWithinThreshold() {
        click(R.id.iv_Auto);
        assertEquals(mainColor(), ((TextView) a.findViewById(R.id.ttauto)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_threshold_seek).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lay_offset_seek).getVisibility());
        // The auto tool has its own offset bar, which also starts at 500.
        assertEquals(500, ((SeekBar) a.findViewById(R.id.offset_seekbar1)).getProgress());
        bar(R.id.offset_seekbar1, 300); // offset 0
        // With offset 0 the fill is seeded at the tapped pixel, source x 125 in the pure blue
        // stripe.
        tap(w * 5 / 8, 10);
        // The stripe's bottom row clears too, so the fill covers the whole connected region, not a
        // brush circle.
        assertEquals(0, px(w * 5 / 8, w / 2 - 1));
        assertEquals(0, px(w * 162 / 200, 30)); // 225: 30 off, at the edge
        assertEquals(Color.rgb(0, 0, 224), px(w * 187 / 200, 30)); // 31 off
        // Red lies far outside the threshold from blue and stays.
        assertEquals(RED, px(w / 4, 30));

        // a cut-out's soft (anti-aliased) edge goes with the colour it belongs to
        Bitmap soft = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Second source: a light-blue disc of radius 45 under a red disc of radius 20, both
        // anti-aliased and centred at (100,50).
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(170, 210, 255));
        new Canvas(soft).drawCircle(100, 50, 45, p);
        p.setColor(RED);
        new Canvas(soft).drawCircle(100, 50, 20, p);
        CreateCutPathAct.sharedBitmap = soft;
        // A new activity is built so that onCreate reads the replaced source. The size is still
        // 200x100, so w still applies.
        a = Robolectric.buildActivity(Act_Erase.class).setup().get();
        idle();
        click(R.id.iv_Auto);
        bar(R.id.offset_seekbar1, 300);
        // Source (132,50) is 32 from the centre, inside the light-blue ring.
        tap(w * 132 / 200, w * 50 / 200);
        int left = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < w / 2; y++) {
                float dx = x - w / 2f, dy = y - w / 4f;
                // Counts pixels more than 22 source units from the centre that keep any alpha,
                // which covers the ring's soft outer fringe.
                left += Math.sqrt(dx * dx + dy * dy) > w * 22 / 200f && Color.alpha(px(x, y)) > 0 ? 1 : 0;
            }
        }
        assertEquals(0, left);
        // The red core at the centre survives the fill.
        assertEquals(RED, px(w / 2, w / 4));
    }

    /**
     * Erases a spot, then paints it back from the original in restore mode with a smaller brush.
     */
    @Test
    public void job4_restorePaintsOriginalBackOverGreenPreview() {
        click(R.id.iv_Manual);
        // Offset 0 with the default radius 28 erases a disc centred at (50,50).
        bar(R.id.offset_seekbar, 300);
        tap(50, 50);
        assertEquals(0, px(50, 50));
        click(R.id.iv_Restore);
        assertEquals(mainColor(), ((TextView) a.findViewById(R.id.ttrestore)).getCurrentTextColor());
        // Child 0 of main_rel is the preview, which shows up in restore mode.
        EraserImageView preview = (EraserImageView) ((android.view.ViewGroup) a.findViewById(R.id.main_rel)).getChildAt(0);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertTrue(Color.green(preview.getFinalBitmap().getPixel(50, 50)) > 0);
        bar(R.id.radius_seekbar, 0); // radius 10
        tap(50, 50);
        // Restore copies the original red back under the brush.
        assertEquals(RED, px(50, 50));
        assertEquals(0, px(50 + 20, 50)); // outside the smaller restore brush
    }

    /**
     * In zoom mode, touches move, scale and rotate the layout, and the bitmap stays unchanged.
     */
    @Test
    public void job5_zoomMovesScalesRotatesWithoutErasing() {
        bar(R.id.offset_seekbar, 300); // offset 0, so an erase would hit the touched pixels
        click(R.id.iv_Manual);
        click(R.id.iv_Zoom);
        assertEquals(mainColor(), ((TextView) a.findViewById(R.id.ttzoom)).getCurrentTextColor());
        View parent = a.findViewById(R.id.main_rel_parent);
        View main = a.findViewById(R.id.main_rel);
        // Touches go to main_rel_parent, which transforms main_rel instead of reaching the editor.
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 50, 50));
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 80, 90));
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 80, 90));
        // A one-finger drag by (30,40) becomes exactly that translation.
        assertEquals(30f, main.getTranslationX(), 0.01f);
        assertEquals(40f, main.getTranslationY(), 0.01f);
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        // POINTER_DOWN with pointer index 1 placed in the index bits; the span starts as (50,0).
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 150, 100));
        // The span turns from (50,0) to (0,60): a 90-degree turn, and a length change from 50 to
        // 60, giving scale 1.2.
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_MOVE, 100, 100, 100, 160));
        assertEquals(90f, main.getRotation(), 0.01f);
        assertEquals(1.2f, main.getScaleX(), 0.01f);
        // Neither the drag nor the pinch erased anything, even at offset 0.
        assertEquals(RED, px(50, 50));
        assertEquals(RED, px(70, 60));
    }

    @Test
    public void zoomScaleStaysWithinHalfAndTen() {
        click(R.id.iv_Zoom);
        View parent = a.findViewById(R.id.main_rel_parent);
        View main = a.findViewById(R.id.main_rel);
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 110, 100));
        // The span grows from 10 to 200, asking for scale 20, which is clamped to 10.
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        // Both fingers lift, so the next pinch measures from a new baseline.
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_POINTER_UP | (1 << 8), 100, 100, 300, 100));
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 100, 100));
        assertEquals(10f, main.getScaleX(), 0.001f);
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 300, 100));
        // 10 times (2/200) would be 0.1, clamped up to 0.5; X and Y scale together.
        parent.dispatchTouchEvent(ev2(MotionEvent.ACTION_MOVE, 100, 100, 102, 100));
        assertEquals(0.5f, main.getScaleX(), 0.001f);
        assertEquals(0.5f, main.getScaleY(), 0.001f);
    }

    /**
     * Undo and redo work on whole steps, each shown behind a timed dialog.
     */
    @Test
    public void job6_undoRedoWholeStepsBehindDialogs() throws InterruptedException {
        click(R.id.iv_Manual);
        bar(R.id.offset_seekbar, 300);
        // One manual stroke over red at y 20 from x 20 to 60 forms the first step.
        drag(20, 20, 60, 20);
        click(R.id.iv_Auto);
        // The auto fill of the blue stripe is the second step.
        tap(w * 5 / 8, 10);
        assertEquals(0, px(40, 20));
        assertEquals(0, px(w * 5 / 8, 30));
        click(R.id.iv_Undo);
        waitDialog();
        // The first undo removes only the fill; the stroke stays erased.
        assertEquals(BLUE, px(w * 5 / 8, 30));
        assertEquals(0, px(40, 20));
        click(R.id.iv_Undo);
        waitDialog();
        // The second undo brings the stroke's red back.
        assertEquals(RED, px(40, 20));
        click(R.id.iv_Redo);
        waitDialog();
        assertEquals(0, px(40, 20));
        // Redo reapplies only the most recently undone step, the stroke, so the fill stays undone.
        assertEquals(BLUE, px(w * 5 / 8, 30));
    }

    @Test
    public void undoRedo_stopAtTheEndsAndNewStepDropsRedo() {
        EraserImageView ed = a.editorView;
        // With empty history, undo and redo change nothing.
        ed.undo();
        ed.redo();
        assertEquals(RED, px(40, 20));
        click(R.id.iv_Manual);
        bar(R.id.offset_seekbar, 300);
        tap(40, 20);
        // Redo right after a new step has nothing to redo.
        ed.redo();
        ed.undo();
        // The second undo finds no step left, so the tap is undone only once.
        ed.undo();
        assertEquals(RED, px(40, 20));
        // A new step after an undo clears the redo list, so the redo below cannot bring back the
        // first tap.
        tap(40, 70);
        ed.redo(); // the undone tap is gone
        assertEquals(RED, px(40, 20));
        assertEquals(0, px(40, 70));
    }

    @Test
    public void job7_saveCropsIntoAppUtilsAndOpensRemoveEdeg_backFinishes() {
        // Runs AsyncTask work inline, so the save finishes within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(R.id.iv_Auto);
        bar(R.id.offset_seekbar1, 300);
        bar(R.id.threshold_seekbar, 21);
        tap(w * 5 / 8, 10); // clears the whole right half
        click(R.id.iv_save);
        // Save puts the same final bitmap instance back into CreateCutPathAct.sharedBitmap.
        assertSame(a.editorView.getFinalBitmap(), CreateCutPathAct.sharedBitmap);
        // Only the red left half remains, so the crop is a square of side w/2.
        assertEquals(w / 2, AppUtils.croppedBitmap.getWidth());
        assertEquals(w / 2, AppUtils.croppedBitmap.getHeight());
        assertEquals(RemoveEdegAct.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(R.id.iv_Back);
        // Back finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void cropBitmap_trimsToSetPixels() {
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        assertSame(b, a.cropBitmap(b)); // nothing set
        // The set block is x 3..7 and y 2..5, so the crop is 5 wide and 4 high, with corners at
        // (0,0) and (4,3).
        for (int x = 3; x <= 7; x++) {
            for (int y = 2; y <= 5; y++) {
                b.setPixel(x, y, Color.BLACK);
            }
        }
        Bitmap out = a.cropBitmap(b);
        assertEquals(5, out.getWidth());
        assertEquals(4, out.getHeight());
        assertEquals(Color.BLACK, out.getPixel(0, 0));
        assertEquals(Color.BLACK, out.getPixel(4, 3));
    }
}
