/*
 * Runs each paste-editor job through shared helpers twice, once in SquarePortraitAct and once in
 * LandscapeAct. The helpers take each activity's fields through suppliers, because the two classes
 * name them differently. build sets AppUtils.layoutMode and frameResource before creating the
 * activity, with mode 1 for square, 2 for portrait and 3 for landscape. AsyncTask work runs
 * inline, and the main looper is idled after every click so dialogs and results exist before
 * assertions. Saved and cut images are read back from the shadow external storage.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Supplier;

/**
 * The paste editors' jobs, each run through SquarePortraitAct (square, or portrait when
 * layoutMode is 2) and LandscapeAct.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Indexed by layout mode, so build(…, 2) uses big_frame_08 and build(…, 3) uses big_frame_15;
     * no test builds mode 0.
     */
    private static final int[] FRAMES = {0, R.drawable.big_frame_01, R.drawable.big_frame_08, R.drawable.big_frame_15};

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The text helper sets this flag and expects the activity to clear it, so each test starts
        // with it false.
        AppUtils.textSaved = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> ActivityController<T> build(Class<T> c, int mode) {
        // Both statics are set before the activity is built, so they are in place while it is
        // created.
        AppUtils.layoutMode = mode;
        AppUtils.frameResource = FRAMES[mode];
        ActivityController<T> controller = Robolectric.buildActivity(c).setup();
        idle();
        return controller;
    }

    private static SquarePortraitAct square(int mode) {
        return build(SquarePortraitAct.class, mode).get();
    }

    private static LandscapeAct landscape() {
        return build(LandscapeAct.class, 3).get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static int resId(Drawable d) {
        // Robolectric records which resource each drawable was loaded from, which lets grids and
        // photos be compared with the id tables.
        return shadowOf(d).getCreatedFromResId();
    }

    // the resource id of the grid's first cell
    private static int firstCell(GridView grid) {
        // Builds a new first cell rather than reading a laid-out child, so it works before the
        // grid is drawn. The test expects the cell's image to carry the drawable's id as its view
        // id.
        return ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(0).getId();
    }

    private static File png(File file, int w, int h) throws Exception {
        // Creates the parent folder first, because the DCIM folder may not exist yet.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertJpeg(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            // A JPEG starts with the bytes FF D8 FF; reading three bytes big-endian must give
            // 0xFFD8FF.
            assertEquals(0xFFD8FF, in.read() << 16 | in.read() << 8 | in.read());
        }
    }

    /**
     * Album pick (1008), then the crop request run through the uCrop replacement: the crop has
     * the editor's aspect capped at 1440, and the photo is stretched to the frame's size.
     */
    private static void pickAndCrop(Activity a, ImageView photo, int srcW, int srcH, int outW, int outH, int frame) throws Exception {
        click(a, R.id.btn_bg_album);
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        // The album button must ask for a pick with request code 1008.
        assertEquals(1008, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File src = png(new File(a.getCacheDir(), "src.png"), srcW, srcH);
        // Returns the picked file's URI, after which the activity is expected to start
        // UCropActivity for the crop.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Runs the crop intent in UCropActivity, which must finish with RESULT_OK and an output
        // URI.
        ShadowActivity sc = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
        assertEquals(Activity.RESULT_OK, sc.getResultCode());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        String out = UCrop.getOutput(sc.getResultIntent()).getPath();
        BitmapFactory.decodeFile(out, o);
        // The crop takes the editor's aspect with the long side capped at 1440: square 1440x1440,
        // landscape 1440x810 (1440 × 9/16) and portrait 864x1440 (1440 × 3/5).
        assertEquals(outW + "x" + outH, o.outWidth + "x" + o.outHeight);
        assertJpeg(out);
        // Feeding the crop result back sets the photo stretched to the frame bitmap's size.
        sa.receiveResult(crop.intent, sc.getResultCode(), sc.getResultIntent());
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        Bitmap frameBitmap = BitmapFactory.decodeResource(a.getResources(), frame);
        assertEquals(frameBitmap.getWidth(), shown.getWidth());
        assertEquals(frameBitmap.getHeight(), shown.getHeight());
    }

    @Test
    public void albumPicksAndCropsThePhotoToTheFrame() throws Exception {
        SquarePortraitAct sq = square(1);
        pickAndCrop(sq, sq.photoView, 1600, 1500, 1440, 1440, R.drawable.big_frame_01);
        LandscapeAct la = landscape();
        pickAndCrop(la, la.photoView, 2000, 900, 1440, 810, R.drawable.big_frame_15);
    }

    @Test
    public void portraitModeHasItsLayoutCropAndBackgrounds() throws Exception {
        ActivityController<SquarePortraitAct> controller = build(SquarePortraitAct.class, 2);
        SquarePortraitAct sq = controller.get();
        assertEquals(R.drawable.big_frame_08, resId(((ImageView) sq.findViewById(R.id.imageView2)).getDrawable()));
        pickAndCrop(sq, sq.photoView, 900, 2000, 864, 1440, R.drawable.big_frame_08);
        // the canvas keeps the frame's 3:5 shape where the screen's height limits it
        controller.windowFocusChanged(true);
        View canvas = sq.findViewById(R.id.frameLayout1);
        canvas.requestLayout();
        idle();
        // 3:5 is 0.6; the tolerance allows for whole-pixel rounding of the laid-out sizes.
        assertEquals(0.6f, canvas.getWidth() / (float) canvas.getHeight(), 0.012f);
        click(sq, R.id.btn_bg_background);
        assertEquals(StickerResourceIds.backgroundSetPortrait[0], firstCell(sq.optionGrid));
        // The fifth background cell sets stickerSetE[4] as the photo's drawable.
        sq.optionGrid.performItemClick(null, 4, 0);
        assertEquals(StickerResourceIds.stickerSetE[4], resId(sq.photoView.getDrawable()));
    }

    private static void pickColour(ImageView photo) {
        // Accepting the colour dialog as it opens gives red, which replaces the photo's bitmap
        // with a red background.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(Color.RED, ((ColorDrawable) photo.getBackground()).getColor());
    }

    @Test
    public void backgroundGridAndColourReplaceThePhoto() {
        SquarePortraitAct sq = square(1);
        // The background button opens the editor panel, which must be visible before its buttons
        // are used.
        click(sq, R.id.img_editor_background);
        assertEquals(View.VISIBLE, sq.editorLayout.getVisibility());
        click(sq, R.id.btn_bg_background);
        assertEquals(StickerResourceIds.backgroundSetSquare[0], firstCell(sq.optionGrid));
        // Choosing cell 3 sets stickerSetD[3] on the photo and closes the option dialog.
        sq.optionGrid.performItemClick(null, 3, 0);
        assertEquals(StickerResourceIds.stickerSetD[3], resId(sq.photoView.getDrawable()));
        assertFalse(sq.optionDialog.isShowing());
        click(sq, R.id.btn_bg_color);
        pickColour(sq.photoView);

        LandscapeAct la = landscape();
        click(la, R.id.img_editor_background);
        assertEquals(View.VISIBLE, la.toolPanel.getVisibility());
        click(la, R.id.btn_bg_background);
        assertEquals(StickerResourceIds.backgroundSetExtra[0], firstCell(la.pickerGrid));
        la.pickerGrid.performItemClick(null, 6, 0);
        assertEquals(StickerResourceIds.stickerSetF[6], resId(la.photoView.getDrawable()));
        assertFalse(la.pickerDialog.isShowing());
        click(la, R.id.btn_bg_color);
        pickColour(la.photoView);
    }

    /** Opens each picker by its button, switches every category, then taps a sticker. */
    private static void pickers(Activity a, Supplier<Dialog> dialog, Supplier<GridView> grid, Supplier<TextView> title, FrameLayout layer) {
        // Each row holds the opening button, its title, its first id set, and categories as
        // triples of button, title and id set; the sticker picker has no categories.
        Object[][] pickers = {
                {R.id.img_editor_sticker, "Stickers", StickerIds.generalStickers, new Object[0]},
                {R.id.img_editor_vehicle, "Bike", StickerIds.bike,
                        new Object[] {R.id.vehicle_car, "Car", StickerIds.car, R.id.vehicle_bike, "Bike", StickerIds.bike}},
                {R.id.img_editor_beauty, "Beard", StickerIds.beard,
                        new Object[] {R.id.img_sticker_cap, "Cap", StickerIds.cap, R.id.img_sticker_hair, "Hair", StickerIds.hair,
                                R.id.img_sticker_mustache, "Mustache", StickerIds.mustache,
                                R.id.img_sticker_sunglasses, "Sunglasses", StickerIds.sunglasses,
                                R.id.img_sticker_tattoo, "Tattoo", StickerIds.tattoo, R.id.img_sticker_beard, "Beard", StickerIds.beard}}};
        for (Object[] p : pickers) {
            click(a, (Integer) p[0]);
            assertTrue(dialog.get().isShowing());
            assertEquals(p[1], title.get().getText().toString());
            assertEquals(((int[]) p[2])[0], firstCell(grid.get()));
            Object[] categories = (Object[]) p[3];
            // Steps by three, one category triple at a time, checking the title, the cell count
            // and the first cell after each switch.
            for (int i = 0; i < categories.length; i += 3) {
                click(dialog.get(), (Integer) categories[i]);
                assertEquals(categories[i + 1], title.get().getText().toString());
                assertEquals(((int[]) categories[i + 2]).length, grid.get().getAdapter().getCount());
                assertEquals(((int[]) categories[i + 2])[0], firstCell(grid.get()));
            }
            int before = layer.getChildCount();
            ((ViewGroup) grid.get().getAdapter().getView(1, null, grid.get())).getChildAt(0).performClick();
            assertEquals(before + 1, layer.getChildCount());
            assertFalse(dialog.get().isShowing());
        }
    }

    @Test
    public void stickerVehicleAndBeautyPickersAddTheTappedSticker() {
        SquarePortraitAct sq = square(1);
        pickers(sq, () -> sq.optionDialog, () -> sq.optionGrid, () -> sq.titleText, sq.stickerLayer);
        // The three pickers each added one sticker, and the last one added is the active one.
        assertEquals(3, sq.stickerViews.size());
        assertSame(sq.stickerLayer.getChildAt(2), sq.activeSticker);
        // Turned off, the editor answers a picker button with a toast and opens no dialog.
        sq.enabled = false;
        sq.optionDialog.dismiss();
        click(sq, R.id.img_editor_sticker);
        assertEquals("First Select Image From Gallery??", ShadowToast.getTextOfLatestToast());
        assertFalse(sq.optionDialog.isShowing());

        LandscapeAct la = landscape();
        pickers(la, () -> la.pickerDialog, () -> la.pickerGrid, () -> la.titleText, la.stickerLayer);
        assertEquals(3, la.stickerViews.size());
        assertSame(la.stickerLayer.getChildAt(2), la.activeSticker);
        la.isActive = false;
        // Clears the toast from the square editor, so the check sees a toast made by this click.
        ShadowToast.reset();
        click(la, R.id.img_editor_vehicle);
        assertEquals("First Select Image From Gallery??", ShadowToast.getTextOfLatestToast());
        assertFalse(la.pickerDialog.isShowing());
    }

    private static void touch(FrameLayout layer, int action, float x, float y) {
        // Event time 0 serves for every event, since these tests only use positions.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(FrameLayout layer, float x, float y) {
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        touch(layer, MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(FrameLayout layer, float x, float y, float toX, float toY) {
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        touch(layer, MotionEvent.ACTION_MOVE, toX, toY);
        touch(layer, MotionEvent.ACTION_UP, toX, toY);
    }

    private static int pixel(View v, float x, float y) {
        // Renders the view at its own size, so x and y are in the view's coordinates.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    /**
     * A rectangle sticker (72x48 in a 96x96 picture) and a bike circle over it: drag, select,
     * turn and scale by the corner handle, delete by the top-left handle.
     */
    private static void handleStickers(Activity a, Supplier<GridView> grid, FrameLayout layer, List<?> stickers, Supplier<StickerView> active) {
        // The sticker grid's cell 1 gives the rectangle and the vehicle grid's cell 0 gives the
        // bike, added second and so on top.
        click(a, R.id.img_editor_sticker);
        ((ViewGroup) grid.get().getAdapter().getView(1, null, grid.get())).getChildAt(0).performClick();
        click(a, R.id.img_editor_vehicle);
        ((ViewGroup) grid.get().getAdapter().getView(0, null, grid.get())).getChildAt(0).performClick();
        idle();
        StickerView rect = (StickerView) layer.getChildAt(0);
        StickerView bike = (StickerView) layer.getChildAt(1);
        float cx = layer.getWidth() / 2f;
        float cy = layer.getHeight() / 2f;
        // Only the bike, the newest sticker, draws red at the top-left corner of its 96x96 box;
        // the rectangle does not.
        assertEquals(Color.RED, pixel(bike, cx - 48, cy - 48));
        assertEquals(Color.TRANSPARENT, pixel(rect, cx - 48, cy - 48));
        // A drag from the centre moves only the top sticker, the bike, 100 px right, and its own
        // colour then shows at the new centre.
        drag(layer, cx, cy, cx + 100, cy);
        assertEquals(Color.rgb(230, 120, 0), pixel(bike, cx + 100, cy));
        // A tap at the centre now hits the rectangle, which becomes active and takes the red
        // corner, while the bike loses its own.
        tap(layer, cx, cy);
        assertSame(rect, active.get());
        assertEquals(Color.RED, pixel(rect, cx - 48, cy - 48));
        assertEquals(Color.TRANSPARENT, pixel(bike, cx + 52, cy - 48));
        // the corner handle taken from (48, 48) to (-96, 96) off the centre: a quarter turn, twice the size
        drag(layer, cx + 48, cy + 48, cx - 96, cy + 96);
        // A quarter turn at twice the size makes the 72x48 rectangle 96 wide and 144 tall, so (0,
        // 65) from the centre is inside it and (60, 0) is outside.
        assertEquals(Color.rgb(40, 170, 40), pixel(rect, cx, cy + 65));
        assertEquals(Color.TRANSPARENT, pixel(rect, cx + 60, cy));
        // Tapping the bike's centre selects it, and tapping its top-left corner, at (+52, -48)
        // from the layer's centre, deletes it, leaving only the rectangle.
        tap(layer, cx + 100, cy);
        assertSame(bike, active.get());
        tap(layer, cx + 52, cy - 48);
        assertEquals(1, layer.getChildCount());
        assertEquals(1, stickers.size());
        assertSame(rect, stickers.get(0));
    }

    @Test
    public void stickersDragTurnScaleSelectAndDelete() {
        SquarePortraitAct sq = square(1);
        handleStickers(sq, () -> sq.optionGrid, sq.stickerLayer, sq.stickerViews, () -> sq.activeSticker);
        float cx = sq.stickerLayer.getWidth() / 2f;
        float cy = sq.stickerLayer.getHeight() / 2f;
        tap(sq.stickerLayer, cx, cy);
        // the top-left handle of the turned rectangle
        assertEquals(Color.RED, pixel(sq.activeSticker, cx + 96, cy - 96));
        // Tapping the photo deselects the sticker, so its handle is no longer drawn.
        sq.photoView.performClick();
        assertEquals(Color.TRANSPARENT, pixel(sq.activeSticker, cx + 96, cy - 96));

        LandscapeAct la = landscape();
        handleStickers(la, () -> la.pickerGrid, la.stickerLayer, la.stickerViews, () -> la.activeSticker);
    }

    private static void cutImages(Activity a, Supplier<Dialog> dialog, FrameLayout layer) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + a.getString(R.string.dcim_path));
        // With the folder removed, the first open lists nothing and its grid has no adapter.
        dir.delete();
        click(a, R.id.img_editor_erase_images);
        assertTrue(dialog.get().isShowing());
        assertNull(((GridView) dialog.get().findViewById(R.id.gridView1)).getAdapter());
        // A 1440x720 cut image is the only file in the folder.
        File cut = png(new File(dir, "cut.png"), 1440, 720);
        // Yes leaves the file, since the second open still lists it. After No the file is gone,
        // and between the two answers one sticker was added from a bitmap half the source's size.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            click(a, R.id.img_editor_erase_images);
            GridView grid = dialog.get().findViewById(R.id.gridView1);
            assertEquals(1, grid.getAdapter().getCount());
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgItemBorder).performClick();
            answer(button);
            assertFalse(dialog.get().isShowing());
        }
        assertEquals(1, layer.getChildCount());
        assertEquals(720, AppUtils.cutBitmap.getWidth());
        assertEquals(360, AppUtils.cutBitmap.getHeight());
        assertFalse(cut.exists());
    }

    @Test
    public void cutImagesAreListedUsedAsStickersAndDeleted() throws Exception {
        SquarePortraitAct sq = square(1);
        cutImages(sq, () -> sq.eraseDialog, sq.stickerLayer);
        assertSame(sq.stickerLayer.getChildAt(0), sq.activeSticker);
        LandscapeAct la = landscape();
        cutImages(la, () -> la.eraseDialog, la.stickerLayer);
        assertSame(la.stickerLayer.getChildAt(0), la.activeSticker);
    }

    private static void text(ActivityController<? extends Activity> c, FrameLayout layer) {
        click(c.get(), R.id.img_editor_text);
        // The text button opens FontAct, whose result comes back through AppUtils' statics, set
        // here by hand.
        assertEquals(FontAct.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        AppUtils.resultBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        AppUtils.textSaved = true;
        // Resuming twice must add only one sticker, because the first resume clears textSaved.
        c.pause().resume();
        c.pause().resume();
        assertFalse(AppUtils.textSaved);
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void textFromFontActComesBackAsOneSticker() {
        ActivityController<SquarePortraitAct> sq = build(SquarePortraitAct.class, 1);
        text(sq, sq.get().stickerLayer);
        assertSame(sq.get().stickerLayer.getChildAt(0), sq.get().activeSticker);
        ActivityController<LandscapeAct> la = build(LandscapeAct.class, 3);
        text(la, la.get().stickerLayer);
        assertSame(la.get().stickerLayer.getChildAt(0), la.get().activeSticker);
    }

    /** Save asks first; No does nothing, Yes writes the JPEG and opens the share screen. */
    private static BitmapFactory.Options save(Activity a) throws Exception {
        click(a, R.id.img_editor_save);
        assertEquals("Are you sure want to save?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.img_editor_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImageAct.class.getName(), share.getComponent().getClassName());
        String path = share.getData().getPath();
        // The save path is external storage plus dcim_path, with no DCIM segment between them.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + a.getString(R.string.dcim_path)));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        assertJpeg(path);
        return o;
    }

    private static void back(Activity a) {
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("Are you sure want to back?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(a.isFinishing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWritesTheFrameAndOpensShareAndBackAsksFirst() throws Exception {
        SquarePortraitAct sq = square(1);
        save(sq);
        back(sq);
        LandscapeAct la = landscape();
        save(la);
        // a file where the folder should be: the save fails, says so and opens nothing
        File folder = new File(Environment.getExternalStorageDirectory() + la.getString(R.string.dcim_path));
        for (File f : folder.listFiles()) f.delete();
        assertTrue(folder.delete() && folder.createNewFile());
        click(la, R.id.img_editor_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(folder.delete());
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(la).getNextStartedActivity());
        back(la);
    }

    @Test
    public void saveTrimsTheTransparentBorder() throws Exception {
        SquarePortraitAct sq = square(1);
        // With the photo cleared, only the added box is opaque in the frame.
        sq.photoView.setImageDrawable(null);
        addBox(sq.stickerLayer);
        BitmapFactory.Options o = save(sq);
        // The box is 30x40 at (10, 20), and trimming the transparent border leaves exactly its
        // size.
        assertEquals(30, o.outWidth);
        assertEquals(40, o.outHeight);
        LandscapeAct la = landscape();
        la.photoView.setImageDrawable(null);
        // a blank frame is saved whole
        o = save(la);
        assertEquals(la.editFrame.getWidth(), o.outWidth);
        assertEquals(la.editFrame.getHeight(), o.outHeight);
        addBox(la.stickerLayer);
        o = save(la);
        assertEquals(30, o.outWidth);
        assertEquals(40, o.outHeight);
    }

    private static void addBox(FrameLayout layer) {
        View box = new View(layer.getContext());
        box.setBackgroundColor(Color.BLUE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(30, 40);
        params.leftMargin = 10;
        params.topMargin = 20;
        layer.addView(box, params);
        idle();
    }
}
