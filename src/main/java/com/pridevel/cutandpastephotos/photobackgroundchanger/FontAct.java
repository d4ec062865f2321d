package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.libs.text.TextLabelView;
import com.libs.text.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The text screen: a text is typed and styled in the text panel, placed on the canvas as text
 * stickers, then exported to the editor (through AppUtils) or shared.
 */
public class FontAct extends AppCompatActivity {
    // The selected text sticker, and the selected image sticker (none is placed on this screen).
    static TextStickerView currentTextSticker;
    /**
     * Static, so they outlive this screen, and a new FontAct sees the last values until they are
     * reassigned.
     */
    static StickerView currentSticker;

    FrameLayout canvasLayout;
    View textPanel;
    TextLabelView previewText;
    ArrayList<TextStickerView> textStickers = new ArrayList<>();
    ProgressDialog progressDialog;
    // Where the shared picture was written; empty until a share saves it.
    String savedPath = "";
    int pickedColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    int shadowRadius;
    int shadowDx;
    int shadowDy;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.font_act);
        canvasLayout = findViewById(R.id.canvasLayout);
        textPanel = findViewById(R.id.textPanel);
        previewText = findViewById(R.id.previewText);
        EditText inputText = findViewById(R.id.inputText);
        // The watcher is given the field, so it reads the typed text.
        inputText.addTextChangedListener(new EditTextWatcher(this, inputText));
        // Text entered through the preview's dialog goes to StickerTextBinder.
        previewText.setTextInputListener(new StickerTextBinder(this));
        GridView fontGrid = findViewById(R.id.fontGrid);
        fontGrid.setAdapter(new FontGridAdapter(this));
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        ((SeekBar) findViewById(R.id.textSizeBar)).setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        ((SeekBar) findViewById(R.id.shadowRadiusBar)).setOnSeekBarChangeListener(new ShadowRadiusListener(this));
        ((SeekBar) findViewById(R.id.shadowXBar)).setOnSeekBarChangeListener(new ShadowOffsetXListener(this));
        ((SeekBar) findViewById(R.id.shadowYBar)).setOnSeekBarChangeListener(new ShadowOffsetYListener(this));
        findViewById(R.id.colorButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AmbilWarnaDialog(FontAct.this, pickedColor, new FontColorListener(FontAct.this)).show();
            }
        });
        findViewById(R.id.shadowColorButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AmbilWarnaDialog(FontAct.this, shadowColor, new ShadowColorListener(FontAct.this)).show();
            }
        });
        findViewById(R.id.gravityButton).setOnClickListener(new GravityDialogListener(this));
        findViewById(R.id.applyButton).setOnClickListener(new ApplyClickListener(this));
        findViewById(R.id.addTextButton).setOnClickListener(new ProcessClickListener(this));
        findViewById(R.id.exportButton).setOnClickListener(new ExportClickListener(this));
        findViewById(R.id.shareButton).setOnClickListener(new ShareClickListener(this));
        // A tap on the bare canvas ends editing; the panel keeps its taps from reaching it.
        canvasLayout.setOnClickListener(new ClearEditClickListener(this));
        textPanel.setOnClickListener(new NoOpClickListener(this));
    }

    /**
     * Opens (true) or closes (false) the text panel.
     */
    void processText(boolean open) {
        textPanel.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Places the styled preview on the canvas as a new text sticker, selects it, then opens or
     * closes the text panel.
     */
    void applyText(boolean open) {
        // Each apply adds a new sticker; the ones placed earlier stay on the canvas.
        TextStickerView sticker = new TextStickerView(this);
        sticker.setBitmap(getBitmapFromView(previewText));
        sticker.setOperationListener(new StickerActionListener(this, sticker));
        // MATCH_PARENT lets the sticker centre on the canvas. Touches outside its picture still
        // reach the canvas, because the sticker refuses them.
        canvasLayout.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textStickers.add(sticker);
        // Only one sticker is in edit mode at a time.
        if (currentTextSticker != null) {
            currentTextSticker.setInEdit(false);
        }
        currentTextSticker = sticker;
        sticker.setInEdit(true);
        // The panel is opened or closed only after the sticker is in place.
        processText(open);
    }

    static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the picture as a PNG in the app's external files folder and returns its path, or ""
     * when it could not be written.
     */
    String saveBitmapToFile(Bitmap bitmap) {
        // The name is always the same, so each save replaces the previous file.
        File file = new File(getExternalFilesDir(null), "text.png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Empty, like savedPath before any save, so a failed write looks the same as no save.
            return "";
        }
    }
}
