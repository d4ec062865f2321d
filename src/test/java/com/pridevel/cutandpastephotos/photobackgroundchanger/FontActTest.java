/*
 * Robolectric tests drive the font activity through its widgets and check what the user would see.
 * Each test starts from a freshly built activity. Its AsyncTasks run inline, and the main looper
 * is drained after each click or tap. The helpers combine into placing a text sticker (open the
 * panel, type, apply) and into touches sent through the canvas layout. Counting pure red pixels in
 * captured bitmaps tells whether edit marks are drawn: the tests expect some while a sticker is
 * selected and none after edit mode is cleared, on export and on share.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.libs.text.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FontActTest {
    private FontAct act;

    @Before
    public void setUp() {
        // Any AsyncTask the activity starts runs on the calling thread, so its result is in place
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These AppUtils fields are static, so they are reset to keep an earlier export from
        // satisfying the export test.
        AppUtils.textSaved = false;
        AppUtils.resultBitmap = null;
        // setup() creates, starts, resumes and shows the activity, so the canvas layout has a real
        // size before tests read its width and height.
        act = Robolectric.buildActivity(FontAct.class).setup().get();
        idle();
    }

    private static void idle() {
        // The paused main looper does not run posted work by itself, so dialog callbacks and
        // layout passes happen only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String text) {
        ((EditText) act.findViewById(R.id.inputText)).setText(text);
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the last list entry, which assumes that applying appends the new sticker to the end
     * of textStickers.
     */
    private TextStickerView place(String text) {
        click(R.id.addTextButton);
        type(text);
        click(R.id.applyButton);
        return act.textStickers.get(act.textStickers.size() - 1);
    }

    private void touch(int action, float x, float y) {
        // Events go through the layout's dispatch, so its own touch handling and its children see
        // them as they would see a finger; down and event times are both 0.
        act.canvasLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /**
     * Only exact opaque red matches, so a blended edge pixel is not counted and zero means nothing
     * is drawn in pure red.
     */
    private static int redPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        return count;
    }

    /** FileProvider keeps the folders of the first test that used it; each test has its own. */
    static void forgetFileProviderRoots() throws Exception {
        // The private static map is cleared so the next lookup rebuilds its roots against this
        // test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void typingShowsTheTextInThePreview() {
        EditText input = act.findViewById(R.id.inputText);
        for (char key : "Hello".toCharArray()) {
            // Inserting one character at a time at the cursor, as a keyboard would, checks that
            // the preview follows each edit and not just a whole setText.
            input.getText().insert(input.getSelectionStart(), String.valueOf(key));
        }
        assertEquals("Hello", input.getText().toString());
        assertEquals("Hello", act.previewText.getText().toString());
    }

    @Test
    public void tappingAFontSetsItsFileOnThePreview() {
        // the font file for each position: the cell shows it and a tap sets it
        String[] ext = {"ttf", "TTF", "TTF", "ttf", "ttf", "ttf", "ttf", "TTF", "TTF", "ttf", "ttf",
                "TTF", "TTF", "TTF", "otf"};
        GridView grid = act.findViewById(R.id.fontGrid);
        assertEquals(15, grid.getChildCount());
        for (int pos = 0; pos < 15; pos++) {
            Typeface expected = Typeface.createFromAsset(act.getAssets(), "assets_fonts/bike_font_" + pos + "." + ext[pos]);
            // Each cell's TextView has the id equal to its position. assertSame needs the cell and
            // this lookup to hold the same Typeface object for a path, not merely equal ones.
            assertSame(expected, ((TextView) grid.getChildAt(pos).findViewById(pos)).getTypeface());
            grid.performItemClick(grid.getChildAt(pos), pos, 0);
            assertSame(expected, act.previewText.getTypeface());
        }
    }

    @Test
    public void colourSizeShadowAndGravityStyleThePreview() {
        TextView preview = act.previewText;
        act.pickedColor = Color.BLUE;
        click(R.id.colorButton);
        // The positive button commits pickedColor, which was set directly in place of using a
        // picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLUE, preview.getCurrentTextColor());

        ((SeekBar) act.findViewById(R.id.textSizeBar)).setProgress(50);
        // getTextSize is in pixels, so bar progress maps one to one: 50 gives 50 px.
        assertEquals(50f, preview.getTextSize(), 0.01f);

        ((SeekBar) act.findViewById(R.id.shadowRadiusBar)).setProgress(6);
        ((SeekBar) act.findViewById(R.id.shadowXBar)).setProgress(20);
        ((SeekBar) act.findViewById(R.id.shadowYBar)).setProgress(12);
        act.shadowColor = Color.GREEN;
        click(R.id.shadowColorButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(6f, preview.getShadowRadius(), 0f);
        // The offsets are centred on 15. Progress 20 gives 20 - 15 = 5 and progress 12 gives 12 -
        // 15 = -3, while the radius takes progress 6 unchanged.
        assertEquals(5f, preview.getShadowDx(), 0f);
        assertEquals(-3f, preview.getShadowDy(), 0f);
        assertEquals(Color.GREEN, preview.getShadowColor());

        // TextView keeps the top gravity when only a horizontal one is set
        int[][] choices = {{DialogInterface.BUTTON_NEUTRAL, Gravity.LEFT | Gravity.TOP},
                {DialogInterface.BUTTON_POSITIVE, Gravity.RIGHT | Gravity.TOP},
                {DialogInterface.BUTTON_NEGATIVE, Gravity.CENTER}};
        for (int[] choice : choices) {
            click(R.id.gravityButton);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(choice[0]).performClick();
            idle();
            assertEquals(choice[1], preview.getGravity());
        }
    }

    @Test
    public void applyPlacesThePreviewAsASelectedStickerAndClosesThePanel() {
        TextStickerView sticker = place("Hi");
        assertEquals(View.GONE, act.findViewById(R.id.textPanel).getVisibility());
        // The canvas held no other child, so index 0 is the sticker just applied.
        assertSame(sticker, act.canvasLayout.getChildAt(0));
        assertSame(sticker, FontAct.currentTextSticker);
        // The selected sticker draws its edit marks in red, which gives a nonzero count here.
        assertTrue(redPixels(FontAct.getBitmapFromView(act.canvasLayout)) > 0);
        click(R.id.addTextButton);
        assertEquals(View.VISIBLE, act.findViewById(R.id.textPanel).getVisibility());

        // tapping the preview asks for its text, which StickerTextBinder puts on it
        act.previewText.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Typed in");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Typed in", act.previewText.getText().toString());
    }

    @Test
    public void touchingAStickerSelectsAndRaisesItAndItsHandleDeletesIt() {
        TextStickerView first = place("One");
        TextStickerView second = place("Two");
        float cx = act.canvasLayout.getWidth() / 2f;
        float cy = act.canvasLayout.getHeight() / 2f;
        // drag the top sticker out of the way, then touch the one under it
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx, cy + 100);
        touch(MotionEvent.ACTION_UP, cx, cy + 100);
        tap(cx, cy);
        assertSame(first, FontAct.currentTextSticker);
        // Selecting raises a sticker by moving it to the end of the list, so the order becomes
        // second, then first.
        assertEquals(Arrays.asList(second, first), act.textStickers);

        // The text's offset inside the sticker is half the size difference; 2 px inside that
        // corner lands on the delete handle.
        float left = (first.getWidth() - act.previewText.getWidth()) / 2f;
        float top = (first.getHeight() - act.previewText.getHeight()) / 2f;
        tap(left + 2, top + 2);
        assertEquals(Arrays.asList(second), act.textStickers);
        // Deleting removes the view from the layout as well as from the list.
        assertEquals(1, act.canvasLayout.getChildCount());
        assertSame(second, act.canvasLayout.getChildAt(0));
    }

    @Test
    public void clearEditTakesTheStickersOutOfEditMode() {
        place("Hi");
        // A click on the canvas itself clears edit mode, so the text stays but no red edit marks
        // remain.
        act.canvasLayout.performClick();
        assertEquals(0, redPixels(FontAct.getBitmapFromView(act.canvasLayout)));
    }

    @Test
    public void exportHandsTheCanvasPictureToTheEditorsAndFinishes() {
        place("Go");
        click(R.id.exportButton);
        assertTrue(AppUtils.textSaved);
        // Equal widths show the capture covers the whole canvas layout.
        assertEquals(act.canvasLayout.getWidth(), AppUtils.resultBitmap.getWidth());
        // no edit border or delete handle in the exported picture
        assertEquals(0, redPixels(AppUtils.resultBitmap));
        assertTrue(act.isFinishing());
    }

    @Test
    public void shareSavesTheCanvasAsPngAndOpensTheChooser() throws Exception {
        // This must come before sharing so the provider resolves paths for this test's files.
        forgetFileProviderRoots();
        place("Go");
        click(R.id.shareButton);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the picture is handed over through a provider and not as a file
        // path.
        assertEquals("content", stream.getScheme());
        Bitmap saved;
        // Reading back through the content resolver proves the PNG was written and can be decoded.
        try (InputStream in = act.getContentResolver().openInputStream(stream)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertNotNull(saved);
        assertEquals(act.canvasLayout.getHeight(), saved.getHeight());
        // edit mode is cleared before the capture, so no delete handle is in the picture
        assertEquals(0, redPixels(saved));
        // Unlike export, sharing leaves the activity running.
        assertFalse(act.isFinishing());
    }
}
