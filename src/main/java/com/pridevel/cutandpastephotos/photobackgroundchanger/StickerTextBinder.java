/*
 * Writes text from the input callback onto the view it came with. That view must be a
 * TextLabelView, or the cast throws.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

import com.libs.text.TextInputListener;
import com.libs.text.TextLabelView;

class StickerTextBinder implements TextInputListener {
    final FontAct activity;

    StickerTextBinder(FontAct fontAct) {
        activity = fontAct;
    }

    public void onTextEntered(View view, String text) {
        ((TextLabelView) view).setText(text);
    }
}
